/*
 * Binds the wallet screen: a constraint-layout root containing a back icon, a separate back click
 * area, a top constraint layout, a common tab layout, a history icon and a ViewPager2 for wallet
 * pages. inflate builds the view tree from the layout resource and passes its root to bind. bind
 * resolves the six children by id one after another, nesting each check inside the previous one,
 * and constructs the holder only when all are found. The first null lookup ends the chain and
 * throws with that id's resource name.
 */
package app.binding.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.commonui.widget.CommonTabLayout;
import com.lanlatix.weparty.wallet.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class ActivityWalletBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    /**
     * Typed as a plain View because bind does not cast it; it is looked up separately from
     * backButton.
     */
    @NonNull
    public final View backClickArea;

    @NonNull
    public final ImageView historyButton;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ViewPager2 walletPager;

    /**
     * Parameters follow bind's lookup order, not field order: back, cl_top, tab layout, history,
     * click area, pager.
     */
    public ActivityWalletBinding(@NonNull ConstraintLayout rootView2, @NonNull ImageView backButton2, @NonNull ConstraintLayout topLayout2, @NonNull CommonTabLayout tabLayout2, @NonNull ImageView historyButton2, @NonNull View backClickArea2, @NonNull ViewPager2 walletPager2) {
        this.rootView = rootView2;
        this.backButton = backButton2;
        this.topLayout = topLayout2;
        this.tabLayout = tabLayout2;
        this.historyButton = historyButton2;
        this.backClickArea = backClickArea2;
        this.walletPager = walletPager2;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return this.rootView;
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWalletBinding bind(@NonNull View rootView2) {


        // For example, with back and cl_top present but common_tab_layout missing, the later
        // nested checks never run, i stays R.id.common_tab_layout and the thrown message names it.
        int i = R.id.back;
        ImageView imageView = (ImageView) ViewFinder.findView(rootView2, i);
        if (imageView != null) {
            i = R.id.cl_top;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findView(rootView2, i);
            if (constraintLayout != null) {
                i = R.id.common_tab_layout;
                CommonTabLayout tabLayout2 = (CommonTabLayout) ViewFinder.findView(rootView2, i);
                if (tabLayout2 != null) {
                    i = R.id.iv_history;
                    ImageView imageView2 = (ImageView) ViewFinder.findView(rootView2, i);
                    if (imageView2 != null) {
                        i = R.id.view_back_click_area;
                        View backClickArea2 = ViewFinder.findView(rootView2, i);
                        if (backClickArea2 != null) {
                            i = R.id.wallet_view_page;
                            ViewPager2 walletPagerView = (ViewPager2) ViewFinder.findView(rootView2, i);
                            if (walletPagerView != null) {
                                // Throws ClassCastException if the root is not a ConstraintLayout,
                                // even after every child was found.
                                return new ActivityWalletBinding((ConstraintLayout) rootView2, imageView, constraintLayout, tabLayout2, imageView2, backClickArea2, walletPagerView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

}
