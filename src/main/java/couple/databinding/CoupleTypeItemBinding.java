/*
 * Holds the checked image and type-name text of one couple type item under its constraint-layout
 * root. inflate builds the layout, optionally attaches it, then hands it to bind, which finds each
 * required view by ID and returns a binding or throws naming the first ID not found.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.couple.R;

public final class CoupleTypeItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /** The view that was declared in XML with the view ID iv_checked. */
  @NonNull
  public final AppCompatImageView checkedImage;

  /** The view that was declared in XML with the view ID tv_type_name. */
  @NonNull
  public final AppCompatTextView typeNameText;

  public CoupleTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkedImage, @NonNull AppCompatTextView typeNameText) {
    this.rootView = rootView;
    this.checkedImage = checkedImage;
    this.typeNameText = typeNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static CoupleTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item's own root rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.layout_couple_type_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here with id still holding the missing view's ID, skipping the
    // return.
    missingId: {
      id = R.id.iv_checked;
      AppCompatImageView checkedImage = ViewFinder.findView(rootView, id);
      if (checkedImage == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      AppCompatTextView typeNameText = ViewFinder.findView(rootView, id);
      if (typeNameText == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout.
      return new CoupleTypeItemBinding((ConstraintLayout) rootView, checkedImage, typeNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
