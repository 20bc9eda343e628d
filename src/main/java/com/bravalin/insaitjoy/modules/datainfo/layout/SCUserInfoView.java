/*
 * Shows a player's positions, preferred foot and team, filled from either a UserInfo or a
 * UserStats object. Both updateData overloads run the same steps: join the position labels into
 * one string, pass the same position list to the CourtPositionView, show the foot value, and show
 * the priority group name or blank it. A null argument returns early and leaves every field as it
 * was.
 */
package com.bravalin.insaitjoy.modules.datainfo.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravalin.insait.model.user.Position;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.model.user.UserStats;
import com.bravalin.insaitjoyball.R;

import java.util.List;

public class SCUserInfoView extends ConstraintLayout {

    private TextView mFootTv;
    private TextView mPositionTv;
    private TextView mTeamTv;
    private CourtPositionView positionView;

    public SCUserInfoView(Context context) {
        this(context, null);
    }

    public SCUserInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SCUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_user_info, this, true);
        findView();
    }

    private void findView() {
        mFootTv = findViewById(R.id.tv_foot);
        mPositionTv = findViewById(R.id.tv_position);
        positionView = findViewById(R.id.position_court);
        mTeamTv = findViewById(R.id.tv_team);
    }

    public void updateData(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // Labels are joined with the ideographic comma, with no separator before the first, so
        // positions labelled A and B read "A、B". An empty list gives an empty text.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < userInfo.getPositions().size(); i++) {
            Position position = userInfo.getPositions().get(i);
            if (i > 0) {
                builder.append("、");
            }
            builder.append(position.getLabel(getContext()));
        }
        mPositionTv.setText(builder.toString());
        positionView.updateData(userInfo.getPositions());

        mFootTv.setText(userInfo.getFoot().value);

        // The team text is cleared when there is no group name, so a view that was filled before
        // does not keep an older team.
        if (!TextUtils.isEmpty(userInfo.getPriorityGroupName())) {
            mTeamTv.setText(userInfo.getPriorityGroupName());
        } else {
            mTeamTv.setText("");
        }
    }

    public void updateData(UserStats userStats) {
        if (userStats == null) {
            return;
        }
        // Same steps as the UserInfo overload, with the positions, foot and group name read from
        // the stats instead.
        StringBuilder builder = new StringBuilder();

        List<Position> positions = userStats.getPositions();
        for (int i = 0; i < positions.size(); i++) {
            Position position = positions.get(i);
            if (i > 0) {
                builder.append("、");
            }
            builder.append(position.getLabel(getContext()));
        }
        mPositionTv.setText(builder.toString());
        positionView.updateData(userStats.getPositions());

        mFootTv.setText(userStats.getFoot().value);

        if (!TextUtils.isEmpty(userStats.getPriorityGroupName())) {
            mTeamTv.setText(userStats.getPriorityGroupName());
        } else {
            mTeamTv.setText("");
        }
    }
}
