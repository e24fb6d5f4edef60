/*
 * Wraps the single grid RecyclerView of the lucky game page so the page can attach its adapter
 * without doing its own lookup. bind needs the root to be a FrameLayout, or the cast throws
 * ClassCastException.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the lucky game room page of the room type sheet: the grid of games.
 */
public final class FragmentRoomLuckyGameSwitchBinding implements ViewProvider {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentRoomLuckyGameSwitchBinding(@NonNull FrameLayout root, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return root;
  }

  @NonNull
  public static FragmentRoomLuckyGameSwitchBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, id can only be recycler_view when the block is left, so a
    // missing grid always produces the message for that id.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewFinder.findView(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new FragmentRoomLuckyGameSwitchBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
