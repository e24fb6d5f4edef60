/*
 * Wraps an item layout made of a ConstraintLayout root and one title text view. inflate creates it
 * from item_family_reward_family_module, optionally adds it to the parent, and hands it to bind.
 * bind requires the tv_title child and throws a NullPointerException naming that ID when it is
 * absent.
 */
package app.family.databinding;

import androidx.viewbinding.ViewBindings;
import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.family.R;

public final class ItemFamilyRewardFamilyModuleBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView titleText;

  public ItemFamilyRewardFamilyModuleBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ItemFamilyRewardFamilyModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, because attach is false. The view joins
    // parent solely through addView below.
    View root = inflater.inflate(R.layout.item_family_reward_family_module, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyRewardFamilyModuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_title is the only lookup, so it is the only ID the error message can name.
      id = R.id.tv_title;
      AppCompatTextView titleText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. A root of another type throws
      // ClassCastException.
      return new ItemFamilyRewardFamilyModuleBinding((ConstraintLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
