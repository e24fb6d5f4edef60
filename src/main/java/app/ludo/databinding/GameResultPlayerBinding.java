/*
 * Wraps a ConstraintLayout root and twelve required children in one object with typed final
 * fields. It can be reached through inflate or bind. inflate builds
 * R.layout.layout_ludo_game_result_2, optionally adds it to a parent, and then calls bind, so both
 * routes go through the same checks. bind looks up the children in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. If every child is found, it casts the
 * root and calls the constructor, and getView returns that root.
 */
package app.ludo.databinding;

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
import com.lanlatix.weparty.gamehub.ludo.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GameResultPlayerBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A Barrier is a ConstraintLayout helper rather than a drawn view, yet it is still required:
   * bind fails if the layout lacks it.
   */
  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final AppCompatImageView btnFollow;

  @NonNull
  public final ConstraintLayout clCoins;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clReward;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivWinTag;

  @NonNull
  public final GameTextView tvCoinsCount;

  @NonNull
  public final GameTextView tvName;

  @NonNull
  public final AvatarView vAvatar;

  @NonNull
  public final AppCompatImageView vAvatarCover;

  @NonNull
  public final AvatarFrameView vAvatarFrame;

  /**
   * Only stores references; bind's checks, not the annotations, are what keep every field
   * non-null.
   */
  public GameResultPlayerBinding(@NonNull ConstraintLayout root, @NonNull Barrier barrierRight,
      @NonNull AppCompatImageView btnFollow, @NonNull ConstraintLayout clCoins,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clReward,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivWinTag,
      @NonNull GameTextView tvCoinsCount, @NonNull GameTextView tvName, @NonNull AvatarView vAvatar,
      @NonNull AppCompatImageView vAvatarCover, @NonNull AvatarFrameView vAvatarFrame) {
    this.root = root;
    this.barrierRight = barrierRight;
    this.btnFollow = btnFollow;
    this.clCoins = clCoins;
    this.clContent = clContent;
    this.clReward = clReward;
    this.ivBg = ivBg;
    this.ivWinTag = ivWinTag;
    this.tvCoinsCount = tvCoinsCount;
    this.tvName = tvName;
    this.vAvatar = vAvatar;
    this.vAvatarCover = vAvatarCover;
    this.vAvatarFrame = vAvatarFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static GameResultPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout params from parent
    // while leaving the view detached; the addView below then decides attachment.
    View root = inflater.inflate(R.layout.layout_ludo_game_result_2, parent, false);
    // When attachToParent is true, parent must be non-null, because the nullable parent is used
    // here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so a layout missing a child throws even
    // after it has been added to parent.
    return bind(root);
  }

  @NonNull
  public static GameResultPlayerBinding bind(@NonNull View view) {
    // Tracks the ID being looked up, so the error path can name the view that was missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below, skipping all later lookups
    // and the return.
    missingId: {
      id = R.id.barrier_right;
      Barrier barrierRight = ViewFinder.findView(view, id);
      if (barrierRight == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      AppCompatImageView btnFollow = ViewFinder.findView(view, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.cl_coins;
      ConstraintLayout clCoins = ViewFinder.findView(view, id);
      if (clCoins == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewFinder.findView(view, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_reward;
      ConstraintLayout clReward = ViewFinder.findView(view, id);
      if (clReward == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewFinder.findView(view, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_win_tag;
      AppCompatImageView ivWinTag = ViewFinder.findView(view, id);
      if (ivWinTag == null) {
        break missingId;
      }

      id = R.id.tv_coins_count;
      GameTextView tvCoinsCount = ViewFinder.findView(view, id);
      if (tvCoinsCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      GameTextView tvName = ViewFinder.findView(view, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_avatar;
      AvatarView vAvatar = ViewFinder.findView(view, id);
      if (vAvatar == null) {
        break missingId;
      }

      id = R.id.v_avatar_cover;
      AppCompatImageView vAvatarCover = ViewFinder.findView(view, id);
      if (vAvatarCover == null) {
        break missingId;
      }

      id = R.id.v_avatar_frame;
      AvatarFrameView vAvatarFrame = ViewFinder.findView(view, id);
      if (vAvatarFrame == null) {
        break missingId;
      }

      // The cast happens only after all twelve children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new GameResultPlayerBinding((ConstraintLayout) view, barrierRight, btnFollow, clCoins,
          clContent, clReward, ivBg, ivWinTag, tvCoinsCount, tvName, vAvatar, vAvatarCover,
          vAvatarFrame);
    }
    // Example: if v_avatar is absent, id equals R.id.v_avatar, and the message is the prefix
    // followed by that resource's full name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
