/*
 * Binds the tab_family_contribution layout, whose root must be a ConstraintLayout, to a holder
 * exposing that root and its single text view. inflate builds the view tree and passes its root to
 * bind, which looks up the child by ID and either returns a holder or throws, so a holder built by
 * these methods never has a missing view.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.family.R;

public final class FamilyContributionTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tabTv;

  public FamilyContributionTabBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tabTv) {
    this.root = root;
    this.tabTv = tabTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FamilyContributionTabBinding bind(@NonNull View rootView) {
    int viewId;
    AppCompatTextView tabTv;
    // The labeled block lets a failed lookup jump straight to the throw below while viewId still
    // holds the ID that failed, so a missing tab_tv produces "Missing required view with ID: "
    // followed by the full resource name of tab_tv.
    show: {
      // 'tabTv' is widget with ID of 'tab_tv'.
      viewId = R.id.tab_tv;
      tabTv = (AppCompatTextView)ViewBindings.findChildViewById(rootView, viewId);
      if (tabTv == null) break show;
      return new FamilyContributionTabBinding((ConstraintLayout) rootView, tabTv);
    }
    String name = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @NonNull
  public static FamilyContributionTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params from parent
    // while leaving the adding to attachToParent; passing true with a null parent reaches
    // parent.addView on null.
    View root = inflater.inflate(R.layout.tab_family_contribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
