/*
 * Gives typed access to the views of the layout_ludo_game_result_4 layout. inflate builds that
 * layout and passes its root to bind, which looks up each required child by ID in a fixed order.
 * bind then either hands every view to the constructor or throws, naming the first ID it could not
 * find. The instance keeps each reference in a public final field, and getView returns the
 * ConstraintLayout root for placing in a hierarchy.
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

public final class LudoGameResultBinding implements ViewProvider {
  /**
   * The root view, and the object getView returns; bind fills it by casting the View it receives,
   * so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final AppCompatImageView followButton;

  @NonNull
  public final ConstraintLayout coinsLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout rewardLayout;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatImageView winTagImage;

  @NonNull
  public final GameTextView coinsCountText;

  @NonNull
  public final GameTextView nameText;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatImageView avatarCoverImage;

  @NonNull
  public final AvatarFrameView avatarFrameView;

  /**
   * Only stores each argument and checks nothing, so the non-null contract holds only when the
   * caller, normally bind, has already found every view.
   */
  public LudoGameResultBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier rightBarrier,
      @NonNull AppCompatImageView followButton, @NonNull ConstraintLayout coinsLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout rewardLayout,
      @NonNull AppCompatImageView backgroundImage, @NonNull AppCompatImageView winTagImage,
      @NonNull GameTextView coinsCountText, @NonNull GameTextView nameText,
      @NonNull AvatarView avatarView, @NonNull AppCompatImageView avatarCoverImage,
      @NonNull AvatarFrameView avatarFrameView) {
    this.rootView = rootView;
    this.rightBarrier = rightBarrier;
    this.followButton = followButton;
    this.coinsLayout = coinsLayout;
    this.contentLayout = contentLayout;
    this.rewardLayout = rewardLayout;
    this.backgroundImage = backgroundImage;
    this.winTagImage = winTagImage;
    this.coinsCountText = coinsCountText;
    this.nameText = nameText;
    this.avatarView = avatarView;
    this.avatarCoverImage = avatarCoverImage;
    this.avatarFrameView = avatarFrameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LudoGameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters, yet returns
    // the layout's own root rather than the parent, which is what bind needs; the root is then
    // attached by hand when asked.
    View root = inflater.inflate(R.layout.layout_ludo_game_result_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoGameResultBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after any break it names the first required
    // view that was not found.
    int id;
    // Each failed lookup breaks out of this block straight to the throw below; reaching the return
    // means all twelve child lookups succeeded.
    missingId: {
      id = R.id.barrier_right;
      Barrier rightBarrier = ViewFinder.findView(rootView, id);
      if (rightBarrier == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      AppCompatImageView followButton = ViewFinder.findView(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.cl_coins;
      ConstraintLayout coinsLayout = ViewFinder.findView(rootView, id);
      if (coinsLayout == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout contentLayout = ViewFinder.findView(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cl_reward;
      ConstraintLayout rewardLayout = ViewFinder.findView(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView backgroundImage = ViewFinder.findView(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_win_tag;
      AppCompatImageView winTagImage = ViewFinder.findView(rootView, id);
      if (winTagImage == null) {
        break missingId;
      }

      id = R.id.tv_coins_count;
      GameTextView coinsCountText = ViewFinder.findView(rootView, id);
      if (coinsCountText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      GameTextView nameText = ViewFinder.findView(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.v_avatar;
      AvatarView avatarView = ViewFinder.findView(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.v_avatar_cover;
      AppCompatImageView avatarCoverImage = ViewFinder.findView(rootView, id);
      if (avatarCoverImage == null) {
        break missingId;
      }

      id = R.id.v_avatar_frame;
      AvatarFrameView avatarFrameView = ViewFinder.findView(rootView, id);
      if (avatarFrameView == null) {
        break missingId;
      }

      // The cast assumes the root itself is a ConstraintLayout; any other root type fails here
      // with a ClassCastException instead of the missing-ID error.
      return new LudoGameResultBinding((ConstraintLayout) rootView, rightBarrier, followButton,
          coinsLayout, contentLayout, rewardLayout, backgroundImage, winTagImage, coinsCountText,
          nameText, avatarView, avatarCoverImage, avatarFrameView);
    }
    // getResourceName gives the full package:type/entry form, so a missing v_avatar is reported by
    // a name ending in id/v_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here at binding time, not later when one of the
    // fields is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
