/*
 * Wraps the backpack_list child of a ConstraintLayout root so callers get it as a typed
 * RecyclerView field. bind is the only factory here: it finds the child under the given root,
 * throws naming the id if it is absent, and builds the binding otherwise.
 */
package app.gift.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.gift.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class BackpackListBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView backpackList;

  public BackpackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView backpackList) {
    this.rootView = rootView;
    this.backpackList = backpackList;
  }

  @NonNull
  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static BackpackListBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.backpack_list;
      RecyclerView backpackList = ViewFinder.findView(rootView, id);
      if (backpackList == null) {
        break missingId;
      }

      // Reached only when the list was found; the cast requires the root passed to bind to be a
      // ConstraintLayout.
      return new BackpackListBinding((ConstraintLayout) rootView, backpackList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
