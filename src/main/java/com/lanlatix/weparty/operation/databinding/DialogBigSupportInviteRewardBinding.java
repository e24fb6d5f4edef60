/*
 * Binds the reward dialog's root to six child views found by id, so the dialog code can fill in
 * the inviter's profile and the reward list through final fields. bind checks the views one at a
 * time in a fixed order and builds the object only when every lookup succeeded. That is why each
 * non-null field annotation holds for any instance. The first view that is not found stops the
 * checks and becomes a NullPointerException naming that view's resource.
 */
package com.lanlatix.weparty.operation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.module.medal.view.MedalProfileView;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the big-supporter invitation reward dialog (dialog_big_support_invite_reward): the
 * inviter's avatar, frame, name and medals, the reward grid and the take-reward button.
 */
public final class DialogBigSupportInviteRewardBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final MedalProfileView medalView;

  @NonNull
  public final RecyclerView rewardsList;

  @NonNull
  public final AppCompatTextView getRewardText;

  /**
   * Private, so every instance comes from bind after all six views were found; the fields are
   * final and never change after this.
   */
  private DialogBigSupportInviteRewardBinding(@NonNull ConstraintLayout root, @NonNull AvatarFrameView avatarFrame, @NonNull AvatarView ivAvatar, @NonNull AppCompatTextView nameText, @NonNull MedalProfileView medalView, @NonNull RecyclerView rewardsList, @NonNull AppCompatTextView getRewardText) {
    this.root = root;
    this.avatarFrame = avatarFrame;
    this.ivAvatar = ivAvatar;
    this.nameText = nameText;
    this.medalView = medalView;
    this.rewardsList = rewardsList;
    this.getRewardText = getRewardText;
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

  /**
   * Each lookup writes its resource id into id before the null check, so id always names the view
   * being tried at the moment of a break.
   */
  @NonNull
  public static DialogBigSupportInviteRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order: avatar_frame, iv_avatar, tv_name, medal_view, rv_rewards,
      // tv_get_reward; if both tv_name and rv_rewards are missing, only tv_name is reported,
      // because the break skips every later lookup.
      id = R.id.avatar_frame;
      AvatarFrameView avatarFrame = ViewFinder.findView(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewFinder.findView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameText = ViewFinder.findView(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.medal_view;
      MedalProfileView medalView = ViewFinder.findView(rootView, id);
      if (medalView == null) {
        break missingId;
      }

      id = R.id.rv_rewards;
      RecyclerView rewardsList = ViewFinder.findView(rootView, id);
      if (rewardsList == null) {
        break missingId;
      }

      id = R.id.tv_get_reward;
      AppCompatTextView getRewardText = ViewFinder.findView(rootView, id);
      if (getRewardText == null) {
        break missingId;
      }

      // Reached only when all six lookups gave non-null views; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogBigSupportInviteRewardBinding((ConstraintLayout) rootView, avatarFrame, ivAvatar, nameText, medalView, rewardsList, getRewardText);
    }
    // getResourceName turns the failing integer id into its full name, in the form
    // package:id/name, so the message shows which view is missing; if the id is unknown to these
    // resources it throws Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
