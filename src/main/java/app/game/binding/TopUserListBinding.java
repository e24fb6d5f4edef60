/*
 * Binds a layout holding a RecyclerView of top users and a CommonEmptyErrorView, both under a
 * ConstraintLayout root. bind looks up empty_error_view then rv_top_user through ViewFinder,
 * throwing a NullPointerException with the resource name of the first id that returns null. The
 * constructor just stores the results for getView and field access.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class TopUserListBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CommonEmptyErrorView emptyErrorView;

    @NonNull
    public final RecyclerView rvTopUser;

    public TopUserListBinding(@NonNull ConstraintLayout root,
            @NonNull CommonEmptyErrorView emptyErrorView, @NonNull RecyclerView rvTopUser) {
        this.root = root;
        this.emptyErrorView = emptyErrorView;
        this.rvTopUser = rvTopUser;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static TopUserListBinding bind(@NonNull View view) {
        int id;
        id = R.id.empty_error_view;
        CommonEmptyErrorView emptyErrorView = (CommonEmptyErrorView) ViewFinder.findView(view, id);
        if (emptyErrorView == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.rv_top_user;
        // A view under rv_top_user that is not a RecyclerView fails this cast with
        // ClassCastException, which is distinct from the NullPointerException raised when the id
        // is absent.
        RecyclerView rvTopUser = (RecyclerView) ViewFinder.findView(view, id);
        if (rvTopUser == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
      return new TopUserListBinding((ConstraintLayout) view, emptyErrorView, rvTopUser);
    }

}
