/*
 * Shows two linked wheels, one listing the given teams by name and one listing the matches of
 * whichever team is selected. makeCenterView builds both wheels and registers a listener on the
 * team wheel, so every team change rebuilds the match wheel's labels through updateMatches.
 * currentMatches is the one place that turns the team wheel's value into a match list, and both
 * the redraw and the submit path read it. On submit, the chosen team and match go to the
 * OnScreenPickListener, which must be set before the user confirms.
 */
package com.bravalin.insait.common.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bravalin.shinguard.model.SGMatchesModel;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.wheelpicker.picker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter picker: a team wheel and, linked to it, a wheel of that team's matches.
 */
public class MyScreenPicker extends WheelPicker {
    private final List<TeamModel> mTeams;
    private NumberPicker mTeamWheel;
    private NumberPicker mMatchWheel;
    private OnScreenPickListener mListener;

    public MyScreenPicker(Activity activity, List<TeamModel> teams) {
        super(activity);
        mTeams = teams;
    }

    public void setOnScreenPickListener(OnScreenPickListener listener) {
        mListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = makeRow();
        mTeamWheel = addWheel(row);
        mMatchWheel = addWheel(row);
        List<String> names = new ArrayList<>();
        for (TeamModel team : mTeams) {
            names.add(team.getName());
        }
        setWheelLabels(mTeamWheel, names, 0);
        // The listener fires only on later changes, so the initial fill of the match wheel is done
        // by the direct call that follows.
        mTeamWheel.setOnValueChangedListener((wheel, oldValue, newValue) -> updateMatches());
        updateMatches();
        return row;
    }

    private List<SGMatchesModel> currentMatches() {
        // The team wheel's value is used as an index into mTeams, so it relies on the wheel
        // holding positions 0 to size-1; with no teams, or a team whose getSeconds() is null, an
        // empty list comes back and callers can loop without null checks.
        List<SGMatchesModel> matches = mTeams.isEmpty() ? null : mTeams.get(mTeamWheel.getValue()).getSeconds();
        return matches == null ? new ArrayList<>() : matches;
    }

    private void updateMatches() {
        List<String> names = new ArrayList<>();
        for (SGMatchesModel match : currentMatches()) {
            names.add(match.getName());
        }
        setWheelLabels(mMatchWheel, names, 0);
    }

    @Override
    protected void onSubmit() {
        // Nothing is reported when no listener is set or there is no team to index into.
        if (mListener == null || mTeams.isEmpty()) {
            return;
        }
        List<SGMatchesModel> matches = currentMatches();
        // A team with no matches is reported with a null match rather than reading position 0 of
        // an empty list.
        mListener.onScreenPicked(mTeams.get(mTeamWheel.getValue()), matches.isEmpty() ? null : matches.get(mMatchWheel.getValue()));
    }

    public interface OnScreenPickListener {
        void onScreenPicked(TeamModel team, SGMatchesModel match);
    }
}
