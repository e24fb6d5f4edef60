/*
 * Binds the top-10 reward module item to its root ConstraintLayout and one title text view found
 * by tv_title. inflate builds item_family_reward_top10_module without attaching it, adds it to
 * parent only when asked, and binds the result. bind throws a NullPointerException naming tv_title
 * when that child is absent.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.family.R;

public final class ItemFamilyRewardTop10ModuleBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ItemFamilyRewardTop10ModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyRewardTop10ModuleBinding bind(@NonNull View view) {
    // id is set before the lookup so that, after the break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewFinder.findView(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The bound root is cast, so bind only accepts a root that is a ConstraintLayout.
      return new ItemFamilyRewardTop10ModuleBinding((ConstraintLayout) view, tvTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemFamilyRewardTop10ModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent true would return parent instead of the new root, which bind
    // could not use; passing false and calling addView keeps the root in hand.
    View root = inflater.inflate(R.layout.item_family_reward_top10_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
