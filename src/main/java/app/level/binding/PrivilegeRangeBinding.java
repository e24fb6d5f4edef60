/*
 * Binds a layout rooted at a LinearLayoutCompat to its privilege-range RecyclerView. bind finds
 * the list by ID and builds the binding, or throws a NullPointerException naming that ID when the
 * list is absent.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.level.R;

public final class PrivilegeRangeBinding implements ViewProvider {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final RecyclerView rvPrivilegeRange;

  public PrivilegeRangeBinding(@NonNull LinearLayoutCompat root,
      @NonNull RecyclerView rvPrivilegeRange) {
    this.root = root;
    this.rvPrivilegeRange = rvPrivilegeRange;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getView() {
    return root;
  }

  @NonNull
  public static PrivilegeRangeBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.rv_privilege_range;
      RecyclerView rvPrivilegeRange = (RecyclerView) ViewFinder.findView(view, id);
      if (rvPrivilegeRange == null) {
        break missingId;
      }

      // Unlike the other bindings in this package, the root must be a LinearLayoutCompat; passing
      // a view with a ConstraintLayout root fails this cast with ClassCastException.
      return new PrivilegeRangeBinding((LinearLayoutCompat) view, rvPrivilegeRange);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
