/*
 * Wraps the item_room_list_error_empty layout, whose only required child is a
 * CommonEmptyErrorView. inflate builds the layout and passes its root to bind, which checks that
 * one view and either returns the binding or throws.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ItemRoomListErrorEmptyBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  public ItemRoomListErrorEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyErrorView emptyErrorView) {
    this.rootView = rootView;
    this.emptyErrorView = emptyErrorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ItemRoomListErrorEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the add happens here by hand rather than
    // in the inflater.
    View root = inflater.inflate(R.layout.item_room_list_error_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomListErrorEmptyBinding bind(@NonNull View rootView) {
    // With only one view to find, no labeled block is needed; the failure throws at once with that
    // id's resource name.
    int id = R.id.empty_error_view;
    CommonEmptyErrorView emptyErrorView = ViewFinder.findView(rootView, id);
    if (emptyErrorView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a ConstraintLayout, the same type getView returns.
    return new ItemRoomListErrorEmptyBinding((ConstraintLayout) rootView, emptyErrorView);
  }
}
