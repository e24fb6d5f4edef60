/*
 * Inflates or binds the backpack empty/error layout, whose single required child is an empty-error
 * view. inflate creates the view tree from the layout resource and passes it to bind, which looks
 * up the child, throws if it is absent, and wraps both.
 */
package backpack.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.backpack.R;
import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;

public final class EmptyErrorBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  public EmptyErrorBinding(@NonNull ConstraintLayout root,
      @NonNull CommonEmptyErrorView emptyErrorView) {
    this.root = root;
    this.emptyErrorView = emptyErrorView;
  }

  @NonNull
  public static EmptyErrorBinding bind(@NonNull View view) {
    int viewId;

    viewId = R.id.empty_error_view;
    CommonEmptyErrorView emptyErrorView = (CommonEmptyErrorView)ViewFinder.findView(view, viewId);
    if (emptyErrorView == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    return new EmptyErrorBinding((ConstraintLayout) view, emptyErrorView);
  }

  @NonNull
  public static EmptyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the new layout's own root, using
    // parent only for layout params, so bind receives that root; passing true would return parent
    // instead. When attachToParent is true, parent must be non-null.
    View view = inflater.inflate(R.layout.layout_backpack_error_empty, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  @Override
  public ConstraintLayout getView() {
    return root;
  }
}
