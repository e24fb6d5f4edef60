/*
 * Binds a bottom ranking panel made of a tab strip and a ViewPager2 inside a ConstraintLayout
 * root. bind checks the two children in turn and throws with the first missing id. Otherwise it
 * returns a holder whose root is also exposed as contentLayout.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.rank.R;
import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RankBottomBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TabLayout tabLayoutTime;

    @NonNull
    public final ViewPager2 vpRankBottom;

    public RankBottomBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
            @NonNull TabLayout tabLayoutTime, @NonNull ViewPager2 vpRankBottom) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.tabLayoutTime = tabLayoutTime;
        this.vpRankBottom = vpRankBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static RankBottomBinding bind(@NonNull View rootView) {
        int id;
missingId: {
            // contentLayout is the root itself, not a child lookup, so rootView and contentLayout
            // always refer to the same object. This cast runs before any lookup, so a root of
            // another type fails with ClassCastException before missing children are reported.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R.id.tab_layout_time;
            TabLayout tabLayoutTime = ViewFinder.findView(rootView, id);
            if (tabLayoutTime == null) {
                break missingId;
            }

            id = R.id.vp_rank_bottom;
            ViewPager2 vpRankBottom = ViewFinder.findView(rootView, id);
            if (vpRankBottom == null) {
                break missingId;
            }

            return new RankBottomBinding((ConstraintLayout) rootView, contentLayout, tabLayoutTime, vpRankBottom);
        }
        // Reached only by a break, with id set to whichever of the two ids was looked up last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
