/*
 * Binds the new-user gift dialog's FrameLayout root to the gift image and four text views, found
 * by id. bind checks the five views in a fixed order and builds the instance only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing one. The root is
 * read through getView or the root field.
 */
package com.lanlatix.weparty.operation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the new-user gift dialog (fragment_new_user_gift): the gift picture, its count, the
 * "go" button, the title and the coin value.
 */
public final class FragmentNewUserGiftBinding implements ViewProvider {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvGo;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvValue;

  /**
   * Private; its arguments always come from bind, after every lookup returned a view.
   */
  private FragmentNewUserGiftBinding(@NonNull FrameLayout root, @NonNull NetworkImageView ivGift, @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvGo, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvValue) {
    this.root = root;
    this.ivGift = ivGift;
    this.tvCount = tvCount;
    this.tvGo = tvGo;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return root;
  }

  /**
   * A lookup that returns null breaks out of the labeled block, which skips every later lookup and
   * the constructor call.
   */
  @NonNull
  public static FragmentNewUserGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of checks: iv_gift, tv_count, tv_go, tv_title, tv_value; with tv_go and tv_value
      // both missing, only tv_go is reported.
      id = R.id.iv_gift;
      NetworkImageView ivGift = ViewFinder.findView(rootView, id);
      if (ivGift == null) {
        break missingId;
      }
      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewFinder.findView(rootView, id);
      if (tvCount == null) {
        break missingId;
      }
      id = R.id.tv_go;
      AppCompatTextView tvGo = ViewFinder.findView(rootView, id);
      if (tvGo == null) {
        break missingId;
      }
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_value;
      AppCompatTextView tvValue = ViewFinder.findView(rootView, id);
      if (tvValue == null) {
        break missingId;
      }
      // The root must be a FrameLayout here; any other layout type throws ClassCastException at
      // this cast.
      return new FragmentNewUserGiftBinding((FrameLayout) rootView, ivGift, tvCount, tvGo, tvTitle, tvValue);
    }
    // Only reached from a break, so id holds the resource whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
