/*
 * Binds the love-house empty/error item layout, whose ConstraintLayout root wraps a single
 * CommonEmptyErrorView. inflate creates the layout from item_love_house_error_empty and passes its
 * root to bind. bind looks up the one required child and throws a NullPointerException naming
 * empty_error_view if it is absent. getRoot and getView return the same root.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.base.ViewProvider;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.couple.R;

public final class EmptyErrorBinding implements ViewBinding, ViewProvider {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static EmptyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent can supply layout parameters. If attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_love_house_error_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one lookup guards this block, so any failure reports empty_error_view.
      id = R.id.empty_error_view;
      CommonEmptyErrorView emptyErrorView = ViewBindings.findChildViewById(rootView, id);
      if (emptyErrorView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. A root of another type passes the lookup but
      // throws ClassCastException here.
      return new EmptyErrorBinding((ConstraintLayout) rootView, emptyErrorView);
    }
    // getResourceName yields a name of the form package:id/empty_error_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
