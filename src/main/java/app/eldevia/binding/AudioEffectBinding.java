/*
 * Holds typed references to an audio effect layout under a ConstraintLayout root: an SVGA effect
 * view, a play icon and its background, a time label and a restart label. The static bind takes a
 * view the caller already has, checks the five children in a fixed order through
 * ViewFinder.findView, and passes them with the cast root to the constructor. getView returns that
 * root through ViewProvider. There is no inflate method, so the view must exist before bind is
 * called.
 */
package app.eldevia.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.eldevia.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class AudioEffectBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final WenextSvgaView effectView;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final AppCompatImageView playBackground;

  @NonNull
  public final AppCompatTextView audioTime;

  @NonNull
  public final AppCompatTextView restart;

  public AudioEffectBinding(@NonNull ConstraintLayout root, @NonNull WenextSvgaView effectView,
      @NonNull AppCompatImageView playIcon, @NonNull AppCompatImageView playBackground,
      @NonNull AppCompatTextView audioTime, @NonNull AppCompatTextView restart) {
    this.root = root;
    this.effectView = effectView;
    this.playIcon = playIcon;
    this.playBackground = playBackground;
    this.audioTime = audioTime;
    this.restart = restart;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static AudioEffectBinding bind(@NonNull View view) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null, and the error can name that view.
    int id;
    missingId: {
      id = R.id.iv_effect;
      WenextSvgaView effectView = ViewFinder.findView(view, id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView playIcon = ViewFinder.findView(view, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.iv_play_bg;
      AppCompatImageView playBackground = ViewFinder.findView(view, id);
      if (playBackground == null) {
        break missingId;
      }

      id = R.id.tv_audio_time;
      AppCompatTextView audioTime = ViewFinder.findView(view, id);
      if (audioTime == null) {
        break missingId;
      }

      id = R.id.tv_restart;
      AppCompatTextView restart = ViewFinder.findView(view, id);
      if (restart == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound view is not a ConstraintLayout, even if
      // all five children were found.
      return new AudioEffectBinding((ConstraintLayout) view, effectView, playIcon, playBackground,
          audioTime, restart);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so a null play icon gives a message ending with the name of R.id.iv_play.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
