/*
 * Wraps a ConstraintLayout that holds an icon and a label, found by bind from an existing root
 * view. The root is stored twice, as root and as layout, so both fields point at one object and
 * changes made through either affect the same view.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class IconLabelBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView labelView;

  @NonNull
  public final ConstraintLayout layout;

  public IconLabelBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView iconView,
      @NonNull AppCompatTextView labelView, @NonNull ConstraintLayout layout) {
    this.root = root;
    this.iconView = iconView;
    this.labelView = labelView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static IconLabelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, then label; whichever comes back null first is the one named in the thrown
    // NullPointerException, because id still holds its value when control leaves the block.
    missingId: {
      id = R.id.icon;
      AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.label;
      AppCompatTextView labelView = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (labelView == null) {
        break missingId;
      }
      // The root view is also exposed as the layout field.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      return new IconLabelBinding((ConstraintLayout) rootView, iconView, labelView, layout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
