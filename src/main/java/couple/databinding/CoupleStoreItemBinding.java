/*
 * Wraps the layout_couple_store_item layout, whose root must be a ConstraintLayout, and exposes
 * its btnGo text view, ivStore image and tvName text as typed fields. inflate builds the layout,
 * attaches it to the parent only if asked, then hands it to bind. bind looks up the three children
 * in order and fails by naming the first one that is missing.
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

public final class CoupleStoreItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnGo;

  @NonNull
  public final AppCompatImageView ivStore;

  @NonNull
  public final AppCompatTextView tvName;

  public CoupleStoreItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnGo,
      @NonNull AppCompatImageView ivStore, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.ivStore = ivStore;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static CoupleStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce matching layout params. Attachment
    // stays false here and is done below, so the item root rather than the parent is what gets
    // bound. With attachToParent true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_couple_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleStoreItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_go;
      AppCompatTextView btnGo = ViewFinder.findView(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.iv_store;
      AppCompatImageView ivStore = ViewFinder.findView(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new CoupleStoreItemBinding((ConstraintLayout) rootView, btnGo, ivStore, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
