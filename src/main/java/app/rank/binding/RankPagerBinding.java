/*
 * Holds a paged ranking screen: a TabLayout, a ViewPager2 and three views typed only as View, all
 * under a ConstraintLayout root. bind looks them up by id in a fixed order and throws a
 * NullPointerException naming the first absent one. Otherwise it builds one holder whose fields
 * are final and whose getView returns the root.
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

public final class RankPagerBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Typed as plain View, so only View members are reachable through this field without a further
     * cast.
     */
    @NonNull
    public final View vTopBarBg;

    @NonNull
    public final View vTopMask;

    @NonNull
    public final View vTopSpace;

    @NonNull
    public final ViewPager2 vpRank;

    public RankPagerBinding(
            @NonNull ConstraintLayout root, @NonNull TabLayout tabLayout, @NonNull View vTopBarBg,
            @NonNull View vTopMask, @NonNull View vTopSpace, @NonNull ViewPager2 vpRank) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.vTopBarBg = vTopBarBg;
        this.vTopMask = vTopMask;
        this.vTopSpace = vTopSpace;
        this.vpRank = vpRank;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RankPagerBinding bind(@NonNull View view) {
        int id;
        missingId: {
        id = R.id.tab_layout;
        TabLayout tabLayout = (TabLayout) ViewFinder.findView(view, id);
        if (tabLayout == null) {
            break missingId;
        }

        // The three top views are not cast, so any element class is accepted under their ids. The
        // tab layout and the pager, by contrast, must match their classes or a ClassCastException
        // is thrown.
        id = R.id.v_top_bar_bg;
        View vTopBarBg = ViewFinder.findView(view, id);
        if (vTopBarBg == null) {
            break missingId;
        }

        id = R.id.v_top_mask;
        View vTopMask = ViewFinder.findView(view, id);
        if (vTopMask == null) {
            break missingId;
        }

        id = R.id.v_top_space;
        View vTopSpace = ViewFinder.findView(view, id);
        if (vTopSpace == null) {
            break missingId;
        }

        id = R.id.vp_rank;
        ViewPager2 vpRank = (ViewPager2) ViewFinder.findView(view, id);
        if (vpRank == null) {
            break missingId;
        }

        // The root must be a ConstraintLayout for this cast to succeed.
        return new RankPagerBinding((ConstraintLayout) view, tabLayout, vTopBarBg, vTopMask,
                vTopSpace, vpRank);
        }
        String missingIdPattern = "Missing required view with ID: ";
        String missingId = missingIdPattern + view.getResources().getResourceName(id);
        throw new NullPointerException(missingId);
    }
}
