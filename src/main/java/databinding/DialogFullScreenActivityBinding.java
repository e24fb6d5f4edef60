/*
 * Holds the full-screen activity dialog's views. inflate builds the tree from
 * R.layout.dialog_full_screen_activity, and bind looks up the close button, the network background
 * image and the SVGA view in that order, casting the root to FrameLayout. getView and getRoot both
 * return that same root, so callers of either method get the identical view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding for dialog_full_screen_activity: the activity's background image, its SVGA animation and
 * the close button.
 */
public final class DialogFullScreenActivityBinding implements ViewProvider {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final NetworkImageView imgBg;

  @NonNull
  public final WenextSvgaView svgaBg;

  /**
   * Public, so code outside bind can also make an instance from views it picked itself, without
   * the id checks.
   */
  public DialogFullScreenActivityBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView btnClose,
      @NonNull NetworkImageView imgBg, @NonNull WenextSvgaView svgaBg) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imgBg = imgBg;
    this.svgaBg = svgaBg;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the inflater build layout params for
    // the root. addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.dialog_full_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullScreenActivityBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewFinder.findView(view, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.img_bg;
      NetworkImageView imgBg = ViewFinder.findView(view, id);
      if (imgBg == null) {
        break missingId;
      }

      // Last lookup. If the SVGA view is the only one absent, the two views already found are
      // dropped and no binding is made.
      id = R.id.svga_bg;
      WenextSvgaView svgaBg = ViewFinder.findView(view, id);
      if (svgaBg == null) {
        break missingId;
      }

      return new DialogFullScreenActivityBinding((FrameLayout) view, btnClose, imgBg, svgaBg);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
