/*
 * Binds the relationship list's empty or error row, R.layout.item_relationship_empty_error, to its
 * single CommonEmptyErrorView. inflate creates the row and calls bind, which looks up
 * empty_error_view through ViewFinder.findView and either returns the binding or throws with that
 * ID's resource name. getView exposes the root ConstraintLayout.
 */
package follow.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.follow.R;

import app.binding.base.ViewFinder;

public final class RelationshipEmptyErrorItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  public RelationshipEmptyErrorItemBinding(@NonNull ConstraintLayout rootView,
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
  public static RelationshipEmptyErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // attaching it; attaching happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_relationship_empty_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull RelationshipEmptyErrorItemBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    // With one lookup the block either returns or leaves with id equal to empty_error_view, the
    // only ID that can appear in the message.
    missingId: {
      id = R.id.empty_error_view;
      CommonEmptyErrorView emptyErrorView = (CommonEmptyErrorView) ViewFinder.findView(rootView, id);
      if (emptyErrorView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new RelationshipEmptyErrorItemBinding((ConstraintLayout) rootView, emptyErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
