/*
 * Wraps the item_add layout, whose only bound view is its ConstraintLayout root. inflate creates
 * it, bind wraps it, and getRoot and getView both return that root.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;
import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;

public final class ItemAddBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemAddBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ItemAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // A true attachToRoot requires a non-null parent, since addView is called on it below.
    View root = inflater.inflate(R.layout.item_add, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation besides the cast below,
    // which throws ClassCastException if the root is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAddBinding((ConstraintLayout) rootView);
  }
}
