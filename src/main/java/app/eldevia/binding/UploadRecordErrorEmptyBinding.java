/*
 * Binds a layout holding a single CommonEmptyErrorView inside a ConstraintLayout root. inflate
 * creates the layout detached, adds it to parent only when attachToParent is true, and binds the
 * new root. bind throws a NullPointerException naming empty_error_view when that lookup returns
 * null.
 */
package app.eldevia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.eldevia.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class UploadRecordErrorEmptyBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  public UploadRecordErrorEmptyBinding(@NonNull ConstraintLayout root,
      @NonNull CommonEmptyErrorView emptyErrorView) {
    this.root = root;
    this.emptyErrorView = emptyErrorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static UploadRecordErrorEmptyBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.empty_error_view;
      CommonEmptyErrorView emptyErrorView = ViewFinder.findView(view, id);
      if (emptyErrorView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new UploadRecordErrorEmptyBinding((ConstraintLayout) view, emptyErrorView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UploadRecordErrorEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent may be null and only supplies layout parameters when given.
    View root = inflater.inflate(R.layout.layout_upload_record_error_empty, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new root, not parent, so the lookup starts from the inflated layout.
    return bind(root);
  }
}
