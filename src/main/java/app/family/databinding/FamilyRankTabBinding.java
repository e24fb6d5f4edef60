/*
 * Binds the tab_family_rank layout to a holder for its ConstraintLayout root, an icon image view
 * and a text view. inflate builds the views and calls bind, which finds icon and then text by ID
 * and throws a NullPointerException naming the first one missing, or returns a holder with both
 * set.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.family.R;

public final class FamilyRankTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView text;

  public FamilyRankTabBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView text) {
    this.root = root;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FamilyRankTabBinding bind(@NonNull View rootView) {
    int viewId;
    AppCompatImageView icon;
    AppCompatTextView text;
    // icon is looked up before text, so if both are missing the message names icon; each lookup
    // also casts, so a view with the right ID but another type throws ClassCastException instead.
    show: {
      // 'icon' is widget with ID of 'icon'.
      viewId = R.id.icon;
      icon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, viewId);
      if (icon == null) break show;
      // 'text' is widget with ID of 'text'.
      viewId = R.id.text;
      text = (AppCompatTextView)ViewBindings.findChildViewById(rootView, viewId);
      if (text == null) break show;
      // The root cast throws ClassCastException if the passed view is not a ConstraintLayout,
      // which happens only after both children were found.
      return new FamilyRankTabBinding((ConstraintLayout) rootView, icon, text);
    }
    String name = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @NonNull
  public static FamilyRankTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind runs on the new root; when attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.tab_family_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
