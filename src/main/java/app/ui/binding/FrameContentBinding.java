/*
 * Wraps a layout holding a FrameLayout content area and a top view. bind finds fl_content and then
 * v_top under the given root, throwing with the name of the first ID not found; otherwise it casts
 * the root to ConstraintLayout for the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class FrameContentBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final View vTop;

  public FrameContentBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout flContent,
      @NonNull View vTop) {
    this.root = root;
    this.flContent = flContent;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static FrameContentBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.fl_content;
      FrameLayout flContent = ViewFinder.findView(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewFinder.findView(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. A root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new FrameContentBinding((ConstraintLayout) rootView, flContent, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
