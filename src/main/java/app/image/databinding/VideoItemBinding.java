/*
 * Wraps an already inflated video item hierarchy and exposes its play icon and video view as typed
 * fields. There is no inflate method, so callers inflate the item layout themselves and pass its
 * root to bind. bind checks iv_play first, then video_view. It throws a NullPointerException
 * naming the first one that resolves to null. getView returns that same root.
 */
package app.image.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.video.WPVideoView;
import com.lanlatix.weparty.image.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class VideoItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final WPVideoView videoView;

  public VideoItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPlay,
      @NonNull WPVideoView videoView) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Bind the specified view hierarchy into a new view binding instance.
   */
  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewFinder.findView(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.video_view;
      WPVideoView videoView = ViewFinder.findView(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only once both lookups succeed. The root passed in must itself be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new VideoItemBinding((ConstraintLayout) rootView, ivPlay, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
