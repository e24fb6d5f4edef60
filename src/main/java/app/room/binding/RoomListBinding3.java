/*
 * Pairs a SmartRefreshLayout with a RecyclerView found under a ConstraintLayout root. bind fetches
 * refresh_layout and then rv_room_list through ViewFinder.findView and builds the binding from
 * them. getView returns the root.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.room.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RoomListBinding3 implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRoomList;

  public RoomListBinding3(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvRoomList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvRoomList = rvRoomList;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RoomListBinding3 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // refresh_layout is checked first, so when both ids are missing the exception names
    // refresh_layout.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findView(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_room_list;
      RecyclerView rvRoomList = (RecyclerView) ViewFinder.findView(rootView, id);
      if (rvRoomList == null) {
        break missingId;
      }

      // Both children are non-null at this point, but the root must still be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new RoomListBinding3((ConstraintLayout) rootView, refreshLayout, rvRoomList);
    }
    // The failure is raised as a NullPointerException carrying the resource name rather than
    // returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
