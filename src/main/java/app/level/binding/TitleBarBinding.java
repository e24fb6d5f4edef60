/*
 * Wraps a title bar view tree whose root is a ConstraintLayout and holds five child views found by
 * id. bind resolves them in a fixed order and either returns a fully populated binding or throws
 * with the name of the first missing id. getView returns the root. There is no inflate method, so
 * callers must pass a view tree that is already inflated.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.level.R;

public final class TitleBarBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final AppCompatImageView titleLeftIcon;

  @NonNull
  public final AppCompatImageView titleRightIcon;

  @NonNull
  public final AppCompatTextView title;

  public TitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull NetworkImageView image,
      @NonNull AppCompatImageView titleLeftIcon, @NonNull AppCompatImageView titleRightIcon,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.image = image;
    this.titleLeftIcon = titleLeftIcon;
    this.titleRightIcon = titleRightIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    int i;
    // Lookup order decides which id is reported when several are missing. With both iv_img and
    // tv_title absent, the chain stops at iv_img, and only that name appears in the message.
    AppCompatImageView closeButton = ViewFinder.findView(rootView, R.id.iv_close);
    if (closeButton != null) {
      i = R.id.iv_img;
      NetworkImageView image = ViewFinder.findView(rootView, R.id.iv_img);
      if (image != null) {
        i = R.id.iv_title_left;
        AppCompatImageView titleLeftIcon = ViewFinder.findView(rootView, R.id.iv_title_left);
        if (titleLeftIcon != null) {
          i = R.id.iv_title_right;
          AppCompatImageView titleRightIcon = ViewFinder.findView(rootView, R.id.iv_title_right);
          if (titleRightIcon != null) {
            i = R.id.tv_title;
            AppCompatTextView title = ViewFinder.findView(rootView, R.id.tv_title);
            if (title != null) {
              // Reached only after all five lookups succeed; the cast then requires the root to be
              // a ConstraintLayout.
              return new TitleBarBinding((ConstraintLayout) rootView, closeButton, image, titleLeftIcon, titleRightIcon, title);
            }
          }
        }
      }
    } else {
      // Only a missing close button reaches this branch, since i is not assigned before the first
      // lookup.
      i = R.id.iv_close;
    }
    String resourceName = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
