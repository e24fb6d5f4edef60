/*
 * Builds a holder for fifteen required child views under a ConstraintLayout root. It works either
 * from an already inflated view through bind, or through inflate, which first inflates
 * layout_ludo_game_result_survival_4. bind checks the ids one by one in the order the fields are
 * declared, so the first id that yields null is the one named in the thrown NullPointerException.
 * Later ids are never checked. Only a complete set reaches the constructor, which just stores the
 * references; no view is read or changed here.
 */
package app.ludo.databinding;

import app.binding.base.ViewProvider;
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

public final class LudoResultSurvivalBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a helper that positions views from the edges of the views it
   * references. It is looked up and required here like any other child.
   */
  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final AppCompatImageView btnFollow;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clCoins;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivAvatarCover;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivFighter;

  @NonNull
  public final AppCompatImageView ivFirstBlood;

  @NonNull
  public final AppCompatImageView ivSurvival;

  @NonNull
  public final GameTextView tvCoinsCount;

  @NonNull
  public final GameTextView tvKiller;

  @NonNull
  public final GameTextView tvName;

  /**
   * Takes sixteen references in the same order bind passes them. The constructor does no lookups
   * or null checks, so it only suits callers that already hold every view.
   */
  public LudoResultSurvivalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierRight, @NonNull AppCompatImageView btnFollow,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clCoins,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clTop,
      @NonNull AvatarView ivAvatar, @NonNull AppCompatImageView ivAvatarCover,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivFighter,
      @NonNull AppCompatImageView ivFirstBlood, @NonNull AppCompatImageView ivSurvival,
      @NonNull GameTextView tvCoinsCount, @NonNull GameTextView tvKiller,
      @NonNull GameTextView tvName) {
    this.rootView = rootView;
    this.barrierRight = barrierRight;
    this.btnFollow = btnFollow;
    this.clBottom = clBottom;
    this.clCoins = clCoins;
    this.clContent = clContent;
    this.clTop = clTop;
    this.ivAvatar = ivAvatar;
    this.ivAvatarCover = ivAvatarCover;
    this.ivBg = ivBg;
    this.ivFighter = ivFighter;
    this.ivFirstBlood = ivFirstBlood;
    this.ivSurvival = ivSurvival;
    this.tvCoinsCount = tvCoinsCount;
    this.tvKiller = tvKiller;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Setting attachToParent to true needs a non-null parent, because the view is added with
   * parent.addView.
   */
  @NonNull
  public static LudoResultSurvivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching the view. The root gets sizing that suits parent but stays detached until
    // the next step.
    View root = inflater.inflate(R.layout.layout_ludo_game_result_survival_4, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs. If a required view is missing, the exception is
      // thrown with the root already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoResultSurvivalBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // With fifteen lookups, the id reported is the first absent one in this list. A layout that
    // lacks both iv_bg and tv_name reports iv_bg, because the break at iv_bg skips every later
    // check.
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

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewFinder.findView(rootView, id);
      if (clBottom == null) {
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

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewFinder.findView(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewFinder.findView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_cover;
      AppCompatImageView ivAvatarCover = ViewFinder.findView(rootView, id);
      if (ivAvatarCover == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewFinder.findView(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_fighter;
      AppCompatImageView ivFighter = ViewFinder.findView(rootView, id);
      if (ivFighter == null) {
        break missingId;
      }

      id = R.id.iv_first_blood;
      AppCompatImageView ivFirstBlood = ViewFinder.findView(rootView, id);
      if (ivFirstBlood == null) {
        break missingId;
      }

      id = R.id.iv_survival;
      AppCompatImageView ivSurvival = ViewFinder.findView(rootView, id);
      if (ivSurvival == null) {
        break missingId;
      }

      id = R.id.tv_coins_count;
      GameTextView tvCoinsCount = ViewFinder.findView(rootView, id);
      if (tvCoinsCount == null) {
        break missingId;
      }

      id = R.id.tv_killer;
      GameTextView tvKiller = ViewFinder.findView(rootView, id);
      if (tvKiller == null) {
        break missingId;
      }

      id = R.id.tv_name;
      GameTextView tvName = ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found. The root cast throws ClassCastException if
      // the view given to bind is not a ConstraintLayout.
      return new LudoResultSurvivalBinding((ConstraintLayout) rootView, barrierRight, btnFollow,
          clBottom, clCoins, clContent, clTop, ivAvatar, ivAvatarCover, ivBg, ivFighter,
          ivFirstBlood, ivSurvival, tvCoinsCount, tvKiller, tvName);
    }
    // Only a break reaches here. getResourceName converts the numeric id held at that point into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
