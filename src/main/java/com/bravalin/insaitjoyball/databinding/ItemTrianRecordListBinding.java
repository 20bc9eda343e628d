/*
 * Wraps the item_trian_record_list layout so callers reach each of its eleven child views through
 * a typed final field instead of repeated id lookups. Either inflate overload inflates the layout
 * and passes the new tree to bind, and bind can also be called directly on a tree inflated
 * elsewhere. bind resolves every child id in a fixed order and builds the object only when all of
 * them are found. Otherwise it throws a NullPointerException naming the first missing id. The root
 * must be a LinearLayout, because bind casts it to one.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public final class ItemTrianRecordListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, which returns it
   * already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRecordStar1;

  @NonNull
  public final ImageView imgRecordStar2;

  @NonNull
  public final ImageView imgRecordStar3;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final TextView tvTimeValue;

  @NonNull
  public final AlternateBoldTextView tvTrainRecordActive;

  @NonNull
  public final TextView tvTrainRecordName;

  @NonNull
  public final AlternateBoldTextView tvTrainRecordTime;

  @NonNull
  public final AlternateBoldTextView tvTrainRecordValue;

  @NonNull
  public final ImageView tvTrainRecordVideo;

  @NonNull
  public final TextView tvTrainValueUnit;

  /**
   * Private so instances come only from bind, which has found every argument in the tree before it
   * reaches here; none of the stored fields is ever null.
   */
  private ItemTrianRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgRecordStar1, @NonNull ImageView imgRecordStar2,
      @NonNull ImageView imgRecordStar3, @NonNull ImageView imgTime, @NonNull TextView tvTimeValue,
      @NonNull AlternateBoldTextView tvTrainRecordActive, @NonNull TextView tvTrainRecordName,
      @NonNull AlternateBoldTextView tvTrainRecordTime,
      @NonNull AlternateBoldTextView tvTrainRecordValue, @NonNull ImageView tvTrainRecordVideo,
      @NonNull TextView tvTrainValueUnit) {
    this.rootView = rootView;
    this.imgRecordStar1 = imgRecordStar1;
    this.imgRecordStar2 = imgRecordStar2;
    this.imgRecordStar3 = imgRecordStar3;
    this.imgTime = imgTime;
    this.tvTimeValue = tvTimeValue;
    this.tvTrainRecordActive = tvTrainRecordActive;
    this.tvTrainRecordName = tvTrainRecordName;
    this.tvTrainRecordTime = tvTrainRecordTime;
    this.tvTrainRecordValue = tvTrainRecordValue;
    this.tvTrainRecordVideo = tvTrainRecordVideo;
    this.tvTrainValueUnit = tvTrainValueUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrianRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into layout params
    // for any container, and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrianRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to that container. Attaching
    // is always left false here because the inflater would then return the parent, not the
    // layout's own root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_trian_record_list, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the layout's top view, so bind sees the
      // same tree whether or not the caller asked to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrianRecordListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block's last statement returns, so control only reaches the code after it through a
    // break, with id holding the failed lookup. For example, if img_record_star1 and
    // img_record_star2 are found but img_record_star3 is not, id is left at R.id.img_record_star3
    // and the exception names that id.
    missingId: {
      id = R.id.img_record_star1;
      // findChildViewById walks the direct children of rootView and searches each subtree, not
      // rootView itself. The first match in child order wins, and a root that is not a ViewGroup
      // makes every lookup come back null.
      ImageView imgRecordStar1 = ViewBindings.findChildViewById(rootView, id);
      if (imgRecordStar1 == null) {
        break missingId;
      }

      id = R.id.img_record_star2;
      ImageView imgRecordStar2 = ViewBindings.findChildViewById(rootView, id);
      if (imgRecordStar2 == null) {
        break missingId;
      }

      id = R.id.img_record_star3;
      ImageView imgRecordStar3 = ViewBindings.findChildViewById(rootView, id);
      if (imgRecordStar3 == null) {
        break missingId;
      }

      id = R.id.img_time;
      ImageView imgTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTime == null) {
        break missingId;
      }

      id = R.id.tv_time_value;
      TextView tvTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_train_record_active;
      AlternateBoldTextView tvTrainRecordActive = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainRecordActive == null) {
        break missingId;
      }

      id = R.id.tv_train_record_name;
      TextView tvTrainRecordName = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainRecordName == null) {
        break missingId;
      }

      id = R.id.tv_train_record_time;
      AlternateBoldTextView tvTrainRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_train_record_value;
      AlternateBoldTextView tvTrainRecordValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainRecordValue == null) {
        break missingId;
      }

      id = R.id.tv_train_record_video;
      ImageView tvTrainRecordVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainRecordVideo == null) {
        break missingId;
      }

      id = R.id.tv_train_value_unit;
      TextView tvTrainValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainValueUnit == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-view exception.
      return new ItemTrianRecordListBinding((LinearLayout) rootView, imgRecordStar1, imgRecordStar2,
          imgRecordStar3, imgTime, tvTimeValue, tvTrainRecordActive, tvTrainRecordName,
          tvTrainRecordTime, tvTrainRecordValue, tvTrainRecordVideo, tvTrainValueUnit);
    }
    // getResourceName turns the numeric id into its full package:type/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled binding: a required view that resolved to null always
    // ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
