/*
 * Binds the PK history screen: a ConstraintLayout root with a CommonEmptyErrorView and a
 * RecyclerView. This class has no inflate method, so callers inflate the layout themselves and
 * pass its root to bind. bind requires both children and throws naming the first missing id.
 */
package app.pk.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.pk.R;

import app.binding.base.ViewFinder;

public final class PkHistoryBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonEmptyErrorView emptyView;

    @NonNull
    public final RecyclerView rvHistory;

    public PkHistoryBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CommonEmptyErrorView emptyView,
            @NonNull RecyclerView rvHistory) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.rvHistory = rvHistory;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static PkHistoryBinding bind(@NonNull View rootView) {
        // If empty_view is missing, bind fails on it without looking for rv_history. The
        // RecyclerView it finds is only stored, with no adapter or layout manager set here.
        int id;
        missingId:
        {
            id = R.id.empty_view;
            CommonEmptyErrorView emptyView = (CommonEmptyErrorView) ViewFinder.findView(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.rv_history;
            RecyclerView rvHistory = (RecyclerView) ViewFinder.findView(rootView, id);
            if (rvHistory == null) {
                break missingId;
            }

            return new PkHistoryBinding((ConstraintLayout) rootView, emptyView, rvHistory);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
