/*
 * Binds one cell of the layout_feedback_photo layout, holding an add container, a photo container,
 * a delete icon and a network-loaded image as final fields. inflate creates the cell under an
 * optional parent and forwards the root to bind. bind looks up the four children in a fixed order
 * and returns the holder only when all are found, otherwise it throws naming the first absent ID.
 */
package app.setting.databinding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.setting.R;

import app.binding.base.ViewFinder;

public final class LayoutFeedbackPhotoBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * clAdd and clPhoto are separate containers inside the same root, and both must exist for bind
   * to succeed.
   */
  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final NetworkImageView ivPhoto;

  public LayoutFeedbackPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdd, @NonNull ConstraintLayout clPhoto,
      @NonNull ImageView ivDelete, @NonNull NetworkImageView ivPhoto) {
    this.rootView = rootView;
    this.clAdd = clAdd;
    this.clPhoto = clPhoto;
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so attaching depends only on attachToParent. A true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_feedback_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackPhotoBinding bind(@NonNull View rootView) {
    // Look up each required child; leave the block on the first one that is missing.
    int id;
    missingId: {
      id = R.id.cl_add;
      // clAdd is checked before clPhoto, so a layout missing both reports cl_add.
      ConstraintLayout clAdd = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clAdd == null) {
        break missingId;
      }

      id = R.id.cl_photo;
      ConstraintLayout clPhoto = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clPhoto == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewFinder.findView(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      // The view under iv_photo must be a NetworkImageView, or the cast throws ClassCastException
      // instead of the missing-view error.
      NetworkImageView ivPhoto = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // clAdd and clPhoto share a type, so the order of these arguments must match the
      // constructor, or the two containers would be silently swapped.
      return new LayoutFeedbackPhotoBinding((ConstraintLayout) rootView, clAdd, clPhoto, ivDelete,
          ivPhoto);
    }
    // This point is reached only when a lookup returned null, and id names that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
