/*
 * Binds the family reward view item: a background image view, a Guideline and a RecyclerView
 * inside a root ConstraintLayout. inflate builds item_family_reward_view unattached, optionally
 * adds it to parent, and binds it. bind looks the three children up in order and names the first
 * missing ID in a NullPointerException. The binding only holds references; this class does not set
 * up the RecyclerView.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.family.R;

public final class ItemFamilyRewardViewBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView familyRewardBg;

  /**
   * Guideline is a ConstraintLayout helper view; it still has to be in the layout, since a missing
   * guide_line fails bind like any visible child.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final RecyclerView recyclerView;

  public ItemFamilyRewardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView familyRewardBg, @NonNull Guideline guideLine,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.familyRewardBg = familyRewardBg;
    this.guideLine = guideLine;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyRewardViewBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.family_reward_bg;
      AppCompatImageView familyRewardBg = ViewFinder.findView(view, id);
      if (familyRewardBg == null) {
        break missingId;
      }

      // Reached only if family_reward_bg was found; a missing guide_line leaves id here, and
      // recycler_view is then never looked up.
      id = R.id.guide_line;
      Guideline guideLine = ViewFinder.findView(view, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewFinder.findView(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout because it is cast, not looked up.
      return new ItemFamilyRewardViewBinding((ConstraintLayout) view, familyRewardBg, guideLine,
          recyclerView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemFamilyRewardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root reaches bind; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_family_reward_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
