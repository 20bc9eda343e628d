/*
 * Builds an ad badge from display data: a square logo image at the left edge, a tag text beside
 * it, and a full-size default logo image stacked over both. The logo image gets no content here;
 * callers reach it through the getters and switch between the two looks with
 * setDefaultLogoVisible. Until that is called all three views are visible, and the default logo,
 * added last, is drawn on top.
 */
package com.raldador.templatesdk.re.element;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldenix.ssp.ad.util.DisplayUtils;
import com.seldenix.ssp.ad.layout.model.AdDisplayData;
import com.raldador.templatesdk.color.ColorValue;

/**
 * LOGO + 标签广告素材布局
 */
public class AdLogoLayout extends FrameLayout {

    private final ImageView logoView;
    private final TextView adTagView;
    private final ImageView defaultLogoView;

    public AdLogoLayout(Context context, AdDisplayData displayData) {
        super(context);
        // Both sizes come from the logo spec in dp. The logo is a height-by-height square and the
        // tag takes the rest of the width. Example: a 60×20 dp spec gives a 20 dp square logo and
        // a 40 dp wide tag starting 20 dp from the left.
        int width = DisplayUtils.dpToPx(context, displayData.logoSpec.size().width);
        int height = DisplayUtils.dpToPx(context, displayData.logoSpec.size().height);
        this.logoView = new ImageView(context);
        ViewGroup.LayoutParams logoLayoutParams = new ViewGroup.LayoutParams(height, height);
        logoView.setLayoutParams(logoLayoutParams);
        addView(logoView);

        this.adTagView = new TextView(context);
        String tag = displayData.json.optString("content");
        // An empty "content" value becomes null, so the tag shows no text.
        if (tag.isEmpty()) {
            tag = null;
        }
        adTagView.setText(tag);
        adTagView.setTextSize(displayData.getTextSize());
        ColorValue colorValue = displayData.getTextColor();
        // Without a text color the TextView keeps its default color.
        if (colorValue != null) {
            adTagView.setTextColor(colorValue.getColor());
        }
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(width - height, height);
        frameLayoutParams.leftMargin =  height;
        adTagView.setLayoutParams(frameLayoutParams);
        addView(adTagView);

        // 默认 logo 图片
        this.defaultLogoView = new ImageView(context);
        try {
            // The drawable is looked up by name in the host package; any exception from the lookup
            // is swallowed and the view stays without an image.
            defaultLogoView.setImageResource(context.getResources().getIdentifier("nmadssp_logo_ad", "drawable", context.getPackageName()));
        } catch (Exception ignored) {
        }
        defaultLogoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(defaultLogoView);
    }

    public ImageView getLogoImageView() {
        return this.logoView;
    }

    public TextView getAdTagTextView() {
        return this.adTagView;
    }

    public ImageView getDefaultLogoImageView() {
        return this.defaultLogoView;
    }

    // 是否开启展示默认 LOGO 图片
    public void setDefaultLogoVisible(boolean show) {
        if (show) {
            logoView.setVisibility(View.GONE);
            adTagView.setVisibility(View.GONE);
            defaultLogoView.setVisibility(View.VISIBLE);
        } else {
            logoView.setVisibility(View.VISIBLE);
            adTagView.setVisibility(View.VISIBLE);
            defaultLogoView.setVisibility(View.GONE);
        }
    }

}
