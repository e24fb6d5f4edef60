/*
 * Binds the family rank list item, whose root ConstraintLayout holds a single looked-up child, the
 * rank item view. inflate builds the item_family_rank_item layout and passes its root to bind,
 * which checks that one child and otherwise fails with the missing ID named.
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
import com.lanlatix.weparty.family.view.FamilyRankItemView;

public final class ItemFamilyRankItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FamilyRankItemView familyRankItemView;

  @NonNull
  public final ConstraintLayout rankItemLayout;

  public ItemFamilyRankItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FamilyRankItemView familyRankItemView,
      @NonNull ConstraintLayout rankItemLayout) {
    this.rootView = rootView;
    this.familyRankItemView = familyRankItemView;
    this.rankItemLayout = rankItemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyRankItemBinding bind(@NonNull View view) {
    // Only family_rank_item_view is looked up, so it is the only ID the error below can name;
    // rankItemLayout needs no lookup and cannot be missing.
    int id;
    missingId: {
      id = R.id.family_rank_item_view;
      FamilyRankItemView familyRankItemView = ViewFinder.findView(view, id);
      if (familyRankItemView == null) {
        break missingId;
      }

      // The root view is also exposed as rankItemLayout.
      ConstraintLayout rankItemLayout = (ConstraintLayout) view;

      // rootView and rankItemLayout are the same object, so changes made through either field
      // affect the one root layout.
      return new ItemFamilyRankItemBinding((ConstraintLayout) view, familyRankItemView,
          rankItemLayout);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemFamilyRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind casts; attaching
    // afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_family_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
