/*
 * Binds a coin image and three GameTextView counters (a bet count and two rank coin values) under
 * a ConstraintLayout root. bind works on an already inflated view tree and throws naming the first
 * id it cannot resolve. The fields are final and public, so a binding holds the views found at
 * bind time and nothing else.
 */
package app.room.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

public final class GameRankCoinBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCoins;

    @NonNull
    public final GameTextView tvBetCount;

    @NonNull
    public final GameTextView tvRank1Coin;

    @NonNull
    public final GameTextView tvRank2Coin;

    public GameRankCoinBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivCoins, @NonNull GameTextView tvBetCount,
            @NonNull GameTextView tvRank1Coin, @NonNull GameTextView tvRank2Coin) {
        this.rootView = rootView;
        this.ivCoins = ivCoins;
        this.tvBetCount = tvBetCount;
        this.tvRank1Coin = tvRank1Coin;
        this.tvRank2Coin = tvRank2Coin;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static GameRankCoinBinding bind(@NonNull View rootView) {
        int id;
        // Every step below follows one pattern: assign id, look up, cast, then break on null.
        // Casting null succeeds in Java, so an absent view reaches the null check and only a wrong
        // widget type throws early.
        missingId: {
            id = R.id.iv_coins;
            AppCompatImageView ivCoins = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivCoins == null) {
                break missingId;
            }

            id = R.id.tv_bet_count;
            GameTextView tvBetCount = (GameTextView) ViewFinder.findView(rootView, id);
            if (tvBetCount == null) {
                break missingId;
            }

            id = R.id.tv_rank1_coin;
            GameTextView tvRank1Coin = (GameTextView) ViewFinder.findView(rootView, id);
            if (tvRank1Coin == null) {
                break missingId;
            }

            id = R.id.tv_rank2_coin;
            GameTextView tvRank2Coin = (GameTextView) ViewFinder.findView(rootView, id);
            if (tvRank2Coin == null) {
                break missingId;
            }

            // tvRank1Coin and tvRank2Coin share a type, so swapping them here would compile yet
            // bind each field to the other rank's view; their order must match the constructor.
            return new GameRankCoinBinding((ConstraintLayout) rootView, ivCoins, tvBetCount,
                    tvRank1Coin, tvRank2Coin);
        }
        // id still holds the value whose lookup failed, because each step assigns it before
        // searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
