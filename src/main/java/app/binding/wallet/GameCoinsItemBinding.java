/*
 * Wraps a coin row layout: inflate builds the views from R.layout.layout_game_coins_item,
 * optionally adds them to a parent and hands the root to bind. bind looks up four child views by
 * id and keeps them in final fields. It fails fast with a NullPointerException naming the first id
 * it can't find, so a binding object holds every view. getView exposes the root to code that works
 * through ViewProvider.
 */
package app.binding.wallet;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.wallet.R;

import app.binding.base.ViewFinder;

public final class GameCoinsItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final TextView tvCoinCount;

    @NonNull
    public final AppCompatTextView tvGameCoinsCount;

    @NonNull
    public final AppCompatTextView tvPromotionAddCount;

    public GameCoinsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCoin,
                                 @NonNull TextView tvCoinCount, @NonNull AppCompatTextView tvGameCoinsCount,
                                 @NonNull AppCompatTextView tvPromotionAddCount) {
        this.rootView = rootView;
        this.ivCoin = ivCoin;
        this.tvCoinCount = tvCoinCount;
        this.tvGameCoinsCount = tvGameCoinsCount;
        this.tvPromotionAddCount = tvPromotionAddCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static GameCoinsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false still lets the inflater build layout params from
        // the parent, while the attach itself is done by hand below; a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_game_coins_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameCoinsItemBinding bind(@NonNull View rootView) {

        int id;
        // Leaving the block early keeps the id of the first view that was not found.
        missingId:
        {
            id = R.id.iv_coin;
            ImageView ivCoin = ViewFinder.findView(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.tv_coin_count;
            TextView tvCoinCount = ViewFinder.findView(rootView, id);
            if (tvCoinCount == null) {
                break missingId;
            }

            id = R.id.tv_game_coins_count;
            AppCompatTextView tvGameCoinsCount = ViewFinder.findView(rootView, id);
            if (tvGameCoinsCount == null) {
                break missingId;
            }

            id = R.id.tv_promotion_add_count;
            AppCompatTextView tvPromotionAddCount = ViewFinder.findView(rootView, id);
            if (tvPromotionAddCount == null) {
                break missingId;
            }

            // The cast runs only after all four children were found; a root that is not a
            // ConstraintLayout raises ClassCastException here rather than the missing-view error.
            return new GameCoinsItemBinding((ConstraintLayout) rootView, ivCoin, tvCoinCount,
                    tvGameCoinsCount, tvPromotionAddCount);
        }
        // getResourceName gives the full name in package:type/entry form, so with tv_coin_count
        // absent the message ends in id/tv_coin_count.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
