/*
 * Binds the foot_activity_record layout to a calendar, a list, a plain background view and an
 * included top bar. inflate makes the view tree and hands it to bind, which resolves four required
 * children in field order. The topBar include is wrapped by CommonInclBarBinding.bind, so its
 * views are reached through that nested binding. A missing id aborts bind with a
 * NullPointerException that names it.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bravalin.collapsecalendar.CollapseCalendarView;

import com.bravalin.insaitjoyball.R;

public final class FootActivityRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view class under calendar_select_bg satisfies the lookup.
   */
  @NonNull
  public final View calendarSelectBg;

  /**
   * A CollapseCalendarView from the cn.bravalin.collapsecalendar package; the layout element for
   * calendarView must be that class or a subclass.
   */
  @NonNull
  public final CollapseCalendarView calendarView;

  @NonNull
  public final ListView listView;

  /**
   * The topBar include is bound with CommonInclBarBinding here, so the topBar id's include must
   * have that binding's layout.
   */
  @NonNull
  public final CommonInclBarBinding topBar;

  private FootActivityRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View calendarSelectBg, @NonNull CollapseCalendarView calendarView,
      @NonNull ListView listView, @NonNull CommonInclBarBinding topBar) {
    this.rootView = rootView;
    this.calendarSelectBg = calendarSelectBg;
    this.calendarView = calendarView;
    this.listView = listView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.foot_activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootActivityRecordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go background, calendar, list, top bar; if the calendar and the list are both
    // missing, only calendarView is reported.
    missingId: {
      id = R.id.calendar_select_bg;
      View calendarSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (calendarSelectBg == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CollapseCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Found as an untyped View because it is an include; CommonInclBarBinding.bind runs only
      // once its presence is confirmed.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      CommonInclBarBinding binding_topBar = CommonInclBarBinding.bind(topBar);

      // The root cast requires a ConstraintLayout at the top of the layout, independent of whether
      // the children were found.
      return new FootActivityRecordBinding((ConstraintLayout) rootView, calendarSelectBg,
          calendarView, listView, binding_topBar);
    }
    // Resolves the failing id's resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
