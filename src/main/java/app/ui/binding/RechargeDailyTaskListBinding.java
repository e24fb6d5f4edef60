/*
 * Wraps the daily recharge task list layout, keeping its root ConstraintLayout and four required
 * child views in final fields. Callers either call inflate, which builds the view tree and then
 * calls bind, or call bind on a view they already have. Either way they get a fully populated
 * binding or an exception. bind resolves the children in a fixed order and stops at the first one
 * that cannot be found.
 */
package app.ui.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lanlatix.weparty.commonui.progressbar.VerticalProgressBar;
import com.lanlatix.weparty.operation.R;
import com.lanlatix.weparty.operation.rechargepackage.view.RechargeDailyRewardCurProgressView;

import app.binding.base.ViewFinder;

public final class RechargeDailyTaskListBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Guideline line;

    @NonNull
    public final RechargeDailyRewardCurProgressView myProgressView;

    @NonNull
    public final LinearLayout taskContainer;

    @NonNull
    public final VerticalProgressBar taskProgress;

    public RechargeDailyTaskListBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline line,
                                        @NonNull RechargeDailyRewardCurProgressView myProgressView,
                                        @NonNull LinearLayout taskContainer,
                                        @NonNull VerticalProgressBar taskProgress) {
        this.rootView = rootView;
        this.line = line;
        this.myProgressView = myProgressView;
        this.taskContainer = taskContainer;
        this.taskProgress = taskProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * Passes parent to the inflater with attach set to false so the root still gets layout params
     * suited to parent, then attaches it explicitly. When attachToParent is true, parent must be
     * non-null or addView throws a NullPointerException.
     */
    @NonNull
    public static RechargeDailyTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_recharge_daily_task_list_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeDailyTaskListBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds that
        // view's id. For example, if line and my_progress_view resolve but task_container does
        // not, id equals R.id.task_container and task_progress is never looked up.
        int id;
        Guideline line = ViewFinder.findView(rootView, id = R.id.line);
        if (line != null) {
            RechargeDailyRewardCurProgressView myProgressView = ViewFinder.findView(rootView, id = R.id.my_progress_view);
            if (myProgressView != null) {
                LinearLayout taskContainer = ViewFinder.findView(rootView, id = R.id.task_container);
                if (taskContainer != null) {
                    VerticalProgressBar taskProgress = ViewFinder.findView(rootView, id = R.id.task_progress);
                    if (taskProgress != null) {
                        // The root is cast without a check, so a root that is not a
                        // ConstraintLayout fails here with a ClassCastException.
                        return new RechargeDailyTaskListBinding((ConstraintLayout) rootView, line, myProgressView,
                                taskContainer, taskProgress);
                    }
                }
            }
        }
        // Converts the failing id to its resource name so the exception message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
