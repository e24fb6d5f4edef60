/*
 * Wraps a layout holding one CommonEmptyErrorView under a ConstraintLayout root. inflate creates
 * the chat_list_error_empty layout and calls bind, which finds the child, and the binding then
 * exposes both views.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.message.R;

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
    // The child view is required; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.empty_error_view;
      CommonEmptyErrorView emptyErrorView = (CommonEmptyErrorView) ViewFinder.findView(rootView, id);
      if (emptyErrorView == null) {
        break missingId;
      }

      return new EmptyErrorBinding((ConstraintLayout) rootView, emptyErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmptyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout parameters, then adds
    // the view itself when asked. parent must be non-null in that case, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.chat_list_error_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout without the child throws only after its root has
    // already been added to parent.
    return bind(root);
  }

}
