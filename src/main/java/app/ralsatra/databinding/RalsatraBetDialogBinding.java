/*
 * Binds the bet dialog's views, including the bet count section, which it holds as a nested
 * binding. bind checks each required ID in turn. For the include it finds the included root and
 * hands it to RalsatraBetCountBinding.bind, so this binding holds a second binding object rather
 * than the include's child views directly. Any unresolved ID ends in a NullPointerException
 * carrying that ID's resource name.
 */
package app.ralsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.game.GameButton;
import com.lanlatix.weparty.gamehub.ralsatra.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RalsatraBetDialogBinding implements ViewProvider {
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
   * Nested binding for the include, so its minus, plus and count views are reached through this
   * field, not as direct fields here.
   */
  @NonNull
  public final RalsatraBetCountBinding layoutBetsChoose;

  @NonNull
  public final AppCompatImageView ruleBtn;

  @NonNull
  public final ConstraintLayout topBarCl;

  public RalsatraBetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull GameButton confirmBtn,
      @NonNull AppCompatTextView currentCoinTv, @NonNull AppCompatImageView dialogBg,
      @NonNull AppCompatTextView gameTitleTv, @NonNull RalsatraBetCountBinding layoutBetsChoose,
      @NonNull AppCompatImageView ruleBtn, @NonNull ConstraintLayout topBarCl) {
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

  /**
   * Lookups run in declaration order and the first missing ID wins. With close_btn present and
   * confirm_btn absent, the exception names confirm_btn and nothing after it is checked.
   */
  @NonNull
  public static RalsatraBetDialogBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.close_btn;
      AppCompatImageView closeBtn = (AppCompatImageView) ViewFinder.findView(view, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      GameButton confirmBtn = (GameButton) ViewFinder.findView(view, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.current_coin_tv;
      AppCompatTextView currentCoinTv = (AppCompatTextView) ViewFinder.findView(view, id);
      if (currentCoinTv == null) {
        break missingId;
      }

      id = R.id.dialog_bg;
      AppCompatImageView dialogBg = (AppCompatImageView) ViewFinder.findView(view, id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.game_title_tv;
      AppCompatTextView gameTitleTv = (AppCompatTextView) ViewFinder.findView(view, id);
      if (gameTitleTv == null) {
        break missingId;
      }

      id = R.id.layout_bets_choose;
      // Kept as a plain View because its type is only checked by the nested bind, which casts it
      // to ConstraintLayout.
      View layoutBetsChoose = ViewFinder.findView(view, id);
      if (layoutBetsChoose == null) {
        break missingId;
      }
      // This runs before rule_btn and top_bar_cl are looked up. A child missing inside the include
      // therefore throws from the nested bind with the inner ID, even if the dialog's own later
      // IDs are missing too.
      RalsatraBetCountBinding binding_layoutBetsChoose = RalsatraBetCountBinding.bind(layoutBetsChoose);

      id = R.id.rule_btn;
      AppCompatImageView ruleBtn = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ruleBtn == null) {
        break missingId;
      }

      id = R.id.top_bar_cl;
      ConstraintLayout topBarCl = (ConstraintLayout) ViewFinder.findView(view, id);
      if (topBarCl == null) {
        break missingId;
      }

      return new RalsatraBetDialogBinding((ConstraintLayout) view, closeBtn, confirmBtn,
          currentCoinTv, dialogBg, gameTitleTv, binding_layoutBetsChoose, ruleBtn, topBarCl);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
