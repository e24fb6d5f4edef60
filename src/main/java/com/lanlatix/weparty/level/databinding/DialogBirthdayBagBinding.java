/*
 * Holds typed references to five views found under a root view, so callers reach them through
 * fields instead of repeated lookups. Only bind creates an instance. It looks up each view by id
 * in a fixed order and stops at the first one that is absent, reporting that id's resource name in
 * a NullPointerException. The root is kept as a plain View and is not cast, so any view type may
 * serve as the root. There is no inflate method here, so the caller inflates the layout first and
 * hands its root to bind.
 */
package com.lanlatix.weparty.level.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.video.WPVideoView;
import com.lanlatix.weparty.R;

/**
 * Binding for dialog_birthday_bag (BirthdayBagDialog): the title, the background video and the
 * picture it ends on, the bag's gifts and the button to the backpack.
 */
public final class DialogBirthdayBagBinding implements ViewBinding {
  /**
   * Returned by getRoot and kept exactly as passed to bind, with no cast to a layout class.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WPVideoView videoBg;

  @NonNull
  public final AppCompatImageView ivVideoBg;

  @NonNull
  public final RecyclerView rvGifts;

  @NonNull
  public final AppCompatTextView tvGet;

  private DialogBirthdayBagBinding(@NonNull View rootView, @NonNull AppCompatTextView tvTitle,
      @NonNull WPVideoView videoBg, @NonNull AppCompatImageView ivVideoBg,
      @NonNull RecyclerView rvGifts, @NonNull AppCompatTextView tvGet) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.videoBg = videoBg;
    this.ivVideoBg = ivVideoBg;
    this.rvGifts = rvGifts;
    this.tvGet = tvGet;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBirthdayBagBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before each lookup, so after a break it still names the view that was
    // not found, and the code after the block reports that one.
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.video_bg;
      WPVideoView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }
      id = R.id.iv_video_bg;
      AppCompatImageView ivVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBg == null) {
        break missingId;
      }
      id = R.id.rv_gifts;
      RecyclerView rvGifts = ViewBindings.findChildViewById(rootView, id);
      if (rvGifts == null) {
        break missingId;
      }
      id = R.id.tv_get;
      AppCompatTextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }
      return new DialogBirthdayBagBinding(rootView, tvTitle, videoBg, ivVideoBg, rvGifts, tvGet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
