/*
 * Wraps a layout whose root view is itself a RecyclerView. The root and list fields hold the same
 * object, so bind needs no child lookup and no id.
 */
package app.room.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView root;

  @NonNull
  public final RecyclerView list;

  public RecyclerListBinding(@NonNull RecyclerView root, @NonNull RecyclerView list) {
    this.root = root;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // Explicit null check. A null rootView throws a NullPointerException with the message
    // "rootView" before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a RecyclerView. The same instance
    // then fills both fields.
    RecyclerView rootRecyclerView = (RecyclerView) rootView;
    return new RecyclerListBinding(rootRecyclerView, rootRecyclerView);
  }
}
