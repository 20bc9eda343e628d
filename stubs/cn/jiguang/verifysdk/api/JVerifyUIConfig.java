// Stand-in for JVerification (one-click sign-in service): how the app wants the sign-in page to look, kept as given.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * These settings are only kept so they can be read back and style nothing, whereas in the real SDK
 * they shape the sign-in page it draws.
 */
public class JVerifyUIConfig {

    private final Map<String, Object> values;
    private final List<PrivacyBean> privacyBeans;
    private final List<View> customViews;
    private final List<JVerifyUIClickCallback> customViewCallbacks;

    private JVerifyUIConfig(Builder builder) {
        values = new HashMap<>(builder.values);
        privacyBeans = new ArrayList<>(builder.privacyBeans);
        customViews = new ArrayList<>(builder.customViews);
        customViewCallbacks = new ArrayList<>(builder.customViewCallbacks);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public boolean isPrivacyState() {
        return Boolean.TRUE.equals(values.get("privacyState"));
    }

    public List<PrivacyBean> getPrivacyNameAndUrlBeanList() {
        return privacyBeans;
    }

    public List<View> getCustomViews() {
        return customViews;
    }

    public List<JVerifyUIClickCallback> getCustomViewCallbacks() {
        return customViewCallbacks;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private final List<PrivacyBean> privacyBeans = new ArrayList<>();
        private final List<View> customViews = new ArrayList<>();
        private final List<JVerifyUIClickCallback> customViewCallbacks = new ArrayList<>();

        public Builder setAuthBGImgPath(String value) {
            values.put("authBGImgPath", value);
            return this;
        }

        public Builder setCheckedImgPath(String value) {
            values.put("checkedImgPath", value);
            return this;
        }

        public Builder setLogBtnHeight(int value) {
            values.put("logBtnHeight", value);
            return this;
        }

        public Builder setLogBtnImgPath(String value) {
            values.put("logBtnImgPath", value);
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            values.put("logBtnOffsetY", value);
            return this;
        }

        public Builder setLogBtnText(String value) {
            values.put("logBtnText", value);
            return this;
        }

        public Builder setLogBtnTextBold(boolean value) {
            values.put("logBtnTextBold", value);
            return this;
        }

        public Builder setLogBtnTextColor(int value) {
            values.put("logBtnTextColor", value);
            return this;
        }

        public Builder setLogBtnTextSize(int value) {
            values.put("logBtnTextSize", value);
            return this;
        }

        public Builder setLogoHeight(int value) {
            values.put("logoHeight", value);
            return this;
        }

        public Builder setLogoImgPath(String value) {
            values.put("logoImgPath", value);
            return this;
        }

        public Builder setLogoOffsetY(int value) {
            values.put("logoOffsetY", value);
            return this;
        }

        public Builder setLogoWidth(int value) {
            values.put("logoWidth", value);
            return this;
        }

        public Builder setNavHidden(boolean value) {
            values.put("navHidden", value);
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            values.put("numFieldOffsetY", value);
            return this;
        }

        public Builder setNumberColor(int value) {
            values.put("numberColor", value);
            return this;
        }

        public Builder setNumberSize(int value) {
            values.put("numberSize", value);
            return this;
        }

        public Builder setPrivacyCheckboxSize(int value) {
            values.put("privacyCheckboxSize", value);
            return this;
        }

        public Builder setPrivacyMarginL(int value) {
            values.put("privacyMarginL", value);
            return this;
        }

        public Builder setPrivacyMarginR(int value) {
            values.put("privacyMarginR", value);
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            values.put("privacyState", value);
            return this;
        }

        public Builder setPrivacyStatusBarHidden(boolean value) {
            values.put("privacyStatusBarHidden", value);
            return this;
        }

        public Builder setPrivacyTextCenterGravity(boolean value) {
            values.put("privacyTextCenterGravity", value);
            return this;
        }

        public Builder setPrivacyTextSize(int value) {
            values.put("privacyTextSize", value);
            return this;
        }

        public Builder setSloganOffsetY(int value) {
            values.put("sloganOffsetY", value);
            return this;
        }

        public Builder setSloganTextColor(int value) {
            values.put("sloganTextColor", value);
            return this;
        }

        public Builder setSloganTextSize(int value) {
            values.put("sloganTextSize", value);
            return this;
        }

        public Builder setStatusBarHidden(boolean value) {
            values.put("statusBarHidden", value);
            return this;
        }

        public Builder setUncheckedImgPath(String value) {
            values.put("uncheckedImgPath", value);
            return this;
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> beans) {
            privacyBeans.clear();
            if (beans != null) {
                privacyBeans.addAll(beans);
            }
            return this;
        }

        public Builder enableHintToast(boolean enable, Toast toast) {
            values.put("hintToast", enable ? toast : null);
            return this;
        }

        /**
         * finishFlag is ignored here, whereas in the real SDK a true value closes the sign-in page
         * when the added view is tapped.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(view);
            customViewCallbacks.add(callback);
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
