/*
 * Finds the background and image views of the like button's merge layout inside the view they were
 * merged into. A merge layout has no root of its own, so inflate adds its children straight to the
 * given parent and binds that parent. As a result, getView returns the caller's own view rather
 * than a newly created one.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of R.layout.view_like_button (a merge layout) inside LikeButton: the background view
 * and the like image.
 */
public final class LikeButtonBinding implements ViewProvider {
  @NonNull
  public final View rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView imageView;

  public LikeButtonBinding(@NonNull View rootView, @NonNull View bgView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  /**
   * Inflates into parent (the layout is a merge) and binds parent.
   */
  @NonNull
  public static LikeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This two-argument inflate attaches to parent, which a merge layout needs; a merge cannot be
    // inflated without a parent.
    inflater.inflate(R.layout.view_like_button, parent);
    return bind(parent);
  }

  @NonNull
  public static LikeButtonBinding bind(@NonNull View view) {
    int id;
    missingId:
    {
      id = R.id.bg_view;
      View bgView = ViewFinder.findView(view, id);
      if (bgView == null) {
        break missingId;
      }
      id = R.id.image_view;
      ImageView imageView = ViewFinder.findView(view, id);
      if (imageView == null) {
        break missingId;
      }
      // No cast here: the root is kept as a plain View, whatever type the host view is.
      return new LikeButtonBinding(view, bgView, imageView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
