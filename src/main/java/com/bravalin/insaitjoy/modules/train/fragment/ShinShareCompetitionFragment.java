/*
 * Shows and edits the competition details in the share page's top area: shirt number, field
 * position and game type. onResume copies these from the app's user info into mNumber, mPosition
 * and mGameType and redraws the three rows. The number and game-type pickers write a choice back
 * to user info at once and redraw. Position is chosen in ShinLocationChooseActivity and is only
 * reloaded on the next onResume. checkCompetition reports whether position and game type are both
 * set, and the screenshot hooks hide the edit controls and underlines so they stay out of the
 * captured image.
 */
package com.bravalin.insaitjoy.modules.train.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bravalin.insait.common.picker.MySinglePicker;
import com.bravalin.insait.common.picker.NumberSinglePicker;
import com.bravalin.insait.model.user.GameType;
import com.bravalin.insait.model.user.Position;
import com.bravalin.insaitjoy.modules.train.ShinLocationChooseActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;
import com.bravalin.wheelpicker.picker.SinglePicker;

/**
 * 分享顶部比赛模式
 */
public class ShinShareCompetitionFragment extends BaseShinShareTopFragment implements View.OnClickListener {

    /**
     * Takes no arguments; all state is loaded from user info in onResume.
     */
    public static ShinShareCompetitionFragment newInstance() {
        return new ShinShareCompetitionFragment();
    }

    protected LinearLayout mEditLayout;
    protected AlternateBoldTextView mNumberTv;
    protected ImageView mJerseyImgV;
    protected ConstraintLayout mLocationLayout;
    protected TextView mLocationTv;
    protected View mLocationLine;
    protected ConstraintLayout mSystemLayout;
    protected TextView mSystemTv;
    protected View mSystemLine;
    protected ImageView mLocationImg;
    protected ImageView mSystemImg;


    /**
     * Local copies of the user's shirt number, position and game type; a null position or game
     * type means it is not chosen yet, which checkCompetition rejects.
     */
    private int mNumber;
    private Position mPosition;
    private GameType mGameType;

    @Override
    protected int getViewLayoutRes() {
        return R.layout.view_share_competition;
    }

    /**
     * A new picker is built on every showNumberDialog call, and this field holds the most recent
     * one.
     */
    protected NumberSinglePicker mNumberPicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEditLayout = mCacheView.findViewById(R.id.layout_share_edit);
        mNumberTv = mCacheView.findViewById(R.id.tv_share_number);
        mJerseyImgV=mCacheView.findViewById(R.id.img_share_jersey);
        mLocationLayout = mCacheView.findViewById(R.id.layout_share_location);
        mLocationTv = mCacheView.findViewById(R.id.tv_share_location);
        mLocationImg = mCacheView.findViewById(R.id.img_share_location_unfold);
        mLocationLine = mCacheView.findViewById(R.id.line_share_location);
        mSystemLayout = mCacheView.findViewById(R.id.layout_share_system);
        mSystemTv = mCacheView.findViewById(R.id.tv_share_system);
        mSystemImg = mCacheView.findViewById(R.id.img_share_system_unfold);
        mSystemLine = mCacheView.findViewById(R.id.line_share_system);
        mEditLayout.setOnClickListener(this);
        mSystemLayout.setOnClickListener(this);
        mLocationLayout.setOnClickListener(this);
        mJerseyImgV.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // These are re-read on every resume, so a change made to user info while another screen
        // was on top shows when this fragment returns.
        mNumber = BaseApp.getInstance().getUserInfo().getShirtNumber();
        // User info stores the position as a card position, which is mapped to a Position here; a
        // null result leaves the placeholder text.
        mPosition = Position.getPosition(BaseApp.getInstance().getUserInfo().getCardPosition());
        mGameType = BaseApp.getInstance().getUserInfo().getGameType();
        updateNubmer();
        updatePosition();
        updateGameType();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The jersey image and the edit area both open the number picker.
            case R.id.img_share_jersey:
            case R.id.layout_share_edit:
                showNumberDialog();
                break;
            case R.id.layout_share_location:
                // No result is handled here; onResume reloads the position from user info when
                // this fragment is shown again.
                ShinLocationChooseActivity.redirectTo(getActivity(),false);
                break;
            case R.id.layout_share_system:
                showGameTypeChoise();
                break;
            default:
                break;
        }
    }

    /**
     * A set position gets full text opacity and a black underline at 0.8 alpha. With no position
     * only the placeholder text is set and the alpha and line color are left as they were, so a
     * red line from checkCompetition stays until a position is set.
     */
    protected void updatePosition() {
        if (mPosition != null) {
            mLocationTv.setAlpha(1f);
            mLocationTv.setText(mPosition.getLabel(getContext()));
            mLocationLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
            mLocationLine.setAlpha(0.8f);

        } else {
            mLocationTv.setText(getResources().getString(R.string.share_location));
        }
    }

    /**
     * Follows the same pattern as updatePosition for the game-type row, using share_system as the
     * placeholder.
     */
    protected void updateGameType() {
        if (mGameType != null) {
            mSystemTv.setAlpha(1f);
            mSystemTv.setText(mGameType.getLabel(getContext()));
            mSystemLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
            mSystemLine.setAlpha(0.8f);
        } else {
            mSystemTv.setText(getResources().getString(R.string.share_system));
        }
    }

    protected void updateNubmer() {
        mNumberTv.setText(String.valueOf(mNumber));
    }

    protected void showNumberDialog() {
        mNumberPicker = new NumberSinglePicker(getActivity());
        mNumberPicker.setTitleText(getResources().getString(R.string.share_number));
        // Offers shirt numbers from 1 to 99 and preselects the current one.
        mNumberPicker.setRange(1, 99, "");
        mNumberPicker.setSelectedItem(mNumber);
        mNumberPicker.setOnSinglePickListener(new NumberSinglePicker.OnSinglePickListener() {
            @Override
            public void onSinglePicked(int index, String item) {
                // The picked index is stored as the number and saved to user info immediately,
                // then the label is redrawn.
                mNumber = index;
                BaseApp.getInstance().getUserInfo().setShirtNumber(mNumber);
                updateNubmer();
            }

            @Override
            public void onCancel() {

            }
        });
        mNumberPicker.show();

    }

    protected void showGameTypeChoise() {
        String[] items = GameType.getGameTypeLabels(getContext());
        MySinglePicker picker = new MySinglePicker(getActivity());
        picker.setTitleText(getResources().getString(R.string.share_system));
        picker.setItems(items);
        // With no game type yet, the picker opens on T5's label.
        picker.setSelectedItem((mGameType == null ? GameType.T5 : mGameType).getLabel(getContext()));
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int index, Object item) {
                // The choice is mapped back from its label to a GameType, so each label must
                // identify a single type.
                mGameType = GameType.getGameTypeByLabel(getContext(), item.toString());
                BaseApp.getInstance().getUserInfo().setGameType(mGameType);
                updateGameType();
            }

            @Override
            public void onCancel() {
                // Cancelling while no game type exists marks the underline red, the same mark
                // checkCompetition uses for a missing value.
                if (mGameType == null) {
                    mSystemLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_f55458));
                }

            }
        });
        picker.show();
    }

    /**
     * Checks position before game type and returns at the first gap, so with both missing only the
     * location line turns red and one warning shows; it returns true only when both are set.
     */
    public boolean checkCompetition() {
        if (mPosition == null) {
            mLocationLine.setBackgroundColor(ContextCompat.getColor(mSystemLine.getContext(), R.color.red_f55458));
            TipHelper.showWarnTip(getActivity(), R.string.tip_warn_location);
            return false;
        }
        if (mGameType == null) {
            mSystemLine.setBackgroundColor(ContextCompat.getColor(mSystemLine.getContext(), R.color.red_f55458));
            TipHelper.showWarnTip(getActivity(), R.string.tip_warn_game_type);
            return false;
        }


        return true;
    }
    @Override
    public void startScreenshot() {
        // INVISIBLE keeps the hidden views' space, so the layout does not shift in the screenshot;
        // endScreenshot must be called afterwards to show them again.
        mEditLayout.setVisibility(View.INVISIBLE);
        mLocationLine.setVisibility(View.INVISIBLE);
        mSystemLine.setVisibility(View.INVISIBLE);
        mLocationImg.setVisibility(View.INVISIBLE);
        mSystemImg.setVisibility(View.INVISIBLE);
    }
    @Override
    public void endScreenshot() {
        mEditLayout.setVisibility(View.VISIBLE);
        mLocationLine.setVisibility(View.VISIBLE);
        mSystemLine.setVisibility(View.VISIBLE);
        mLocationImg.setVisibility(View.VISIBLE);
        mSystemImg.setVisibility(View.VISIBLE);
    }
}
