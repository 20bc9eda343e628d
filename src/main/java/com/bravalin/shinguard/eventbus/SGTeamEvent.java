/*
 * Carries one kind of team change as an event. The change can be a selected team id, a member
 * model, or a flag for team create/delete, schedule creation or group creation. Each constructor
 * sets at most one of these and leaves the rest at their defaults (0, false, null). The boolean
 * flags and the member model can also be set after construction through their setters.
 */
package com.bravalin.shinguard.eventbus;

import com.bravalin.shinguard.model.TeamMemberModel;

/**
 * team change, notify the fields to be modified and updated
 */

public class SGTeamEvent {

    private int selectedTeamId;
    private boolean createOrDeletedTeam;


    public boolean isCreateOrDeletedTeam() {
        return createOrDeletedTeam;
    }

    public void setCreateOrDeletedTeam(boolean createOrDeletedTeam) {
        this.createOrDeletedTeam = createOrDeletedTeam;
    }

    /**
     * selectedTeamId has no setter, so this constructor is the only way to give it a value; events
     * built any other way report 0.
     */
    public SGTeamEvent(int selectedTeamId) {
        this.selectedTeamId = selectedTeamId;
    }

    public int getSelectedTeamId() {
        return selectedTeamId;
    }


    private boolean mScheduleCreated;
    private boolean mSGroupCreated;

    public SGTeamEvent() {

    }

    public TeamMemberModel getMemberModel() {
        return memberModel;
    }

    public void setMemberModel(TeamMemberModel memberModel) {
        this.memberModel = memberModel;
    }

    private TeamMemberModel memberModel;

    public SGTeamEvent(TeamMemberModel memberModel) {
        this.memberModel = memberModel;
    }

    /**
     * Sets only the schedule flag, not createOrDeletedTeam or the group flag. Because this
     * overload and the int one differ only by parameter type, a boolean argument selects this one.
     */
    public SGTeamEvent(boolean scheduleCreated) {
        mScheduleCreated = scheduleCreated;
    }

    public boolean isScheduleCreated() {
        return mScheduleCreated;
    }

    public void setScheduleCreated(boolean scheduleCreated) {
        mScheduleCreated = scheduleCreated;
    }

    public boolean isSGroupCreated() {
        return mSGroupCreated;
    }

    public void setSGroupCreated(boolean SGroupCreated) {
        mSGroupCreated = SGroupCreated;
    }
}
