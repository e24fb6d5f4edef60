/*
 * Binds a view tree that has a title text view and an included detail layout, keeping the latter
 * as a nested GoodDetailBinding rather than a raw view. bind finds the title, then the include's
 * root, then delegates to GoodDetailBinding.bind for that subtree's own eight views. A failure at
 * either level ends in a NullPointerException naming the missing id.
 */
package app.store.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.store.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class GoodIdInfoBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView customIdTitle;

  /**
   * A nested binding, not a view; its getView returns the root of the included layout.
   */
  @NonNull
  public final GoodDetailBinding infoBinding;

  public GoodIdInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView customIdTitle, @NonNull GoodDetailBinding infoBinding) {
    this.rootView = rootView;
    this.customIdTitle = customIdTitle;
    this.infoBinding = infoBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GoodIdInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.custom_id_title;
      AppCompatTextView customIdTitle = ViewFinder.findView(rootView, id);
      if (customIdTitle == null) {
        break missingId;
      }

      // This id names the include's root view inside this tree; the nested lookups happen only
      // after it is found.
      id = R.id.layout_my_good_id_info;
      View infoBinding = ViewFinder.findView(rootView, id);
      if (infoBinding == null) {
        break missingId;
      }
      // If a view inside the included layout is missing, the exception comes from
      // GoodDetailBinding.bind and names the inner id, not layout_my_good_id_info.
      GoodDetailBinding binding_layout_my_good_id_info = GoodDetailBinding.bind(infoBinding);

      return new GoodIdInfoBinding((ConstraintLayout) rootView, customIdTitle,
          binding_layout_my_good_id_info);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
