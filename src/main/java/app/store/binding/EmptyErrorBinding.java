/*
 * Wraps the store's empty/error layout, whose single required child is a CommonEmptyErrorView, in
 * a typed binding. inflate creates the layout and passes it to bind. bind looks the child up by id
 * and throws a NullPointerException naming the id if it is absent.
 */
package app.store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.store.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class EmptyErrorBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  public EmptyErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyErrorView emptyErrorView) {
    this.rootView = rootView;
    this.emptyErrorView = emptyErrorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static EmptyErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CommonEmptyErrorView emptyErrorView = ViewFinder.findView(rootView, R.id.empty_error_view);
      if (emptyErrorView == null) {
        id = R.id.empty_error_view;
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of another type throws
      // ClassCastException.
      return new EmptyErrorBinding((ConstraintLayout) rootView, emptyErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmptyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without being attached, then added below only when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_store_error_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
