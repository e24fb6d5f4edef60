/*
 * Holds typed references to a list layout's frame-layout root, its pull-to-refresh container and
 * its recycler view. There is no inflate method, so callers inflate the layout and pass its root
 * to bind, which looks both children up by id and builds the holder only when each is found.
 */
package app.binding.visitors;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.visitors.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class VisitorsListBinding implements ViewProvider {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView visitorsList;

    public VisitorsListBinding(@NonNull FrameLayout rootView2, @NonNull SmartRefreshLayout refreshLayout2, @NonNull RecyclerView visitorsList2) {
        this.rootView = rootView2;
        this.refreshLayout = refreshLayout2;
        this.visitorsList = visitorsList2;
    }

    @NonNull
    @Override
    public FrameLayout getView() {
        return this.rootView;
    }

    @NonNull
    public static VisitorsListBinding bind(@NonNull View rootView2) {


        // i is set to each id just before its lookup, so a null result leaves i naming the missing
        // view; a missing rv_visitors gives a message ending in a name of the form
        // package:id/rv_visitors.
        int i = R.id.refresh_layout;
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewFinder.findView(rootView2, i);
        if (smartRefreshLayout != null) {
            i = R.id.rv_visitors;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(rootView2, i);
            if (recyclerView != null) {
                // The cast throws ClassCastException if the given root is not a FrameLayout.
                return new VisitorsListBinding((FrameLayout) rootView2, smartRefreshLayout, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

}
