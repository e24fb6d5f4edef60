/*
 * Holds the four views of one upload row, so callers can switch between the add button and the
 * picked-file view. The constructor is private, so instances come from inflate or bind. bind
 * requires a FrameLayout root and stops at the first of its four children that is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of R.layout.item_upload_file, one row of UploadFileAddView: the add button, or a
 * picked file's image with its remove button.
 */
public final class ItemUploadFileBinding implements ViewProvider {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView addView;

  @NonNull
  public final FrameLayout photoLayout;

  @NonNull
  public final NetworkImageView ivPhoto;

  @NonNull
  public final AppCompatImageView removeBtn;

  /**
   * Private so that every instance has passed the presence checks in bind.
   */
  private ItemUploadFileBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView addView,
      @NonNull FrameLayout photoLayout, @NonNull NetworkImageView ivPhoto,
      @NonNull AppCompatImageView removeBtn) {
    this.rootView = rootView;
    this.addView = addView;
    this.photoLayout = photoLayout;
    this.ivPhoto = ivPhoto;
    this.removeBtn = removeBtn;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static ItemUploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upload_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadFileBinding bind(@NonNull View rootView) {
    // The id being looked up, kept outside the block so the throw below can name the first view
    // that failed. For example, when add_view is found but photo_layout is not, the message names
    // photo_layout.
    int id;
    missingId: {
      id = R.id.add_view;
      AppCompatImageView addView = ViewFinder.findView(rootView, id);
      if (addView == null) {
        break missingId;
      }
      id = R.id.photo_layout;
      FrameLayout photoLayout = ViewFinder.findView(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }
      id = R.id.iv_photo;
      NetworkImageView ivPhoto = ViewFinder.findView(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }
      id = R.id.remove_btn;
      AppCompatImageView removeBtn = ViewFinder.findView(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }
      // The cast fails with ClassCastException when the root is not a FrameLayout.
      return new ItemUploadFileBinding((FrameLayout) rootView, addView, photoLayout, ivPhoto,
          removeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
