/*
 * Binds the order history screen: a constraint-layout root with a common tab layout, a ViewPager2
 * for history pages and a common top bar. inflate turns the layout resource into a view tree and
 * hands its root to bind. bind looks up the three children in the order tab layout, pager, top bar
 * and builds the holder only when every one is present; otherwise it throws with the resource name
 * of the first missing id.
 */
package app.binding.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.commonui.widget.CommonTabLayout;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.wallet.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class ActivityOrderHistoryBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 historyPager;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final CommonTopBar topBar;

    /**
     * The tab layout comes before the pager here, unlike the field declaration order; bind passes
     * its arguments in this order.
     */
    public ActivityOrderHistoryBinding(@NonNull ConstraintLayout rootView2, @NonNull CommonTabLayout tabLayout2, @NonNull ViewPager2 historyPager2, @NonNull CommonTopBar topBar2) {
        this.rootView = rootView2;
        this.tabLayout = tabLayout2;
        this.historyPager = historyPager2;
        this.topBar = topBar2;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return this.rootView;
    }

    @NonNull
    public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_order_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderHistoryBinding bind(@NonNull View rootView2) {


        // For example, if common_tab_layout and history_view_page are found but top_bar is not, i
        // ends as R.id.top_bar and the message names that id.
        int i = R.id.common_tab_layout;
        CommonTabLayout tabLayout2 = (CommonTabLayout) ViewFinder.findView(rootView2, i);
        if (tabLayout2 != null) {
            i = R.id.history_view_page;
            ViewPager2 historyViewPager = (ViewPager2) ViewFinder.findView(rootView2, i);
            if (historyViewPager != null) {
                i = R.id.top_bar;
                CommonTopBar topBar2 = (CommonTopBar) ViewFinder.findView(rootView2, i);
                if (topBar2 != null) {
                    return new ActivityOrderHistoryBinding((ConstraintLayout) rootView2, tabLayout2, historyViewPager, topBar2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

}
