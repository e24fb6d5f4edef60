/*
 * Binds the effect preview dialog's already-inflated root to typed fields; there is no inflate
 * here, so the caller inflates the layout itself and passes its root to bind. The twelve child
 * lookups run in a fixed order, and the first one that comes back null aborts the binding with an
 * exception naming that id, so bind only returns a binding whose lookups all succeeded.
 */
package app.binding2;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of R.layout.dialog_effect_preview_layout (EffectPreviewDialog): the three effect
 * players, the theme video, the two picture previews, the title and the close controls.
 */
public final class DialogEffectPreviewLayoutBinding implements ViewProvider {
  /**
   * Typed as a plain View, so bind accepts any root without a cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final WeAnimView biggestPreview;

  @NonNull
  public final AppCompatImageView ivBottomClose;

  @NonNull
  public final NetworkImageView ivMiddlePreivew;

  @NonNull
  public final NetworkImageView ivSmallPreivew;

  @NonNull
  public final AppCompatImageView ivTitleLeft;

  @NonNull
  public final AppCompatImageView ivTitleRight;

  @NonNull
  public final AppCompatImageView ivTopClose;

  @NonNull
  public final View shadowBg;

  @NonNull
  public final WeAnimView smallPreview;

  @NonNull
  public final AppCompatTextView tvPreviewName;

  @NonNull
  public final WeAnimView vehiclePreview;

  @NonNull
  public final VideoView videoPreview;

  /**
   * Public, so a caller may build the binding from views it already holds, without the lookups
   * that bind performs; the fields take the arguments in the same order.
   */
  public DialogEffectPreviewLayoutBinding(@NonNull View rootView, @NonNull WeAnimView biggestPreview,
      @NonNull AppCompatImageView ivBottomClose, @NonNull NetworkImageView ivMiddlePreivew,
      @NonNull NetworkImageView ivSmallPreivew, @NonNull AppCompatImageView ivTitleLeft,
      @NonNull AppCompatImageView ivTitleRight, @NonNull AppCompatImageView ivTopClose,
      @NonNull View shadowBg, @NonNull WeAnimView smallPreview,
      @NonNull AppCompatTextView tvPreviewName, @NonNull WeAnimView vehiclePreview,
      @NonNull VideoView videoPreview) {
    this.rootView = rootView;
    this.biggestPreview = biggestPreview;
    this.ivBottomClose = ivBottomClose;
    this.ivMiddlePreivew = ivMiddlePreivew;
    this.ivSmallPreivew = ivSmallPreivew;
    this.ivTitleLeft = ivTitleLeft;
    this.ivTitleRight = ivTitleRight;
    this.ivTopClose = ivTopClose;
    this.shadowBg = shadowBg;
    this.smallPreview = smallPreview;
    this.tvPreviewName = tvPreviewName;
    this.vehiclePreview = vehiclePreview;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static DialogEffectPreviewLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block because the throw below reads it; it is set before each
    // lookup, so after a break it still names the view that failed.
    int id;
    // The labelled block gives every missing view a single exit: break jumps past the return to
    // the shared throw, so the error path is written once.
    missingId:
    {
      // Lookups run in field order; e.g. if both iv_title_left and video_preview were missing, the
      // message would name iv_title_left, since the break happens at the first null.
      id = R.id.biggest_preview;
      WeAnimView biggestPreview = ViewFinder.findView(rootView, id);
      if (biggestPreview == null) {
        break missingId;
      }
      id = R.id.iv_bottom_close;
      AppCompatImageView ivBottomClose = ViewFinder.findView(rootView, id);
      if (ivBottomClose == null) {
        break missingId;
      }
      id = R.id.iv_middle_preivew;
      NetworkImageView ivMiddlePreivew = ViewFinder.findView(rootView, id);
      if (ivMiddlePreivew == null) {
        break missingId;
      }
      id = R.id.iv_small_preivew;
      NetworkImageView ivSmallPreivew = ViewFinder.findView(rootView, id);
      if (ivSmallPreivew == null) {
        break missingId;
      }
      id = R.id.iv_title_left;
      AppCompatImageView ivTitleLeft = ViewFinder.findView(rootView, id);
      if (ivTitleLeft == null) {
        break missingId;
      }
      id = R.id.iv_title_right;
      AppCompatImageView ivTitleRight = ViewFinder.findView(rootView, id);
      if (ivTitleRight == null) {
        break missingId;
      }
      id = R.id.iv_top_close;
      AppCompatImageView ivTopClose = ViewFinder.findView(rootView, id);
      if (ivTopClose == null) {
        break missingId;
      }
      id = R.id.shadow_bg;
      View shadowBg = ViewFinder.findView(rootView, id);
      if (shadowBg == null) {
        break missingId;
      }
      id = R.id.small_preview;
      WeAnimView smallPreview = ViewFinder.findView(rootView, id);
      if (smallPreview == null) {
        break missingId;
      }
      id = R.id.tv_preview_name;
      AppCompatTextView tvPreviewName = ViewFinder.findView(rootView, id);
      if (tvPreviewName == null) {
        break missingId;
      }
      id = R.id.vehicle_preview;
      WeAnimView vehiclePreview = ViewFinder.findView(rootView, id);
      if (vehiclePreview == null) {
        break missingId;
      }
      id = R.id.video_preview;
      VideoView videoPreview = ViewFinder.findView(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }
      // Reached only when all twelve lookups returned non-null views.
      return new DialogEffectPreviewLayoutBinding(rootView, biggestPreview, ivBottomClose,
          ivMiddlePreivew, ivSmallPreivew, ivTitleLeft, ivTitleRight, ivTopClose, shadowBg,
          smallPreview, tvPreviewName, vehiclePreview, videoPreview);
    }
    // Reached only through a break; the message carries the full resource name of the id that
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
