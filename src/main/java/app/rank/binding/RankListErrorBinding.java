/*
 * Holds the empty-or-error view of a ranking list inside a ConstraintLayout root. inflate creates
 * the rank_list_error_empty layout, optionally adds it to a parent, and then runs bind. bind finds
 * the CommonEmptyErrorView by id, or throws a NullPointerException naming that id.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RankListErrorBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CommonEmptyErrorView emptyErrorView;

    public RankListErrorBinding(
            @NonNull ConstraintLayout root, @NonNull CommonEmptyErrorView emptyErrorView) {
        this.root = root;
        this.emptyErrorView = emptyErrorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RankListErrorBinding bind(@NonNull View view) {
        int id;
        missingId: {
        id = R.id.empty_error_view;
        CommonEmptyErrorView emptyErrorView = (CommonEmptyErrorView) ViewFinder.findView(view, id);
        if (emptyErrorView == null) {
            break missingId;
        }

        return new RankListErrorBinding((ConstraintLayout) view, emptyErrorView);
        }
        String missingIdPattern = "Missing required view with ID: ";
        String missingId = missingIdPattern + view.getResources().getResourceName(id);
        throw new NullPointerException(missingId);
    }

    @NonNull
    public static RankListErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view by hand makes inflate return the
        // inflated layout itself rather than the parent, which is what bind needs. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.rank_list_error_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
