/*
 * Binds the bet dialog: a close, a rule and a confirm control, coin and title text, a background
 * image and a top bar, plus the nested bet chooser, which it binds by delegating to
 * UnoBetChooseBinding.bind. Lookups run in a fixed order on the root. The first null stops the
 * chain and is reported by resource name in a NullPointerException, and a full set builds the
 * binding whose getView returns the root.
 */
package app.uno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.game.GameButton;
import com.lanlatix.weparty.gamehub.uno.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class UnoBetDialogBinding  implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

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
   * Not a view but the chooser's own binding, so its minus, plus and count views are reached
   * through this field rather than looked up here again.
   */
  @NonNull
  public final UnoBetChooseBinding layoutBetsChoose;

  @NonNull
  public final AppCompatImageView ruleBtn;

  @NonNull
  public final ConstraintLayout topBarCl;

  public UnoBetDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeBtn,
      @NonNull GameButton confirmBtn, @NonNull AppCompatTextView currentCoinTv,
      @NonNull AppCompatImageView dialogBg, @NonNull AppCompatTextView gameTitleTv,
      @NonNull UnoBetChooseBinding layoutBetsChoose, @NonNull AppCompatImageView ruleBtn,
      @NonNull ConstraintLayout topBarCl) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.currentCoinTv = currentCoinTv;
    this.dialogBg = dialogBg;
    this.gameTitleTv = gameTitleTv;
    this.layoutBetsChoose = layoutBetsChoose;
    this.ruleBtn = ruleBtn;
    this.topBarCl = topBarCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static UnoBetDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.dialog_bg;
      AppCompatImageView dialogBg = ViewFinder.findView(rootView, id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.game_title_tv;
      AppCompatTextView gameTitleTv = ViewFinder.findView(rootView, id);
      if (gameTitleTv == null) {
        break missingId;
      }

      id = R.id.layout_bets_choose;
      // Typed as plain View because only its presence is checked here; the child views inside it
      // are resolved by the nested bind.
      View layoutBetsChoose = ViewFinder.findView(rootView, id);
      if (layoutBetsChoose == null) {
        break missingId;
      }
      // Failures inside this call surface as the nested class's own exception, naming the inner
      // ID, and happen before rule_btn and top_bar_cl are checked. The nested bind also casts this
      // view to ConstraintLayout.
      UnoBetChooseBinding binding_layoutBetsChoose = UnoBetChooseBinding.bind(layoutBetsChoose);

      id = R.id.rule_btn;
      AppCompatImageView ruleBtn = ViewFinder.findView(rootView, id);
      if (ruleBtn == null) {
        break missingId;
      }

      id = R.id.top_bar_cl;
      ConstraintLayout topBarCl = ViewFinder.findView(rootView, id);
      if (topBarCl == null) {
        break missingId;
      }

      return new UnoBetDialogBinding((ConstraintLayout) rootView, closeBtn, confirmBtn,
          currentCoinTv, dialogBg, gameTitleTv, binding_layoutBetsChoose, ruleBtn, topBarCl);
    }
    // Reached only by a break; id holds the last ID assigned before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
