/*
 * Binds a refreshable list screen rooted at a ConstraintLayout to its SmartRefreshLayout and
 * RecyclerView. bind looks them up by id, throws naming the first one it cannot find, and
 * otherwise returns a holder whose getView yields the root.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.room.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RefreshRoomListBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView roomListView;

    public RefreshRoomListBinding(@NonNull ConstraintLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView roomListView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.roomListView = roomListView;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * refresh_layout is checked before rv_room_list, so when both are missing the message names
     * refresh_layout.
     */
    @NonNull
    public static RefreshRoomListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewFinder.findView(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_room_list;
            RecyclerView roomListView = ViewFinder.findView(rootView, id);
            if (roomListView == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after both lookups succeed, so a root of
            // another type fails here with ClassCastException.
            return new RefreshRoomListBinding((ConstraintLayout) rootView, refreshLayout,
                roomListView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The unchecked exception carries the failing view's resource name, so callers need no
        // throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
