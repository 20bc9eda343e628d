/*
 * Lets the user pick football positions on a pitch of buttons, either one position or up to three,
 * and returns the choice to the calling activity. Both redirectTo methods start it for a result
 * with LOCATION_CODE. onCreate wires every button to onClick and preselects positions from the
 * intent or the user's profile through selectPosition. Taps go to chooseView in single mode or
 * multiChooseView in multi mode, and these keep mPosition or positionList in step with the
 * buttons' selected state. Confirm sends that state back under "USER_POSITION"; close and cancel
 * finish without setting a result.
 */
package com.bravalin.insaitjoy.modules.train;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.bravalin.insait.model.user.Position;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;

import java.util.ArrayList;

public class ShinLocationChooseActivity extends BaseActivity implements View.OnClickListener {

    private static final String EXTRA_POSITION = "extra_position";
    private static final String EXTRA_MULTI = "multi_picker";
    /**
     * Request code the caller matches in onActivityResult to recognise this screen's result.
     */
    public static final int LOCATION_CODE = 20120;
    /**
     * Read once in onCreate from the intent; it decides which selection path every tap and
     * preselection takes.
     */
    private boolean multiPicker;
    /**
     * The currently selected button in single mode, kept so it can be unselected when another is
     * chosen.
     */
    private Button mChooseButton;
    /**
     * Position names, as given by Position.toString, picked in multi mode; created only in multi
     * mode.
     */
    private ArrayList<String> positionList;
    private Position mPosition;

    /**
     * The context must be an Activity because it is cast to start for a result. A null or empty
     * position makes onCreate fall back to the profile position.
     */
    public static void redirectTo(Context context, String position) {
        Intent intent = new Intent(context, ShinLocationChooseActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_MULTI, false);
        ((Activity)context).startActivityForResult(intent, LOCATION_CODE);
        ((Activity)context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }

    /**
     * True preselects every profile position in multi mode; false gives single mode with the
     * profile position preselected.
     */
    public static void redirectTo(Context context, boolean multiPicker) {
        Intent intent = new Intent(context, ShinLocationChooseActivity.class);
        intent.putExtra(EXTRA_MULTI, multiPicker);
        ((Activity)context).startActivityForResult(intent, LOCATION_CODE);
        ((Activity)context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_choose);
        configStationBar(findViewById(R.id.layout_top_bar));
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_location_cf).setOnClickListener(this);
        findViewById(R.id.btn_location_lw).setOnClickListener(this);
        findViewById(R.id.btn_location_rw).setOnClickListener(this);
        findViewById(R.id.btn_location_ss).setOnClickListener(this);
        findViewById(R.id.btn_location_amf).setOnClickListener(this);
        findViewById(R.id.btn_location_lmf).setOnClickListener(this);
        findViewById(R.id.btn_location_cmf).setOnClickListener(this);
        findViewById(R.id.btn_location_rmf).setOnClickListener(this);
        findViewById(R.id.btn_location_dmf).setOnClickListener(this);
        findViewById(R.id.btn_location_lb).setOnClickListener(this);
        findViewById(R.id.btn_location_rb).setOnClickListener(this);
        findViewById(R.id.btn_location_cb).setOnClickListener(this);
        findViewById(R.id.btn_location_gk).setOnClickListener(this);
        findViewById(R.id.btn_location_cancel).setOnClickListener(this);
        findViewById(R.id.btn_location_comfirm).setOnClickListener(this);
        multiPicker = getIntent().getBooleanExtra(EXTRA_MULTI, false);
        // Preselection goes through the same tap handler, so at most three profile positions end
        // up selected, and a repeated position toggles its button back off.
        if (multiPicker) {
            positionList = new ArrayList<>();

            if (BaseApp.getInstance().getUserInfo().getPositions() != null) {
                for (Position position : BaseApp.getInstance().getUserInfo().getPositions()) {
                    selectPosition(position);
                }
            }
        } else {
            Position commonPosition = BaseApp.getInstance().getUserInfo().getPosition();
            String position = getIntent().getStringExtra(EXTRA_POSITION);
            // A position passed in the intent takes precedence over the profile one; if the result
            // is null, nothing is preselected.
            selectPosition(!TextUtils.isEmpty(position) ? Position.getPosition(position) : commonPosition);

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close || id == R.id.btn_location_cancel) {
            // Finishing without setResult leaves the caller with a cancelled result; the
            // transition reverses the entry animation.
            finish();
            overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
        } else if (id == R.id.btn_location_comfirm) {
            Intent intent = new Intent();
            if (multiPicker) {
                // Multi mode returns a string list, possibly empty, and single mode returns one
                // string under the same key, so the caller must read the extra according to the
                // mode it requested.
                intent.putStringArrayListExtra("USER_POSITION", positionList);
            } else {
                // With no position chosen, confirm is ignored and the screen stays open.
                if (mPosition == null) {
                    return;
                }
                intent.putExtra("USER_POSITION", mPosition.toString());
            }
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
        } else {
            if (multiPicker) {
                multiChooseView(v);
            } else {
                chooseView(v);
            }
        }
    }

    private void chooseView(View v) {
        // Tapping the already selected button does nothing, so a single choice can be moved to
        // another button but not cleared.
        if (mChooseButton != null && mChooseButton.equals(v)) {
            return;
        }
        if (mChooseButton != null) {
            mChooseButton.setSelected(false);
        }

        v.setSelected(true);
        mChooseButton = (Button) v;

        mPosition = chooseResId(v.getId());
    }

    private void multiChooseView(View v) {
        Position position = chooseResId(v.getId());
        // At most three positions may be picked; when full, only deselecting is allowed
        if(positionList.size() == 3) {
            // When the list is full, a tap only counts if it deselects a picked position; e.g.
            // with CF, LW and GK picked, tapping RB is ignored and tapping LW leaves CF and GK.
            if(positionList.contains(position.toString()) && v.isSelected()){
                v.setSelected(false);
                positionList.remove(position.toString());
            }
            return;
        }
        // Below the limit each tap flips the button's state, and the list adds or removes the name
        // to match.
        v.setSelected(!v.isSelected());
        if (v.isSelected()) {
            positionList.add(chooseResId(v.getId()).toString());
        } else {
            positionList.remove(chooseResId(v.getId()).toString());
        }
    }

    /**
     * Maps a position button's id to its Position; any id not listed here yields CF.
     */
    private Position chooseResId(int resId) {
        if (resId == R.id.btn_location_cf) {
            return Position.CF;
        } else if (resId == R.id.btn_location_lw) {
            return Position.LW;
        } else if (resId == R.id.btn_location_ss) {
            return Position.SS;
        } else if (resId == R.id.btn_location_rw) {
            return Position.RW;
        } else if (resId == R.id.btn_location_amf) {
            return Position.AMF;
        } else if (resId == R.id.btn_location_lmf) {
            return Position.LMF;
        } else if (resId == R.id.btn_location_cmf) {
            return Position.CMF;
        } else if (resId == R.id.btn_location_rmf) {
            return Position.RMF;
        } else if (resId == R.id.btn_location_dmf) {
            return Position.DMF;
        } else if (resId == R.id.btn_location_lb) {
            return Position.LB;
        } else if (resId == R.id.btn_location_rb) {
            return Position.RB;
        } else if (resId == R.id.btn_location_cb) {
            return Position.CB;
        } else if (resId == R.id.btn_location_gk) {
            return Position.GK;
        }

        return Position.CF;
    }

    /**
     * Selects a position's button through the same handler a tap would use, so mPosition,
     * mChooseButton and positionList stay consistent with the buttons. A null position is ignored.
     */
    private void selectPosition(Position position) {
        if (position == null) {
            return;
        }
        View view = new View(getBaseContext());
        switch (position) {
            case CF:
                view = findViewById(R.id.btn_location_cf);
                break;
            case LW:
                view = findViewById(R.id.btn_location_lw);
                break;
            case RW:
                view = findViewById(R.id.btn_location_rw);
                break;
            case SS:
                view = findViewById(R.id.btn_location_ss);
                break;
            case AMF:
                view = findViewById(R.id.btn_location_amf);
                break;
            case LMF:
                view = findViewById(R.id.btn_location_lmf);
                break;
            case CMF:
                view = findViewById(R.id.btn_location_cmf);
                break;
            case RMF:
                view = findViewById(R.id.btn_location_rmf);
                break;
            case DMF:
                view = findViewById(R.id.btn_location_dmf);
                break;
            case LB:
                view = findViewById(R.id.btn_location_lb);
                break;
            case RB:
                view = findViewById(R.id.btn_location_rb);
                break;
            case CB:
                view = findViewById(R.id.btn_location_cb);
                break;
            case GK:
                view = findViewById(R.id.btn_location_gk);
                break;
            default:
                break;
        }
        if (multiPicker) {
            multiChooseView(view);
        } else {
            chooseView(view);
        }
    }
}
