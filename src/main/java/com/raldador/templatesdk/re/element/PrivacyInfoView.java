/*
 * Builds a vertical list of six label/value rows describing an app and sends taps on three of them
 * to a string callback. The constructor creates the rows in a fixed order: name, version, update
 * time, permission, privacy, foundation. It stacks them in a YTNELinearLayout and styles every row
 * from the AppInfoConfig, including values read from its raw json. bind then fills the titles from
 * the config labels and the subtitles from the AppInfoListener. It also wires the last three rows
 * to report "permission", "privacy" or "foundation" through the callback given to setAction.
 */
package com.raldador.templatesdk.re.element;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seldenix.ssp.ad.layout.AppInfoComponent;
import com.seldenix.ssp.ad.model.AppInfoListener;
import com.seldenix.ssp.ad.util.DisplayUtils;
import com.raldador.templatesdk.util.Callback;
import com.raldador.templatesdk.util.ColorValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐私信息视图
 */
public class PrivacyInfoView extends FrameLayout implements AdAppInfoView {

    /**
     * Supplies the labels, font size, colors and the raw json (rowHeight, lineColor), which are
     * used both when building the rows and when binding them.
     */
    private final AppInfoComponent.AppInfoConfig info;

    /**
     * The click handlers read this field when a tap happens, not when bind runs, so setAction may
     * be called before or after bind. While it is null, taps do nothing.
     */
    private Callback<String> action;

    private final YTNELinearLayout container;

    private final ListItemView nameRow;

    private final ListItemView versionRow;

    private final ListItemView updateRow;

    /**
     * 隐私协议
     */
    private final ListItemView privacyRow;

    /**
     * 权限
     */
    private final ListItemView permissionRow;

    /**
     * 基础信息
     */
    private final ListItemView foundationRow;

    /**
     * Holds every row in display order so the styling loop can treat all six the same way.
     */
    private final List<ListItemView> rows = new ArrayList<>();


    public PrivacyInfoView(Context context, AppInfoComponent.AppInfoConfig info) {
        super(context);
        this.info = info;
        // 容器，纵向排列
        container = new YTNELinearLayout(context,
                YTNELinearLayout.Orientation.Vertical,
                YTNELinearLayout.Distribution.Fill,
                YTNELinearLayout.Alignment.Fill,
                0);
        // Full width and content height, so the view grows to fit the six fixed-height rows.
        container.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(container);
        nameRow = new ListItemView(context, info.getRowStyle(context));
        // The three plain information rows hide their accessory view. The three tappable rows
        // below keep theirs.
        nameRow.getAccessoryView().setVisibility(GONE);
        rows.add(nameRow);
        container.addChildView(nameRow);
        versionRow = new ListItemView(context, info.getRowStyle(context));
        versionRow.getAccessoryView().setVisibility(GONE);
        rows.add(versionRow);
        container.addChildView(versionRow);
        updateRow = new ListItemView(context, info.getRowStyle(context));
        updateRow.getAccessoryView().setVisibility(GONE);
        rows.add(updateRow);
        container.addChildView(updateRow);
        // 权限信息
        permissionRow = new ListItemView(context, info.getRowStyle(context));
        rows.add(permissionRow);
        container.addChildView(permissionRow);
        // 隐私协议
        privacyRow = new ListItemView(context, info.getRowStyle(context));
        rows.add(privacyRow);
        container.addChildView(privacyRow);
        // 基础信息
        foundationRow = new ListItemView(context, info.getRowStyle(context));
        rows.add(foundationRow);
        container.addChildView(foundationRow);

        // 按照指定样式进行渲染
        int rowHeight;
        // rowHeight is read as a dp value. A missing or non-integer value makes getInt throw, and
        // 60 is used instead. The result is then passed through DisplayUtils.dp2px.
        try {
            rowHeight = info.json.getInt("rowHeight");
        } catch (Exception e) {
            rowHeight = 60;
        }
        int rowDp = DisplayUtils.dp2px(context,rowHeight);
        for (ListItemView row : rows) {
            row.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    rowDp));
            // Title and subtitle share the config font size. Each color is applied only when the
            // config supplies one; otherwise the view keeps its default text color.
            row.getTitleView().setTextSize(info.getFontSize());
            var titleColor = info.getTextColor();
            if (titleColor != null) {
                row.getTitleView().setTextColor(titleColor.getColor());
            }
            row.getSubtitleView().setTextSize(info.getFontSize());
            var subtitleColor = info.getSecondaryColor();
            if (subtitleColor != null) {
                row.getSubtitleView().setTextColor(subtitleColor.getColor());
            }
            // Parsed again on every pass even though the value is the same for each row. When
            // parse yields null, the divider keeps its default background.
            var lineColor = ColorValue.parse(info.json.opt("lineColor"));
            if (lineColor != null) {
                row.getLineView().setBackgroundColor(lineColor.getColor());
            }
        }

    }

    @Override
    public void setAction(Callback<String> action) {
        this.action = action;
    }

    @Override
    public void bind(AppInfoListener appInfo) {
        // 数据初始化
        nameRow.getTitleView().setText(info.getNameLabel());
        nameRow.getSubtitleView().setText(appInfo.getAppName());
        versionRow.getTitleView().setText(info.getVersionLabel());
        versionRow.getSubtitleView().setText(appInfo.getVersion());
        updateRow.getTitleView().setText(info.getUpdateLabel());
        updateRow.getSubtitleView().setText(appInfo.getUpdateTime());
        privacyRow.getTitleView().setText(info.getPrivacyLabel());
        privacyRow.getSubtitleView().setText("");
        permissionRow.getTitleView().setText(info.getPermissionLabel());
        permissionRow.getSubtitleView().setText("");
        foundationRow.getTitleView().setText(info.getFoundationLabel());
        foundationRow.getSubtitleView().setText("");
        privacyRow.setClickable(true);
        // Each bind replaces the listener instead of adding another, so repeated binds still fire
        // exactly one callback per tap.
        privacyRow.setOnClickListener( v -> {
            if (action != null) {
                action.accept("privacy");
            }
        });
        permissionRow.setClickable(true);
        permissionRow.setOnClickListener( v -> {
            if (action != null) {
                action.accept("permission");
            }
        });
        foundationRow.setClickable(true);
        foundationRow.setOnClickListener( v -> {
            if (action != null) {
                action.accept("foundation");
            }
        });
    }
}
