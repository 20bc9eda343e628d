/*
 * Pushes target views clear of the status bar or navigation bar by adding the matching
 * system-window inset to their top or bottom margin. This happens only when the activity lays
 * content out behind that bar while the bar is shown. attach applies the current insets right away
 * and re-applies them on each later inset dispatch; release removes those listeners and empties
 * the target list.
 */
package com.raldador.templatesdk.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import java.util.List;

/**
 * 用于 Status/Navigation bar 高度和 隐藏 异形屏处理
 */
public final class InsetsAdjuster implements TouchListener {

  private final List<InsetTarget> targets;
  private final Activity activity;

  public InsetsAdjuster(List<InsetTarget> targets, Activity activity) {
    this.targets = targets;
    this.activity = activity;
  }

  private void applyInsets(WindowInsets insets, InsetTarget target) {
    // 1. 不使用系统默认的 insets 处理方式
    // 2. 判断状态栏 和 导航栏是否存在
    // 3. 直接添加 insets.top 或者 insets.bottom 到对应的布局中
    int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
    int[] location = new int[2];
    View view = target.view;
    view.getLocationInWindow(location);
    int headerOffset = location[1];
    ViewGroup.LayoutParams params = view.getLayoutParams();
    // Target views must use FrameLayout.LayoutParams, or this cast throws ClassCastException.
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
    int footOffset = headerOffset + (layoutParams.height >= 0 ? layoutParams.height : view.getHeight());
    int topWindowInset = insets.getSystemWindowInsetTop();
    int bottomWindowInset = insets.getSystemWindowInsetBottom();
    // For a view at the window's top edge with topMargin 20 and height 100, headerOffset becomes
    // 20 and footOffset becomes 120.
    if (headerOffset == 0) {
      headerOffset += layoutParams.topMargin;
      footOffset += headerOffset;
    }
    switch (target.mode) {
      case TOP:
        if ((systemUiVisibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0 &&
            (systemUiVisibility & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0) {
          // The margin grows only if the view starts inside the status bar; for example,
          // headerOffset 20 with an inset of 63 adds 63.
          if (headerOffset < topWindowInset) {
            layoutParams.topMargin += topWindowInset;
          }
        }
        break;
      case BOTTOM:
        if ((systemUiVisibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0 &&
            (systemUiVisibility & View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) != 0) {
          // 如果底部视图的 bottom 超出了 navigation bar 的区域，则需要进行处理
          int decorViewHeight = activity.getWindow().getDecorView().getHeight();
          // Example: a decor height of 2000 and a bottom inset of 120 give 1880, so a view ending
          // at 1900 gets 120 more bottom margin.
          int boundary = decorViewHeight - bottomWindowInset;
          if (footOffset > boundary) {
            layoutParams.bottomMargin += bottomWindowInset;
          }
        }
        break;
      default:
        break;
    }
    view.setLayoutParams(layoutParams);
  }

  @Override
  public final void attach() {
    WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
    // No insets exist before the decor view is attached, and in that case nothing is registered.
    if (insets != null) {
      targets.forEach(
          target -> {
            applyInsets(insets, target);
            target.view.setFitsSystemWindows(true);
            target.view.setOnApplyWindowInsetsListener(
                (v, i) -> {
                  applyInsets(i, target);
                  // The insets are returned unconsumed so that other views still receive them.
                  return i;
                });
          });
    }
  }

  @Override
  public final void release() {
    targets.forEach(t -> t.view.setOnApplyWindowInsetsListener(null));
    targets.clear();
  }

  public enum InsetMode {
    TOP,
    BOTTOM
  }

  public final static class InsetTarget {

    final View view;
    final InsetMode mode;

    public InsetTarget(View v, InsetMode m) {
      this.view = v;
      this.mode = m;
    }
  }
}
