/*
 * Collects the views of the fragment_train_result layout into final typed fields, so callers reach
 * them without repeated lookups. Both inflate overloads inflate the layout and pass its root to
 * bind, which is the only code that creates an instance. bind looks up twenty-three required views
 * below the root in a fixed order and wraps the one under layout_grade_content in a nested
 * ViewResultGradeLevelBinding. If any lookup finds nothing, bind throws a NullPointerException
 * naming that id. The root must be a FrameLayout, and getRoot returns it.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.train.ui.view.TrainScoreItemLayout;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public final class FragmentTrainResultBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; its type is FrameLayout because bind casts the
   * root it receives to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnTrainResultShare;

  @NonNull
  public final ImageView frameTrainResultCloseBtn;

  @NonNull
  public final ImageView imgVideoNarrow;

  @NonNull
  public final LinearLayout layoutBottomDefinition;

  @NonNull
  public final LinearLayout layoutBottomResultScore;

  /**
   * Holds a nested binding, not a view: bind wraps the view found under layout_grade_content with
   * ViewResultGradeLevelBinding.bind, and callers reach that included layout's views through this
   * object.
   */
  @NonNull
  public final ViewResultGradeLevelBinding layoutGradeContent;

  @NonNull
  public final LinearLayout layoutResultAnimContent;

  @NonNull
  public final LinearLayout layoutResultDefinition;

  @NonNull
  public final LinearLayout layoutResultScore;

  @NonNull
  public final LinearLayout layoutResultStars;

  @NonNull
  public final LinearLayout layoutTrainResultBottomStars;

  @NonNull
  public final TrainScoreItemLayout layoutTrainResultScore1;

  @NonNull
  public final TrainScoreItemLayout layoutTrainResultScore2;

  @NonNull
  public final TrainScoreItemLayout layoutTrainResultScore3;

  @NonNull
  public final TrainScoreItemLayout layoutTrainResultScore4;

  @NonNull
  public final LinearLayout layoutTrainResultScoreItem1;

  @NonNull
  public final FrameLayout layoutTrainResultScoreRoot;

  @NonNull
  public final RelativeLayout layoutTrainingTop;

  @NonNull
  public final VideoView liveWindow;

  @NonNull
  public final AlternateBoldTextView tvBottomResultScore;

  @NonNull
  public final AlternateBoldTextView tvResultScore;

  @NonNull
  public final TextView tvResultTitle;

  @NonNull
  public final TextView tvTranBestTitile;

  private FragmentTrainResultBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnTrainResultShare, @NonNull ImageView frameTrainResultCloseBtn,
      @NonNull ImageView imgVideoNarrow, @NonNull LinearLayout layoutBottomDefinition,
      @NonNull LinearLayout layoutBottomResultScore,
      @NonNull ViewResultGradeLevelBinding layoutGradeContent,
      @NonNull LinearLayout layoutResultAnimContent, @NonNull LinearLayout layoutResultDefinition,
      @NonNull LinearLayout layoutResultScore, @NonNull LinearLayout layoutResultStars,
      @NonNull LinearLayout layoutTrainResultBottomStars,
      @NonNull TrainScoreItemLayout layoutTrainResultScore1,
      @NonNull TrainScoreItemLayout layoutTrainResultScore2,
      @NonNull TrainScoreItemLayout layoutTrainResultScore3,
      @NonNull TrainScoreItemLayout layoutTrainResultScore4,
      @NonNull LinearLayout layoutTrainResultScoreItem1,
      @NonNull FrameLayout layoutTrainResultScoreRoot,
      @NonNull RelativeLayout layoutTrainingTop, @NonNull VideoView liveWindow,
      @NonNull AlternateBoldTextView tvBottomResultScore,
      @NonNull AlternateBoldTextView tvResultScore, @NonNull TextView tvResultTitle,
      @NonNull TextView tvTranBestTitile) {
    this.rootView = rootView;
    this.btnTrainResultShare = btnTrainResultShare;
    this.frameTrainResultCloseBtn = frameTrainResultCloseBtn;
    this.imgVideoNarrow = imgVideoNarrow;
    this.layoutBottomDefinition = layoutBottomDefinition;
    this.layoutBottomResultScore = layoutBottomResultScore;
    this.layoutGradeContent = layoutGradeContent;
    this.layoutResultAnimContent = layoutResultAnimContent;
    this.layoutResultDefinition = layoutResultDefinition;
    this.layoutResultScore = layoutResultScore;
    this.layoutResultStars = layoutResultStars;
    this.layoutTrainResultBottomStars = layoutTrainResultBottomStars;
    this.layoutTrainResultScore1 = layoutTrainResultScore1;
    this.layoutTrainResultScore2 = layoutTrainResultScore2;
    this.layoutTrainResultScore3 = layoutTrainResultScore3;
    this.layoutTrainResultScore4 = layoutTrainResultScore4;
    this.layoutTrainResultScoreItem1 = layoutTrainResultScoreItem1;
    this.layoutTrainResultScoreRoot = layoutTrainResultScoreRoot;
    this.layoutTrainingTop = layoutTrainingTop;
    this.liveWindow = liveWindow;
    this.tvBottomResultScore = tvBottomResultScore;
    this.tvResultScore = tvResultScore;
    this.tvResultTitle = tvResultTitle;
    this.tvTranBestTitile = tvTranBestTitile;
  }

  /**
   * Returns the exact view passed to bind. After inflate, that is the inflated layout root, and it
   * is attached to the parent only when attachToParent was true.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater builds no LayoutParams from the root's layout
   * attributes; whoever adds the root to a container later has to supply them.
   */
  @NonNull
  public static FragmentTrainResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root, which bind needs, rather
    // than the parent; a parent, when given, still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_train_result, parent, false);
    // Attaching happens by hand after inflation. A true flag with a null parent makes the addView
    // call throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a view inflated elsewhere, but that view has to be this layout's root: every id
   * must be found below it, and it is cast to FrameLayout at the end.
   */
  @NonNull
  public static FragmentTrainResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the error.
    int id;
    // The labeled block is left early only by a break after a failed lookup. Its normal end is a
    // return, so the code after the block runs only on failure.
    missingId: {
      // id is assigned before each lookup, not after, which is what lets the failure path read it.
      // With several views missing, only the earliest in this order is reported; later ids are
      // never tried.
      id = R.id.btn_train_result_share;
      // The lookup result is typed by assignment, so a view of another class under this id fails
      // here with a ClassCastException, not with the missing-view error.
      ImageView btnTrainResultShare = ViewBindings.findChildViewById(rootView, id);
      if (btnTrainResultShare == null) {
        break missingId;
      }

      id = R.id.frame_train_result_close_btn;
      ImageView frameTrainResultCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (frameTrainResultCloseBtn == null) {
        break missingId;
      }

      id = R.id.img_video_narrow;
      ImageView imgVideoNarrow = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoNarrow == null) {
        break missingId;
      }

      id = R.id.layout_bottom_definition;
      LinearLayout layoutBottomDefinition = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomDefinition == null) {
        break missingId;
      }

      id = R.id.layout_bottom_result_score;
      LinearLayout layoutBottomResultScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomResultScore == null) {
        break missingId;
      }

      id = R.id.layout_grade_content;
      // Fetched as a plain View because only its nested binding is kept. The null check comes
      // first, so ViewResultGradeLevelBinding.bind is never handed null.
      View layoutGradeContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutGradeContent == null) {
        break missingId;
      }
      // Only this nested binding object, not the raw view, is passed on to the constructor as
      // layoutGradeContent.
      ViewResultGradeLevelBinding binding_layoutGradeContent = ViewResultGradeLevelBinding.bind(layoutGradeContent);

      id = R.id.layout_result_anim_content;
      LinearLayout layoutResultAnimContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultAnimContent == null) {
        break missingId;
      }

      id = R.id.layout_result_definition;
      LinearLayout layoutResultDefinition = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultDefinition == null) {
        break missingId;
      }

      id = R.id.layout_result_score;
      LinearLayout layoutResultScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultScore == null) {
        break missingId;
      }

      id = R.id.layout_result_stars;
      LinearLayout layoutResultStars = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultStars == null) {
        break missingId;
      }

      id = R.id.layout_train_result_bottom_stars;
      LinearLayout layoutTrainResultBottomStars = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainResultBottomStars == null) {
        break missingId;
      }

      // The four score items have separate ids, score1 through score4. Their order here only
      // decides which of them is reported first when more than one is missing.
      id = R.id.layout_train_result_score1;
      TrainScoreItemLayout layoutTrainResultScore1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainResultScore1 == null) {
        break missingId;
      }

      id = R.id.layout_train_result_score2;
      TrainScoreItemLayout layoutTrainResultScore2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainResultScore2 == null) {
        break missingId;
      }

      id = R.id.layout_train_result_score3;
      TrainScoreItemLayout layoutTrainResultScore3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainResultScore3 == null) {
        break missingId;
      }

      id = R.id.layout_train_result_score4;
      TrainScoreItemLayout layoutTrainResultScore4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainResultScore4 == null) {
        break missingId;
      }

      id = R.id.layout_train_result_score_item1;
      LinearLayout layoutTrainResultScoreItem1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainResultScoreItem1 == null) {
        break missingId;
      }

      id = R.id.layout_train_result_score_root;
      FrameLayout layoutTrainResultScoreRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainResultScoreRoot == null) {
        break missingId;
      }

      id = R.id.layout_training_top;
      RelativeLayout layoutTrainingTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainingTop == null) {
        break missingId;
      }

      id = R.id.live_window;
      VideoView liveWindow = ViewBindings.findChildViewById(rootView, id);
      if (liveWindow == null) {
        break missingId;
      }

      id = R.id.tv_bottom_result_score;
      AlternateBoldTextView tvBottomResultScore = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomResultScore == null) {
        break missingId;
      }

      id = R.id.tv_result_score;
      AlternateBoldTextView tvResultScore = ViewBindings.findChildViewById(rootView, id);
      if (tvResultScore == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      id = R.id.tv_tran_best_titile;
      TextView tvTranBestTitile = ViewBindings.findChildViewById(rootView, id);
      if (tvTranBestTitile == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root is cast last, so a root that is not a
      // FrameLayout throws a ClassCastException here even though all children were found.
      return new FragmentTrainResultBinding((FrameLayout) rootView, btnTrainResultShare,
          frameTrainResultCloseBtn, imgVideoNarrow, layoutBottomDefinition,
          layoutBottomResultScore, binding_layoutGradeContent, layoutResultAnimContent,
          layoutResultDefinition, layoutResultScore, layoutResultStars,
          layoutTrainResultBottomStars, layoutTrainResultScore1, layoutTrainResultScore2,
          layoutTrainResultScore3, layoutTrainResultScore4, layoutTrainResultScoreItem1,
          layoutTrainResultScoreRoot, layoutTrainingTop, liveWindow, tvBottomResultScore,
          tvResultScore, tvResultTitle, tvTranBestTitile);
    }
    // Turns the numeric id left by the break into its resource name, in the package:type/entry
    // form that getResourceName returns. The local variable can reuse the label's name because
    // Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: the caller gets either every field filled or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
