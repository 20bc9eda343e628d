/*
 * Binds the activity_nfc_webview layout, whose root is a LinearLayout, to typed fields for that
 * root and its two required child containers. inflate creates the tree and passes it to bind. bind
 * finds each child by id and throws with the resource name as soon as one is absent.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ActivityNfcWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than looking it up, so a non-LinearLayout
   * root throws ClassCastException.
   */
  @NonNull
  public final LinearLayout activityActive;

  @NonNull
  public final LinearLayout layoutNfcContent;

  @NonNull
  public final LinearLayout layoutNfcWebviewEmpty;

  private ActivityNfcWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityActive, @NonNull LinearLayout layoutNfcContent,
      @NonNull LinearLayout layoutNfcWebviewEmpty) {
    this.rootView = rootView;
    this.activityActive = activityActive;
    this.layoutNfcContent = layoutNfcContent;
    this.layoutNfcWebviewEmpty = layoutNfcWebviewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the addView below is the only attach; when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_nfc_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      LinearLayout activityActive = (LinearLayout) rootView;

      // id tracks the current lookup so that a break leaves it holding the id of the missing view,
      // and layout_nfc_content is checked before layout_nfc_webview_empty.
      id = R.id.layout_nfc_content;
      LinearLayout layoutNfcContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutNfcContent == null) {
        break missingId;
      }

      id = R.id.layout_nfc_webview_empty;
      LinearLayout layoutNfcWebviewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutNfcWebviewEmpty == null) {
        break missingId;
      }

      return new ActivityNfcWebviewBinding((LinearLayout) rootView, activityActive,
          layoutNfcContent, layoutNfcWebviewEmpty);
    }
    // Only reached by a break; converts the leftover id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
