/*
 * Lists the training moves, each tied to a device type, a numeric code, a difficulty level from 1
 * to 3 and resource ids for its images, labels and tips. In every constant the code's leading
 * digit equals the difficulty. Static helpers find one move by code or by constant name, or gather
 * the moves of one difficulty. The name lookup turns stored train_type text back into a constant
 * when the entities load database rows.
 */
package com.bravalin.insaitjoyball.modules.train.entity;

import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;

import java.util.ArrayList;
import java.util.List;

public enum ETrainType {
    /**
     * Arguments are device type, code, difficulty, background image, detail image (0 means reuse
     * the background), English label, title and tip text.
     */
    STEPS(EDeviceType.FOOTBALL, 101,(byte) 1, R.drawable.train_steps, 0, R.string.train_steps_en, R.string.train_steps, R.string.train_steps_tip),
    SIDE_STEPS(EDeviceType.FOOTBALL, 102,(byte) 1, R.drawable.train_side_steps, 0, R.string.train_side_steps_en, R.string.train_side_steps, R.string.train_side_steps_tip),
    TIP_TAP(EDeviceType.FOOTBALL, 103,(byte) 1, R.drawable.train_tiptap, 0, R.string.train_tiptap_en, R.string.train_tiptap, R.string.train_tiptap_tip),
    ROLL_TAP(EDeviceType.FOOTBALL,104, (byte) 1, R.drawable.train_rolltap, 0, R.string.train_rolltap_en, R.string.train_rolltap, R.string.train_rolltap_tip),
    PUSH_PULL(EDeviceType.FOOTBALL,105, (byte) 1, R.drawable.train_pushpull, 0, R.string.train_pushpull_en, R.string.train_pushpull, R.string.train_pushpull_tip),
    INSTEP_PUSH_PULL(EDeviceType.FOOTBALL,106, (byte) 1, R.drawable.train_pushpull2, 0, R.string.train_pushpull2_en, R.string.train_pushpull2, R.string.train_pushpull_tip2),
    BOTH_FEET_PUSH_PULL(EDeviceType.FOOTBALL,107, (byte) 1, R.drawable.train_both_feet, 0, R.string.train_both_feet_en, R.string.train_both_feet, R.string.train_both_feet_tip),
    BOTH_FEET_INSTEP_PUSH_PULL(EDeviceType.FOOTBALL,108, (byte) 1, R.drawable.train_both_feet2, 0, R.string.train_both_feet2_en, R.string.train_both_feet2, R.string.train_both_feet_tip2),
    JUGGLE(EDeviceType.FOOTBALL,201, (byte) 2, R.drawable.train_juggle, 0, R.string.train_juggle_en, R.string.train_juggle, R.string.train_juggle_tip),
    V_PUSH_PULL(EDeviceType.FOOTBALL,204, (byte) 2, R.drawable.train_v_pushpull, 0, R.string.train_v_pushpull_en, R.string.train_v_pushpull, R.string.train_v_pushpull_tip),
    V_INSTEP_PUSH_PULL(EDeviceType.FOOTBALL,205, (byte) 2, R.drawable.train_v_pushpull2, 0, R.string.train_v_pushpull2_en, R.string.train_v_pushpull2, R.string.train_v_pushpull_tip2),
    BACK_CHOP(EDeviceType.FOOTBALL,207, (byte) 2, R.drawable.train_back_chop, 0, R.string.train_back_chop_en, R.string.train_back_chop, R.string.train_back_chop_tip),
    V_BACK_PUSH_PULL(EDeviceType.FOOTBALL,303, (byte) 3, R.drawable.train_roll_chop3, 0, R.string.train_roll_chop3_en, R.string.train_roll_chop3, R.string.train_roll_chop_tip3),
    ;

    public byte difficulty;
    public int code;
    //背景图
    public int imgRes;
    //细节说明图
    public int detailImgRes;

    public int enLabelRes;
    //标题
    public int labelRes;
    //细节说明
    public int detailRes;
    public EDeviceType deviceType;

    /**
     * Every constant passes 0 for the detail image, so each detailImgRes ends up equal to imgRes.
     */
    ETrainType(EDeviceType deviceType, int code,byte difficulty, int imgRes, int detailImgRes, int enLabelRes, int label, int detail) {
        this.code = code;
        this.difficulty = difficulty;
        this.imgRes = imgRes;
        if (detailImgRes == 0) {
            this.detailImgRes = imgRes;
        } else {
            this.detailImgRes = detailImgRes;
        }

        this.enLabelRes = enLabelRes;
        this.labelRes = label;
        this.detailRes = detail;
        this.deviceType=deviceType;
    }

    /**
     * Looks the title up through the application instance, so it needs BaseApp initialised and
     * follows the current locale's resources.
     */
    public String getTitleName() {
        return BaseApp.getInstance().getResources().getString(this.labelRes);
    }

    /**
     * Difficulties 1 to 3 share one drawable; any other value returns 0, which is not a resource
     * id. Every constant has a difficulty in that range.
     */
    public int getBackgroundRes() {
        switch (this.difficulty) {
            case 1:
            case 2:
            case 3:
                return R.drawable.bg_item_train;
            default:
                return 0;
        }
    }

    public int getItemBackgroundRes() {
        switch (this.difficulty) {
            case 1:
            case 2:
            case 3:
                return R.drawable.bg_radius12_gradient_ver;
            default:
                return 0;
        }
    }

    /**
     * Scans values() in declaration order and returns a new list. For 2 that is JUGGLE,
     * V_PUSH_PULL, V_INSTEP_PUSH_PULL and BACK_CHOP, and an unused level gives an empty list.
     */
    public static List<ETrainType> getTrainTypesByDifficulty(int difficulty) {
        List<ETrainType> tempList = new ArrayList<>();
        for (ETrainType trainType : ETrainType.values()) {
            if (trainType.difficulty == difficulty) {
                tempList.add(trainType);
            }
        }
        return tempList;
    }

    /**
     * Applies the same filter as getTrainTypesByDifficulty and so returns the same moves.
     */
    public static List<ETrainType> getAllTrainTypesByDifficulty(int difficulty) {
        List<ETrainType> tempList = new ArrayList<>();
        for (ETrainType trainType : ETrainType.values()) {
            if ( trainType.difficulty== difficulty) {
                tempList.add(trainType);
            }
        }
        return tempList;
    }

    /**
     * Linear search by code. A code with no match, such as 206, returns null, so callers must
     * check.
     */
    public static ETrainType getTrainTypeByCode(int code) {
        for (ETrainType trainType : ETrainType.values()) {
            if (trainType.code == code) {
                return trainType;
            }
        }
        return null;
    }

    /**
     * Compares against toString, which this enum leaves as the constant name, so the match is
     * exact and case-sensitive; null or unknown text returns null.
     */
    public static ETrainType getTrainTypeByName(String name) {
        for (ETrainType trainType : ETrainType.values()) {
            if (trainType.toString().equals(name)) {
                return trainType;
            }
        }
        return null;
    }
}
