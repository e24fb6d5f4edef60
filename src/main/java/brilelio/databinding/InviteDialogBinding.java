/*
 * Holds typed references to the views of one inflated layout and builds them from its root view.
 * The static bind method calls ViewFinder.findView for each required child id in a fixed order and
 * stops at the first null result. When every lookup succeeds, it passes all twenty-one children,
 * plus the root cast to ConstraintLayout, into the constructor. The constructor only stores its
 * arguments in public final fields, so a built binding never changes. A missing child surfaces as
 * a NullPointerException naming the resource, never as a partly filled binding.
 */
package brilelio.databinding;

import app.binding.base.ViewProvider;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.brilelio.R;

import app.binding.base.ViewFinder;

/**
 * Implements ViewProvider so that code holding only that interface can still reach the root
 * through getView.
 */
public final class InviteDialogBinding implements ViewProvider {
  /**
   * The exact object passed to bind, after the cast; getView returns this same reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarInviter;

  @NonNull
  public final ConstraintLayout clGuardTime;

  @NonNull
  public final ConstraintLayout clRemind;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivGuardTime;

  @NonNull
  public final AppCompatImageView ivRemind;

  @NonNull
  public final NetworkImageView ivTreasure;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final Space spaceBgTop;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final AppCompatTextView tvGuardTime;

  @NonNull
  public final AppCompatTextView tvInviteAccept;

  @NonNull
  public final AppCompatTextView tvInviteConfirm;

  @NonNull
  public final AppCompatTextView tvInviteRefuse;

  @NonNull
  public final AppCompatTextView tvRemind;

  @NonNull
  public final AppCompatTextView tvRewardTips;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView vBg;

  @NonNull
  public final View vTitle;

  public InviteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarInviter, @NonNull ConstraintLayout clGuardTime,
      @NonNull ConstraintLayout clRemind, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivGuardTime, @NonNull AppCompatImageView ivRemind,
      @NonNull NetworkImageView ivTreasure, @NonNull RecyclerView rvRewards,
      @NonNull Space spaceBgTop, @NonNull Space spaceTop, @NonNull ScrollView svContent,
      @NonNull AppCompatTextView tvGuardTime, @NonNull AppCompatTextView tvInviteAccept,
      @NonNull AppCompatTextView tvInviteConfirm, @NonNull AppCompatTextView tvInviteRefuse,
      @NonNull AppCompatTextView tvRemind, @NonNull AppCompatTextView tvRewardTips,
      @NonNull AppCompatTextView tvTips, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatImageView vBg, @NonNull View vTitle) {
    this.rootView = rootView;
    this.avatarInviter = avatarInviter;
    this.clGuardTime = clGuardTime;
    this.clRemind = clRemind;
    this.ivClose = ivClose;
    this.ivGuardTime = ivGuardTime;
    this.ivRemind = ivRemind;
    this.ivTreasure = ivTreasure;
    this.rvRewards = rvRewards;
    this.spaceBgTop = spaceBgTop;
    this.spaceTop = spaceTop;
    this.svContent = svContent;
    this.tvGuardTime = tvGuardTime;
    this.tvInviteAccept = tvInviteAccept;
    this.tvInviteConfirm = tvInviteConfirm;
    this.tvInviteRefuse = tvInviteRefuse;
    this.tvRemind = tvRemind;
    this.tvRewardTips = tvRewardTips;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vTitle = vTitle;
  }

  /**
   * Returns the stored root typed as ConstraintLayout, so callers need no cast of their own.
   */
  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout that yields a non-null view for every id
   * below. Every lookup runs before the cast, so a root of the wrong type with all children
   * present fails with ClassCastException only at the constructor call.
   */
  @NonNull
  public static InviteDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the child that came
    // back null, and that is the id the error message reports.
    int id;
    // Each break leaves this labeled block, skips the return and falls through to the throw; a
    // pass that completes never reaches the code after the block.
    missingId: {
      id = R.id.avatar_inviter;
      AvatarView avatarInviter = ViewFinder.findView(rootView, id);
      // A null result ends the scan at once, so later ids are never looked up and only the first
      // missing child in this order is reported.
      if (avatarInviter == null) {
        break missingId;
      }

      id = R.id.cl_guard_time;
      ConstraintLayout clGuardTime = ViewFinder.findView(rootView, id);
      if (clGuardTime == null) {
        break missingId;
      }

      id = R.id.cl_remind;
      ConstraintLayout clRemind = ViewFinder.findView(rootView, id);
      if (clRemind == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_guard_time;
      AppCompatImageView ivGuardTime = ViewFinder.findView(rootView, id);
      if (ivGuardTime == null) {
        break missingId;
      }

      id = R.id.iv_remind;
      AppCompatImageView ivRemind = ViewFinder.findView(rootView, id);
      if (ivRemind == null) {
        break missingId;
      }

      id = R.id.iv_treasure;
      NetworkImageView ivTreasure = ViewFinder.findView(rootView, id);
      if (ivTreasure == null) {
        break missingId;
      }

      id = R.id.rv_rewards;
      RecyclerView rvRewards = ViewFinder.findView(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.space_bg_top;
      Space spaceBgTop = ViewFinder.findView(rootView, id);
      if (spaceBgTop == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewFinder.findView(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewFinder.findView(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_guard_time;
      AppCompatTextView tvGuardTime = ViewFinder.findView(rootView, id);
      if (tvGuardTime == null) {
        break missingId;
      }

      id = R.id.tv_invite_accept;
      AppCompatTextView tvInviteAccept = ViewFinder.findView(rootView, id);
      if (tvInviteAccept == null) {
        break missingId;
      }

      id = R.id.tv_invite_confirm;
      AppCompatTextView tvInviteConfirm = ViewFinder.findView(rootView, id);
      if (tvInviteConfirm == null) {
        break missingId;
      }

      id = R.id.tv_invite_refuse;
      AppCompatTextView tvInviteRefuse = ViewFinder.findView(rootView, id);
      if (tvInviteRefuse == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      AppCompatTextView tvRemind = ViewFinder.findView(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_reward_tips;
      AppCompatTextView tvRewardTips = ViewFinder.findView(rootView, id);
      if (tvRewardTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewFinder.findView(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg;
      AppCompatImageView vBg = ViewFinder.findView(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Typed as a plain View, so any view class declared under this id is accepted.
      id = R.id.v_title;
      View vTitle = ViewFinder.findView(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // Reached only after all lookups returned non-null; the argument order must match the
      // constructor's parameter order, because several neighbouring parameters share a type and a
      // swap would still compile.
      return new InviteDialogBinding((ConstraintLayout) rootView, avatarInviter, clGuardTime,
          clRemind, ivClose, ivGuardTime, ivRemind, ivTreasure, rvRewards, spaceBgTop, spaceTop,
          svContent, tvGuardTime, tvInviteAccept, tvInviteConfirm, tvInviteRefuse, tvRemind,
          tvRewardTips, tvTips, tvTitle, vBg, vTitle);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/tv_title when the title view is absent, so the message is readable; it throws
    // Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException carrying the resolved name, rather than
    // returning null to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
