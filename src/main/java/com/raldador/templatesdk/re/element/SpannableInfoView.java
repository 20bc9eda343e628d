/*
 * Renders the app information as a single styled run of text. Name, update time and version are
 * plain segments, and the privacy, permission and foundation labels become underlined clickable
 * links. The constructor applies color, size and alignment from the AppInfoConfig and then binds
 * at once, using the config itself as the data source. A later bind with real AppInfoListener data
 * rebuilds the whole text. Tapping a link reports "privacy", "permission" or "foundation" to the
 * callback set through setAction.
 */
package com.raldador.templatesdk.re.element;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;

import com.seldenix.ssp.ad.layout.AppInfoComponent;
import com.seldenix.ssp.ad.model.AppInfoListener;
import com.raldador.templatesdk.re.compat.CompatTextView;
import com.raldador.templatesdk.re.core.Logger2;
import com.raldador.templatesdk.util.Callback;
import com.raldador.templatesdk.util.ColorValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼接样式的应用信息
 */
public class SpannableInfoView extends CompatTextView implements AdAppInfoView {

    /**
     * 元素配置参数
     */
    private AppInfoComponent.AppInfoConfig info;

    /**
     * 交互事件
     */
    private Callback<String> action;

    public SpannableInfoView(Context context, AppInfoComponent.AppInfoConfig info) {
        super(context);
        // Must be assigned before applyStyle runs, because applyStyle reads it and then calls
        // bind.
        this.info = info;

        applyStyle();
    }

    @Override
    public void setAction(Callback<String> action) {
       this.action = action;
    }

    /**
     * Maps the json textAlign value to a gravity. Any value other than right, center, centerH or
     * centerV, including a missing key, falls back to START.
     */
    private void applyStyle() {

        ColorValue color = info.getTextColor();
        if (color != null) {
            setTextColor(color.getColor());
        }
        setTextSize(info.getFontSize());
        String align = info.json.optString("textAlign", "left");
        int gravity;
        switch (align) {
            case "right" -> {
                gravity = Gravity.END;
            }
            case "center" -> {
                gravity = Gravity.CENTER;
            }
            case "centerH" -> {
                gravity = Gravity.CENTER_HORIZONTAL;
            }
            case "centerV" -> {
                gravity = Gravity.CENTER_VERTICAL;
            }
            default -> {
                gravity = Gravity.START;
            }
        }
        // After gravity is set, the config is passed to bind as its own app info. This compiles
        // only because AppInfoConfig is an AppInfoListener, and it gives the view text before real
        // data arrives.
        setGravity(gravity);
        // 初次渲染
        bind(info);
    }

    @Override
    public void bind(AppInfoListener appInfo) {

        // labels, spanLabels and spanActions are parallel lists read with the same index. Their
        // first three link entries are null, so name, update time and version are never clickable.
        SpannableStringBuilder sb = new SpannableStringBuilder();

        // 文本
        List<String> labels = new ArrayList<>();
        // 分隔符
        String separator = info.getSeparator();
        labels.add(info.getNameLabel() + appInfo.getAppName());
        labels.add(info.getUpdateLabel() + appInfo.getUpdateTime());
        labels.add(info.getVersionLabel() + appInfo.getVersion());
        labels.add(info.getPrivacyLabel()); // 隐私协议
        labels.add(info.getPermissionLabel()); // 权限
        labels.add(info.getFoundationLabel()); // 信息

        // 链接文本，为null时不会添加监听器
        List<String> spanLabels = new ArrayList<>();
        spanLabels.add(null);
        spanLabels.add(null);
        spanLabels.add(null);
        spanLabels.add(appInfo.getPrivacyLink()); // 隐私协议
        spanLabels.add(appInfo.getPermissionLink()); // 权限
        spanLabels.add(appInfo.getFoundationLink()); // 信息

        // 点击，标识，例如：privacy, permission, foundation
        List<String> spanActions = new ArrayList<>();
        spanActions.add(null);
        spanActions.add(null);
        spanActions.add(null);
        spanActions.add("privacy"); // 隐私协议
        spanActions.add("permission"); // 权限
        spanActions.add("foundation"); // 信息

        for (int i = 0; i < labels.size(); i++) {
            String text = labels.get(i);
            String spanText = spanLabels.get(i);
            String toAction = spanActions.get(i);
            // 拼接前的下标
            int start = sb.length();
            sb.append(text);
            // A link is attached only when the app supplies non-empty link text for that item; for
            // example, an empty permission link leaves the permission label as plain text. The
            // span runs from start to the current end, so it covers only the label, because the
            // separator is appended afterwards. EXCLUSIVE_EXCLUSIVE keeps later appended text
            // outside the span. The link text itself is only logged; the callback receives the
            // action token.
            if (spanText != null && !TextUtils.isEmpty(spanText)) {
                // 添加可以点击的内容
                    sb.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Logger2.log("6要素点击："+text+", "+ toAction+", "+ spanText);
                            if (action != null) {
                                action.accept(toAction);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Keeps the base link styling, then forces an underline. It also swaps
                            // in the config's secondary color when one is set.
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                            ColorValue color = info.getSecondaryColor();
                            if (color != null) {
                                ds.setColor(color.getColor());
                            }
                        }

                    }, start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // 最后面不额外添加分隔符
            if (i < labels.size() - 1) {
                // Separators go only between items, so six labels produce five separators. For
                // example, with separator " | " the text reads "label1 | label2 | ... | label6".
                sb.append(separator);
            }
        }
        // LinkMovementMethod, set on the next line, is what routes touches on a TextView to the
        // ClickableSpan handlers.
        setText(sb);

        // 使链接可点击
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
