/*
 * Binds a ConstraintLayout root to ten required children, seven of them plain views and three of
 * them included sub-layouts that get their own binding objects. bind walks the IDs in a fixed
 * order and null-checks each lookup. For each of the three included layouts, it passes the found
 * view straight to LudoBetCountBinding, LudoModePairBinding or LudoModeSelectBinding. The
 * constructor runs only when every lookup succeeds; the first absent ID ends the walk with a
 * NullPointerException naming it.
 */
package app.ludo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.game.GameButton;
import com.lanlatix.weparty.gamehub.ludo.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class DialogBetConfirmBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final GameButton confirmBtn;

  @NonNull
  public final AppCompatTextView currentCoinTv;

  @NonNull
  public final AppCompatImageView dialogBg;

  @NonNull
  public final AppCompatTextView gameTitleTv;

  /**
   * Not a view but a nested binding built from the view under R.id.layout_bets_choose; its
   * children are reached through that binding's own fields.
   */
  @NonNull
  public final LudoBetCountBinding layoutBetsChoose;

  @NonNull
  public final LudoModePairBinding layoutMagic;

  @NonNull
  public final LudoModeSelectBinding layoutModeSelect;

  @NonNull
  public final AppCompatImageView ruleBtn;

  @NonNull
  public final ConstraintLayout topBarCl;

  /**
   * Only stores references; the null checks in bind are what keep every field, including the three
   * nested bindings, non-null.
   */
  public DialogBetConfirmBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView closeBtn, @NonNull GameButton confirmBtn,
      @NonNull AppCompatTextView currentCoinTv, @NonNull AppCompatImageView dialogBg,
      @NonNull AppCompatTextView gameTitleTv, @NonNull LudoBetCountBinding layoutBetsChoose,
      @NonNull LudoModePairBinding layoutMagic, @NonNull LudoModeSelectBinding layoutModeSelect,
      @NonNull AppCompatImageView ruleBtn, @NonNull ConstraintLayout topBarCl) {
    this.root = root;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.currentCoinTv = currentCoinTv;
    this.dialogBg = dialogBg;
    this.gameTitleTv = gameTitleTv;
    this.layoutBetsChoose = layoutBetsChoose;
    this.layoutMagic = layoutMagic;
    this.layoutModeSelect = layoutModeSelect;
    this.ruleBtn = ruleBtn;
    this.topBarCl = topBarCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static DialogBetConfirmBinding bind(@NonNull View view) {
    int id;
    // A break from anywhere in this block jumps to the throw after it, with id left at the lookup
    // that failed.
    missingId: {
      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewFinder.findView(view, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      GameButton confirmBtn = ViewFinder.findView(view, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.current_coin_tv;
      AppCompatTextView currentCoinTv = ViewFinder.findView(view, id);
      if (currentCoinTv == null) {
        break missingId;
      }

      id = R.id.dialog_bg;
      AppCompatImageView dialogBg = ViewFinder.findView(view, id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.game_title_tv;
      AppCompatTextView gameTitleTv = ViewFinder.findView(view, id);
      if (gameTitleTv == null) {
        break missingId;
      }

      id = R.id.layout_bets_choose;
      View layoutBetsChoose = ViewFinder.findView(view, id);
      if (layoutBetsChoose == null) {
        break missingId;
      }
      // The nested bind runs right after its own null check, before the later lookups; anything it
      // throws is not caught here and ends this bind too.
      LudoBetCountBinding binding_layoutBetsChoose = LudoBetCountBinding.bind(layoutBetsChoose);

      id = R.id.layout_magic;
      View layoutMagic = ViewFinder.findView(view, id);
      if (layoutMagic == null) {
        break missingId;
      }
      // Example: if rule_btn is missing later on, the nested bindings already built here are
      // simply dropped when the exception is thrown.
      LudoModePairBinding binding_layoutMagic = LudoModePairBinding.bind(layoutMagic);

      id = R.id.layout_mode_select;
      View layoutModeSelect = ViewFinder.findView(view, id);
      if (layoutModeSelect == null) {
        break missingId;
      }
      LudoModeSelectBinding binding_layoutModeSelect = LudoModeSelectBinding.bind(layoutModeSelect);

      id = R.id.rule_btn;
      AppCompatImageView ruleBtn = ViewFinder.findView(view, id);
      if (ruleBtn == null) {
        break missingId;
      }

      id = R.id.top_bar_cl;
      ConstraintLayout topBarCl = ViewFinder.findView(view, id);
      if (topBarCl == null) {
        break missingId;
      }

      // The root is cast only once all ten children exist; a root of another type raises
      // ClassCastException instead of the missing-ID error.
      return new DialogBetConfirmBinding((ConstraintLayout) view, closeBtn, confirmBtn,
          currentCoinTv, dialogBg, gameTitleTv, binding_layoutBetsChoose, binding_layoutMagic,
          binding_layoutModeSelect, ruleBtn, topBarCl);
    }
    // Example: if layout_magic is absent, id equals R.id.layout_magic, and the message names that
    // resource.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
