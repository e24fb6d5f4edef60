/*
 * Binds the main ranking screen: an app bar, a background image, a refresh container, a list, and
 * four included sub-layouts that each get their own binding object. bind looks up the children in
 * a fixed order. For each included layout it first finds the include root as a plain View,
 * null-checks it, and then hands it to the matching nested bind. The finished holder exposes the
 * nested bindings as fields, so callers reach an included layout's children through gameTopThree,
 * myGameRank, myRank or topThree rather than from the root.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.rank.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RankMainBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final AppCompatImageView ivRankBg;

    /**
     * A nested binding rather than a View; it was built from the view found under
     * R.id.layout_game_top_three.
     */
    @NonNull
    public final TopThreeAvatarBinding gameTopThree;

    @NonNull
    public final GameRankItemBinding myGameRank;

    @NonNull
    public final RankItemBinding myRank;

    @NonNull
    public final RankTopThreeBinding topThree;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvRankList;

    /**
     * Stores references only; the nested bindings must already be bound, because this constructor
     * does not build or check them.
     */
    public RankMainBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
            @NonNull AppCompatImageView ivRankBg, @NonNull TopThreeAvatarBinding gameTopThree,
            @NonNull GameRankItemBinding myGameRank, @NonNull RankItemBinding myRank,
            @NonNull RankTopThreeBinding topThree, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvRankList) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.ivRankBg = ivRankBg;
        this.gameTopThree = gameTopThree;
        this.myGameRank = myGameRank;
        this.myRank = myRank;
        this.topThree = topThree;
        this.refreshLayout = refreshLayout;
        this.rvRankList = rvRankList;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static RankMainBinding bind(@NonNull View rootView) {
        int id;
missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewFinder.findView(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.iv_rank_bg;
            AppCompatImageView ivRankBg = ViewFinder.findView(rootView, id);
            if (ivRankBg == null) {
                break missingId;
            }

            // The null check here covers only the include root. Once it passes,
            // TopThreeAvatarBinding.bind runs outside the labeled-break path, so any exception it
            // throws leaves this method directly instead of producing the message below.
            id = R.id.layout_game_top_three;
            View viewlayoutGameTopThree = ViewFinder.findView(rootView, id);
            if (viewlayoutGameTopThree == null) {
                break missingId;
            }
            TopThreeAvatarBinding gameTopThree = TopThreeAvatarBinding.bind(viewlayoutGameTopThree);

            // The same two-step pattern repeats for each include: a null root breaks out, and a
            // found root is passed to its own binding class.
            id = R.id.layout_my_game_rank;
            View viewlayoutMyGameRank = ViewFinder.findView(rootView, id);
            if (viewlayoutMyGameRank == null) {
                break missingId;
            }
            GameRankItemBinding myGameRank = GameRankItemBinding.bind(viewlayoutMyGameRank);

            id = R.id.layout_my_rank;
            View viewlayoutMyRank = ViewFinder.findView(rootView, id);
            if (viewlayoutMyRank == null) {
                break missingId;
            }
            RankItemBinding myRank = RankItemBinding.bind(viewlayoutMyRank);

            id = R.id.layout_top_three;
            View viewlayoutTopThree = ViewFinder.findView(rootView, id);
            if (viewlayoutTopThree == null) {
                break missingId;
            }
            RankTopThreeBinding topThree = RankTopThreeBinding.bind(viewlayoutTopThree);

            // If refresh_layout or rv_rank_list is missing, the nested bindings built above are
            // dropped, because the method throws instead of returning.
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewFinder.findView(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_rank_list;
            RecyclerView rvRankList = ViewFinder.findView(rootView, id);
            if (rvRankList == null) {
                break missingId;
            }

            return new RankMainBinding((ConstraintLayout) rootView, appBarLayout, ivRankBg, gameTopThree, myGameRank,
                    myRank, topThree, refreshLayout, rvRankList);
        }
        // With eight lookups, the reported id is the first in this sequence that returned null;
        // for example, if both layout_my_rank and rv_rank_list are absent, only layout_my_rank is
        // named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
