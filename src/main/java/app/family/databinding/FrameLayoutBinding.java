/*
 * Wraps a layout whose root is a single FrameLayout with no child lookups, so binding needs only a
 * null check and a cast.
 */
package app.family.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.binding.base.ViewProvider;

public final class FrameLayoutBinding implements ViewProvider {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The same object as rootView, since bind passes the one cast view for both.
   */
  @NonNull
  public final FrameLayout root;

  public FrameLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  @NonNull
  public static FrameLayoutBinding bind(@NonNull View rootView) {
    // The null check runs explicitly because @NonNull is not enforced at runtime. A root that is
    // not a FrameLayout then fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout root = (FrameLayout) rootView;
    return new FrameLayoutBinding((FrameLayout) rootView, root);
  }
}
