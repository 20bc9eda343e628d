package com.bravalin.insait.common;

import com.bravalin.insaitjoyball.utils.UserSpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Remembers the day of the user's last login, per user.
 */
public class LoginTimePref {
    private static final String KEY_LOGIN_DAY = "last_login_day";

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static boolean isTodayFirstLogin() {
        return !today().equals(UserSpUtils.getInstance().getString(KEY_LOGIN_DAY, ""));
    }

    public static void saveLoginTime() {
        UserSpUtils.getInstance().putString(KEY_LOGIN_DAY, today());
    }
}
