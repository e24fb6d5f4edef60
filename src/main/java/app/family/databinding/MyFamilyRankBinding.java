/*
 * Binds a small layout holding the user's own family rank row (a FamilyRankItemView) and an
 * empty-state text view under a ConstraintLayout root. bind looks up both children by id and
 * builds the binding, or throws a NullPointerException naming the first one missing. getView
 * returns the root.
 */
package app.family.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.family.R;
import com.lanlatix.weparty.family.view.FamilyRankItemView;

public final class MyFamilyRankBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FamilyRankItemView myFamilyRank;

  @NonNull
  public final AppCompatTextView tvEmptyText;

  public MyFamilyRankBinding(@NonNull ConstraintLayout root,
      @NonNull FamilyRankItemView myFamilyRank, @NonNull AppCompatTextView tvEmptyText) {
    this.root = root;
    this.myFamilyRank = myFamilyRank;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static MyFamilyRankBinding bind(@NonNull View rootView) {
    // Tracks which lookup is in progress so the error names the right id.
    int id;
    missingId: {
      id = R.id.my_family_rank;
      FamilyRankItemView myFamilyRank = ViewFinder.findView(rootView, id);
      if (myFamilyRank == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      AppCompatTextView tvEmptyText = ViewFinder.findView(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout itself, since it is cast to become the root.
      return new MyFamilyRankBinding((ConstraintLayout) rootView, myFamilyRank, tvEmptyText);
    }
    // id is R.id.my_family_rank if the rank row was missing, otherwise R.id.tv_empty_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
