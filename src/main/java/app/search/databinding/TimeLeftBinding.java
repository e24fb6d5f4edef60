/*
 * Binds a layout whose ConstraintLayout root holds a single text view, tv_time_left, exposed as
 * tvTimeLeft.
 */
package app.search.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.search.R;

import androidx.viewbinding.ViewBindings;

public final class TimeLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvTimeLeft;

  public TimeLeftBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView tvTimeLeft) {
    this.root = root;
    this.tvTimeLeft = tvTimeLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TimeLeftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a break can only mean tv_time_left is missing, and the exception
      // names it.
      id = R.id.tv_time_left;
      AppCompatTextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TimeLeftBinding((ConstraintLayout) rootView, tvTimeLeft);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
