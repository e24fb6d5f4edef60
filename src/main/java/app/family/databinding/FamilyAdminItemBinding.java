/*
 * Gives typed access to the views of the item_family_admin_list layout: a ConstraintLayout root
 * holding a FamilyMemberView and a check image. inflate builds the view tree, attaches it to the
 * parent only when asked, and hands the root to bind. bind looks up each child by id and either
 * returns a binding or throws, naming the first id it could not find.
 */
package app.family.databinding;

import androidx.viewbinding.ViewBindings;
import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.family.R;
import com.lanlatix.weparty.family.view.FamilyMemberView;

public final class FamilyAdminItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FamilyMemberView familyMemberView;

  @NonNull
  public final AppCompatImageView ivCheck;

  public FamilyAdminItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FamilyMemberView familyMemberView, @NonNull AppCompatImageView ivCheck) {
    this.rootView = rootView;
    this.familyMemberView = familyMemberView;
    this.ivCheck = ivCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FamilyAdminItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from parent
    // while the attach happens by hand below; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_family_admin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyAdminItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that was missing and
    // the message after the block names that view.
    missingId: {
      id = R.id.family_member_view;
      FamilyMemberView familyMemberView = (FamilyMemberView) ViewBindings.findChildViewById(rootView, id);
      if (familyMemberView == null) {
        break missingId;
      }

      id = R.id.iv_check;
      AppCompatImageView ivCheck = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      return new FamilyAdminItemBinding((ConstraintLayout) rootView, familyMemberView, ivCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
