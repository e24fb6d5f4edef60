/*
 * Gives typed access to the views of the layout_ludo_game_result_survival_3 layout, with the same
 * fields and lookup order as LudoGameResultSurvival2Binding. inflate builds that layout and
 * forwards its root to bind. bind looks up fifteen required children by ID and throws at the first
 * that is absent. Otherwise it constructs the binding, whose public final fields hold each view
 * and whose getView returns the ConstraintLayout root.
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

public final class LudoGameResultSurvival3Binding implements ViewProvider {
  /**
   * Returned by getView; set from bind's argument by a cast, which requires the layout's root to
   * be a ConstraintLayout.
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
   * Looked up through R.id.iv_avatar, the same ID LudoGameResultSurvival2Binding uses for this
   * field.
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
   * Stores every view as given with no validation; bind is the path that guarantees none of them
   * is null.
   */
  public LudoGameResultSurvival3Binding(@NonNull ConstraintLayout rootView,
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
  public static LudoGameResultSurvival3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root itself, while parent still
    // supplies layout parameters; the root joins parent only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.layout_ludo_game_result_survival_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoGameResultSurvival3Binding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the error path can name whichever view was missing.
    int id;
    // Any null lookup breaks to the throw below, so the return is reached only when all fifteen
    // views were found.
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

      // Lookups run in this fixed order and stop at the first failure, so with several views
      // absent only the earliest in this sequence is reported.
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

      // Casts the root without a check; a root of another type throws ClassCastException here
      // rather than the missing-view exception.
      return new LudoGameResultSurvival3Binding((ConstraintLayout) rootView, rightBarrier,
          followButton, bottomLayout, coinsLayout, contentLayout, topLayout, avatarView,
          avatarCoverImage, backgroundImage, fighterImage, firstBloodImage, survivalImage,
          coinsCountText, killerText, nameText);
    }
    // Resolves the numeric ID to its package:type/entry resource name so the message is readable,
    // for example one ending in id/iv_survival.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view stops binding at once with this message instead of leaving a null
    // field for later code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
