/*
 * Wraps an item layout whose ConstraintLayout root holds a single FamilyMedalView. inflate builds
 * the layout from item_family_mini_medal, optionally adds it to a parent, and then passes it to
 * bind. bind looks up the medal view by ID. If it is absent, bind throws a NullPointerException
 * naming that ID.
 */
package app.family.databinding;

import androidx.viewbinding.ViewBindings;
import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.family.R;
import com.lanlatix.weparty.family.view.FamilyMedalView;

public final class ItemFamilyMiniMedalBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FamilyMedalView medalView;

  public ItemFamilyMiniMedalBinding(@NonNull ConstraintLayout root,
      @NonNull FamilyMedalView medalView) {
    this.root = root;
    this.medalView = medalView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ItemFamilyMiniMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false, so parent supplies only layout
    // parameters. Attaching happens separately below, before bind runs.
    View root = inflater.inflate(R.layout.item_family_mini_medal, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyMiniMedalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.medal_view;
      FamilyMedalView medalView = (FamilyMedalView) ViewBindings.findChildViewById(rootView, id);
      if (medalView == null) {
        break missingId;
      }

      return new ItemFamilyMiniMedalBinding((ConstraintLayout) rootView, medalView);
    }
    // The only way here is a missing medal_view, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
