/*
 * Share page where the user picks a shirt number, a playing position and a game type. initView
 * caches the child views, sends clicks on the edit area, the jersey and the location and system
 * rows to onClick, and resets the state. onClick passes each tap to a CompetitionListener, and the
 * setters store a chosen value and redraw its text. checkCompetition requires a position and a
 * game type, and startScreenshot/endScreenshot hide and restore the editing controls around a
 * capture.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bravalin.insait.model.user.GameType;
import com.bravalin.insait.model.user.Position;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public class ShinShareCompetitionView extends LinearLayout implements View.OnClickListener {

    /**
     * Null until setShinShareCompetitionListener is called. Every click path checks it and does
     * nothing without one.
     */
    private CompetitionListener mListener;
    private Context mContext;
    protected ConstraintLayout mLocationLayout;
    protected ConstraintLayout mSystemLayout;
    protected ImageView mLocationImg;
    protected ImageView mSystemImg;
    protected View mLocationLine;
    protected View mSystemLine;
    protected AlternateBoldTextView mNumberTv;
    protected ImageView mJerseyImgV;
    protected LinearLayout mEditLayout;
    protected ImageView mBgView;
    protected TextView mLocationTv;
    protected TextView mSystemTv;
    /**
     * The shirt number shown on the jersey; it is reset to 10 during initView.
     */
    private int mNumber;
    /**
     * Null means no position has been chosen yet. This shows placeholder text and fails
     * checkCompetition.
     */
    private Position mPosition;
    private GameType mGameType;

    public ShinShareCompetitionView(Context context) {
        super(context);
        initView(context, null);
    }

    public ShinShareCompetitionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ShinShareCompetitionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setBgImageURI(Uri uri) {
        if (mBgView != null) {
            mBgView.setImageURI(uri);
        }
    }

    protected void initView(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_share_competition, this,
                true);
        mBgView = findViewById(R.id.bg_competition);
        mEditLayout = findViewById(R.id.layout_share_edit);
        mNumberTv = findViewById(R.id.tv_share_number);
        mJerseyImgV = findViewById(R.id.img_share_jersey);
        mLocationLayout = findViewById(R.id.layout_share_location);
        mLocationTv = findViewById(R.id.tv_share_location);
        mLocationImg = findViewById(R.id.img_share_location_unfold);
        mLocationLine = findViewById(R.id.line_share_location);
        mSystemLayout = findViewById(R.id.layout_share_system);
        mSystemTv = findViewById(R.id.tv_share_system);
        mSystemImg = findViewById(R.id.img_share_system_unfold);
        mSystemLine = findViewById(R.id.line_share_system);
        // Stored before resumeView runs, and later used to show the warning tips in
        // checkCompetition.
        mContext = context;
        mEditLayout.setOnClickListener(this);
        mSystemLayout.setOnClickListener(this);
        mLocationLayout.setOnClickListener(this);
        mJerseyImgV.setOnClickListener(this);

        // Sets the number to 10 and draws the position and game type. Both are still null at this
        // point, so their placeholder strings appear.
        resumeView();
    }

    private void resumeView() {
        mNumber = 10;
        updateNumber();
        updatePosition();
        updateGameType();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layout_share_location) {
            if (mListener != null) {
                mListener.onLocationClick();
            }
        } else if (id == R.id.layout_share_system) {
            if (mListener != null) {
                // Before any game type is chosen, the listener receives the T5 label as the
                // current value.
                GameType gameType = mGameType != null ? mGameType : GameType.T5;
                mListener.onGameTypeClick(gameType.getLabel(getContext()));
            }
        } else if (id == R.id.img_share_jersey || id == R.id.layout_share_edit) {
            if (mListener != null) {
                mListener.onNumberClick(mNumber);
            }
        }
    }

    /**
     * Once a position exists, the text becomes fully opaque and the underline turns white at 0.8
     * alpha. The null branch only sets the placeholder text and leaves the alpha and underline
     * color unchanged.
     */
    protected void updatePosition() {
        if (mPosition != null) {
            mLocationTv.setAlpha(1.0f);
            mLocationTv.setText(mPosition.getLabel(getContext()));
            mLocationLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            mLocationLine.setAlpha(0.8f);
        } else {
            mLocationTv.setText(getResources().getString(R.string.share_location));
        }
    }

    protected void updateGameType() {
        if (mGameType != null) {
            mSystemTv.setAlpha(1.0f);
            mSystemTv.setText(mGameType.getLabel(getContext()));
            mSystemLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            mSystemLine.setAlpha(0.8f);
        } else {
            mSystemTv.setText(getResources().getString(R.string.share_system));
        }
    }

    protected void updateNumber() {
        mNumberTv.setText(String.valueOf(mNumber));
    }

    public void setShinShareCompetitionListener(CompetitionListener listener) {
        this.mListener = listener;
    }

    public void setSelectedNumber(int number) {
        this.mNumber = number;
        updateNumber();
    }

    public void setPosition(Position position) {
        this.mPosition = position;
        updatePosition();
    }

    /**
     * A null or empty label keeps the current game type and, if none is set yet, paints the
     * underline red. A non-empty label is looked up through GameType.getGameTypeByLabel.
     * updateGameType then redraws; its null branch does not reset the underline color, so the red
     * mark stays until a type is chosen.
     */
    public void setSelectedGameType(String gameTypeStr) {
        if (TextUtils.isEmpty(gameTypeStr)) {
            if (mGameType == null) {
                mSystemLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_f55458));
            }
        } else {
            mGameType = GameType.getGameTypeByLabel(getContext(), gameTypeStr);
        }
        updateGameType();
    }

    /**
     * The position is checked first, so when both values are missing only the location underline
     * turns red and only the location tip shows. Returns true only when both are set.
     */
    public boolean checkCompetition() {
        if (mPosition == null) {
            mLocationLine.setBackgroundColor(ContextCompat.getColor(mSystemLine.getContext(),
                    R.color.red_f55458));
            TipHelper.showWarnTip(mContext, R.string.tip_warn_location);
            return false;
        } else if (mGameType == null) {
            mSystemLine.setBackgroundColor(ContextCompat.getColor(mSystemLine.getContext(),
                    R.color.red_f55458));
            TipHelper.showWarnTip(mContext, R.string.tip_warn_game_type);
            return false;
        } else {
            return true;
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each control's space, so the captured layout matches the
     * screen. endScreenshot must be called afterwards to show the controls again.
     */
    public void startScreenshot() {
        mEditLayout.setVisibility(INVISIBLE);
        mLocationLine.setVisibility(INVISIBLE);
        mSystemLine.setVisibility(INVISIBLE);
        mLocationImg.setVisibility(INVISIBLE);
        mSystemImg.setVisibility(INVISIBLE);
    }

    public void endScreenshot() {
        mEditLayout.setVisibility(VISIBLE);
        mLocationLine.setVisibility(VISIBLE);
        mSystemLine.setVisibility(VISIBLE);
        mLocationImg.setVisibility(VISIBLE);
        mSystemImg.setVisibility(VISIBLE);
    }

    /**
     * Tap callbacks. onGameTypeClick receives a display label, not a GameType.
     */
    public interface CompetitionListener {
        void onLocationClick();

        void onGameTypeClick(String gameType);

        void onNumberClick(int number);
    }
}
