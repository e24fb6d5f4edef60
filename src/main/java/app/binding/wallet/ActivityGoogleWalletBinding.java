/*
 * Binds the recharge screen's layout: a constraint-layout root holding a recycler view for the
 * recharge list and a common top bar. The one-argument inflate delegates to the three-argument
 * form with no parent, which inflates the layout resource and passes its root to bind. bind
 * resolves both children by id and builds the holder, or throws naming the first missing view.
 */
package app.binding.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.wallet.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class ActivityGoogleWalletBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rechargeList;

    @NonNull
    public final CommonTopBar topBar;

    public ActivityGoogleWalletBinding(@NonNull ConstraintLayout rootView2, @NonNull RecyclerView rechargeList2, @NonNull CommonTopBar topBar2) {
        this.rootView = rootView2;
        this.rechargeList = rechargeList2;
        this.topBar = topBar2;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return this.rootView;
    }

    @NonNull
    public static ActivityGoogleWalletBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and never attaches; the caller must place the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGoogleWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false always makes inflate return the layout's own root; when requested, that
        // root is then appended to the parent as its last child.
        View root = inflater.inflate(R.layout.activity_google_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGoogleWalletBinding bind(@NonNull View rootView2) {


        // Lookups run rv_recharge_list and then top_bar; i is updated before each, so the
        // exception names the first one that came back null.
        int i = R.id.rv_recharge_list;
        RecyclerView rvRechargeListView = (RecyclerView) ViewFinder.findView(rootView2, i);
        if (rvRechargeListView != null) {
            i = R.id.top_bar;
            CommonTopBar topBarView = (CommonTopBar) ViewFinder.findView(rootView2, i);
            if (topBarView != null) {
                return new ActivityGoogleWalletBinding((ConstraintLayout) rootView2, rvRechargeListView, topBarView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

}
