/*
 * Wraps the item_visitors_list_error_empty layout, a FrameLayout root holding one
 * CommonEmptyErrorView. inflateWithParent inflates the layout, adds it to the parent if asked,
 * then calls bind. bind finds the single child by id and builds the binding, or throws with that
 * id's resource name.
 */
package app.binding.visitors;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.visitors.R;

import app.binding.base.ViewFinder;

public final class VisitorEmptyErrorBinding implements ViewProvider {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CommonEmptyErrorView emptyErrorView;

    public VisitorEmptyErrorBinding(@NonNull FrameLayout rootView,
            @NonNull CommonEmptyErrorView emptyErrorView) {
        this.rootView = rootView;
        this.emptyErrorView = emptyErrorView;
    }

    @Override
    @NonNull
    public FrameLayout getView() {
        return rootView;
    }

    @NonNull
    public static VisitorEmptyErrorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_error_view;
            CommonEmptyErrorView emptyErrorView = ViewFinder.findView(rootView, id);
            if (emptyErrorView == null) {
                break missingId;
            }

            // The root is cast to FrameLayout without a check, so binding a view of another type
            // throws ClassCastException.
            return new VisitorEmptyErrorBinding((FrameLayout) rootView, emptyErrorView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VisitorEmptyErrorBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view by hand means bind always receives
        // the inflated root itself, not the parent. parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_visitors_list_error_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
