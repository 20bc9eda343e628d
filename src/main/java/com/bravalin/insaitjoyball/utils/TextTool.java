/*
 * Validates text typed into account forms and measures display length. The plain checks
 * (checkUserName, the one-argument checkNickName, isEmail, isNumberAndLetter) only run a regular
 * expression and return a boolean. The Activity-taking checks call them in a fixed order, show a
 * warning tip through TipHelper for the first rule that fails, and return false without testing
 * the rest. calculateLength stands apart and counts CJK ideographs as two units.
 */
package com.bravalin.insaitjoyball.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextTool {

    /**
     * 检测用户名
     */
    public static boolean checkUserName(String name){
        // The lookahead and lookbehind require the first and last characters to be non-whitespace,
        // and the class rejects the listed ASCII punctuation ranges while still allowing letters,
        // digits, '-', '.', '/', ':', '_' and inner spaces; because of the ^ and $ anchors, find()
        // must match the whole name.
        Pattern p = Pattern.compile("^(?=[^\\s])[^\\u0021-\\u002c\\u003b-\\u0040\\u005b-\\u005e\\u0060\\u007b-\\u007f]+(?<=[^\\s])$");
        Matcher m = p.matcher(name);
        return m.find();
    }

    /**
     * 检测昵称是否正确
     */
    public static boolean checkNickName(String name){

        //空格 “/” “\” “-” “.” 不允许出现
        Pattern p = Pattern.compile("^[^.\\/ \\-]+$");
        // Pattern.matches requires the whole name to match, and an empty string fails because +
        // needs at least one character.
        return Pattern.matches("^[^.\\/ \\-]+$", name);
    }

    /**
     * 检测邮箱是否正确
     */
    public static boolean isEmail(String email){
        String strPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2}|aero|arpa|biz|com|coop|edu|gov|info|int|jobs|mil|museum|name|nato|net|org|pro|travel)(\\]?)$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * 检测密码是否是数字与字母的组合
     */
    public static boolean isNumberAndLetter(String num){
        // True when the string is non-empty and every character is an ASCII letter or digit, so
        // "abc123" and "123456" both pass.
        Pattern p = Pattern.compile("^[a-zA-Z0-9]+$");
        Matcher m = p.matcher(num);
        return m.find();
    }

    /**
     * 检测昵称
     */
    public static boolean checkNickName(Activity activity, String name, boolean showTip) {
        if (TextUtils.isEmpty(name)) {
            if (showTip) TipHelper.showWarnTip(activity, R.string.error_input_nickname_empty);
            return false;
        }

        if (!checkNickName(name)) {
            if (showTip) TipHelper.showWarnTip(activity,
                    BaseApp.getInstance().getResources().getString(R.string.error_input_nickname_format));
            return false;
        }

        // String.length counts UTF-16 units, not the doubled count from calculateLength, so 24
        // ideographs still pass.
        if (name.length() > 24) {
            if (showTip) TipHelper.showWarnTip(activity, R.string.error_input_limit_nickname_max);
            return false;
        }

        return true;
    }

    /**
     * 检测账号
     */
    public static boolean checkAccount(Activity activity, String account) {
        // Accounts are phone numbers only, so every check goes through checkPhoneAccount.
        return checkPhoneAccount(activity, account);
    }

    /**
     * 检查手机号码是否正确
     */
    public static boolean checkPhoneAccount(Activity activity, String account) {
        // Unlike checkNickName, this method always shows a tip when it fails.
        if (TextUtils.isEmpty(account)) {
            TipHelper.showWarnTip(activity, R.string.login_account_empty);
            return false;
        }

        if (!TelephoneUtils.isMobilePhoneNum(account)) {
            TipHelper.showWarnTip(activity, R.string.login_account_error);
            return false;
        }

        return true;
    }

    /**
     * 检查邮箱是否正确
     */
    public static boolean checkEmail(Activity activity, String email) {
        // An empty email is rejected here, because canEmpty is passed as false.
        return checkEmail(activity, email, false);
    }

    /**
     * 检查邮箱是否正确
     */
    public static boolean checkEmail(Activity activity, String email, boolean canEmpty) {
        // When canEmpty is true, an empty or null email passes without a format check, so optional
        // fields can be left blank.
        if (TextUtils.isEmpty(email)) {
            if (canEmpty)
                return true;
            TipHelper.showWarnTip(activity, R.string.login_email_empty);
            return false;
        }

        if (!isEmail(email)) {
            TipHelper.showWarnTip(activity, R.string.login_email_invalid);
            return false;
        }

        return true;
    }

    /**
     * 检测密码
     */
    public static boolean checkPassword(Activity activity, String password) {
        if (TextUtils.isEmpty(password)) {
            TipHelper.showWarnTip(activity, R.string.login_password_empty);
            return false;
        }

        if (!isNumberAndLetter(password)) {
            TipHelper.showWarnTip(activity, R.string.login_password_format_error);
            return false;
        }
        // The rules run in order, so a short but well-formed password such as "ab12" gets the
        // minimum-length tip, while "ab-12" gets the format tip first.
        if (password.length() < 6){
            TipHelper.showWarnTip(activity, R.string.login_password_min_length_error);
            return false;
        }

        if (password.length() > 32) {
            TipHelper.showWarnTip(activity, R.string.login_password_max_length_error);
            return false;
        }


        return true;
    }

    /**
     * 获取字符串长度  汉字按照2个字符计算
     */
    public static int calculateLength(String content) {
        // A null content throws here. For example, "ab中" gives 1 + 1 + 2 = 4. A character outside
        // the Basic Multilingual Plane is two chars and counts as 2.
        char[] charAry = content.toCharArray();
        int length = 0;
        for (char c : charAry) {
            if (c >= 0x4E00 && c <= 0x9FBB) {
                length = length + 2;
            } else {
                length += 1;
            }
        }
        return length;
    }
}
