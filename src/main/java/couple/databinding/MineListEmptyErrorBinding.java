/*
 * Wraps the layout_minelist_empty_error layout, which exposes only its ConstraintLayout root. No
 * children are looked up, so binding cannot fail for a missing child. inflate creates the root and
 * passes it to bind, and getView returns it.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewProvider;

import com.lanlatix.weparty.couple.R;

public final class MineListEmptyErrorBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  public MineListEmptyErrorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MineListEmptyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_minelist_empty_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineListEmptyErrorBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null would be stored in rootView; here
    // it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException is thrown if the root is not a ConstraintLayout.
    return new MineListEmptyErrorBinding((ConstraintLayout) rootView);
  }
}
