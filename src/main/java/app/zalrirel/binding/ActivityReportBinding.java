/*
 * Gives typed access to the views of the activity_report screen. inflate builds the tree and
 * passes its root to bind. bind finds the content frame, the top bar and the error view by ID and
 * stores them with the root in final fields. Callers reach these through the fields and the root
 * through getView.
 */
package app.zalrirel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.zalrirel.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ActivityReportBinding implements ViewProvider {
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final CommonEmptyErrorView errorView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CommonTopBar topBar;

    public ActivityReportBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout content, @NonNull CommonTopBar topBar, @NonNull CommonEmptyErrorView errorView) {
        this.rootView = rootView;
        this.content = content;
        this.topBar = topBar;
        this.errorView = errorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return this.rootView;
    }

    @NonNull
    public static ActivityReportBinding bind(@NonNull View view) {
        // id tracks the lookup in progress, so a missing view_error after the other two are found
        // produces a message naming view_error.
        int id = R.id.fl_content;
        FrameLayout content = (FrameLayout) ViewFinder.findView(view, R.id.fl_content);
        if (content != null) {
            id = R.id.top_bar;
            CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(view, R.id.top_bar);
            if (topBar != null) {
                id = R.id.view_error;
                CommonEmptyErrorView errorView = (CommonEmptyErrorView) ViewFinder.findView(view, R.id.view_error);
                if (errorView != null) {
                    // The root is cast to ConstraintLayout only after all three children are
                    // found.
                    return new ActivityReportBinding((ConstraintLayout) view, content, topBar, errorView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated against parent but not attached; it is added by hand only when
        // attachToParent is true, which then needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_report, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
