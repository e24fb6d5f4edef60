/*
 * Holds the views of a recharge history screen whose root is a ConstraintLayout. bind takes an
 * already inflated tree and finds the refresh layout, the list and the tip text by id. It throws a
 * NullPointerException naming the first one it cannot find, so every field of a returned object is
 * set.
 */
package app.binding.wallet;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.ViewFinder;

public final class RechargeHistoryBinding2 implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvRecharge;

    @NonNull
    public final AppCompatTextView tvHistoryTip;

    /**
     * Assigns the references without checks; bind is the path that ensures none is missing.
     */
    public RechargeHistoryBinding2(@NonNull ConstraintLayout rootView,
                                    @NonNull SmartRefreshLayout refreshLayout,
                                    @NonNull RecyclerView rvRecharge,
                                    @NonNull AppCompatTextView tvHistoryTip) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvRecharge = rvRecharge;
        this.tvHistoryTip = tvHistoryTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static RechargeHistoryBinding2 bind(@NonNull View rootView) {

        int id;
        // Leaving the block early keeps the id of the first view that was not found.
        missingId:
        {
            // Looked up first, so if every child is missing the message names refresh_layout.
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewFinder.findView(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_recharge;
            RecyclerView rvRecharge = ViewFinder.findView(rootView, id);
            if (rvRecharge == null) {
                break missingId;
            }

            id = R.id.tv_history_tip;
            AppCompatTextView tvHistoryTip = ViewFinder.findView(rootView, id);
            if (tvHistoryTip == null) {
                break missingId;
            }

            // Runs only after all three lookups succeed; a root that is not a ConstraintLayout
            // fails here with ClassCastException.
            return new RechargeHistoryBinding2((ConstraintLayout) rootView, refreshLayout,
                    rvRecharge, tvHistoryTip);
        }
        // The message carries the full resource name from getResourceName, not the numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
