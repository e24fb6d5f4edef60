/*
 * Builds an immutable holder for a small layout: a ConstraintLayout root with an inner
 * ConstraintLayout, an image and a text view. inflate creates the tree from family_layout_tag and
 * passes it to bind. bind finds the three children by id in order and throws for the first one not
 * found.
 */
package app.binding2;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;

public final class FamilyTagBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout inside the root, separate from rootView, found by the content_cl id.
   */
  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView text;

  public FamilyTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentCl, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.contentCl = contentCl;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FamilyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens separately, so bind receives
    // the inflated root and not the parent.
    View root = inflater.inflate(R.layout.family_layout_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_cl;
      ConstraintLayout contentCl = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; calling bind on any other root type fails here
      // with ClassCastException, after all lookups succeed.
      return new FamilyTagBinding((ConstraintLayout) rootView, contentCl, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
