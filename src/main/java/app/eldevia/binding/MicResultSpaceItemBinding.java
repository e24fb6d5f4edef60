/*
 * Binds a spacer row: a ConstraintLayout root with a single v_space child. inflate creates the row
 * detached, adds it to parent only when attachToParent is true, and then binds the row itself, so
 * getView returns the new root.
 */
package app.eldevia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.eldevia.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MicResultSpaceItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View space;

  public MicResultSpaceItemBinding(@NonNull ConstraintLayout root, @NonNull View space) {
    this.root = root;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static MicResultSpaceItemBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.v_space;
      View space = ViewFinder.findView(view, id);
      if (space == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new MicResultSpaceItemBinding((ConstraintLayout) view, space);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MicResultSpaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the row detached; a null parent is accepted as long as attachToParent is
    // false.
    View root = inflater.inflate(R.layout.layout_mic_result_space_item, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
