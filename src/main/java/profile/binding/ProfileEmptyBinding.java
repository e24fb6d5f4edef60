/*
 * Binds the layout_profile_section_empty view tree. inflate creates the tree unattached and
 * optionally adds it to parent. bind finds ivEmpty and tvEmpty by id and stops at the first one
 * absent. The constructor stores both with the root, which getView returns.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.profile.R;

/**
 * Original layout name(s): layout_profile_section_empty
 */
public final class ProfileEmptyBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final AppCompatTextView tvEmpty;

  public ProfileEmptyBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivEmpty,
      @NonNull AppCompatTextView tvEmpty) {
    this.root = root;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ProfileEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root rather than parent, which is the view
    // bind must receive. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_profile_section_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewFinder.findView(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewFinder.findView(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ProfileEmptyBinding((ConstraintLayout) rootView, ivEmpty, tvEmpty);
    }
    // id still holds whichever lookup failed, so the message names that view. If both are absent,
    // only iv_empty is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
