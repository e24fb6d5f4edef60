/*
 * Wraps a dialog's root view and its close image, looked up once by id in bind, so callers reach
 * both through final fields instead of searching the view tree again. The constructor is private,
 * so bind is the only way to build one. getView, required by ViewProvider, and getRoot both hand
 * back the same root.
 */
package com.lanlatix.weparty.operation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of dialog_super_rocket_rule: the views its screen looks up, by id.
 */
public final class DialogAllaLixRuleBinding implements ViewProvider {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView closeImage;

  private DialogAllaLixRuleBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView closeImage) {
    this.rootView = rootView;
    this.closeImage = closeImage;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllaLixRuleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds the success path; a lookup that gives null breaks out with id still
    // set to the id that failed, and the code after the block turns that id into the error
    // message.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView closeImage = ViewFinder.findView(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a FrameLayout, even when
      // the close image was found.
      return new DialogAllaLixRuleBinding((FrameLayout) rootView, closeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
