/*
 * Resolves the single RecyclerView under the mic layout sheet's ConstraintLayout root. It uses the
 * room module R and ViewFinder.findView, and exposes the root through getView. bind is the only
 * factory, so the caller inflates and passes the root.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the room mic layout sheet: the list of layouts.
 */
public final class FragmentMicLayoutSelectBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView micLayoutSelectList;

  /**
   * The constructor is private, so instances exist only after bind has found the list.
   */
  private FragmentMicLayoutSelectBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView micLayoutSelectList) {
    this.root = root;
    this.micLayoutSelectList = micLayoutSelectList;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static FragmentMicLayoutSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is mic_layout_select_rv although the field is micLayoutSelectList; an error message
      // names the id, not the field.
      id = R.id.mic_layout_select_rv;
      RecyclerView micLayoutSelectList = ViewFinder.findView(rootView, id);
      if (micLayoutSelectList == null) {
        break missingId;
      }
      return new FragmentMicLayoutSelectBinding((ConstraintLayout) rootView, micLayoutSelectList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
