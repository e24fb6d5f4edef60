/*
 * Holds the create dialog's views as final fields, three of them as bindings of included layouts.
 * bind walks the ids in a fixed order inside a labeled block. A missing view breaks out, and its
 * id is named in the exception. An included layout, once found, is handed at once to its own
 * binding's bind before any later id is checked. The constructor stores what bind built, and
 * getView returns the root.
 */
package com.lanlatix.weparty.gamehub.ludo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.game.GameButton;
import com.lanlatix.weparty.gamehub.ludo.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import app.ludo.databinding.LudoBetCountBinding;
import app.ludo.databinding.LudoModePairBinding;
import app.ludo.databinding.LudoModeSelectBinding;

/**
 * Views of the Ludo create dialog (dialog_room_game_ludo_create): the title, the mode, magic and
 * bet sections, the current game coins, and the rule, close and confirm buttons.
 */
public final class DialogRoomGameLudoCreateBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final GameButton confirmBtn;

  @NonNull
  public final AppCompatTextView currentCoinTv;

  @NonNull
  public final AppCompatTextView gameTitleTv;

  @NonNull
  public final LudoBetCountBinding layoutBetsChoose;

  @NonNull
  public final LudoModePairBinding layoutMagic;

  @NonNull
  public final LudoModeSelectBinding layoutModeSelect;

  @NonNull
  public final AppCompatImageView ruleBtn;

  public DialogRoomGameLudoCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull GameButton confirmBtn,
      @NonNull AppCompatTextView currentCoinTv, @NonNull AppCompatTextView gameTitleTv,
      @NonNull LudoBetCountBinding layoutBetsChoose, @NonNull LudoModePairBinding layoutMagic,
      @NonNull LudoModeSelectBinding layoutModeSelect, @NonNull AppCompatImageView ruleBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.currentCoinTv = currentCoinTv;
    this.gameTitleTv = gameTitleTv;
    this.layoutBetsChoose = layoutBetsChoose;
    this.layoutMagic = layoutMagic;
    this.layoutModeSelect = layoutModeSelect;
    this.ruleBtn = ruleBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Binds the dialog's inflated root, a ConstraintLayout; a missing view throws
   * NullPointerException naming it.
   */
  @NonNull
  public static DialogRoomGameLudoCreateBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      // The order matters. If both close_btn and rule_btn are missing, only close_btn is reported,
      // because the walk stops at the first gap.
      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewFinder.findView(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      GameButton confirmBtn = ViewFinder.findView(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.current_coin_tv;
      AppCompatTextView currentCoinTv = ViewFinder.findView(rootView, id);
      if (currentCoinTv == null) {
        break missingId;
      }

      id = R.id.game_title_tv;
      AppCompatTextView gameTitleTv = ViewFinder.findView(rootView, id);
      if (gameTitleTv == null) {
        break missingId;
      }

      id = R.id.layout_bets_choose;
      // The include is found as a plain View, and the field keeps the LudoBetCountBinding built
      // from it, so callers reach the include's inner views through that binding.
      View layoutBetsChoose = ViewFinder.findView(rootView, id);
      if (layoutBetsChoose == null) {
        break missingId;
      }
      // This runs before layout_magic is looked up, so anything this nested bind does with its
      // view happens ahead of every later check. The same holds for the two includes after it.
      LudoBetCountBinding binding_layoutBetsChoose = LudoBetCountBinding.bind(layoutBetsChoose);

      id = R.id.layout_magic;
      View layoutMagic = ViewFinder.findView(rootView, id);
      if (layoutMagic == null) {
        break missingId;
      }
      LudoModePairBinding binding_layoutMagic = LudoModePairBinding.bind(layoutMagic);

      id = R.id.layout_mode_select;
      View layoutModeSelect = ViewFinder.findView(rootView, id);
      if (layoutModeSelect == null) {
        break missingId;
      }
      LudoModeSelectBinding binding_layoutModeSelect = LudoModeSelectBinding.bind(layoutModeSelect);

      id = R.id.rule_btn;
      AppCompatImageView ruleBtn = ViewFinder.findView(rootView, id);
      if (ruleBtn == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all lookups, so a root of another type gets
      // through the searches and then fails here with ClassCastException.
      return new DialogRoomGameLudoCreateBinding((ConstraintLayout) rootView, closeBtn, confirmBtn,
          currentCoinTv, gameTitleTv, binding_layoutBetsChoose, binding_layoutMagic,
          binding_layoutModeSelect, ruleBtn);
    }
    // getResourceName turns the saved id into its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
