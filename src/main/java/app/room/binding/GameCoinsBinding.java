/*
 * Binds an already inflated coins layout, whose root must be a ConstraintLayout, to typed fields
 * for its icon, bet count and two rank coin texts. Only bind is offered, so the caller inflates or
 * obtains the view elsewhere and passes its root in. bind checks the four children in order and
 * throws on the first one absent.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GameCoinsBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView coinsIcon;

  @NonNull
  public final GameTextView betCountTv;

  @NonNull
  public final GameTextView rank1CoinTv;

  @NonNull
  public final GameTextView rank2CoinTv;

  public GameCoinsBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView coinsIcon,
      @NonNull GameTextView betCountTv, @NonNull GameTextView rank1CoinTv,
      @NonNull GameTextView rank2CoinTv) {
    this.root = root;
    this.coinsIcon = coinsIcon;
    this.betCountTv = betCountTv;
    this.rank1CoinTv = rank1CoinTv;
    this.rank2CoinTv = rank2CoinTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static GameCoinsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, and a null result breaks out of this block to the
    // throw below, which reports that ID by resource name; the checks stop at the first gap.
    missingId: {
      id = R.id.iv_coins;
      AppCompatImageView coinsIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (coinsIcon == null) {
        break missingId;
      }
      id = R.id.tv_bet_count;
      GameTextView betCountTv = (GameTextView) ViewFinder.findView(rootView, id);
      if (betCountTv == null) {
        break missingId;
      }
      id = R.id.tv_rank1_coin;
      GameTextView rank1CoinTv = (GameTextView) ViewFinder.findView(rootView, id);
      if (rank1CoinTv == null) {
        break missingId;
      }
      id = R.id.tv_rank2_coin;
      GameTextView rank2CoinTv = (GameTextView) ViewFinder.findView(rootView, id);
      if (rank2CoinTv == null) {
        break missingId;
      }
      // The cast requires the root itself to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException even when all four children were found.
      return new GameCoinsBinding((ConstraintLayout) rootView, coinsIcon, betCountTv, rank1CoinTv,
          rank2CoinTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
