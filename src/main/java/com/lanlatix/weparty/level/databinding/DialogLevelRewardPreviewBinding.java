/*
 * Collects five views under a root: two image views around a text title, a NetworkImageView and a
 * text view used as the close control. bind looks them up in that order. The first one missing
 * ends the search and is reported by resource name in a NullPointerException. There is no inflate
 * method here, so bind runs on a root the caller has already inflated, and getRoot returns that
 * root unchanged.
 */
package com.lanlatix.weparty.level.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;

/**
 * Binding for dialog_level_reward_preview (LevelRewardPreviewDialog): the reward's name between
 * its two flags, its picture and the close button.
 */
public final class DialogLevelRewardPreviewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView ivTitleLeft;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView ivTitleRight;

  @NonNull
  public final NetworkImageView image;

  /**
   * The field name differs from its id: it is filled from R.id.btn_close, so search the layout for
   * btn_close, not close_button.
   */
  @NonNull
  public final AppCompatTextView closeButton;

  private DialogLevelRewardPreviewBinding(@NonNull View rootView, @NonNull AppCompatImageView ivTitleLeft,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatImageView ivTitleRight,
      @NonNull NetworkImageView image, @NonNull AppCompatTextView closeButton) {
    this.rootView = rootView;
    this.ivTitleLeft = ivTitleLeft;
    this.tvTitle = tvTitle;
    this.ivTitleRight = ivTitleRight;
    this.image = image;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLevelRewardPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_title_left;
      AppCompatImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLeft == null) {
        break missingId;
      }
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.iv_title_right;
      AppCompatImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRight == null) {
        break missingId;
      }
      // Only descendants of this root are searched, so a view with the same generic id elsewhere
      // in the app cannot be picked up.
      id = R.id.image;
      NetworkImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.btn_close;
      AppCompatTextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // Reached only when all five lookups returned non-null views, which is what allows every
      // field to be @NonNull.
      return new DialogLevelRewardPreviewBinding(rootView, ivTitleLeft, tvTitle, ivTitleRight, image, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
