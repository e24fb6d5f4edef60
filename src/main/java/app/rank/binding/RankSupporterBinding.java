/*
 * Binds a supporter section that holds a title text view and a RecyclerView under a
 * ConstraintLayout root. bind checks the list first and the title second, so a layout lacking both
 * reports rv_supporter_list.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RankSupporterBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvSupporterList;

    @NonNull
    public final AppCompatTextView tvSupporterTitle;

    public RankSupporterBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvSupporterList,
            @NonNull AppCompatTextView tvSupporterTitle) {
        this.rootView = rootView;
        this.rvSupporterList = rvSupporterList;
        this.tvSupporterTitle = tvSupporterTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static RankSupporterBinding bind(@NonNull View rootView) {
        int id;
// id is assigned before each lookup so that, after a break, the error path below can turn it into
// a resource name; it is never read on the success path.
missingId: {
            id = R.id.rv_supporter_list;
            RecyclerView rvSupporterList = ViewFinder.findView(rootView, id);
            if (rvSupporterList == null) {
                break missingId;
            }

            id = R.id.tv_supporter_title;
            AppCompatTextView tvSupporterTitle = ViewFinder.findView(rootView, id);
            if (tvSupporterTitle == null) {
                break missingId;
            }

            // The cast comes last, so a missing child is reported before a wrong root type would
            // be.
            return new RankSupporterBinding((ConstraintLayout) rootView, rvSupporterList, tvSupporterTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
