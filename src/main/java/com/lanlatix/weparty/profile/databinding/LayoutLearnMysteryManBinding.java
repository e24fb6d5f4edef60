/*
 * Holds the learn-more dialog's root ConstraintLayout and its three required child views, which
 * bind finds once in a view that is already inflated. bind looks up each id in turn and either
 * returns a complete binding or throws with the first missing id, so every public field is
 * non-null once an instance exists.
 */
package com.lanlatix.weparty.profile.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.R;

/**
 * The views of R.layout.layout_learn_mystery_man (LearnMysteryManDialog): the learn-more button,
 * the picture and the close button.
 */
public final class LayoutLearnMysteryManBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLearn;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * The constructor is private, so bind is the only way to get an instance and the only place that
   * checks the views.
   */
  private LayoutLearnMysteryManBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLearn,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.btnLearn = btnLearn;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearnMysteryManBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id at the view that was not found, and the exception after
    // the block reports it.
    missingId: {
      id = R.id.btn_learn;
      Button btnLearn = ViewBindings.findChildViewById(rootView, id);
      if (btnLearn == null) {
        break missingId;
      }
      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a ConstraintLayout; any other root fails here with a
      // ClassCastException.
      return new LayoutLearnMysteryManBinding((ConstraintLayout) rootView, btnLearn, ivBg, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
