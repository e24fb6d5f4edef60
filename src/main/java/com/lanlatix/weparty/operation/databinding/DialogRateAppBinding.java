/*
 * Binds the rating dialog's root to its app icon, five star images and the later text, so dialog
 * code can set a star rating by index without searching the tree. bind looks the views up in a
 * fixed order, and all must exist before an instance is built. The first missing one aborts the
 * bind with a NullPointerException naming it. getView and getRoot return the same root.
 */
package com.lanlatix.weparty.operation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the rate-the-app dialog (dialog_rate_app): the app icon, the five stars and the
 * later button.
 */
public final class DialogRateAppBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final AppCompatImageView rate1Icon;

  @NonNull
  public final AppCompatImageView rate2Icon;

  @NonNull
  public final AppCompatImageView rate3Icon;

  @NonNull
  public final AppCompatImageView rate4Icon;

  @NonNull
  public final AppCompatImageView rate5Icon;

  @NonNull
  public final AppCompatTextView laterText;

  /**
   * Private; bind calls this only after every one of the eight views was found, so the non-null
   * field annotations hold.
   */
  private DialogRateAppBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView appIcon,
      @NonNull AppCompatImageView rate1Icon, @NonNull AppCompatImageView rate2Icon,
      @NonNull AppCompatImageView rate3Icon, @NonNull AppCompatImageView rate4Icon,
      @NonNull AppCompatImageView rate5Icon, @NonNull AppCompatTextView laterText) {
    this.root = root;
    this.appIcon = appIcon;
    this.rate1Icon = rate1Icon;
    this.rate2Icon = rate2Icon;
    this.rate3Icon = rate3Icon;
    this.rate4Icon = rate4Icon;
    this.rate5Icon = rate5Icon;
    this.laterText = laterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRateAppBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup and never after, so when control leaves the block early
    // it still holds the id whose lookup returned null.
    missingId: {
      id = R.id.ic_app_icon;
      AppCompatImageView appIcon = ViewFinder.findView(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      // The stars are checked from 1 up to 5; with iv_rate_3 and iv_rate_5 both absent, the error
      // names iv_rate_3 and iv_rate_5 is never looked up.
      id = R.id.iv_rate_1;
      AppCompatImageView rate1Icon = ViewFinder.findView(rootView, id);
      if (rate1Icon == null) {
        break missingId;
      }

      id = R.id.iv_rate_2;
      AppCompatImageView rate2Icon = ViewFinder.findView(rootView, id);
      if (rate2Icon == null) {
        break missingId;
      }

      id = R.id.iv_rate_3;
      AppCompatImageView rate3Icon = ViewFinder.findView(rootView, id);
      if (rate3Icon == null) {
        break missingId;
      }

      id = R.id.iv_rate_4;
      AppCompatImageView rate4Icon = ViewFinder.findView(rootView, id);
      if (rate4Icon == null) {
        break missingId;
      }

      id = R.id.iv_rate_5;
      AppCompatImageView rate5Icon = ViewFinder.findView(rootView, id);
      if (rate5Icon == null) {
        break missingId;
      }

      id = R.id.tv_later;
      AppCompatTextView laterText = ViewFinder.findView(rootView, id);
      if (laterText == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups passed, so a root of the wrong type fails
      // with ClassCastException rather than the missing-view error.
      return new DialogRateAppBinding((ConstraintLayout) rootView, appIcon, rate1Icon, rate2Icon,
          rate3Icon, rate4Icon, rate5Icon, laterText);
    }
    // The resource name of the failing id forms the message text; an id these resources do not
    // know makes getResourceName throw first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
