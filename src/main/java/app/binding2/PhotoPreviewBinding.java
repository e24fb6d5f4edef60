/*
 * Wraps a ConstraintLayout root and its single FusionPreviewImageView child. bind finds that child
 * by id and throws an exception naming iv_photo if it is absent; otherwise it returns the holder,
 * whose getView gives back the root.
 */
package app.binding2;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.imageview.FusionPreviewImageView;

import app.binding.base.ViewFinder;

public final class PhotoPreviewBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FusionPreviewImageView ivPhoto;

  public PhotoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FusionPreviewImageView ivPhoto) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static PhotoPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_photo;
      FusionPreviewImageView ivPhoto = (FusionPreviewImageView) ViewFinder.findView(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      return new PhotoPreviewBinding((ConstraintLayout) rootView, ivPhoto);
    }
    // With only one lookup, reaching this line always means iv_photo was not found, so id can only
    // hold R.id.iv_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
