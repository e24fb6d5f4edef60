/*
 * Binds a second layout whose twelve required children have the same ids and types as the first
 * result layout, and exposes them as final public fields next to the root ConstraintLayout.
 * inflate creates the tree without attaching it and then hands the root to bind. bind resolves
 * each id in turn through ViewFinder and returns a new binding only if none is null; the first
 * absent id ends the search and becomes the subject of an exception. getView returns the root for
 * ViewProvider callers.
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

public final class LudoGameResult3Binding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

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
   * Assigns each argument unchanged. Only bind checks that the views exist, so passing null here
   * would store it silently despite the annotations.
   */
  public LudoGameResult3Binding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierRight,
      @NonNull AppCompatImageView btnFollow, @NonNull ConstraintLayout clCoins,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clReward,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivWinTag,
      @NonNull GameTextView tvCoinsCount, @NonNull GameTextView tvName, @NonNull AvatarView vAvatar,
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
    this.vAvatar = vAvatar;
    this.vAvatarCover = vAvatarCover;
    this.vAvatarFrame = vAvatarFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    // Always returns the stored root, which is the same view bind was given.
    return rootView;
  }

  @NonNull
  public static LudoGameResult3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach step is done by hand below, so inflate is told not to attach. This makes it
    // return the inflated root itself, while parent is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.layout_ludo_game_result_3, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so if a required child is missing, the exception comes
    // after the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static LudoGameResult3Binding bind(@NonNull View rootView) {
    // Declared before the label so that the error path after the block can read the id whose
    // lookup failed.
    int id;
    // Breaking this label jumps past the constructor call to the error path. Only the first
    // missing view is reported, because no later lookups run.
    missingId: {
      // The order is fixed: barrier_right is checked first, so if it and tv_name were both absent,
      // the message would name barrier_right.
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

      // Casting the root requires the layout's top-level element to be a ConstraintLayout, or this
      // line throws ClassCastException.
      return new LudoGameResult3Binding((ConstraintLayout) rootView, barrierRight, btnFollow,
          clCoins, clContent, clReward, ivBg, ivWinTag, tvCoinsCount, tvName, vAvatar,
          vAvatarCover, vAvatarFrame);
    }
    // Uses the root's resources to turn the failed id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that lacks a required id, as an unchecked exception whose message ends with
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
