/*
 * Turns the theme preview dialog's layout into a typed holder; inflate creates the view tree and
 * defers to bind, which either resolves all five child views or throws, so the root must be a
 * FrameLayout and every looked-up id must be present.
 */
package app.binding2;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;

/**
 * Holds the views of the theme preview dialog (dialog_preview_theme): the close button, the static
 * theme picture, the SVGA and video players of a dynamic theme, and the loading view.
 */
public final class DialogPreviewThemeBinding implements ViewProvider {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final NetworkImageView ivTheme;

  @NonNull
  public final WenextSvgaView svgaTheme;

  @NonNull
  public final View vLoading;

  @NonNull
  public final VideoView videoTheme;

  public DialogPreviewThemeBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView btnClose,
      @NonNull NetworkImageView ivTheme, @NonNull WenextSvgaView svgaTheme, @NonNull View vLoading,
      @NonNull VideoView videoTheme) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivTheme = ivTheme;
    this.svgaTheme = svgaTheme;
    this.vLoading = vLoading;
    this.videoTheme = videoTheme;
  }

  @NonNull
  @Override
  public FrameLayout getView() {
    return rootView;
  }

  @NonNull
  public static DialogPreviewThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent provide the layout params while root stays the returned
    // view; the manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_preview_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreviewThemeBinding bind(@NonNull View rootView) {
    // viewId is reassigned before every lookup, so if any nested check fails, the throw at the end
    // reports the id looked up last, which is the missing one.
    int viewId;
    viewId = R.id.btn_close;
    AppCompatImageView btnClose = ViewFinder.findView(rootView, viewId);
    // The checks nest in the order btn_close, iv_theme, svga_theme, v_loading, video_theme; e.g.
    // with iv_theme missing, control skips every deeper level and viewId still holds iv_theme.
    if (btnClose != null) {
      viewId = R.id.iv_theme;
      NetworkImageView ivTheme = ViewFinder.findView(rootView, viewId);
      if (ivTheme != null) {
        viewId = R.id.svga_theme;
        WenextSvgaView svgaTheme = ViewFinder.findView(rootView, viewId);
        if (svgaTheme != null) {
          viewId = R.id.v_loading;
          View vLoading = ViewFinder.findView(rootView, viewId);
          if (vLoading != null) {
            viewId = R.id.video_theme;
            VideoView videoTheme = ViewFinder.findView(rootView, viewId);
            if (videoTheme != null) {
              // The cast requires the layout's root to be a FrameLayout; otherwise this throws
              // ClassCastException instead of the missing-view error.
              return new DialogPreviewThemeBinding((FrameLayout) rootView, btnClose, ivTheme,
                  svgaTheme, vLoading, videoTheme);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
  }
}
