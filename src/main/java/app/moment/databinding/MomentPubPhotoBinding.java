/*
 * Binds the item_moment_pub_photo entry: a ConstraintLayout root containing two inner
 * ConstraintLayouts, clAdd and clPhoto, a cancel image view and a NetworkImageView. inflate
 * creates the entry, and bind looks up the four children in order, returning the binding only when
 * each one is found.
 */
package app.moment.databinding;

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
import com.lanlatix.weparty.moment.R;

public final class MomentPubPhotoBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final NetworkImageView ivPhoto;

  /**
   * Stores the references without validation; bind is the path that ensures none is missing.
   */
  public MomentPubPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdd, @NonNull ConstraintLayout clPhoto,
      @NonNull AppCompatImageView ivCancel, @NonNull NetworkImageView ivPhoto) {
    this.rootView = rootView;
    this.clAdd = clAdd;
    this.clPhoto = clPhoto;
    this.ivCancel = ivCancel;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MomentPubPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the root, not the parent, reaches bind. The parent still
    // lends its layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_moment_pub_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPubPhotoBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a failed lookup reports that id.
    int id;
    // The order cl_add, cl_photo, iv_cancel, iv_photo decides which id is reported when several
    // are missing; for example, cl_photo is named rather than iv_photo.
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

      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = ViewFinder.findView(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      NetworkImageView ivPhoto = ViewFinder.findView(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the view passed in is not a
      // ConstraintLayout.
      return new MomentPubPhotoBinding((ConstraintLayout) rootView, clAdd, clPhoto, ivCancel,
          ivPhoto);
    }
    // The id still holds the lookup that failed, and it is turned into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
