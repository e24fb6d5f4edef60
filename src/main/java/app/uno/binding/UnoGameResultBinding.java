/*
 * Binds the game result layout: a barrier, a follow button, coin, content and reward containers,
 * background and win-tag images, coin count, name and point texts, and an avatar with its cover
 * and frame. Callers either pass an existing root to bind or use inflate, which builds
 * layout_uno_game_result_1 from a LayoutInflater, optionally adds it to a parent and then calls
 * bind. bind checks the thirteen child IDs in order and throws a NullPointerException naming the
 * first absent one. Otherwise it returns the holder whose getView is the cast root.
 */
package app.uno.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.gamehub.uno.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class UnoGameResultBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions other views by their edges. It is still
   * looked up and required like any drawn view, so removing it from the layout makes bind throw.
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
  public final AppCompatTextView tvPoint;

  @NonNull
  public final AvatarView vAvatar;

  @NonNull
  public final AppCompatImageView vAvatarCover;

  @NonNull
  public final AvatarFrameView vAvatarFrame;

  public UnoGameResultBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierRight,
      @NonNull AppCompatImageView btnFollow, @NonNull ConstraintLayout clCoins,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clReward,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivWinTag,
      @NonNull GameTextView tvCoinsCount, @NonNull GameTextView tvName,
      @NonNull AppCompatTextView tvPoint, @NonNull AvatarView vAvatar,
      @NonNull AppCompatImageView vAvatarCover, @NonNull AvatarFrameView vAvatarFrame) {
    this.rootView = rootView;
    this.barrierRight = barrierRight;
    this.btnFollow = btnFollow;
    this.clCoins = clCoins;
    this.clContent = clContent;
    this.clReward = clReward;
    this.ivBg = ivBg;
    this.ivWinTag = ivWinTag;
    this.tvCoinsCount = tvCoinsCount;
    this.tvName = tvName;
    this.tvPoint = tvPoint;
    this.vAvatar = vAvatar;
    this.vAvatarCover = vAvatarCover;
    this.vAvatarFrame = vAvatarFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static UnoGameResultBinding bind(@NonNull View rootView) {
    int id;
    // With thirteen checks, the thrown message points at one ID only. For example, if both iv_bg
    // and v_avatar_frame are missing, id stops at R.id.iv_bg and v_avatar_frame is never tried.
    missingId: {
      id = R.id.barrier_right;
      Barrier barrierRight = ViewFinder.findView(rootView, id);
      if (barrierRight == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      AppCompatImageView btnFollow = ViewFinder.findView(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.cl_coins;
      ConstraintLayout clCoins = ViewFinder.findView(rootView, id);
      if (clCoins == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewFinder.findView(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_reward;
      ConstraintLayout clReward = ViewFinder.findView(rootView, id);
      if (clReward == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewFinder.findView(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_win_tag;
      AppCompatImageView ivWinTag = ViewFinder.findView(rootView, id);
      if (ivWinTag == null) {
        break missingId;
      }

      id = R.id.tv_coins_count;
      GameTextView tvCoinsCount = ViewFinder.findView(rootView, id);
      if (tvCoinsCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      GameTextView tvName = ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_point;
      AppCompatTextView tvPoint = ViewFinder.findView(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.v_avatar;
      AvatarView vAvatar = ViewFinder.findView(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      id = R.id.v_avatar_cover;
      AppCompatImageView vAvatarCover = ViewFinder.findView(rootView, id);
      if (vAvatarCover == null) {
        break missingId;
      }

      id = R.id.v_avatar_frame;
      AvatarFrameView vAvatarFrame = ViewFinder.findView(rootView, id);
      if (vAvatarFrame == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout. The inflate
      // path supplies the root of layout_uno_game_result_1, so it relies on that layout's top
      // element being a ConstraintLayout.
      return new UnoGameResultBinding((ConstraintLayout) rootView, barrierRight, btnFollow,
          clCoins, clContent, clReward, ivBg, ivWinTag, tvCoinsCount, tvName, tvPoint, vAvatar,
          vAvatarCover, vAvatarFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UnoGameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root itself rather than
    // the parent. A given parent still lets the inflater derive layout params for that root.
    View root = inflater.inflate(R.layout.layout_uno_game_result_1, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly. With false, a null parent is accepted and the root is left detached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after the optional addView, a missing-view failure happens after the root
    // has already been added to the parent.
    return bind(root);
  }

}
