/*
 * Binds a list screen whose ConstraintLayout root wraps a SmartRefreshLayout and a RecyclerView.
 * bind looks up both by id, the refresh layout first, and builds the binding only when neither is
 * null. Otherwise it throws NullPointerException carrying the missing view's resource name.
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

public final class RoomListBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView roomList;

    public RoomListBinding(@NonNull ConstraintLayout root,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView roomList) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.roomList = roomList;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RoomListBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup, so at the throw it is refresh_layout if that
        // view was missing, and rv_room_list otherwise.
        int id;
        missingId: {
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findView(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_room_list;
            RecyclerView roomList = (RecyclerView) ViewFinder.findView(rootView, id);
            if (roomList == null) {
                break missingId;
            }

            return new RoomListBinding((ConstraintLayout) rootView, refreshLayout, roomList);
        }
        // getResourceName returns the full package:type/entry form, so the message ends in id/
        // followed by the missing view's id name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
