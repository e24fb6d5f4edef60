/*
 * Binds one image item: a network image, a GIF tag icon, a count label, a check-area view and a
 * mask view inside a ConstraintLayout root. inflate builds the item detached, appends it to parent
 * only when attachToRoot is true, and returns bind of the new root. bind resolves the five
 * children in a fixed order and throws a NullPointerException naming the first missing id, so each
 * field of a returned instance is non-null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ImageItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView imageIv;

  @NonNull
  public final AppCompatImageView ivGifTag;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final View vCheckArea;

  @NonNull
  public final View vMask;

  public ImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView imageIv,
      @NonNull AppCompatImageView ivGifTag, @NonNull AppCompatTextView tvCount,
      @NonNull View vCheckArea, @NonNull View vMask) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.ivGifTag = ivGifTag;
    this.tvCount = tvCount;
    this.vCheckArea = vCheckArea;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // If imageIv is absent, nothing else is looked up, and the message names imageIv even when
      // later children are also missing.
      id = R.id.imageIv;
      NetworkImageView imageIv = ViewFinder.findView(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.iv_gif_tag;
      AppCompatImageView ivGifTag = ViewFinder.findView(rootView, id);
      if (ivGifTag == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewFinder.findView(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.v_check_area;
      View vCheckArea = ViewFinder.findView(rootView, id);
      if (vCheckArea == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = ViewFinder.findView(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root type throws a ClassCastException
      // instead of the missing-view error.
      return new ImageItemBinding((ConstraintLayout) rootView, imageIv, ivGifTag, tvCount,
          vCheckArea, vMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing parent without attaching lets the inflater take layout params from parent. The
    // returned view is the item root that bind expects.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToRoot) {
      // parent must be non-null whenever attachToRoot is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
