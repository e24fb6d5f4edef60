/*
 * Holds the root of the layout_blacklist_empty_error layout and its single empty-or-error view.
 * inflate builds the layout and passes the root to bind, which looks up that one child and
 * constructs the holder, or throws if it is absent.
 */
package app.setting.databinding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.setting.R;

import app.binding.base.ViewFinder;

public final class LayoutBlacklistEmptyErrorBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  public LayoutBlacklistEmptyErrorBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutBlacklistEmptyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below. Calling with attachToParent true and a null
    // parent cannot succeed.
    View root = inflater.inflate(R.layout.layout_blacklist_empty_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlacklistEmptyErrorBinding bind(@NonNull View rootView) {
    // Look up the required child; leave the block if it is missing.
    int id;
    missingId: {
      // There is only one lookup, so a failure here always names emptyErrorView.
      id = R.id.emptyErrorView;
      // The cast requires the view under this ID to be a CommonEmptyErrorView. Any other type
      // raises ClassCastException.
      CommonEmptyErrorView emptyErrorView = (CommonEmptyErrorView) ViewFinder.findView(rootView, id);
      if (emptyErrorView == null) {
        break missingId;
      }

      // The root passed to bind must itself be a ConstraintLayout for this cast to succeed.
      return new LayoutBlacklistEmptyErrorBinding((ConstraintLayout) rootView, emptyErrorView);
    }
    // The message carries the full resource name, for example package:id/emptyErrorView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
