/*
 * Holds the contribution dialog's views, each found once by id under the root view. Three of them
 * are included layouts, and each is wrapped in its own binding. bind checks the ids in a fixed
 * order, stops at the first view it cannot find and raises an exception naming that view. The
 * binding is built only when every view is present. getView and getRoot both return the root
 * FrameLayout.
 */
package com.lanlatix.weparty.operation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.BubbleTextBinding;
import app.ui.binding.PackageBubbleBinding;
import app.ui.binding.RankItemBinding;
import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of dialog_super_rocket_room_contribution: the views its screen looks up, by id.
 */
public final class DialogAllaLixRoomContributionBinding implements ViewProvider {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivRewardCoin;

  @NonNull
  public final AppCompatImageView ivUnknown;

  @NonNull
  public final RecyclerView rvContribution;

  @NonNull
  public final AppCompatTextView tvReward;

  @NonNull
  public final AppCompatTextView tvRoomName;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final NetworkImageView vAnchorAvatar;

  /**
   * A binding of the included layout rather than a bare view, built by RankItemBinding.bind from
   * the view with id v_own_contribution.
   */
  @NonNull
  public final RankItemBinding vOwnContribution;

  @NonNull
  public final PackageBubbleBinding vPackageBubble;

  @NonNull
  public final BubbleTextBinding vTextBubble;

  private DialogAllaLixRoomContributionBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivRewardCoin, @NonNull AppCompatImageView ivUnknown, @NonNull RecyclerView rvContribution, @NonNull AppCompatTextView tvReward, @NonNull AppCompatTextView tvRoomName, @NonNull AppCompatTextView tvTips, @NonNull NetworkImageView vAnchorAvatar, @NonNull RankItemBinding vOwnContribution, @NonNull PackageBubbleBinding vPackageBubble, @NonNull BubbleTextBinding vTextBubble) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRewardCoin = ivRewardCoin;
    this.ivUnknown = ivUnknown;
    this.rvContribution = rvContribution;
    this.tvReward = tvReward;
    this.tvRoomName = tvRoomName;
    this.tvTips = tvTips;
    this.vAnchorAvatar = vAnchorAvatar;
    this.vOwnContribution = vOwnContribution;
    this.vPackageBubble = vPackageBubble;
    this.vTextBubble = vTextBubble;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  /**
   * Returns the same object as getView.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllaLixRoomContributionBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was not found. For example,
    // if tv_tips is absent, the lookups stop there and the message names tv_tips.
    int id;
    // This block ends only through a break, because its last statement returns the binding.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_reward_coin;
      AppCompatImageView ivRewardCoin = ViewFinder.findView(rootView, id);
      if (ivRewardCoin == null) {
        break missingId;
      }

      id = R.id.iv_unknown;
      AppCompatImageView ivUnknown = ViewFinder.findView(rootView, id);
      if (ivUnknown == null) {
        break missingId;
      }

      id = R.id.rv_contribution;
      RecyclerView rvContribution = ViewFinder.findView(rootView, id);
      if (rvContribution == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      AppCompatTextView tvReward = ViewFinder.findView(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      AppCompatTextView tvRoomName = ViewFinder.findView(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewFinder.findView(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_anchor_avatar;
      NetworkImageView vAnchorAvatar = ViewFinder.findView(rootView, id);
      if (vAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.v_own_contribution;
      // Only the root of the included layout is looked up here, as a plain View; its contents are
      // left to the nested binding.
      View vOwnContributionView = ViewFinder.findView(rootView, id);
      if (vOwnContributionView == null) {
        break missingId;
      }
      RankItemBinding vOwnContribution = RankItemBinding.bind(vOwnContributionView);

      id = R.id.v_package_bubble;
      View vPackageBubbleView = ViewFinder.findView(rootView, id);
      if (vPackageBubbleView == null) {
        break missingId;
      }
      PackageBubbleBinding vPackageBubble = PackageBubbleBinding.bind(vPackageBubbleView);

      id = R.id.v_text_bubble;
      View vTextBubbleView = ViewFinder.findView(rootView, id);
      if (vTextBubbleView == null) {
        break missingId;
      }
      BubbleTextBinding vTextBubble = BubbleTextBinding.bind(vTextBubbleView);

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new DialogAllaLixRoomContributionBinding((FrameLayout) rootView, ivClose, ivRewardCoin, ivUnknown, rvContribution, tvReward, tvRoomName, tvTips, vAnchorAvatar, vOwnContribution, vPackageBubble, vTextBubble);
    }
    // Turns the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a layout missing any of these views fails as soon as
    // bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
