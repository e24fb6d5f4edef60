/*
 * Binds a dialog layout with thirteen directly found child views and three included sub-layouts,
 * each wrapped in its own binding class. bind searches the given root for every ID in the same
 * order as the constructor's parameters and breaks out at the first lookup that returns null,
 * throwing with that ID's name. When all lookups succeed, it casts the root to ConstraintLayout
 * and builds the object. Each sub-binding is created during the search, before the later lookups
 * run, and getView returns the root passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ContributionDialogBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivRewardCoin;

  @NonNull
  public final AppCompatImageView ivUnknown;

  /**
   * Typed as ConstraintLayout although its name starts with ll, unlike llTotalReward, which is a
   * LinearLayout. The field type, not the prefix, tells what this view is.
   */
  @NonNull
  public final ConstraintLayout llRewardContainer;

  @NonNull
  public final LinearLayout llTotalReward;

  @NonNull
  public final RecyclerView rvContribution;

  @NonNull
  public final WenextTextView tvReward;

  @NonNull
  public final AppCompatTextView tvRoomName;

  @NonNull
  public final WenextTextView tvTips;

  @NonNull
  public final WenextTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTotalRewardTitle;

  @NonNull
  public final AvatarView vAnchorAvatar;

  /**
   * These three fields hold bindings for sub-layouts rather than views. Each is made by passing
   * the view found under its ID to that binding's own bind method.
   */
  @NonNull
  public final RankItemBinding ownContribution;

  @NonNull
  public final PackageBubbleBinding packageBubble;

  @NonNull
  public final BubbleTextBinding textBubble;

  public ContributionDialogBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivRewardCoin,
      @NonNull AppCompatImageView ivUnknown, @NonNull ConstraintLayout llRewardContainer,
      @NonNull LinearLayout llTotalReward, @NonNull RecyclerView rvContribution,
      @NonNull WenextTextView tvReward, @NonNull AppCompatTextView tvRoomName,
      @NonNull WenextTextView tvTips, @NonNull WenextTextView tvTitle,
      @NonNull AppCompatTextView tvTotalRewardTitle, @NonNull AvatarView vAnchorAvatar,
      @NonNull RankItemBinding ownContribution, @NonNull PackageBubbleBinding packageBubble,
      @NonNull BubbleTextBinding textBubble) {
    this.root = root;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivRewardCoin = ivRewardCoin;
    this.ivUnknown = ivUnknown;
    this.llRewardContainer = llRewardContainer;
    this.llTotalReward = llTotalReward;
    this.rvContribution = rvContribution;
    this.tvReward = tvReward;
    this.tvRoomName = tvRoomName;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvTotalRewardTitle = tvTotalRewardTitle;
    this.vAnchorAvatar = vAnchorAvatar;
    this.ownContribution = ownContribution;
    this.packageBubble = packageBubble;
    this.textBubble = textBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ContributionDialogBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the view that was not found,
    // and the code after the block turns it into the exception message.
    int id;
    missingId:
    {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewFinder.findView(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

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

      id = R.id.ll_reward_container;
      ConstraintLayout llRewardContainer = ViewFinder.findView(rootView, id);
      if (llRewardContainer == null) {
        break missingId;
      }

      id = R.id.ll_total_reward;
      LinearLayout llTotalReward = ViewFinder.findView(rootView, id);
      if (llTotalReward == null) {
        break missingId;
      }

      id = R.id.rv_contribution;
      RecyclerView rvContribution = ViewFinder.findView(rootView, id);
      if (rvContribution == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      WenextTextView tvReward = ViewFinder.findView(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      AppCompatTextView tvRoomName = ViewFinder.findView(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      WenextTextView tvTips = ViewFinder.findView(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      WenextTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_reward_title;
      AppCompatTextView tvTotalRewardTitle = ViewFinder.findView(rootView, id);
      if (tvTotalRewardTitle == null) {
        break missingId;
      }

      id = R.id.v_anchor_avatar;
      AvatarView vAnchorAvatar = ViewFinder.findView(rootView, id);
      if (vAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.v_own_contribution;
      // Looked up as a plain View and handed to RankItemBinding.bind only after the null check, so
      // that method is never called with null.
      View ownContribution = ViewFinder.findView(rootView, id);
      if (ownContribution == null) {
        break missingId;
      }
      RankItemBinding binding_ownContribution = RankItemBinding.bind(ownContribution);

      // Follows the same pattern as the view above: the sub-layout binding is built only once its
      // host view is known to exist. Any sub-binding already created is dropped if a later lookup
      // fails.
      id = R.id.v_package_bubble;
      View packageBubble = ViewFinder.findView(rootView, id);
      if (packageBubble == null) {
        break missingId;
      }
      PackageBubbleBinding binding_packageBubble = PackageBubbleBinding.bind(packageBubble);

      id = R.id.v_text_bubble;
      View textBubble = ViewFinder.findView(rootView, id);
      if (textBubble == null) {
        break missingId;
      }
      BubbleTextBinding binding_textBubble = BubbleTextBinding.bind(textBubble);

      // The root itself is never searched by ID. It is cast to ConstraintLayout here, only after
      // all sixteen lookups have passed, and a root of another type throws ClassCastException.
      return new ContributionDialogBinding((ConstraintLayout) rootView, ivBg, ivClose, ivRewardCoin,
          ivUnknown, llRewardContainer, llTotalReward, rvContribution, tvReward, tvRoomName, tvTips,
          tvTitle, tvTotalRewardTitle, vAnchorAvatar, binding_ownContribution,
          binding_packageBubble, binding_textBubble);
    }
    // Example: if every view through tv_room_name is found but tv_tips is missing, the block
    // breaks with id set to the tv_tips ID and the exception names it. tv_title and every later ID
    // are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
