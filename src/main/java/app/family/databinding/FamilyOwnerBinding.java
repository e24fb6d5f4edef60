/*
 * Binds the owner-item layout, item_family_owner_view, exposing its ConstraintLayout root and the
 * single FamilyOwnerView it contains. inflate builds the tree and forwards it to bind, which must
 * find family_owner_view before it constructs the holder. getView then returns the root that bind
 * received.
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

import com.lanlatix.weparty.family.R;
import com.lanlatix.weparty.family.view.FamilyOwnerView;

public final class FamilyOwnerBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FamilyOwnerView familyOwnerView;

  public FamilyOwnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FamilyOwnerView familyOwnerView) {
    this.rootView = rootView;
    this.familyOwnerView = familyOwnerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FamilyOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root, while attachment is left to the explicit addView
    // that follows. That addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_family_owner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyOwnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.family_owner_view;
      FamilyOwnerView familyOwnerView = ViewFinder.findView(rootView, id);
      if (familyOwnerView == null) {
        break missingId;
      }

      return new FamilyOwnerBinding((ConstraintLayout) rootView, familyOwnerView);
    }
    // The break leaves id at family_owner_view, whose resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
