/*
 * Binds a layout whose ConstraintLayout root contains a nested bottom section, a RecyclerView, a
 * SmartRefreshLayout and a background View. bind finds the bottom section as a plain View and
 * wraps it through CoupleRankBottomBinding.bind before it looks up the remaining ids. The nested
 * binding's fields are therefore resolved against that sub-view rather than the whole root.
 */
package couple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.couple.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CoupleRankBinding implements app.binding.base.ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    /**
     * A binding, not a view: its own fields point into the sub-view found under
     * R.id.couple_rank_bottom.
     */
    @NonNull
    public final CoupleRankBottomBinding rankBottom;

    @NonNull
    public final RecyclerView rvRankList;

    @NonNull
    public final SmartRefreshLayout swipeRefreshLayout;

    @NonNull
    public final View viewRankBottomBg;

    public CoupleRankBinding(@NonNull ConstraintLayout root,
            @NonNull CoupleRankBottomBinding rankBottom, @NonNull RecyclerView rvRankList,
            @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull View viewRankBottomBg) {
        this.root = root;
        this.rankBottom = rankBottom;
        this.rvRankList = rvRankList;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.viewRankBottomBg = viewRankBottomBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static CoupleRankBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.couple_rank_bottom;
            View rankBottom = app.binding.base.ViewFinder.findView(rootView, id);
            // The nesting here is inverted: a null rankBottom skips the whole if body and leaves
            // the labeled block with id still set to R.id.couple_rank_bottom.
            if (rankBottom != null) {
                // Runs before rv_cp_rank_list is checked, so any failure inside the nested bind
                // would surface before the lookups below.
                CoupleRankBottomBinding binding_rankBottom = CoupleRankBottomBinding.bind(rankBottom);
                id = R.id.rv_cp_rank_list;
                RecyclerView rvRankList = app.binding.base.ViewFinder.findView(rootView, id);
                if (rvRankList == null) {
                    break missingId;
                }

                id = R.id.swipe_refresh_layout;
                SmartRefreshLayout swipeRefreshLayout = app.binding.base.ViewFinder.findView(rootView, id);
                if (swipeRefreshLayout == null) {
                    break missingId;
                }

                id = R.id.view_rank_bottom_bg;
                View viewRankBottomBg = app.binding.base.ViewFinder.findView(rootView, id);
                if (viewRankBottomBg == null) {
                    break missingId;
                }

                return new CoupleRankBinding((ConstraintLayout) rootView, binding_rankBottom, rvRankList,
                        swipeRefreshLayout, viewRankBottomBg);
            }
        }
        // Reached both by the breaks and by falling off the end of the block when rankBottom is
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
