/*
 * Binds a room-list screen rooted at a ConstraintLayout to a NestedScrollingLayout, a
 * SmartRefreshLayout and a RecyclerView. bind uses the refresh_layout and rv_room_list ids of
 * RefreshRoomListBinding and adds nested_scroll_layout, which it checks first. The first missing
 * id stops the lookup and raises an exception, and otherwise the root is cast and the holder is
 * returned.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.nestedscrolling.NestedScrollingLayout;
import com.lanlatix.weparty.room.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomListBinding2 implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NestedScrollingLayout nestedScrollLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView roomListView;

    /**
     * Parameters are stored in the order received; the three view types all differ, so a
     * misordered call fails to compile instead of mislabelling fields.
     */
    public RoomListBinding2(@NonNull ConstraintLayout rootView,
            @NonNull NestedScrollingLayout nestedScrollLayout,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView roomListView) {
        this.rootView = rootView;
        this.nestedScrollLayout = nestedScrollLayout;
        this.refreshLayout = refreshLayout;
        this.roomListView = roomListView;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * With three required ids, a layout lacking nested_scroll_layout fails immediately, even if
     * both remaining ids are present.
     */
    @NonNull
    public static RoomListBinding2 bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.nested_scroll_layout;
            NestedScrollingLayout nestedScrollLayout = ViewFinder.findView(rootView, id);
            if (nestedScrollLayout == null) {
                break missingId;
            }

            // The same id names resolve within whichever root is passed, so this lookup is
            // independent of any other binding over another root.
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

            // The cast happens after all three children are found, so a root of the wrong type
            // gives ClassCastException here.
            return new RoomListBinding2((ConstraintLayout) rootView, nestedScrollLayout, refreshLayout,
                roomListView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message names the first absent id in the order nested_scroll_layout, refresh_layout,
        // rv_room_list.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
