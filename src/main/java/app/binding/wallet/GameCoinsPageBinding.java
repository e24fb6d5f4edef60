/*
 * Holds typed references to the views of a game coins page whose root is a ConstraintLayout. bind
 * builds it from views: the caller passes an already inflated tree, and bind looks up seven
 * children by id in a fixed order. It throws a NullPointerException naming the first id not found,
 * so a returned object never has a null field. getView returns the same root that was bound.
 */
package app.binding.wallet;

import app.binding.base.ViewProvider;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.wallet.R;

import app.binding.base.ViewFinder;

public final class GameCoinsPageBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clGameCoinsBalance;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final ImageView ivFaq;

    @NonNull
    public final RecyclerView rvDiamondList;

    @NonNull
    public final AppCompatTextView tvFaqTitle;

    @NonNull
    public final AppCompatTextView tvGameCoinsCount;

    /**
     * Typed as plain View, so any kind of view carrying R.id.view_faq_click_area satisfies bind.
     */
    @NonNull
    public final View viewFaqClickArea;

    /**
     * Takes views as given without lookup or null checks; bind is the path that verifies each one
     * exists.
     */
    public GameCoinsPageBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ConstraintLayout clGameCoinsBalance,
                                 @NonNull ImageView ivCoin, @NonNull ImageView ivFaq,
                                 @NonNull RecyclerView rvDiamondList,
                                 @NonNull AppCompatTextView tvFaqTitle,
                                 @NonNull AppCompatTextView tvGameCoinsCount,
                                 @NonNull View viewFaqClickArea) {
        this.rootView = rootView;
        this.clGameCoinsBalance = clGameCoinsBalance;
        this.ivCoin = ivCoin;
        this.ivFaq = ivFaq;
        this.rvDiamondList = rvDiamondList;
        this.tvFaqTitle = tvFaqTitle;
        this.tvGameCoinsCount = tvGameCoinsCount;
        this.viewFaqClickArea = viewFaqClickArea;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static GameCoinsPageBinding bind(@NonNull View rootView) {

        // For example, with iv_faq absent the first two lookups pass and id is left at R.id.iv_faq
        // for the message below.
        int id;
        // Leaving the block early keeps the id of the first view that was not found.
        missingId:
        {
            id = R.id.cl_game_coins_balance;
            ConstraintLayout clGameCoinsBalance = ViewFinder.findView(rootView, id);
            if (clGameCoinsBalance == null) {
                break missingId;
            }

            id = R.id.iv_coin;
            ImageView ivCoin = ViewFinder.findView(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.iv_faq;
            ImageView ivFaq = ViewFinder.findView(rootView, id);
            if (ivFaq == null) {
                break missingId;
            }

            id = R.id.rv_diamond_list;
            RecyclerView rvDiamondList = ViewFinder.findView(rootView, id);
            if (rvDiamondList == null) {
                break missingId;
            }

            id = R.id.tv_faq_title;
            AppCompatTextView tvFaqTitle = ViewFinder.findView(rootView, id);
            if (tvFaqTitle == null) {
                break missingId;
            }

            id = R.id.tv_game_coins_count;
            AppCompatTextView tvGameCoinsCount = ViewFinder.findView(rootView, id);
            if (tvGameCoinsCount == null) {
                break missingId;
            }

            id = R.id.view_faq_click_area;
            View viewFaqClickArea = ViewFinder.findView(rootView, id);
            if (viewFaqClickArea == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the cast throws ClassCastException if
            // the given root is not a ConstraintLayout.
            return new GameCoinsPageBinding((ConstraintLayout) rootView, clGameCoinsBalance, ivCoin,
                    ivFaq, rvDiamondList, tvFaqTitle, tvGameCoinsCount, viewFaqClickArea);
        }
        // Turns the numeric id into its resource name for the message; the missing-view case
        // surfaces as a NullPointerException, so that is the type a caller has to catch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
