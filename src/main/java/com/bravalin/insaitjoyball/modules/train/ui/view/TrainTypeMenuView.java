/*
 * A menu panel for choosing the training duration, switching delayed video recording on or off,
 * and picking the front or back camera. The constructor calls initData, which inflates the layout,
 * binds the views and wires the switch button, the two facing buttons and the video button. Each
 * user action updates the control's own selected state and is then forwarded to the
 * TrainTypeMenuViewListener, if one is set. setTrainTimeType and setTrainVideoType push the
 * caller's state back into the controls. Switch positions map the same way in every direction: 0
 * is HALF, 1 is MINUTE and 2 is FREE.
 */
package com.bravalin.insaitjoyball.modules.train.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainVideoType;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.view.CustomButton;
import com.bravalin.insaitjoyball.view.SwitchButton;

import java.util.List;

/**
 * 儿童模式训练 菜单view
 */
public class TrainTypeMenuView extends LinearLayout {
    protected static final String TAG = "TrainTypeMenuView";

    /**
     * Static, so it is shared by every instance and reloaded by each one's initData.
     * showFreeTimeType reads indexes 0 to 2 from it.
     */
    protected static List<ETrainTimeType> mTrainTimeTypes;  // 所有时间类型

    /**
     * May be null. Every forwarding path checks it, so clicks made before a listener is set only
     * change the visual state.
     */
    protected TrainTypeMenuViewListener mClickListener;     // 按钮触发事件
    /**
     * The last type passed to showTrainType; it lets a repeated type return early.
     */
    protected ETrainType mTrainType;
    protected View mVideoTypeLayout;    // 视频view
    protected LinearLayout mDetailLayout;      //  训练跳转菜单

    protected ImageView mDetailIcon;    // 训练跳转icon
    protected TextView mDetailTv;       // 训练跳转name
    protected SwitchButton mSwitchButton;   // 时长setting view
    protected CustomButton mNormalVideoBtn;
    protected CardView mFacingView;
    protected Button mFacingFrontBtn;
    protected Button mFacingBackBtn;

    /**
     * Disables the duration switch; nothing in this class enables it again.
     */
    public void cancelTimeTypeChange(){
        mSwitchButton.setEnabled(false);
    }

    public void setTrainTypeMenuViewListener(TrainTypeMenuViewListener listener) {
        mClickListener = listener;
    }

    public TrainTypeMenuView(Context context) {
        this(context, null);
    }

    public TrainTypeMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * initData runs inside the super-constructor chain, so a subclass override runs before that
     * subclass's own field initialisers.
     */
    public TrainTypeMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initData();
    }

    protected void initData() {
        this.setOrientation(VERTICAL);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(params);
        this.setGravity(Gravity.TOP);

        View v = LayoutInflater.from(getContext()).inflate(R.layout.incl_train_child_type_select, this, true);

        this.mSwitchButton = v.findViewById(R.id.layout_train_child_type_switch_button);
        this.mDetailLayout = v.findViewById(R.id.layout_train_menu_detail);
        this.mDetailIcon = v.findViewById(R.id.img_train_menu_detail);
        this.mDetailTv = v.findViewById(R.id.tv_train_menu_detail);

        this.mVideoTypeLayout = v.findViewById(R.id.layout_video_type);
        mFacingView = v.findViewById(R.id.view_camera_facing);
        mFacingFrontBtn = v.findViewById(R.id.btn_facing_front);
        // Front is preselected, matching facing value 1.
        mFacingFrontBtn.setSelected(true);
        mFacingBackBtn = v.findViewById(R.id.btn_facing_back);
        // 1: 前置摄像头, 0: 后置摄像头
        mFacingFrontBtn.setOnClickListener(view -> changePreferredFacing(1));
        mFacingBackBtn.setOnClickListener(view -> changePreferredFacing(0));

        mTrainTimeTypes = ETrainTimeType.getAllTrainTypes();
        mSwitchButton.showAlternateText(18);
        // Maps the switch position to a time type and forwards it through onClickTimeTypeAction.
        mSwitchButton.setOnCheckedChangeListener((button, position) -> {
            Logger.d(TAG, "isSelectLeft=" + position);
            switch (position) {
                case 1:
                    onClickTimeTypeAction(ETrainTimeType.MINUTE);
                    break;
                case 2:
                    onClickTimeTypeAction(ETrainTimeType.FREE);
                    break;
                // Any position other than 1 or 2, including 0, maps to HALF.
                default:
                    onClickTimeTypeAction(ETrainTimeType.HALF);
                    break;
            }
        });

        mNormalVideoBtn = v.findViewById(R.id.layout_train_video_normal);
        mNormalVideoBtn.setOnClickListener(view -> onCountdownVideoClick());
    }

    /**
     * Keeps the two facing buttons mutually exclusive. Only 0 selects back; any other value
     * selects front. The clicks here pass only 0 or 1.
     */
    private void changePreferredFacing(int preferredFacing) {
        if (preferredFacing == 0) {
            mFacingFrontBtn.setSelected(false);
            mFacingBackBtn.setSelected(true);
        } else {
            mFacingFrontBtn.setSelected(true);
            mFacingBackBtn.setSelected(false);
        }

        if (mClickListener != null){
            mClickListener.onClickPreferredFacing(preferredFacing);
        }
    }

    /**
     * Passing the current type does nothing. Once a FOOTBALL-device type has been shown, every
     * later call returns early, so the switch and detail layout keep their state. An accepted call
     * shows the switch and hides the detail menu.
     */
    public void showTrainType(ETrainType type) {
        if (mTrainType == type) return;
        if (mTrainType != null) {
            if (mTrainType.deviceType == EDeviceType.FOOTBALL) {
                return;
            }
        }

        mSwitchButton.setVisibility(VISIBLE);
        mDetailLayout.setVisibility(GONE);
        mTrainType = type;
    }

    /**
     * true sets three titles (the first three time types, the third being free time); false sets
     * only the first two.
     */
    public void showFreeTimeType(boolean isFreeTimeType) {
        if (isFreeTimeType) {
            mSwitchButton.setButtonTitles(new String[]{mTrainTimeTypes.get(0).typeStringWithSecond(), mTrainTimeTypes.get(1).typeStringWithSecond(), mTrainTimeTypes.get(2).typeStringWithSecond()});
        } else {
            mSwitchButton.setButtonTitles(new String[]{mTrainTimeTypes.get(0).typeStringWithSecond(), mTrainTimeTypes.get(1).typeStringWithSecond()});
        }
    }

    public void closeVideoTypes() {
        mVideoTypeLayout.setVisibility(GONE);
    }

    // 点击视频
    protected void onCountdownVideoClick() {
        // Toggles first, then reads the new state. Selected means DELAY and shows the
        // camera-facing card; deselected means NONE and hides it.
        mNormalVideoBtn.toggleButton();
        if (mNormalVideoBtn.isSelect()) {
            onClickVideoTypeAction(ETrainVideoType.DELAY);
            mFacingView.setVisibility(VISIBLE);
        } else {
            onClickVideoTypeAction(ETrainVideoType.NONE);
            mFacingView.setVisibility(GONE);
        }
    }

    // 点击训练时长类型
    protected void onClickTimeTypeAction(ETrainTimeType trainTimeType) {
        if (mClickListener != null) {
            mClickListener.onClickSelectTimeType(trainTimeType);
        }
    }

    // 点击视频选择按钮
    protected void onClickVideoTypeAction(ETrainVideoType trainVideoType) {
        if (mClickListener != null) {
            mClickListener.onClickSelectVideoType(trainVideoType);
        }
    }

    // 更新switch button选中状态
    protected void updateSwitchButton(ETrainTimeType trainTimeType) {
        // Reverse of the switch listener's mapping: any type other than MINUTE or FREE selects
        // index 0.
        switch (trainTimeType) {
            case MINUTE:
                mSwitchButton.setSelectIndex(1);
                break;
            case FREE:
                mSwitchButton.setSelectIndex(2);
                break;
            default:
                mSwitchButton.setSelectIndex(0);
                break;
        }
    }

    // 更新视频选择按钮选中状态
    protected void updateVideoButton(ETrainVideoType trainVideoType) {
        // Toggles only when the current state differs, so the button ends in the requested state.
        // Unlike a click, this neither calls the listener nor shows or hides the camera-facing
        // card.
        if (trainVideoType == ETrainVideoType.DELAY) {
            if (!mNormalVideoBtn.isSelect()) {
                mNormalVideoBtn.toggleButton();
            }
        } else {
            if (mNormalVideoBtn.isSelect()) {
                mNormalVideoBtn.toggleButton();
            }
        }
    }

    /**
     * Gives the same index to both setSelectIndex (through updateSwitchButton) and
     * setNormalSelected, e.g. FREE gives 2 to both.
     */
    public void setTrainTimeType(ETrainTimeType trainTimeType) {
        updateSwitchButton(trainTimeType);
        switch (trainTimeType) {
            case MINUTE:
                mSwitchButton.setNormalSelected(1);
                break;
            case FREE:
                mSwitchButton.setNormalSelected(2);
                break;
            default:
                mSwitchButton.setNormalSelected(0);
                break;
        }
    }

    public void setTrainVideoType(ETrainVideoType trainVideoType) {
        updateVideoButton(trainVideoType);
    }

    /**
     * Receives the user's choices. preferredFacing is 1 for the front camera and 0 for the back
     * camera.
     */
    public interface TrainTypeMenuViewListener {
        void onClickSelectTimeType(ETrainTimeType trainTimeType);

        void onClickSelectVideoType(ETrainVideoType trainVideoType);

        void onClickPreferredFacing(int preferredFacing);
    }
}
