/*
 * Holds typed references to thirteen child views of a ConstraintLayout root, among them two
 * animation views, two network images, an avatar, a frame view, a guideline, a text view and a
 * loading view. The static bind method looks up each child by resource id in a fixed order and
 * stops at the first null result, throwing with that id's resource name. Only when every lookup
 * succeeds does it cast the root and hand all views to the constructor. Callers then read the
 * public final fields, or call getView for the root.
 */
package app.store.binding;

import app.binding.base.ViewProvider;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.store.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

import app.binding.base.ViewFinder;

/**
 * Every field is assigned once in the constructor and never reassigned, so an instance stays tied
 * to the single view tree it was built from.
 */
public final class AnimAvatarBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView animView;

  @NonNull
  public final WeAnimView bgAnimView;

  @NonNull
  public final NetworkImageView bgImageView;

  /**
   * A ConstraintLayout nested inside the root, separate from rootView itself.
   */
  @NonNull
  public final ConstraintLayout clUse;

  @NonNull
  public final NetworkImageView imageView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatImageView bgIcon;

  @NonNull
  public final AppCompatImageView btnIcon;

  @NonNull
  public final ImageView closeIcon;

  /**
   * A Guideline is an invisible ConstraintLayout helper, but bind still fails if its id is absent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AvatarFrameView svgaFrame;

  @NonNull
  public final AppCompatTextView useText;

  @NonNull
  public final QMUILoadingView loadingView;

  /**
   * Does no lookup and no checks, only stores the given references, so a direct caller must pass
   * the matching views itself.
   */
  public AnimAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView animView,
      @NonNull WeAnimView bgAnimView, @NonNull NetworkImageView bgImageView,
      @NonNull ConstraintLayout clUse, @NonNull NetworkImageView imageView,
      @NonNull AvatarView avatarView, @NonNull AppCompatImageView bgIcon,
      @NonNull AppCompatImageView btnIcon, @NonNull ImageView closeIcon, @NonNull Guideline guideline,
      @NonNull AvatarFrameView svgaFrame, @NonNull AppCompatTextView useText,
      @NonNull QMUILoadingView loadingView) {
    this.rootView = rootView;
    this.animView = animView;
    this.bgAnimView = bgAnimView;
    this.bgImageView = bgImageView;
    this.clUse = clUse;
    this.imageView = imageView;
    this.avatarView = avatarView;
    this.bgIcon = bgIcon;
    this.btnIcon = btnIcon;
    this.closeIcon = closeIcon;
    this.guideline = guideline;
    this.svgaFrame = svgaFrame;
    this.useText = useText;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    // Returns the same root object that bind received, already typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static AnimAvatarBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the failed
    // lookup, which the code below turns into a readable name.
    int id;
    // The labeled block is the single failure exit: each null check breaks out to the throw, while
    // success returns from inside the block.
    missingId: {
      id = R.id.anim_view;
      // If several views are absent, only the first one in this lookup order is reported.
      WeAnimView animView = ViewFinder.findView(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.bg_anim_view;
      WeAnimView bgAnimView = ViewFinder.findView(rootView, id);
      if (bgAnimView == null) {
        break missingId;
      }

      id = R.id.bg_image_view;
      NetworkImageView bgImageView = ViewFinder.findView(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.cl_use;
      ConstraintLayout clUse = ViewFinder.findView(rootView, id);
      if (clUse == null) {
        break missingId;
      }

      id = R.id.image_view;
      NetworkImageView imageView = ViewFinder.findView(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatarView = ViewFinder.findView(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView bgIcon = ViewFinder.findView(rootView, id);
      if (bgIcon == null) {
        break missingId;
      }

      id = R.id.iv_btn;
      AppCompatImageView btnIcon = ViewFinder.findView(rootView, id);
      if (btnIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewFinder.findView(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.line;
      Guideline guideline = ViewFinder.findView(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.svga_frame;
      AvatarFrameView svgaFrame = ViewFinder.findView(rootView, id);
      if (svgaFrame == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppCompatTextView useText = ViewFinder.findView(rootView, id);
      if (useText == null) {
        break missingId;
      }

      id = R.id.v_loading;
      QMUILoadingView loadingView = ViewFinder.findView(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ConstraintLayout; any other type fails
      // here with ClassCastException, even after every child was found.
      return new AnimAvatarBinding((ConstraintLayout) rootView, animView, bgAnimView, bgImageView,
          clUse, imageView, avatarView, bgIcon, btnIcon, closeIcon, guideline, svgaFrame, useText,
          loadingView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // "package:type/entry" name and throws Resources.NotFoundException if no such resource exists.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException to report a required view that is absent, naming the first missing
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
