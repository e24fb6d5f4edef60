/*
 * Binds a ranking list screen: a ConstraintLayout root with an app bar, two included layouts, a
 * SmartRefreshLayout and a RecyclerView. bind finds each child by id in order. For the two
 * included layouts, it hands the found root to RoomMemberContribRankItemBinding.bind and
 * RankTopLayoutBinding.bind so their fields are filled as well. The first child missing at any
 * depth ends binding with a NullPointerException naming its id.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.rank.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RankListBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Built from the view under layout_my_rank, so that view must carry every id a contribution
     * rank row needs, including its own nested experience layout.
     */
    @NonNull
    public final RoomMemberContribRankItemBinding myRank;

    @NonNull
    public final RankTopLayoutBinding layoutTops;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvRankList;

    public RankListBinding(
            @NonNull ConstraintLayout root, @NonNull AppBarLayout appBarLayout,
            @NonNull RoomMemberContribRankItemBinding myRank,
            @NonNull RankTopLayoutBinding layoutTops, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvRankList) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.myRank = myRank;
        this.layoutTops = layoutTops;
        this.refreshLayout = refreshLayout;
        this.rvRankList = rvRankList;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RankListBinding bind(@NonNull View view) {
        int id;
        missingId: {
        id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findView(view, id);
        if (appBarLayout == null) {
            break missingId;
        }

        id = R.id.layout_my_rank;
        View layoutMyRank = ViewFinder.findView(view, id);
        if (layoutMyRank == null) {
            break missingId;
        }
        // Binding the include here means a failed inner lookup, such as iv_avatar or tv_exp,
        // throws before layout_tops is checked.
        RoomMemberContribRankItemBinding myRank = RoomMemberContribRankItemBinding.bind(layoutMyRank);

        id = R.id.layout_tops;
        View layoutTops = ViewFinder.findView(view, id);
        if (layoutTops == null) {
            break missingId;
        }
        RankTopLayoutBinding layoutTopsBinding = RankTopLayoutBinding.bind(layoutTops);

        id = R.id.refresh_layout;
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findView(view, id);
        if (refreshLayout == null) {
            break missingId;
        }

        id = R.id.rv_rank_list;
        RecyclerView rvRankList = (RecyclerView) ViewFinder.findView(view, id);
        if (rvRankList == null) {
            break missingId;
        }

        // The nested binding built from layout_tops is passed, not the raw view found there, so
        // the field gives typed access to the top entries.
        return new RankListBinding((ConstraintLayout) view, appBarLayout, myRank, layoutTopsBinding,
                refreshLayout, rvRankList);
        }
        String missingIdPattern = "Missing required view with ID: ";
        String missingId = missingIdPattern + view.getResources().getResourceName(id);
        throw new NullPointerException(missingId);
    }
}
