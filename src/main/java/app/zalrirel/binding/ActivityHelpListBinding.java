/*
 * Gives typed access to the views of the help-list screen. inflate builds the activity_help_list
 * tree and passes its root to bind. bind finds the refresh layout, the recycler list and the top
 * bar by ID and stores them with the root in final fields. After that, callers use the fields and
 * getView and do no further lookups.
 */
package app.zalrirel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.zalrirel.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ActivityHelpListBinding implements ViewProvider {
    @NonNull
    public final RecyclerView helpList;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CommonTopBar topBar;

    /**
     * bind passes the views in this parameter order, with the root first.
     */
    public ActivityHelpListBinding(@NonNull ConstraintLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView helpList, @NonNull CommonTopBar topBar) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.helpList = helpList;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return this.rootView;
    }

    @NonNull
    public static ActivityHelpListBinding bind(@NonNull View view) {
        // id always holds the ID of the lookup about to run, so the exception below names the
        // first view that came back null. For example, if refresh_layout is found but rv_help_list
        // is not, id ends as rv_help_list and top_bar is never looked up.
        int id = R.id.refresh_layout;
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findView(view, R.id.refresh_layout);
        if (refreshLayout != null) {
            id = R.id.rv_help_list;
            RecyclerView helpList = (RecyclerView) ViewFinder.findView(view, R.id.rv_help_list);
            if (helpList != null) {
                id = R.id.top_bar;
                CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(view, R.id.top_bar);
                if (topBar != null) {
                    // The root is cast only after every child is found, so a root that is not a
                    // ConstraintLayout fails here with a ClassCastException.
                    return new ActivityHelpListBinding((ConstraintLayout) view, refreshLayout, helpList, topBar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityHelpListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHelpListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater size the root from parent
        // without attaching it. Attaching is done by hand, so attachToParent true needs a non-null
        // parent.
        View view = inflater.inflate(R.layout.activity_help_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
