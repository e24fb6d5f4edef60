/*
 * Inflates or wraps the photo edit layout and exposes, as final fields, its ConstraintLayout root
 * and five child views: two nested ConstraintLayouts, an image view, a network image view and a
 * plain View. inflate makes the tree and forwards its root to bind. bind resolves cl_add,
 * cl_photo, iv_delete, iv_photo and view_selected_bg in that order. It builds the binding only
 * when all five are found and otherwise throws, naming the first absent ID.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.profile.R;

public final class PhotoEditBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final NetworkImageView ivPhoto;

  @NonNull
  public final View viewSelectedBg;

  public PhotoEditBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAdd,
      @NonNull ConstraintLayout clPhoto, @NonNull AppCompatImageView ivDelete,
      @NonNull NetworkImageView ivPhoto, @NonNull View viewSelectedBg) {
    this.rootView = rootView;
    this.clAdd = clAdd;
    this.clPhoto = clPhoto;
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
    this.viewSelectedBg = viewSelectedBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static PhotoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_profile_edit_photo, parent, false);
    // With attachToParent true, parent must be non-null for addView. With false, the root is
    // returned detached and the caller attaches it later.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_add;
      ConstraintLayout clAdd = ViewFinder.findView(rootView, id);
      if (clAdd == null) {
        break missingId;
      }

      id = R.id.cl_photo;
      ConstraintLayout clPhoto = ViewFinder.findView(rootView, id);
      if (clPhoto == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewFinder.findView(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      NetworkImageView ivPhoto = ViewFinder.findView(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.view_selected_bg;
      View viewSelectedBg = ViewFinder.findView(rootView, id);
      if (viewSelectedBg == null) {
        break missingId;
      }

      return new PhotoEditBinding((ConstraintLayout) rootView, clAdd, clPhoto, ivDelete, ivPhoto,
          viewSelectedBg);
    }
    // This NullPointerException comes from a failed lookup, not a null argument. Its message
    // carries the resource name of the missing ID; for example, if clAdd was found but clPhoto was
    // not, it names cl_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
