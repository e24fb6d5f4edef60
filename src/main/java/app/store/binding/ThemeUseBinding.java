/*
 * Binds the theme preview layout: an image view, an SVGA view and a video view, plus a loading
 * indicator, a close icon and a use text inside their own layout. bind finds those seven views by
 * id in a fixed order and stops at the first one absent with a NullPointerException naming it. All
 * seven are required, so a layout that omits any one of them cannot be bound. getView returns the
 * ConstraintLayout root.
 */
package app.store.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.video.WPVideoView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.store.R;
import com.opensource.svgaplayer.WenextSvgaView;
import com.qmuiteam.qmui.widget.QMUILoadingView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ThemeUseBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout useLayout;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Declared before themeImage here, but found after useText in bind and passed seventh to the
   * constructor.
   */
  @NonNull
  public final QMUILoadingView loading;

  @NonNull
  public final NetworkImageView themeImage;

  @NonNull
  public final WenextSvgaView themeSvga;

  @NonNull
  public final WPVideoView themeVideo;

  @NonNull
  public final AppCompatTextView useText;

  /**
   * Parameter order follows the lookup order in bind, not field declaration order; loading and
   * themeVideo come last.
   */
  public ThemeUseBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout useLayout,
      @NonNull ImageView closeIcon, @NonNull NetworkImageView themeImage,
      @NonNull WenextSvgaView themeSvga, @NonNull AppCompatTextView useText,
      @NonNull QMUILoadingView loading, @NonNull WPVideoView themeVideo) {
    this.rootView = rootView;
    this.useLayout = useLayout;
    this.closeIcon = closeIcon;
    this.themeImage = themeImage;
    this.themeSvga = themeSvga;
    this.useText = useText;
    this.loading = loading;
    this.themeVideo = themeVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ThemeUseBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and breaks out of this block, so only the first missing
    // view is named in the message.
    missingId: {
      ConstraintLayout useLayout = ViewFinder.findView(rootView, R.id.cl_use);
      if (useLayout == null) {
        id = R.id.cl_use;
        break missingId;
      }

      ImageView closeIcon = ViewFinder.findView(rootView, R.id.iv_close);
      if (closeIcon == null) {
        id = R.id.iv_close;
        break missingId;
      }

      NetworkImageView themeImage = ViewFinder.findView(rootView, R.id.iv_theme);
      if (themeImage == null) {
        id = R.id.iv_theme;
        break missingId;
      }

      WenextSvgaView themeSvga = ViewFinder.findView(rootView, R.id.svga_theme);
      if (themeSvga == null) {
        id = R.id.svga_theme;
        break missingId;
      }

      AppCompatTextView useText = ViewFinder.findView(rootView, R.id.tv_use);
      if (useText == null) {
        id = R.id.tv_use;
        break missingId;
      }

      QMUILoadingView loading = ViewFinder.findView(rootView, R.id.v_loading);
      if (loading == null) {
        id = R.id.v_loading;
        break missingId;
      }

      WPVideoView themeVideo = ViewFinder.findView(rootView, R.id.video_theme);
      if (themeVideo == null) {
        id = R.id.video_theme;
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ThemeUseBinding((ConstraintLayout) rootView, useLayout, closeIcon, themeImage,
          themeSvga, useText, loading, themeVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
