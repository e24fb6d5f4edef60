/*
 * Wraps a FrameLayout and looks up no children. bind only checks for null and casts, so rootView
 * and container are the same object.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.binding.base.ViewProvider;

public final class FrameLayoutBinding implements ViewProvider {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  public FrameLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  @NonNull
  public static FrameLayoutBinding bind(@NonNull View rootView) {
    // A null root fails with the message "rootView", and a root that is not a FrameLayout fails at
    // the cast with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout container = (FrameLayout) rootView;

    return new FrameLayoutBinding((FrameLayout) rootView, container);
  }
}
