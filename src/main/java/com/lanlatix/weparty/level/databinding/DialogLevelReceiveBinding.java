/*
 * Wraps four views looked up under a root: a close ImageView, a title, a RecyclerView and a plain
 * TextView. bind is the only way to build one. It checks the ids in that order and stops at the
 * first absent one, throwing a NullPointerException that carries the id's resource name. The root
 * is stored as an uncast View and returned by getRoot.
 */
package com.lanlatix.weparty.level.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.R;

/**
 * Binding for dialog_level_receive (LevelRewardReceiveDialog): a level's gift bag, its gifts and
 * the take button.
 */
public final class DialogLevelReceiveBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final RecyclerView rvGiftReview;

  /**
   * Declared as a plain TextView, so any TextView subclass in the layout satisfies the lookup.
   */
  @NonNull
  public final TextView tvGetReward;

  private DialogLevelReceiveBinding(@NonNull View rootView, @NonNull ImageView ivClose,
      @NonNull AppCompatTextView tvTitle, @NonNull RecyclerView rvGiftReview,
      @NonNull TextView tvGetReward) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.rvGiftReview = rvGiftReview;
    this.tvGetReward = tvGetReward;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLevelReceiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      // findChildViewById searches the root's descendants and returns null when no view has this
      // id.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.rv_gift_review;
      RecyclerView rvGiftReview = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftReview == null) {
        break missingId;
      }
      id = R.id.tv_get_reward;
      TextView tvGetReward = ViewBindings.findChildViewById(rootView, id);
      if (tvGetReward == null) {
        break missingId;
      }
      return new DialogLevelReceiveBinding(rootView, ivClose, tvTitle, rvGiftReview, tvGetReward);
    }
    // Reached only through a break, which leaves id at the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
