/*
 * Wraps an inflated item_play_center_title_operator layout and holds typed references to its root
 * ConstraintLayout and its two required children, so callers use fields instead of repeated
 * lookups. Both inflate overloads end in bind, which looks up each child by ID and then either
 * builds the object or throws, naming the first child it could not find.
 */
package app.room.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

public final class ItemPlayCenterTitleOperatorBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivOperator;

  @NonNull
  public final View viewOperatorDot;

  public ItemPlayCenterTitleOperatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivOperator, @NonNull View viewOperatorDot) {
    this.rootView = rootView;
    this.ivOperator = ivOperator;
    this.viewOperatorDot = viewOperatorDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ItemPlayCenterTitleOperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayCenterTitleOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added afterwards, so parent can still supply
    // layout parameters while attaching stays optional. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_play_center_title_operator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayCenterTitleOperatorBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID left in id for the error below.
    int id;
    missingId: {
      id = R.id.iv_operator;
      AppCompatImageView ivOperator = ViewFinder.findView(rootView, id);
      if (ivOperator == null) {
        break missingId;
      }

      id = R.id.view_operator_dot;
      View viewOperatorDot = ViewFinder.findView(rootView, id);
      if (viewOperatorDot == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemPlayCenterTitleOperatorBinding((ConstraintLayout) rootView, ivOperator,
          viewOperatorDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
