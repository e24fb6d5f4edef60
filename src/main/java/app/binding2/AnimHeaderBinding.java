/*
 * Gathers the child views of a CoordinatorLayout-rooted layout into one immutable holder, so
 * callers reach each view through a typed final field instead of repeated lookups. The static bind
 * method looks up eleven ids in a fixed order under the given root, wraps the header_status
 * subtree in its own HeaderStatusBinding, and passes everything to the constructor. A lookup that
 * returns null ends the search and raises an exception naming that id, so a binding built by bind
 * holds no null view. getView returns the root for ViewProvider callers.
 */
package app.binding2;

import app.binding.base.ViewProvider;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;

public final class AnimHeaderBinding implements ViewProvider {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final WeAnimView animView;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Holds the same object as rootView, because bind casts the root itself into this slot instead
   * of looking up a child.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final WeAnimView headerAnim;

  @NonNull
  public final FrameLayout headerBar;

  @NonNull
  public final NetworkImageView headerNetImg;

  @NonNull
  public final NetworkImageView headerNetImgMask;

  /**
   * A nested binding rather than a View; its own fields reach the views inside the header_status
   * subtree.
   */
  @NonNull
  public final HeaderStatusBinding headerStatus;

  @NonNull
  public final FrameLayout headerView;

  @NonNull
  public final NetworkImageView imageView;

  @NonNull
  public final FrameLayout secondFloorView;

  @NonNull
  public final NetworkImageView secondNetImg;

  public AnimHeaderBinding(@NonNull CoordinatorLayout rootView, @NonNull WeAnimView animView,
      @NonNull FrameLayout contentContainer, @NonNull CoordinatorLayout container,
      @NonNull WeAnimView headerAnim, @NonNull FrameLayout headerBar,
      @NonNull NetworkImageView headerNetImg, @NonNull NetworkImageView headerNetImgMask,
      @NonNull HeaderStatusBinding headerStatus, @NonNull FrameLayout headerView,
      @NonNull NetworkImageView imageView, @NonNull FrameLayout secondFloorView,
      @NonNull NetworkImageView secondNetImg) {
    this.rootView = rootView;
    this.animView = animView;
    this.contentContainer = contentContainer;
    this.container = container;
    this.headerAnim = headerAnim;
    this.headerBar = headerBar;
    this.headerNetImg = headerNetImg;
    this.headerNetImgMask = headerNetImgMask;
    this.headerStatus = headerStatus;
    this.headerView = headerView;
    this.imageView = imageView;
    this.secondFloorView = secondFloorView;
    this.secondNetImg = secondNetImg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getView() {
    return rootView;
  }

  @NonNull
  public static AnimHeaderBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it still holds the id that came back null
    // and the error can name it.
    int id;
    // A labeled block used as an early exit: a break skips to the exception below, while the full
    // success path returns from inside and never reaches it.
    missingId: {
      id = R.id.anim_view;
      WeAnimView animView = (WeAnimView) ViewFinder.findView(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = (FrameLayout) ViewFinder.findView(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The root is reused as the container view; if rootView is not a CoordinatorLayout, this
      // cast throws ClassCastException before the remaining lookups run.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.header_anim;
      WeAnimView headerAnim = (WeAnimView) ViewFinder.findView(rootView, id);
      if (headerAnim == null) {
        break missingId;
      }

      id = R.id.header_bar;
      FrameLayout headerBar = (FrameLayout) ViewFinder.findView(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.header_net_img;
      NetworkImageView headerNetImg = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (headerNetImg == null) {
        break missingId;
      }

      id = R.id.header_net_img_mask;
      NetworkImageView headerNetImgMask = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (headerNetImgMask == null) {
        break missingId;
      }

      id = R.id.header_status;
      View headerStatus = ViewFinder.findView(rootView, id);
      if (headerStatus == null) {
        break missingId;
      }
      HeaderStatusBinding binding_headerStatus = HeaderStatusBinding.bind(headerStatus);

      id = R.id.header_view;
      FrameLayout headerView = (FrameLayout) ViewFinder.findView(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.image_view;
      NetworkImageView imageView = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.second_floor_view;
      FrameLayout secondFloorView = (FrameLayout) ViewFinder.findView(rootView, id);
      if (secondFloorView == null) {
        break missingId;
      }

      id = R.id.second_net_img;
      NetworkImageView secondNetImg = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (secondNetImg == null) {
        break missingId;
      }

      return new AnimHeaderBinding((CoordinatorLayout) rootView, animView, contentContainer,
          container, headerAnim, headerBar, headerNetImg, headerNetImgMask, binding_headerStatus,
          headerView, imageView, secondFloorView, secondNetImg);
    }
    // Example: if header_bar comes back null, the three lookups before it succeeded, id still
    // equals R.id.header_bar, and getResourceName turns it into its full package:type/entry
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required id therefore fails at bind time, not when a field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
