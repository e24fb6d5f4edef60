/*
 * Holds typed references to a ConstraintLayout root and six of its children found by id. bind
 * looks up cl_use, iv_avatar, iv_close, svga_frame, tv_use and v_loading1 in that order and stops
 * at the first absent one. If none is absent, it passes all seven views to the constructor, and
 * getView returns the same root.
 */
package app.store.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.store.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class StoreUseBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUse;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AvatarFrameView svgaFrame;

  @NonNull
  public final AppCompatTextView tvUse;

  @NonNull
  public final QMUILoadingView vLoading1;

  /**
   * Assigns the views without checking them, so the non-null annotations hold only when callers
   * supply real views, as bind does.
   */
  public StoreUseBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clUse,
      @NonNull AvatarView ivAvatar, @NonNull AppCompatImageView ivClose,
      @NonNull AvatarFrameView svgaFrame, @NonNull AppCompatTextView tvUse,
      @NonNull QMUILoadingView vLoading1) {
    this.rootView = rootView;
    this.clUse = clUse;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.svgaFrame = svgaFrame;
    this.tvUse = tvUse;
    this.vLoading1 = vLoading1;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static StoreUseBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out to the missing-view error below.
    int id;
    // The lookups run in a fixed order, so only the first missing id is reported. If both
    // svga_frame and tv_use are absent, id still holds R.id.svga_frame when the break happens.
    missingId: {
      id = R.id.cl_use;
      ConstraintLayout clUse = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clUse == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // The cast expects AppCompatImageView, so an iv_close of another type fails here with
      // ClassCastException rather than reaching the missing-view error.
      AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.svga_frame;
      AvatarFrameView svgaFrame = (AvatarFrameView) ViewFinder.findView(rootView, id);
      if (svgaFrame == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppCompatTextView tvUse = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.v_loading1;
      QMUILoadingView vLoading1 = (QMUILoadingView) ViewFinder.findView(rootView, id);
      if (vLoading1 == null) {
        break missingId;
      }

      return new StoreUseBinding((ConstraintLayout) rootView, clUse, ivAvatar, ivClose, svgaFrame,
          tvUse, vLoading1);
    }
    // The message carries the resource name of the last id tried, resolved through the root's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
