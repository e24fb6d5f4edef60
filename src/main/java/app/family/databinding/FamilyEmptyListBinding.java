/*
 * Binds the empty-list row layout, item_family_empty_list, to a holder exposing its
 * ConstraintLayout root and the CommonEmptyErrorView inside it. inflate builds the tree and passes
 * it to bind, which looks up empty_view and either builds the holder or throws. getView returns
 * the root that bind was given.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.family.R;

public final class FamilyEmptyListBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  public FamilyEmptyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyErrorView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FamilyEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so its layout params come from
    // parent. Attachment, when requested, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.item_family_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyEmptyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      CommonEmptyErrorView emptyView = ViewFinder.findView(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new FamilyEmptyListBinding((ConstraintLayout) rootView, emptyView);
    }
    // This is reached only through the break, with id still equal to empty_view. Its resource name
    // goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
