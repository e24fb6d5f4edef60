/*
 * Gives typed, non-null access to the 21 child views of a ranking list item plus its
 * ConstraintLayout root. bind looks the children up one by one under a given root. It stops at the
 * first one that comes back null and throws with that id's resource name. Only when all are found
 * does it call the constructor, which just stores each reference. getView returns the root so the
 * binding can be used through ViewProvider, and the final fields keep a binding tied to the view
 * tree it was bound to.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

/**
 * 榜单 Item
 */
public final class RankItemBinding implements ViewProvider {

  /**
   * The same object that was passed to bind, cast to ConstraintLayout; getView returns it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout avatarBgLayout;

  @NonNull
  public final NetworkImageView avatarView;

  @NonNull
  public final AppCompatImageView boxIcon;

  @NonNull
  public final AppCompatImageView contributionArrow;

  /**
   * Three separate avatar views, each with its own id, rather than a list; bind checks them
   * individually, so any one missing fails the whole bind.
   */
  @NonNull
  public final AvatarView rank1Avatar;

  @NonNull
  public final AvatarView rank2Avatar;

  @NonNull
  public final AvatarView rank3Avatar;

  @NonNull
  public final AppCompatImageView rankingIcon;

  @NonNull
  public final AppCompatImageView unknownIcon;

  @NonNull
  public final LinearLayout contributionLayout;

  @NonNull
  public final LinearLayout rankAvatarLayout;

  @NonNull
  public final LinearLayout rewardLayout;

  /**
   * Barriers are ConstraintLayout helpers rather than drawn content, yet bind treats them as
   * required children like the rest.
   */
  @NonNull
  public final Barrier rankingBarrier;

  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final WenextTextView boxNumText;

  @NonNull
  public final AppCompatTextView contributionText;

  @NonNull
  public final UserNameTextView nameText;

  @NonNull
  public final AppCompatTextView rankingText;

  @NonNull
  public final WenextTextView rewardText;

  /**
   * Typed as plain View, so bind applies no cast to them and only View methods are available
   * through these two fields.
   */
  @NonNull
  public final android.view.View bottomDivider;

  @NonNull
  public final android.view.View rankingLine;

  public RankItemBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout avatarBgLayout,
      @NonNull NetworkImageView avatarView, @NonNull AppCompatImageView boxIcon,
      @NonNull AppCompatImageView contributionArrow, @NonNull AvatarView rank1Avatar,
      @NonNull AvatarView rank2Avatar, @NonNull AvatarView rank3Avatar,
      @NonNull AppCompatImageView rankingIcon, @NonNull AppCompatImageView unknownIcon,
      @NonNull LinearLayout contributionLayout, @NonNull LinearLayout rankAvatarLayout,
      @NonNull LinearLayout rewardLayout, @NonNull Barrier rankingBarrier,
      @NonNull Barrier rightBarrier, @NonNull WenextTextView boxNumText,
      @NonNull AppCompatTextView contributionText, @NonNull UserNameTextView nameText,
      @NonNull AppCompatTextView rankingText, @NonNull WenextTextView rewardText,
      @NonNull android.view.View bottomDivider, @NonNull android.view.View rankingLine) {
    this.root = root;
    this.avatarBgLayout = avatarBgLayout;
    this.avatarView = avatarView;
    this.boxIcon = boxIcon;
    this.contributionArrow = contributionArrow;
    this.rank1Avatar = rank1Avatar;
    this.rank2Avatar = rank2Avatar;
    this.rank3Avatar = rank3Avatar;
    this.rankingIcon = rankingIcon;
    this.unknownIcon = unknownIcon;
    this.contributionLayout = contributionLayout;
    this.rankAvatarLayout = rankAvatarLayout;
    this.rewardLayout = rewardLayout;
    this.rankingBarrier = rankingBarrier;
    this.rightBarrier = rightBarrier;
    this.boxNumText = boxNumText;
    this.contributionText = contributionText;
    this.nameText = nameText;
    this.rankingText = rankingText;
    this.rewardText = rewardText;
    this.bottomDivider = bottomDivider;
    this.rankingLine = rankingLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * Never returns null: it either builds a complete binding or throws. rootView must be a
   * ConstraintLayout. Each typed lookup result is cast before its null check, so a view of another
   * class throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static RankItemBinding bind(@NonNull android.view.View rootView) {
    // Updated before each lookup so that, after any break, it holds the id that failed; the block
    // is labelled so a single break can skip the constructor call.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several ids are absent
      // only the earliest is reported; e.g. with both R.id.iv_box and R.id.tv_name missing, the
      // message names R.id.iv_box.
      id = R.id.fl_avatar_bg;
      FrameLayout avatarBgLayout = (FrameLayout) ViewFinder.findView(rootView, id);
      if (avatarBgLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView avatarView = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_box;
      AppCompatImageView boxIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (boxIcon == null) {
        break missingId;
      }

      id = R.id.iv_contribution_arrow;
      AppCompatImageView contributionArrow = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (contributionArrow == null) {
        break missingId;
      }

      id = R.id.iv_rank1_avatar;
      AvatarView rank1Avatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (rank1Avatar == null) {
        break missingId;
      }

      id = R.id.iv_rank2_avatar;
      AvatarView rank2Avatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (rank2Avatar == null) {
        break missingId;
      }

      id = R.id.iv_rank3_avatar;
      AvatarView rank3Avatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (rank3Avatar == null) {
        break missingId;
      }

      id = R.id.iv_ranking;
      AppCompatImageView rankingIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (rankingIcon == null) {
        break missingId;
      }

      id = R.id.iv_unknown;
      AppCompatImageView unknownIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (unknownIcon == null) {
        break missingId;
      }

      id = R.id.ll_contribution;
      LinearLayout contributionLayout = (LinearLayout) ViewFinder.findView(rootView, id);
      if (contributionLayout == null) {
        break missingId;
      }

      id = R.id.ll_rank_avatar;
      LinearLayout rankAvatarLayout = (LinearLayout) ViewFinder.findView(rootView, id);
      if (rankAvatarLayout == null) {
        break missingId;
      }

      id = R.id.ll_reward;
      LinearLayout rewardLayout = (LinearLayout) ViewFinder.findView(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.ranking_barrier;
      Barrier rankingBarrier = (Barrier) ViewFinder.findView(rootView, id);
      if (rankingBarrier == null) {
        break missingId;
      }

      id = R.id.right_barrier;
      Barrier rightBarrier = (Barrier) ViewFinder.findView(rootView, id);
      if (rightBarrier == null) {
        break missingId;
      }

      id = R.id.tv_box_num;
      WenextTextView boxNumText = (WenextTextView) ViewFinder.findView(rootView, id);
      if (boxNumText == null) {
        break missingId;
      }

      id = R.id.tv_contribution;
      AppCompatTextView contributionText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (contributionText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserNameTextView nameText = (UserNameTextView) ViewFinder.findView(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      AppCompatTextView rankingText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (rankingText == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      WenextTextView rewardText = (WenextTextView) ViewFinder.findView(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.v_bottom_divider;
      android.view.View bottomDivider = ViewFinder.findView(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.v_ranking_line;
      android.view.View rankingLine = ViewFinder.findView(rootView, id);
      if (rankingLine == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned non-null views; the root cast here is the last
      // check that can fail.
      return new RankItemBinding((ConstraintLayout) rootView, avatarBgLayout, avatarView, boxIcon,
          contributionArrow, rank1Avatar, rank2Avatar, rank3Avatar, rankingIcon, unknownIcon,
          contributionLayout, rankAvatarLayout, rewardLayout, rankingBarrier, rightBarrier,
          boxNumText, contributionText, nameText, rankingText, rewardText, bottomDivider,
          rankingLine);
    }
    // Converts the numeric id held in id into its resource name for a readable message;
    // getResourceName throws Resources.NotFoundException instead if the id is unknown to those
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
