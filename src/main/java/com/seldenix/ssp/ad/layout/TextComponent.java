/*
 * Builds text views from template components. resolveModel turns a raw component into a
 * TextConfig, whose BaseLayoutComponent constructor computes the rect. render then creates a
 * CountTextView in a ChangeableViewHolder for the countText type, or a plain TextView for any
 * other type. It applies text alignment, FrameLayout params from the rect, colours, text size,
 * visibility and an optional shape background, then tags the holder with the safe-area guide.
 */
package com.seldenix.ssp.ad.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seldenix.ssp.ad.geometry.LayoutSize;
import com.raldador.templatesdk.color.ColorValue;
import com.raldador.templatesdk.re.core.BaseComponentFactory;
import com.raldador.templatesdk.re.core.ChangeableViewHolder;
import com.raldador.templatesdk.re.core.ComponentModel;
import com.raldador.templatesdk.re.core.ComponentViewHolder;
import com.raldador.templatesdk.re.core.Logger2;
import com.raldador.templatesdk.re.core.RenderException2;
import com.raldador.templatesdk.re.element.CountTextView;

import java.util.List;

import org.json.JSONException;

public class TextComponent extends BaseComponentFactory {
  public TextComponent(String type) {
    super(type);
  }

  public static final class TextConfig extends BaseLayoutComponent {
    public TextConfig(ComponentModel config, LayoutSize p) throws RenderException2 {
      super(config, p);
    }

    /**
     * Appends the rect's dp left, top, width and height, in that order, after whatever the parent
     * getValues returns.
     */
    @Override public final List<Object> getValues() {
      List<Object> list = super.getValues();
      list.add(getLeft());
      list.add(getTop());
      list.add(getWidth());
      list.add(getHeight());
      return list;
    }

    /**
     * textSize and countDown use getInt, so a missing or non-numeric value yields null, while
     * numberOfLines falls back to a single line instead.
     */
    public final Integer getTextSize() {
      try {
        return json.getInt("textSize");
      } catch (JSONException e) {
        return null;
      }
    }

    public final Integer getCountDown() {
      try {
        return json.getInt("countDown");
      } catch (JSONException e) {
        return null;
      }
    }

    public final int getNumberOfLines() {
      try {
        return json.getInt("numberOfLines");
      } catch (JSONException e) {
        return 1;
      }
    }
  }

  /**
   * Construction throws for an invalid layout unless ignoreLayout is 1. A model that constructs
   * but fails isValid is dropped by returning null.
   */
  @Override public final ComponentModel resolveModel(ComponentModel model, LayoutSize p)
      throws RenderException2 {
    TextConfig config = new TextConfig(model, p);
    if (!config.isValid()) return null; // 校验不通过，返回null
    return config;
  }

  @Override public final ComponentViewHolder render(Context context, ComponentModel model) {
    TextConfig config = (TextConfig) model;
    ComponentViewHolder holder;
    Logger2.debug("start do render");
    TextView view;
    // countText views get the Changeable flag on top of the click or show-only flag, and every
    // other type gets a plain holder.
    switch (getType()) {
      case "countText":
        view = new CountTextView(context, config);
        int viewFlag = config.isClickable() ? ComponentViewHolder.ViewFlag.ClickAction.flag
            : ComponentViewHolder.ViewFlag.OnlyShow.flag;
        viewFlag |= ComponentViewHolder.ViewFlag.Changeable.flag;
        holder = new ChangeableViewHolder<>(view, getType(), config.getId(), viewFlag, config.rect);
        break;
      default:
        TextView textView = new TextView(context);
        String string = config.json.optString("content");
        // An absent or empty content leaves the text unset rather than setting an empty string.
        textView.setText(string.isEmpty() ? null : string);
        view = textView;
        holder = new ComponentViewHolder(textView, getType(), config.getId(), config.isClickable() ?
            ComponentViewHolder.ViewFlag.ClickAction.flag : ComponentViewHolder.ViewFlag.OnlyShow.flag, config.rect);
    }

    // A missing or unknown value, including "left", falls through to START, and "right" maps to
    // END.
    String textAlign = config.json.optString("textAlign", "left");
    switch (textAlign) {
      case "center":
        view.setGravity(Gravity.CENTER);
        break;
      case "right":
        view.setGravity(Gravity.END);
        break;
      case "centerV":
        view.setGravity(Gravity.CENTER_VERTICAL);
        break;
      case "centerH":
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        break;
      default:
        view.setGravity(Gravity.START);
    }

    // The params start from the px size. applyLayoutParams then adds margins and rewrites any
    // non-absent size, and a non-zero JSON gravity replaces the params' gravity.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        config.getWidthPx(context), config.getHeightPx(context));
    config.applyLayoutParams(context, params);
    if (config.getGravity() > 0) {
      params.gravity = config.getGravity();
    }
    view.setLayoutParams(params);

    view.setMaxLines(config.getNumberOfLines());

    ColorValue background = config.getBackground();
    if (background != null) {
      view.setBackgroundColor(background.getColor());
    }

    ColorValue textColor = config.getTextColor();
    if (textColor != null) {
      view.setTextColor(textColor.getColor());
    }

    // The single-argument setTextSize takes the value in scaled pixels (sp).
    if (config.getTextSize() != null) {
      view.setTextSize(config.getTextSize());
    }

    if (config.isInvisible()) {
      view.setVisibility(View.INVISIBLE);
    }

    // A shape replaces the plain background colour set above, but createBackground reuses that
    // same colour as its fill.
    if (config.getShape() != null) {
      view.setBackground(config.createBackground(context));
    }

    holder.setTag(config.getSafeAreaGuide());

    return holder;
  }
}
