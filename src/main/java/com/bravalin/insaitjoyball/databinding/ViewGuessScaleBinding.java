/*
 * Binds the view_guess_scale layout, a ConstraintLayout root, to three pairs of views, each an
 * ImageView with an AlternateBoldTextView. inflate builds the tree and calls bind, which can also
 * run on an existing tree. bind looks up the six children in pair order: draw, then guessWin, then
 * homeWin, with the line before the text in each pair. The first id not found ends the sequence
 * and is named in the thrown NullPointerException. Otherwise the binding holds all six views from
 * one tree.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public final class ViewGuessScaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields form three pairs sharing a prefix (draw, guessWin, homeWin), and each pair has one
   * ImageView and one AlternateBoldTextView.
   */
  @NonNull
  public final ImageView drawLine;

  @NonNull
  public final AlternateBoldTextView drawTv;

  @NonNull
  public final ImageView guessWinLine;

  @NonNull
  public final AlternateBoldTextView guessWinTv;

  @NonNull
  public final ImageView homeWinLine;

  @NonNull
  public final AlternateBoldTextView homeWinTv;

  private ViewGuessScaleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView drawLine,
      @NonNull AlternateBoldTextView drawTv, @NonNull ImageView guessWinLine,
      @NonNull AlternateBoldTextView guessWinTv, @NonNull ImageView homeWinLine,
      @NonNull AlternateBoldTextView homeWinTv) {
    this.rootView = rootView;
    this.drawLine = drawLine;
    this.drawTv = drawTv;
    this.guessWinLine = guessWinLine;
    this.guessWinTv = guessWinTv;
    this.homeWinLine = homeWinLine;
    this.homeWinTv = homeWinTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuessScaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuessScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the inflated root rather than the parent, and addView attaches
    // it only on request; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.view_guess_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuessScaleBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.drawLine;
      ImageView drawLine = ViewBindings.findChildViewById(rootView, id);
      if (drawLine == null) {
        break missingId;
      }

      id = R.id.drawTv;
      // The lookup is generic, so a view with this id that is not an AlternateBoldTextView fails
      // at assignment with ClassCastException instead of taking the null branch.
      AlternateBoldTextView drawTv = ViewBindings.findChildViewById(rootView, id);
      if (drawTv == null) {
        break missingId;
      }

      id = R.id.guessWinLine;
      ImageView guessWinLine = ViewBindings.findChildViewById(rootView, id);
      if (guessWinLine == null) {
        break missingId;
      }

      id = R.id.guessWinTv;
      AlternateBoldTextView guessWinTv = ViewBindings.findChildViewById(rootView, id);
      if (guessWinTv == null) {
        break missingId;
      }

      // If only homeWinLine and homeWinTv are missing, this check triggers first, so the message
      // names homeWinLine.
      id = R.id.homeWinLine;
      ImageView homeWinLine = ViewBindings.findChildViewById(rootView, id);
      if (homeWinLine == null) {
        break missingId;
      }

      id = R.id.homeWinTv;
      AlternateBoldTextView homeWinTv = ViewBindings.findChildViewById(rootView, id);
      if (homeWinTv == null) {
        break missingId;
      }

      // The holder is built only after all six lookups succeed, and the cast requires a
      // ConstraintLayout root.
      return new ViewGuessScaleBinding((ConstraintLayout) rootView, drawLine, drawTv, guessWinLine,
          guessWinTv, homeWinLine, homeWinTv);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
