/*
 * Holds the string keys for tokens, user profile fields, login and upload settings and values
 * passed between screens, plus integer request codes. It also maps a numeric score to a grade.
 * Both score methods share six descending thresholds. For any given score, getScoreLevel picks the
 * drawable and scoreToGrade picks the matching text label.
 */
package com.bravalin.insaitjoy.common;

import com.bravalin.insaitjoyball.R;

public class ShinConstant {
    // token
    public static final String ACCESS_TOKEN = "accessToken";
    public static final String REFRESH_TOKEN = "refreshToken";
    public static final String TOKEN_TYPE = "tokenType";
    public static final String EXPIRED_IN = "expiredIn";
    // user
    public static final String USER_ID = "user_id";
    public static final String USER_EMAIL = "user_email";
    public static final String USER_NICK_NAME = "user_nick_name";
    public static final String USER_COUNTRY_ID = "user_country_id";
    public static final String USER_BIRTHDAY = "user_birthday";
    public static final String USER_GENDER_TAG = "user_gender_tag";
    public static final String USER_AVATAR = "user_avatar";
    // login type
    public static final String LOGIN_TYPE = "login_type";
    public static final String LOGIN_ACCOUNT = "login_account";
    // Qiniu token
    public static final String QINIU_TOKEN = "qiniu_token";
    public static final String QINIU_DOMAIN = "qiniu_domain";
    //Nation
    public static final String NATION_LIST = "NATION_LIST";
    //OpenForResult
    public static final String OPEN_FOR_RETURN_OK_CODE = "return_ok_data";
    /**
     * 20001 is separate from the permission codes 10005 and 10006 and from the training codes 1 to
     * 6, so a result handler can tell these requests apart by value alone.
     */
    public static final int OPEN_FOR_MODIFY_PLAYER_RETURN_CODE = 20001;
    //Startactivity
    public static final int TRAIN_CONNECT_REQUEST_OF_START_CODE = 1;
    public static final int TRAIN_CONNECT_REQUEST_OF_MY_DEVICE_CODE = 2;
    public static final int TRAIN_CONNECT_REQUEST_OF_MY_DEVICE_SYNC_CODE = 3;
    public static final int TRAIN_CONNECT_REQUEST_OF_MY_DEVICE_UNBIND_CODE = 4;
    public static final int TRAIN_CONNECT_REQUEST_OF_MY_DEVICE_Connect = 5;
    public static final int TRAIN_CONNECT_REQUEST_OF_MY_DEVICE_EDIT_NAME_CODE = 6;

    public static final String SHIN_CARD_TYPE = "shin_card_type";

    // get file or camera
    public static final int GET_PERMISSION_CAMERA_REQUEST_CODE = 10005;
    public static final int GET_PERMISSION_STORAGE_REQUEST_CODE = 10006;
    // select players
    public static final String SELECT_PLAYERS = "select_players";

    public static final String RANK_LAST_COMPOSITE = "rank_last_composite";
    public static final String SELECT_SHIN_DEVICES = "SELECT_SHIN_DEVICES";
    public static final String SHIN_DATA_SYNC = "shin_data_sync";


    /**
     * Checks the thresholds from highest to lowest and returns at the first one met, so each lower
     * bound is inclusive. For example, 85 gives img_aplus, 84 falls through to the 75 check and
     * gives img_a, and any score under 45, including a negative one, gives img_c.
     */
    public static int getScoreLevel(int score) {
        if (score >= 95) {
            return R.drawable.img_s;
        } else if (score >= 85) {
            return R.drawable.img_aplus;
        } else if (score >= 75) {
            return R.drawable.img_a;
        } else if (score >= 65) {
            return R.drawable.img_bplus;
        } else if (score >= 55) {
            return R.drawable.img_b;
        } else if (score >= 45) {
            return R.drawable.img_cplus;
        } else {
            return R.drawable.img_c;
        }
    }

    /**
     * Uses the same cut-offs as getScoreLevel. If a threshold changes in one method, it must
     * change in the other, or the label and image will disagree. For example, 64 yields "B" here
     * and img_b there. Scores above 100 still yield "S".
     */
    public static String scoreToGrade(int score) {
        if (score >= 95) {
            return "S";
        } else if (score >= 85) {
            return "A+";
        } else if (score >= 75) {
            return "A";
        } else if (score >= 65) {
            return "B+";
        } else if (score >= 55) {
            return "B";
        } else if (score >= 45) {
            return "C+";
        } else {
            return "C";
        }
    }
}
