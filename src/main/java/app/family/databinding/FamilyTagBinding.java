/*
 * Wraps a layout whose ConstraintLayout root holds a single FamilyTagView; bind looks that one
 * child up by id and returns the binding, or throws naming family_tag_view if it is absent.
 */
package app.family.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.family.R;
import com.lanlatix.weparty.module.family.view.FamilyTagView;

public final class FamilyTagBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FamilyTagView familyTagView;

  public FamilyTagBinding(@NonNull ConstraintLayout root, @NonNull FamilyTagView familyTagView) {
    this.root = root;
    this.familyTagView = familyTagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static FamilyTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.family_tag_view;
      FamilyTagView familyTagView = ViewFinder.findView(rootView, id);
      if (familyTagView == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout.
      return new FamilyTagBinding((ConstraintLayout) rootView, familyTagView);
    }
    // With only one lookup, id here is always R.id.family_tag_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
