/*
 * Gives typed access to the views of the layout_ludo_game_result_survival_2 layout. inflate builds
 * the layout and passes its root to bind. bind resolves fifteen required children by ID, one after
 * another, and stops at the first that is absent. When all are present, it passes them to the
 * constructor along with the root cast to ConstraintLayout. The instance exposes each view as a
 * public final field, and getView hands back the root for adding to a view hierarchy.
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
import com.lanlatix.weparty.gamehub.ludo.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class LudoGameResultSurvival2Binding implements ViewProvider {
  /**
   * Same object getView returns; it comes from casting bind's argument, so the layout must have a
   * ConstraintLayout at its root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final AppCompatImageView followButton;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout coinsLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Bound from R.id.iv_avatar in this layout, while LudoGameResultBinding fills its field of the
   * same name from R.id.v_avatar, so the IDs differ between the two layouts.
   */
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatImageView avatarCoverImage;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatImageView fighterImage;

  @NonNull
  public final AppCompatImageView firstBloodImage;

  @NonNull
  public final AppCompatImageView survivalImage;

  @NonNull
  public final GameTextView coinsCountText;

  @NonNull
  public final GameTextView killerText;

  @NonNull
  public final GameTextView nameText;

  /**
   * Assigns each argument to its field without any checks; the non-null guarantee comes from bind
   * having found every view before calling it.
   */
  public LudoGameResultSurvival2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier rightBarrier, @NonNull AppCompatImageView followButton,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout coinsLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout topLayout,
      @NonNull AvatarView avatarView, @NonNull AppCompatImageView avatarCoverImage,
      @NonNull AppCompatImageView backgroundImage, @NonNull AppCompatImageView fighterImage,
      @NonNull AppCompatImageView firstBloodImage, @NonNull AppCompatImageView survivalImage,
      @NonNull GameTextView coinsCountText, @NonNull GameTextView killerText,
      @NonNull GameTextView nameText) {
    this.rootView = rootView;
    this.rightBarrier = rightBarrier;
    this.followButton = followButton;
    this.bottomLayout = bottomLayout;
    this.coinsLayout = coinsLayout;
    this.contentLayout = contentLayout;
    this.topLayout = topLayout;
    this.avatarView = avatarView;
    this.avatarCoverImage = avatarCoverImage;
    this.backgroundImage = backgroundImage;
    this.fighterImage = fighterImage;
    this.firstBloodImage = firstBloodImage;
    this.survivalImage = survivalImage;
    this.coinsCountText = coinsCountText;
    this.killerText = killerText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LudoGameResultSurvival2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the parent still shapes the layout parameters
    // but the returned View is the layout's root, not the parent; attaching happens afterwards
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ludo_game_result_survival_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoGameResultSurvival2Binding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails it still holds that view's ID for the
    // error message.
    int id;
    // A break from any step jumps past the return to the throw after this block, so the
    // constructor runs only when all fifteen lookups return non-null.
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

      id = R.id.cl_bottom;
      ConstraintLayout bottomLayout = ViewFinder.findView(rootView, id);
      if (bottomLayout == null) {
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

      id = R.id.cl_top;
      ConstraintLayout topLayout = ViewFinder.findView(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The order of these lookups decides which ID is reported: if both iv_avatar and iv_bg were
      // absent, iv_avatar is named because it is tried first.
      id = R.id.iv_avatar;
      AvatarView avatarView = ViewFinder.findView(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_avatar_cover;
      AppCompatImageView avatarCoverImage = ViewFinder.findView(rootView, id);
      if (avatarCoverImage == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView backgroundImage = ViewFinder.findView(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_fighter;
      AppCompatImageView fighterImage = ViewFinder.findView(rootView, id);
      if (fighterImage == null) {
        break missingId;
      }

      id = R.id.iv_first_blood;
      AppCompatImageView firstBloodImage = ViewFinder.findView(rootView, id);
      if (firstBloodImage == null) {
        break missingId;
      }

      id = R.id.iv_survival;
      AppCompatImageView survivalImage = ViewFinder.findView(rootView, id);
      if (survivalImage == null) {
        break missingId;
      }

      id = R.id.tv_coins_count;
      GameTextView coinsCountText = ViewFinder.findView(rootView, id);
      if (coinsCountText == null) {
        break missingId;
      }

      id = R.id.tv_killer;
      GameTextView killerText = ViewFinder.findView(rootView, id);
      if (killerText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      GameTextView nameText = ViewFinder.findView(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast on the root is not guarded, so a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      return new LudoGameResultSurvival2Binding((ConstraintLayout) rootView, rightBarrier,
          followButton, bottomLayout, coinsLayout, contentLayout, topLayout, avatarView,
          avatarCoverImage, backgroundImage, fighterImage, firstBloodImage, survivalImage,
          coinsCountText, killerText, nameText);
    }
    // Turns the numeric ID into its package:type/entry name, so the message shows a readable ID
    // such as one ending in id/tv_killer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the name of the first missing view, so a layout that lacks a required
    // ID fails when it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
