/*
 * Shows a pitch diagram and marks a player's positions by setting the matching position views to
 * selected. updateData first clears the selected state of every view two levels under the
 * container, then selects one view per Position in the list. Because of this clear-then-set order,
 * each call fully replaces the previous marking.
 */
package com.bravalin.insaitjoy.modules.datainfo.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravalin.insait.model.user.Position;
import com.bravalin.insaitjoyball.R;

import java.util.List;

public class CourtPositionView extends ConstraintLayout {

    /**
     * Container whose direct children are cast to LinearLayout rows in updateData.
     */
    private LinearLayout mLayout;

    public CourtPositionView(Context context) {
        this(context, null);
    }

    public CourtPositionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourtPositionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_court_position, this, true);
        mLayout = findViewById(R.id.linear_court);
    }

    public void updateData(List<Position> list) {
        // Each direct child of the container must be a LinearLayout; any other view type here
        // throws ClassCastException.
        int count = mLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout layout = (LinearLayout) mLayout.getChildAt(i);
            for (int k = 0; k < layout.getChildCount(); k++) {
                // Clearing everything first means positions absent from the new list end up
                // unmarked; views nested deeper than two levels are not cleared.
                layout.getChildAt(k).setSelected(false);
            }
        }
        // A null or empty list leaves every position unselected.
        if (list != null) {
            for (Position position : list) {
                config(position);
            }
        }
    }

    private void config(Position position) {
        // Thirteen positions map to views; any other value falls to default and marks nothing. A
        // duplicate just selects the same view twice, and a null element throws
        // NullPointerException from the enum switch.
        switch (position) {
            case CF:
                // findViewById searches the whole inflated hierarchy, so the lookup does not
                // depend on which row holds the view.
                findViewById(R.id.position_cf).setSelected(true);
                break;
            case LW:
                findViewById(R.id.position_lw).setSelected(true);
                break;
            case RW:
                findViewById(R.id.position_rw).setSelected(true);
                break;
            case SS:
                findViewById(R.id.position_ss).setSelected(true);
                break;
            case AMF:
                findViewById(R.id.position_amf).setSelected(true);
                break;
            case LMF:
                findViewById(R.id.position_lmf).setSelected(true);
                break;
            case CMF:
                findViewById(R.id.position_cmf).setSelected(true);
                break;
            case RMF:
                findViewById(R.id.position_rmf).setSelected(true);
                break;
            case DMF:
                findViewById(R.id.position_dmf).setSelected(true);
                break;
            case LB:
                findViewById(R.id.position_lb).setSelected(true);
                break;
            case RB:
                findViewById(R.id.position_rb).setSelected(true);
                break;
            case CB:
                findViewById(R.id.position_cb).setSelected(true);
                break;
            case GK:
                findViewById(R.id.position_gk).setSelected(true);
                break;
            default:
                break;
        }
    }

}
