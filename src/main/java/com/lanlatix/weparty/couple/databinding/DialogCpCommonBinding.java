/*
 * Holds typed references to the couple common dialog's fourteen views, the root included. bind
 * looks up thirteen required ids in a fixed order under the given root and throws on the first one
 * missing, so a holder always has every field set. The layout carries both user-row variants at
 * once, the single user and the two side-by-side users, and bind requires the views of both. There
 * is no inflate, so the layout must already exist and have a FrameLayout root.
 */
package com.lanlatix.weparty.couple.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.couple.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the couple common dialog (dialog_cp_common): title, close icon, the user row (one
 * user with name and id, or two users side by side), content text and the cancel/confirm buttons.
 */
public final class DialogCpCommonBinding implements ViewProvider {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ConstraintLayout clUserInfo;

  /**
   * Single-user variant: this avatar, with tvName and tvId.
   */
  @NonNull
  public final AvatarView avAvatarLeft;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvId;

  /**
   * Two-user variant: the left avatar, which goes with avAvatarRight1, tvName1 and tvName2.
   */
  @NonNull
  public final AvatarView avAvatarLeft1;

  @NonNull
  public final AvatarView avAvatarRight1;

  @NonNull
  public final AppCompatTextView tvName1;

  @NonNull
  public final AppCompatTextView tvName2;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  /**
   * Private, so only bind creates a holder, once every lookup has succeeded.
   */
  private DialogCpCommonBinding(@NonNull FrameLayout root, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout clUserInfo, @NonNull AvatarView avAvatarLeft, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvId, @NonNull AvatarView avAvatarLeft1, @NonNull AvatarView avAvatarRight1, @NonNull AppCompatTextView tvName1, @NonNull AppCompatTextView tvName2, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvConfirm) {
    this.root = root;
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.clUserInfo = clUserInfo;
    this.avAvatarLeft = avAvatarLeft;
    this.tvName = tvName;
    this.tvId = tvId;
    this.avAvatarLeft1 = avAvatarLeft1;
    this.avAvatarRight1 = avAvatarRight1;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvContent = tvContent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  /**
   * Returns the same root view that bind was given, typed as FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getView() {
    return root;
  }

  @NonNull
  public static DialogCpCommonBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so after a break this names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewFinder.findView(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }
      // The single-user views are required as well, so a layout that lacks them fails here even if
      // only the two-user row is used.
      id = R.id.av_avatar_left;
      AvatarView avAvatarLeft = ViewFinder.findView(rootView, id);
      if (avAvatarLeft == null) {
        break missingId;
      }
      id = R.id.tv_name;
      AppCompatTextView tvName = ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_id;
      AppCompatTextView tvId = ViewFinder.findView(rootView, id);
      if (tvId == null) {
        break missingId;
      }
      // The two-user views follow; their order here decides which missing id is reported when
      // several are absent.
      id = R.id.av_avatar_left1;
      AvatarView avAvatarLeft1 = ViewFinder.findView(rootView, id);
      if (avAvatarLeft1 == null) {
        break missingId;
      }
      id = R.id.av_avatar_right1;
      AvatarView avAvatarRight1 = ViewFinder.findView(rootView, id);
      if (avAvatarRight1 == null) {
        break missingId;
      }
      id = R.id.tv_name1;
      AppCompatTextView tvName1 = ViewFinder.findView(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }
      id = R.id.tv_name2;
      AppCompatTextView tvName2 = ViewFinder.findView(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }
      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewFinder.findView(rootView, id);
      if (tvContent == null) {
        break missingId;
      }
      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewFinder.findView(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }
      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewFinder.findView(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }
      // The root is cast to FrameLayout, so the layout's root element must be a FrameLayout or a
      // subclass of it.
      return new DialogCpCommonBinding((FrameLayout) rootView, tvTitle, ivClose, clUserInfo, avAvatarLeft, tvName, tvId, avAvatarLeft1, avAvatarRight1, tvName1, tvName2, tvContent, tvCancel, tvConfirm);
    }
    // Reached only through a break; getResourceName turns the stored id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
