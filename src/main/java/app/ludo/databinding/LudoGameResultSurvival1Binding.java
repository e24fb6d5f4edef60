/*
 * Binds a layout with sixteen required child views, exposed as final public fields next to the
 * root ConstraintLayout. inflate creates the tree, optionally attaches it, and passes the root to
 * bind. bind resolves the ids one by one through ViewFinder and builds the binding only when every
 * view is present; the first null result stops the lookups and raises an exception that names that
 * id. Callers use getView from ViewProvider for the root and the fields for the children, which
 * stay fixed for the binding's lifetime.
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

public final class LudoGameResultSurvival1Binding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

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
  public final AppCompatImageView ivCrown;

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
   * Copies the sixteen child views and the root into fields without validation. bind is the only
   * shown caller, and it passes views only after each has been confirmed non-null.
   */
  public LudoGameResultSurvival1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierRight, @NonNull AppCompatImageView btnFollow,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clCoins,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clTop,
      @NonNull AvatarView ivAvatar, @NonNull AppCompatImageView ivAvatarCover,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivCrown,
      @NonNull AppCompatImageView ivFighter, @NonNull AppCompatImageView ivFirstBlood,
      @NonNull AppCompatImageView ivSurvival, @NonNull GameTextView tvCoinsCount,
      @NonNull GameTextView tvKiller, @NonNull GameTextView tvName) {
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
    this.ivCrown = ivCrown;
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
    // Returns the stored root unchanged, the same instance passed to bind.
    return rootView;
  }

  @NonNull
  public static LudoGameResultSurvival1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes inflate return the layout root instead of parent;
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_ludo_game_result_survival_1, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a child is missing, the root stays added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LudoGameResultSurvival1Binding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Any null lookup breaks out here, skipping the constructor call. Control falls through to the
    // error code only when at least one of the sixteen views is absent.
    missingId: {
      // Ids are checked in this order and checking stops at the first miss. If both iv_crown and
      // tv_killer were missing, only iv_crown would appear in the message.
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

      // cl_bottom and cl_top are required here as well, so a layout without either one fails
      // before any view after it in the order is looked up.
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

      id = R.id.iv_crown;
      AppCompatImageView ivCrown = ViewFinder.findView(rootView, id);
      if (ivCrown == null) {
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

      // The root must be a ConstraintLayout for this cast to succeed; otherwise ClassCastException
      // is thrown even though every child was found.
      return new LudoGameResultSurvival1Binding((ConstraintLayout) rootView, barrierRight,
          btnFollow, clBottom, clCoins, clContent, clTop, ivAvatar, ivAvatarCover, ivBg, ivCrown,
          ivFighter, ivFirstBlood, ivSurvival, tvCoinsCount, tvKiller, tvName);
    }
    // Resolves the failed numeric id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither bind nor inflate declares it; it means the layout does not contain one
    // of the sixteen required ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
