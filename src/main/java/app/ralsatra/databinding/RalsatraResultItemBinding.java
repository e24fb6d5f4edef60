/*
 * Inflates or binds one result row. inflate builds the row layout, optionally adds it to a parent
 * and then hands the root to bind. bind finds twelve required child views by ID and casts each to
 * its widget type. It stops at the first ID that does not resolve and throws a
 * NullPointerException naming it, so a binding returned by bind holds all twelve views.
 */
package app.ralsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.gamehub.ralsatra.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RalsatraResultItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier helper; it is a View, so it is found by ID like the widgets.
   */
  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final AppCompatImageView btnFollow;

  @NonNull
  public final ConstraintLayout clCoins;

  @NonNull
  public final ConstraintLayout clReward;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivWinTag;

  /**
   * Filled from tv_coins_count, and nameTv from tv_name, so these two field names do not follow
   * their IDs.
   */
  @NonNull
  public final GameTextView coinsCountTv;

  @NonNull
  public final GameTextView nameTv;

  @NonNull
  public final AvatarView vAvatar;

  @NonNull
  public final AppCompatImageView vAvatarCover;

  @NonNull
  public final AvatarFrameView vAvatarFrame;

  /**
   * clContent comes before clReward here although the fields are declared the other way round.
   * Direct callers must follow this parameter order, since both are ConstraintLayout and a swap
   * would still compile.
   */
  public RalsatraResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierRight, @NonNull AppCompatImageView btnFollow,
      @NonNull ConstraintLayout clCoins, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clReward, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivWinTag, @NonNull GameTextView coinsCountTv,
      @NonNull GameTextView nameTv, @NonNull AvatarView vAvatar,
      @NonNull AppCompatImageView vAvatarCover, @NonNull AvatarFrameView vAvatarFrame) {
    this.rootView = rootView;
    this.barrierRight = barrierRight;
    this.btnFollow = btnFollow;
    this.clCoins = clCoins;
    this.clReward = clReward;
    this.clContent = clContent;
    this.ivBg = ivBg;
    this.ivWinTag = ivWinTag;
    this.coinsCountTv = coinsCountTv;
    this.nameTv = nameTv;
    this.vAvatar = vAvatar;
    this.vAvatarCover = vAvatarCover;
    this.vAvatarFrame = vAvatarFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls
   * parent.addView.
   */
  @NonNull
  public static RalsatraResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching the row, so the row keeps its declared size whether or not it is added
    // below.
    View root = inflater.inflate(R.layout.layout_ralsatra_game_result_item, parent, false);
    if (attachToParent) {
      // Added after inflation so the root given to bind is the row itself; inflating with attach
      // set to true would return the parent instead.
      parent.addView(root);
    }
    // bind runs on the row root, so both paths yield the same binding and the same missing-ID
    // checks.
    return bind(root);
  }

  @NonNull
  public static RalsatraResultItemBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.barrier_right;
      Barrier barrierRight = (Barrier) ViewFinder.findView(view, id);
      if (barrierRight == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      AppCompatImageView btnFollow = (AppCompatImageView) ViewFinder.findView(view, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.cl_coins;
      ConstraintLayout clCoins = (ConstraintLayout) ViewFinder.findView(view, id);
      if (clCoins == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findView(view, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_reward;
      ConstraintLayout clReward = (ConstraintLayout) ViewFinder.findView(view, id);
      if (clReward == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_win_tag;
      AppCompatImageView ivWinTag = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivWinTag == null) {
        break missingId;
      }

      id = R.id.tv_coins_count;
      GameTextView coinsCountTv = (GameTextView) ViewFinder.findView(view, id);
      if (coinsCountTv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      GameTextView nameTv = (GameTextView) ViewFinder.findView(view, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.v_avatar;
      AvatarView vAvatar = (AvatarView) ViewFinder.findView(view, id);
      if (vAvatar == null) {
        break missingId;
      }

      id = R.id.v_avatar_cover;
      AppCompatImageView vAvatarCover = (AppCompatImageView) ViewFinder.findView(view, id);
      if (vAvatarCover == null) {
        break missingId;
      }

      id = R.id.v_avatar_frame;
      AvatarFrameView vAvatarFrame = (AvatarFrameView) ViewFinder.findView(view, id);
      if (vAvatarFrame == null) {
        break missingId;
      }

      // The cast of view to ConstraintLayout is the last check, so a row root of another type
      // throws ClassCastException after all twelve lookups succeed.
      return new RalsatraResultItemBinding((ConstraintLayout) view, barrierRight, btnFollow, clCoins,
          clContent, clReward, ivBg, ivWinTag, coinsCountTv, nameTv, vAvatar, vAvatarCover,
          vAvatarFrame);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
