/*
 * Wraps a layout whose root is a lone RecyclerView and exposes it twice: as rootView, for getView,
 * and as root. bind does only a null check and a cast, with no ID lookups.
 */
package app.family.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewProvider;

public final class RecyclerViewBinding implements ViewProvider {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView root;

  public RecyclerViewBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public RecyclerView getView() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewBinding bind(@NonNull View rootView) {
    // Checked at runtime because @NonNull alone does not stop a null argument. A root that is not
    // a RecyclerView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView root = (RecyclerView) rootView;
    return new RecyclerViewBinding((RecyclerView) rootView, root);
  }
}
