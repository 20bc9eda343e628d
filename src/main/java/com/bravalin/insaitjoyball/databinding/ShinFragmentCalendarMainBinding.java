/*
 * Binds the shin_fragment_calendar_main layout, whose RelativeLayout root holds a collapsible
 * calendar, a background view and a SwipeRecyclerView. inflate builds the tree and passes it to
 * bind. bind finds the three children by id in declaration order and throws on the first one
 * missing, so the private constructor runs only with all three present.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bravalin.collapsecalendar.CollapseCalendarView;

import com.bravalin.insaitjoyball.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ShinFragmentCalendarMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CollapseCalendarView calendarHistoryTrain;

  /**
   * Declared as a plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View calendarSelectBg;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  private ShinFragmentCalendarMainBinding(@NonNull RelativeLayout rootView,
      @NonNull CollapseCalendarView calendarHistoryTrain, @NonNull View calendarSelectBg,
      @NonNull SwipeRecyclerView recyclerView) {
    this.rootView = rootView;
    this.calendarHistoryTrain = calendarHistoryTrain;
    this.calendarSelectBg = calendarSelectBg;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinFragmentCalendarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinFragmentCalendarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if any, only supplies layout params, and attaching happens
    // below when asked.
    View root = inflater.inflate(R.layout.shin_fragment_calendar_main, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinFragmentCalendarMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Example: with recycler_view missing, the first two lookups pass, id ends at
      // R.id.recycler_view, and that id is the one named in the error.
      id = R.id.calendar_history_train;
      CollapseCalendarView calendarHistoryTrain = ViewBindings.findChildViewById(rootView, id);
      if (calendarHistoryTrain == null) {
        break missingId;
      }

      id = R.id.calendar_select_bg;
      View calendarSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (calendarSelectBg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast to succeed.
      return new ShinFragmentCalendarMainBinding((RelativeLayout) rootView, calendarHistoryTrain,
          calendarSelectBg, recyclerView);
    }
    // Resolves whichever id the block broke on into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
