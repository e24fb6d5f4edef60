/*
 * Binds an income history layout: a constraint-layout root holding a pull-to-refresh container, a
 * recycler view for income entries and a tip text view. There is no inflate method, so callers
 * inflate the layout and pass its root to bind. bind resolves the three children in order and
 * constructs the holder, or throws naming the first missing id.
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

public final class IncomeHistoryBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView incomeList;

    @NonNull
    public final AppCompatTextView historyTip;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Constructor order is refresh layout, list, tip, matching the lookups in bind rather than the
     * field order.
     */
    public IncomeHistoryBinding(@NonNull ConstraintLayout rootView2, @NonNull SmartRefreshLayout refreshLayout2, @NonNull RecyclerView incomeList2, @NonNull AppCompatTextView historyTip2) {
        this.rootView = rootView2;
        this.refreshLayout = refreshLayout2;
        this.incomeList = incomeList2;
        this.historyTip = historyTip2;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return this.rootView;
    }

    @NonNull
    public static IncomeHistoryBinding bind(@NonNull View rootView2) {


        // If refresh_layout is absent, the other two lookups are skipped and i still holds
        // R.id.refresh_layout for the message.
        int i = R.id.refresh_layout;
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewFinder.findView(rootView2, i);
        if (smartRefreshLayout != null) {
            i = R.id.rv_income;
            RecyclerView incomeListView = (RecyclerView) ViewFinder.findView(rootView2, i);
            if (incomeListView != null) {
                i = R.id.tv_history_tip;
                AppCompatTextView historyTipView = (AppCompatTextView) ViewFinder.findView(rootView2, i);
                if (historyTipView != null) {
                    return new IncomeHistoryBinding((ConstraintLayout) rootView2, smartRefreshLayout, incomeListView, historyTipView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

}
