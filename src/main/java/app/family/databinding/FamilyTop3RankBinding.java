/*
 * Binds a three-slot ranking layout whose slots are sub-layouts, each wrapped in its own binding
 * object. The first slot uses FamilyTop3Binding, and the other two share FamilyTop3Binding2, so
 * slots two and three must have the same layout shape. bind looks up each slot view by ID and
 * binds it before moving on to the next. inflate reaches the same code after inflating
 * item_family_top3_rank.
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

public final class FamilyTop3RankBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FamilyTop3Binding top1;

  @NonNull
  public final FamilyTop3Binding2 top2;

  @NonNull
  public final FamilyTop3Binding2 top3;

  public FamilyTop3RankBinding(@NonNull ConstraintLayout rootView,
      @NonNull FamilyTop3Binding top1, @NonNull FamilyTop3Binding2 top2,
      @NonNull FamilyTop3Binding2 top3) {
    this.rootView = rootView;
    this.top1 = top1;
    this.top2 = top2;
    this.top3 = top3;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FamilyTop3RankBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.top1;
      // The slot is fetched as a plain View, because its own children are resolved by the nested
      // bind call and not here.
      View top1 = ViewFinder.findView(rootView, id);
      if (top1 == null) {
        break missingId;
      }
      // Any exception from a nested bind goes straight out of this method and bypasses the
      // missingId handling below. That handling covers only the three slot lookups, so its message
      // can name only top1, top2 or top3.
      FamilyTop3Binding binding_top1 = FamilyTop3Binding.bind(top1);

      id = R.id.top2;
      View top2 = ViewFinder.findView(rootView, id);
      if (top2 == null) {
        break missingId;
      }
      FamilyTop3Binding2 binding_top2 = FamilyTop3Binding2.bind(top2);

      id = R.id.top3;
      View top3 = ViewFinder.findView(rootView, id);
      if (top3 == null) {
        break missingId;
      }
      FamilyTop3Binding2 binding_top3 = FamilyTop3Binding2.bind(top3);

      return new FamilyTop3RankBinding((ConstraintLayout) rootView, binding_top1, binding_top2,
          binding_top3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates detached, adds the root to parent only when attachToParent is true, then binds. A
   * null parent with attachToParent true throws at addView.
   */
  @NonNull
  public static FamilyTop3RankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_family_top3_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
