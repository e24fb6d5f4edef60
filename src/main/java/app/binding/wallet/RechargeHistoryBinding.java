/*
 * Binds a recharge history layout with the same shape as the income history binding: a
 * constraint-layout root, a pull-to-refresh container, a recycler view for recharge entries and a
 * tip text view. Callers pass an already inflated root to bind, which looks the children up by id
 * in order. It returns the holder, or throws with the resource name of the first one not found.
 */
package app.binding.wallet;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RechargeHistoryBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView historyTip;

    @NonNull
    public final RecyclerView rechargeList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public RechargeHistoryBinding(@NonNull ConstraintLayout rootView2, @NonNull SmartRefreshLayout refreshLayout2, @NonNull RecyclerView rechargeList2, @NonNull AppCompatTextView historyTip2) {
        this.rootView = rootView2;
        this.refreshLayout = refreshLayout2;
        this.rechargeList = rechargeList2;
        this.historyTip = historyTip2;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return this.rootView;
    }

    @NonNull
    public static RechargeHistoryBinding bind(@NonNull View rootView2) {


        int i = R.id.refresh_layout;
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewFinder.findView(rootView2, i);
        if (smartRefreshLayout != null) {
            // Only the list id differs from the income history binding's lookups; refresh_layout
            // and tv_history_tip are the same names there.
            i = R.id.rv_recharge;
            RecyclerView rechargeListView = (RecyclerView) ViewFinder.findView(rootView2, i);
            if (rechargeListView != null) {
                i = R.id.tv_history_tip;
                AppCompatTextView historyTipView = (AppCompatTextView) ViewFinder.findView(rootView2, i);
                if (historyTipView != null) {
                    // Reached only after all three children are non-null; a root that is not a
                    // ConstraintLayout fails here with ClassCastException.
                    return new RechargeHistoryBinding((ConstraintLayout) rootView2, smartRefreshLayout, rechargeListView, historyTipView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

}
