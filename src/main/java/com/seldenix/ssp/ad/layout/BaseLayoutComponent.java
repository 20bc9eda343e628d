/*
 * Turns a component's JSON config into a resolved rectangle and offers accessors for its styling
 * sub-objects. The constructor parses the align, anchor, point and size objects into a LayoutSpec.
 * It then derives width and height from the parent size, from paired align edges or from a point
 * plus anchor, and fills a missing dimension from the ratio. Next it derives x and y from the
 * anchored point, lets align edges override them, and stores the result in rect. Rendering code
 * later reads rect through the px getters and applyLayoutParams, which also re-reads the stored
 * align edges, while getShape, getSwipe, getShake and the like wrap nested JSON objects in small
 * config classes with defaults.
 */
package com.seldenix.ssp.ad.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.geometry.Align;
import com.seldenix.ssp.ad.geometry.Anchor;
import com.seldenix.ssp.ad.geometry.AnchorParser;
import com.seldenix.ssp.ad.geometry.DisplayUtils;
import com.seldenix.ssp.ad.geometry.LayoutPoint;
import com.seldenix.ssp.ad.geometry.LayoutRect;
import com.seldenix.ssp.ad.geometry.LayoutSize;
import com.seldenix.ssp.ad.geometry.LayoutSpec;
import com.raldador.templatesdk.color.ColorValue;
import com.raldador.templatesdk.re.core.ComponentModel;
import com.raldador.templatesdk.re.core.Logger2;
import com.raldador.templatesdk.re.core.RenderException2;

import org.json.JSONObject;

public class BaseLayoutComponent extends ComponentModel {
  /**
   * The parsed spec is kept after construction because applyLayoutParams reads its align edges
   * again when writing margins.
   */
  private final LayoutSpec layout;
  /**
   * Resolved position and size in dp, with -1 for an unset coordinate and -3 for an absent
   * dimension. When ignoreLayout is 1 this may hold a rect that failed validation.
   */
  public final LayoutRect rect;

  /**
   * p is the parent size, and its -3 and -2 dimensions are never copied into a -1 child dimension.
   * This throws RenderException2 when the spec or rect is invalid, unless ignoreLayout is 1.
   */
  public BaseLayoutComponent(ComponentModel config, LayoutSize p) throws RenderException2 {
    super(config.json);
    // json -> layout
    // check layout => w/h/...
    // calculate
    // assign to model

    JSONObject alignJson = json.optJSONObject("align");
    LayoutSize size = null;
    Align align;
    if (alignJson != null) {
      // A missing edge becomes -1, which every later check treats as unset, so 0 is a real edge at
      // the parent's side.
      float left = (float) alignJson.optDouble("left", -1.0);
      float right = (float) alignJson.optDouble("right", -1.0);
      float top = (float) alignJson.optDouble("top", -1.0);
      float bottom = (float) alignJson.optDouble("bottom", -1.0);
      // The boolean under the key type is passed to LayoutSpec.resolve, together with the parent
      // dimension, for every edge.
      boolean relative = alignJson.optBoolean("type", false);
      align = new Align(left, right, top, bottom, relative);
    } else {
      align = null;
    }
    Anchor anchor = AnchorParser.parse(json);
    JSONObject pointJson = json.optJSONObject("point");
    // A missing x or y inside point becomes -1 on its own, so a point may be only half set.
    LayoutPoint point = pointJson != null
        ? LayoutPoint.of(pointJson.optInt("x", -1), pointJson.optInt("y", -1)) : null;
    JSONObject sizeJson = json.optJSONObject("size");
    if (sizeJson != null) {
      // A missing width or height becomes -3, the value treated below as an absent dimension.
      // Ratio defaults to 0, which disables ratio derivation, and addition defaults to 0.
      int width = sizeJson.optInt("width", -3);
      int height = sizeJson.optInt("height", -3);
      float ratio = (float) sizeJson.optDouble("ratio", 0.0);
      int sizeAddition = sizeJson.optInt("addition", 0);
      size = new LayoutSize(width, height, ratio, sizeAddition);
    }
    layout = new LayoutSpec(point, anchor, size, align);
    Logger2.info(getId() + " layout: " + layout);
    // 校验layout
    if (!layout.isValid()) {
      Logger2.warn("validate fail");
    }

    // These defaults apply when there is no size object: both dimensions are absent and no ratio
    // is used.
    int w = -3;
    int h = -3;
    float topLeftRatio = 0f;
    int addition = 0;
    if (layout.size != null) {
      w = layout.size.width;
      h = layout.size.height;
      topLeftRatio = layout.size.ratio;
      addition = layout.size.addition;
    }

    // w/h为-1且父w/h有效时，取父w/h
    if (w == -1 && p.width != -3 && p.width != -2) w = p.width;
    if (h == -1 && p.height != -3 && p.height != -2) h = p.height;

    // ratio生效，计算w/h
    if (layout.align != null) {
      if (w != -2) {
        if (layout.align.left != -1 && layout.align.right != -1) {
          int left = LayoutSpec.resolve(layout.align.left, layout.align.relative, p.width);
          int right = LayoutSpec.resolve(layout.align.right, layout.align.relative, p.width);
          w = LayoutSpec.sizeBetween(p.width, left, right);
        } else if (layout.point != null && layout.point.x != -1 && layout.anchor != null) {
          if (layout.align.left != -1 && !Anchor.isEnd(layout.anchor.horizontal)) {
            int left = LayoutSpec.resolve(layout.align.left, layout.align.relative, p.width);
            w = LayoutSpec.sizeFromStart(p.width, left, layout.point.x, layout.anchor.horizontal);
          } else if (layout.align.right != -1 && Anchor.isEnd(layout.anchor.horizontal)) {
            int right = LayoutSpec.resolve(layout.align.right, layout.align.relative, p.width);
            w = LayoutSpec.sizeFromEnd(p.width, right, layout.point.x, layout.anchor.horizontal);
          }
        }
      }
      // Same rules as the width, applied vertically with top and bottom and anchor.vertical.
      if (h != -2) {
        if (layout.align.top != -1 && layout.align.bottom != -1) {
          int top = LayoutSpec.resolve(layout.align.top, layout.align.relative, p.height);
          int bottom = LayoutSpec.resolve(layout.align.bottom, layout.align.relative, p.height);
          h = LayoutSpec.sizeBetween(p.height, top, bottom);
        } else if (layout.point != null && layout.point.y != -1 && layout.anchor != null) {
          if (layout.align.top != -1 && !Anchor.isEnd(layout.anchor.vertical)) {
            int top = LayoutSpec.resolve(layout.align.top, layout.align.relative, p.height);
            h = LayoutSpec.sizeFromStart(p.height, top, layout.point.y, layout.anchor.vertical);
          } else if (layout.align.bottom != -1 && Anchor.isEnd(layout.anchor.vertical)) {
            int bottom = LayoutSpec.resolve(layout.align.bottom, layout.align.relative, p.height);
            h = LayoutSpec.sizeFromEnd(p.height, bottom, layout.point.y, layout.anchor.vertical);
          }
        }
      }
    }

    if (w == -3 && h == -3) { // 注意，这里不能用-2，-2代表view尺寸自适应内容的尺寸
      Logger2.warn("w/h is null, p.w = " + p.width + ", p.h = " + p.height);
    } else { // 即top/left/h/w其中之一不为null，此时计算w/h
      // The ratio is width over height and is used only when exactly one dimension is -3. With
      // ratio 1.5, h 100 and addition 0, w becomes 150; with w 150, h becomes 100. The product or
      // quotient is truncated to int before addition is added.
      if (topLeftRatio > 0 && w == -3) { // w不存在
        w = (int) (h * topLeftRatio) + addition;
      } else if (topLeftRatio > 0 && h == -3) { // h不存在
        h = (int) (w / topLeftRatio) + addition;
      }
    }

    // Without a point, both coordinates start at -1.
    int x = -1;
    int y = -1;
    if (layout.point != null) {
      x = layout.point.x;
      y = layout.point.y;
    }
    // positionOf needs a concrete size, so the anchor shift is skipped while that dimension is -3
    // or -2 and the raw point value is kept.
    if (layout.anchor != null) {
      if (x != -1 && w != -3 && w != -2) x = LayoutSpec.positionOf(x, layout.anchor.horizontal, w, p.width);
      if (y != -1 && h != -3 && h != -2) y = LayoutSpec.positionOf(y, layout.anchor.vertical, h, p.height);
    }
    // ratio优先
    if (layout.align != null) {
      if (layout.align.left != -1) {
        x = LayoutSpec.resolve(layout.align.left, layout.align.relative, p.width);
      } else if (layout.align.right != -1 && w != -3 && w != -2) {
        x = LayoutSpec.positionFromEnd(p.width, w,
            LayoutSpec.resolve(layout.align.right, layout.align.relative, p.width));
      }
      if (layout.align.top != -1) {
        y = LayoutSpec.resolve(layout.align.top, layout.align.relative, p.height);
      } else if (layout.align.bottom != -1 && h != -3 && h != -2) {
        y = LayoutSpec.positionFromEnd(p.height, h,
            LayoutSpec.resolve(layout.align.bottom, layout.align.relative, p.height));
      }
    }

    // This is only logged; the rect is still built with -1 in that coordinate.
    if (x == -1 || y == -1) {
      Logger2.warn("x/y is null");
    }

    rect = LayoutRect.of(LayoutPoint.of(x, y), LayoutSize.of(w, h));
    Logger2.info(getId() + " rect: " + rect);

    // 校验通过或者ignore layout，继续执行，否则丢弃该组件
    if (!layout.isValid() || (rect == null || !rect.isValid())) {
      // Returning here still completes construction, so the caller receives a component whose
      // layout or rect failed validation.
      if (json.optInt("ignoreLayout", 0) == 1) return;
      throw new RenderException2("invalid component config, id :" + getId());
    }
  }

  public final String getId() {
    String id = json.optString("id");
    return id.isEmpty() ? null : id; // null 代表未配置
  }

  public final String getStyle() {
    String style = json.optString("style");
    return style.isEmpty() ? null : style;
  }

  public final ColorValue getBackground() {
    return ColorValue.from(json.opt("background"));
  }

  public final ColorValue getTextColor() {
    return ColorValue.from(json.opt("textColor"));
  }

  /**
   * Only the integer 1 counts as true; a missing key or any other number gives false.
   */
  protected final boolean isClickable() {
    return json.optInt("clickable", 0) == 1;
  }

  protected final boolean isInvisible() {
    return json.optInt("invisible", 0) == 1;
  }

  /**
   * These getters return dp values, possibly the -1, -2 or -3 markers. Any exception while reading
   * rect, such as a null rect or point, yields null instead.
   */
  protected final Integer getLeft() {
    try {
      return rect.getPoint().x;
    } catch (Exception e) {
      return null;
    }
  }

  protected final Integer getTop() {
    try {
      return rect.getPoint().y;
    } catch (Exception e) {
      return null;
    }
  }

  protected final Integer getWidth() {
    try {
      return rect.getSize().width;
    } catch (Exception e) {
      return null;
    }
  }

  protected final Integer getHeight() {
    try {
      return rect.getSize().height;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Converts the dp coordinate to pixels through DisplayUtils.dpToPx and yields null on any
   * exception.
   */
  private Integer computeLeftMargin(Context context) {
    try {
      return DisplayUtils.dpToPx(context, rect.getPoint().x);
    } catch (Exception e) {
      return null;
    }
  }

  private Integer computeTopMargin(Context context) {
    try {
      return DisplayUtils.dpToPx(context, rect.getPoint().y);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * -2 and -1 pass through unconverted because they equal ViewGroup.LayoutParams WRAP_CONTENT and
   * MATCH_PARENT. Every other width is converted from dp.
   */
  public final Integer getWidthPx(Context context) {
    try {
      int width = rect.getSize().width;
      if (width == -2) {
        return width;
      } else if (width == -1) {
        return width;
      }
      return DisplayUtils.dpToPx(context, rect.getSize().width);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Same pass-through and conversion as getWidthPx, applied to the height.
   */
  public final Integer getHeightPx(Context context) {
    try {
      int height = rect.getSize().height;
      if (height == -2) {
        return height;
      } else if (height == -1) {
        return height;
      }
      return DisplayUtils.dpToPx(context, rect.getSize().height);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Splits the string on | and ORs the matching Gravity flags, so "center|top" gives CENTER | TOP.
   * Unknown tokens add nothing, so an empty or unrecognised value returns 0, which TextComponent
   * treats as no gravity.
   */
  protected final int getGravity() {
    String gravity = json.optString("gravity", "");
    String[] gravityArr = new String[]{""};
    if (gravity.contains("|")) {
      gravityArr = gravity.split("\\|");
    } else {
      gravityArr[0] = gravity;
    }
    int result = 0;
    for (int i = 0; i < gravityArr.length; i++) {
      switch (gravityArr[i]) {
        case "start":
          result |= Gravity.START;
          break;
        case "end":
          result |= Gravity.END;
          break;
        case "left":
          result |= Gravity.LEFT;
          break;
        case "right":
          result |= Gravity.RIGHT;
          break;
        case "center":
          result |= Gravity.CENTER;
          break;
        case "centerV":
          result |= Gravity.CENTER_VERTICAL;
          break;
        case "centerH":
          result |= Gravity.CENTER_HORIZONTAL;
          break;
        case "top":
          result |= Gravity.TOP;
          break;
        case "bottom":
          result |= Gravity.BOTTOM;
          break;
      }
    }
    return result;
  }

  /**
   * Order matters here. Absolute align margins are written last and override the point margins. A -3 size
   * leaves the params' existing size untouched.
   */
  public final void applyLayoutParams(Context context, ViewGroup.MarginLayoutParams params) {
    // apply position
    LayoutPoint point = rect.getPoint();
    // Margins are written only for set coordinates, so a -1 coordinate keeps the margin the params
    // already hold.
    if (point != null) {
      if (point.x != -1) {
        params.leftMargin = computeLeftMargin(context);
      }
      if (point.y != -1) {
        params.topMargin = computeTopMargin(context);
      }
    }
    // apply size
    LayoutSize size = rect.getSize();
    if (size != null) {
      // A -1 or -2 size is written as is and acts as MATCH_PARENT or WRAP_CONTENT.
      if (size.width != -3) {
        params.width = getWidthPx(context);
      }
      if (size.height != -3) {
        params.height = getHeightPx(context);
      }
    }
    // apply ratio (margins，位置补充)
    Align ratio = layout.align;
    // Only non-relative edges are copied as dp margins; relative edges act only through the
    // constructor's calculation. Each float edge is truncated first, so 12.7 becomes 12 dp before
    // conversion.
    if (ratio != null && !ratio.relative) {
      if (ratio.top != -1) {
        params.topMargin = DisplayUtils.dpToPx(context, (int) ratio.top);
      }
      if (ratio.left != -1) {
        params.leftMargin = DisplayUtils.dpToPx(context, (int) ratio.left);
      }
      if (ratio.bottom != -1) {
        params.bottomMargin = DisplayUtils.dpToPx(context, (int) ratio.bottom);
      }
      if (ratio.right != -1) {
        params.rightMargin = DisplayUtils.dpToPx(context, (int) ratio.right);
      }
    }
  }

  /**
   * Each nested-config getter returns null when the key is absent or not an object. Otherwise it
   * builds a new wrapper on every call.
   */
  public final ShapeConfig getShape() {
    JSONObject jsonArray = json.optJSONObject("shape");
    if (jsonArray == null) return null;
    return new ShapeConfig(jsonArray);
  }

  public final SwipeConfig getSwipe() {
    JSONObject jsonArray = json.optJSONObject("swipe");
    if (jsonArray == null) return null;
    return new SwipeConfig(jsonArray);
  }

  /**
   * Requires a shape object in the JSON, because the config from getShape is used directly.
   * TextComponent calls this only after getShape returned non-null.
   */
  protected final Drawable createBackground(Context context) {
    GradientDrawable drawable = new GradientDrawable();
    ShapeConfig config = getShape();
    drawable.setCornerRadii(config.getCornerRadii(context));
    // optString 未配置时返回空串
    if (config.borderWidth > 0 && config.borderColor != null && !config.borderColor.isEmpty()) {
      drawable.setStroke(DisplayUtils.dpToPx(context, (int) config.borderWidth),
          Color.parseColor(config.borderColor));
    }
    // The fill comes from the component's background colour; without one, no fill colour is set on
    // the drawable.
    if (getBackground() != null) {
      drawable.setColor(getBackground().getColor());
    }
    return drawable;
  }

  protected final GradientConfig getGradient() {
    JSONObject jsonArray = json.optJSONObject("gradient");
    if (jsonArray == null) return null;
    return new GradientConfig(jsonArray);
  }

  public final ShakeConfig getShake() {
    JSONObject jsonArray = json.optJSONObject("shake");
    if (jsonArray == null) return null;
    return new ShakeConfig(jsonArray);
  }

  public final CountDownText getCountDownText() {
    JSONObject jsonArray = json.optJSONObject("countDownText");
    if (jsonArray == null) return null;
    return new CountDownText(jsonArray);
  }

  /**
   * Returns an empty string, not null, when safeAreaGuide is absent.
   */
  public final String getSafeAreaGuide() {
    return json.optString("safeAreaGuide");
  }

  /**
   * Each corner radius defaults to the shared radius, so radius 8 with radiusTopLeft 0 gives a
   * square top-left corner and 8 dp on the other corners.
   */
  public static final class ShapeConfig {
    public final float radius;
    final float borderWidth;
    final String borderColor;
    private final float radiusTopLeft;
    private final float radiusTopRight;
    private final float radiusBottomLeft;
    private final float radiusBottomRight;

    public ShapeConfig(JSONObject values) {
      radius = (float) values.optDouble("radius", 0);
      borderWidth = (float) values.optDouble("borderWidth", 0);
      borderColor = values.optString("borderColor");
      radiusTopLeft = (float) values.optDouble("radiusTopLeft", radius);
      radiusTopRight = (float) values.optDouble("radiusTopRight", radius);
      radiusBottomLeft = (float) values.optDouble("radiusBottomLeft", radius);
      radiusBottomRight = (float) values.optDouble("radiusBottomRight", radius);
    }

    /**
     * Each corner's dp radius is truncated to int, converted to px and written twice, because
     * GradientDrawable takes an x and a y radius per corner.
     */
    public final float[] getCornerRadii(Context context) {
      return new float[] {
          DisplayUtils.dpToPx(context, (int) radiusTopLeft),
          DisplayUtils.dpToPx(context, (int) radiusTopLeft),
          DisplayUtils.dpToPx(context, (int) radiusTopRight),
          DisplayUtils.dpToPx(context, (int) radiusTopRight),
          DisplayUtils.dpToPx(context, (int) radiusBottomLeft),
          DisplayUtils.dpToPx(context, (int) radiusBottomLeft),
          DisplayUtils.dpToPx(context, (int) radiusBottomRight),
          DisplayUtils.dpToPx(context, (int) radiusBottomRight) };
    }

    @Override public final String toString() {
      return "Shape{" + "radius=" + radius + ", borderWidth=" + borderWidth + ", borderColor='"
          + borderColor + '\'' + '}';
    }
  }

  public static final class GradientConfig {
    final int orientation;
    final String startColor;
    final String endColor;

    public GradientConfig(JSONObject values) {
      // A missing orientation becomes 0, and missing colours become empty strings.
      orientation = values.optInt("orientation", 0);
      startColor = values.optString("startColor");
      endColor = values.optString("endColor");
    }

    @Override public final String toString() {
      return "Gradient{" + "orientation=" + orientation + ", startColor='" + startColor + '\''
          + ", endColor='" + endColor + '\'' + '}';
    }
  }

  public static final class ShakeConfig {
    public final float shakeDegrees; // 抖动角度
    public final long shakeDuration; // 抖动时间
    public final int shakeCount; // 抖动次数

    /**
     * When keys are absent, the values are 20 for degrees, 300 for duration and 0 for count.
     */
    public ShakeConfig(JSONObject values) {
      shakeDegrees = values.optInt("shakeDegrees", 20);
      shakeDuration = values.optInt("shakeDuration", 300);
      shakeCount = values.optInt("shakeCount", 0);
    }

    @Override public final String toString() {
      return "Shake{" + "shakeDegrees=" + shakeDegrees + ", shakeDuration=" + shakeDuration
          + ", shakeCount=" + shakeCount + '}';
    }
  }

  /***** 倒计时文案样式控制 *****/
  public static final class CountDownText {
    public final String beforeText; // 倒计时前展示文案
    private final int countDown;
    public final String afterText; // 倒计时后展示文案
    public final String cdFinishText;

    /**
     * Each field falls back to an empty string, or to 0 for countDown, when its key is absent.
     */
    public CountDownText(JSONObject json) {
      beforeText = json.optString("beforeText");
      countDown = json.optInt("countDown");
      afterText = json.optString("afterText");
      cdFinishText = json.optString("cdFinishText");
    }

    @Override public final String toString() {
      return "CountDownText{" + "beforeText='" + beforeText + '\'' + ", countDown=" + countDown
          + ", afterText='" + afterText + '\'' + ", cdFinishText='" + cdFinishText + '\'' + '}';
    }
  }

  /**
   * Several settings are kept as strings and parsed on each getter call, so a malformed value
   * falls back to a fixed default instead of failing construction.
   */
  public static final class SwipeConfig {
    public final int fluctuationRange;
    public final int fluctuationDuration;
    public final int arrowDuration;
    public final int handDuration;
    private final String heightRatio;

    private final String clickArea;
    private final String direction;
    private final String limitAngle;
    private final String swipeLengthDefault;

    public SwipeConfig(JSONObject values) {
      fluctuationRange = values.optInt("fluctuationRange", 30);
      fluctuationDuration = values.optInt("fluctuationDuration", 1000);
      arrowDuration = values.optInt("arrowDuration", 1000);
      handDuration = values.optInt("handDuration", 1000);
      heightRatio = values.optString("heightRatio", "0.9");

      clickArea = values.optString("clickArea", "0");
      direction = values.optString("direction", "-1");
      limitAngle = values.optString("limitAngle", "15.0");
      swipeLengthDefault = values.optString("swipeLengthDefault", "30");
    }

    /**
     * A JSON number 2 is read by optString as "2" and parses to 2, while "2.5" fails integer
     * parsing and gives 0.
     */
    public final int getClickArea() {
      try {
        return Integer.parseInt(clickArea);
      } catch (Exception e) {
        return 0;
      }
    }

    public final float getHeightRatio() {
      try {
        return Float.parseFloat(heightRatio);
      } catch (Exception e) {
        return 0.91f;
      }
    }

    public final int getDirection() {
      try {
        return Integer.parseInt(direction);
      } catch (Exception e) {
        return -1;
      }
    }

    public final double getLimitAngle() {
      try {
        return Double.parseDouble(limitAngle);
      } catch (Exception e) {
        return 15;
      }
    }

    public final int getSwipeLength() {
      try {
        return Integer.parseInt(swipeLengthDefault);
      } catch (Exception e) {
        return 30;
      }
    }
  }
}
