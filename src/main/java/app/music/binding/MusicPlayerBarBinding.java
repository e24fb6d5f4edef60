/*
 * Binds a player bar layout and exposes its text, button, seek bar and container views as final
 * fields. The class has no inflate, so the caller inflates or locates the root before calling
 * bind. Lookups run in a fixed order, and the first null ends them with an exception that names
 * the failing id. root and playerLayout hold the same object, so changes made through either field
 * act on the one root view.
 */
package app.music.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.music.R;

import app.binding.base.ViewFinder;

public final class MusicPlayerBarBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView durationTime;

  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final AppCompatTextView musicName;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final AppCompatImageView playClose;

  @NonNull
  public final AppCompatImageView playMode;

  @NonNull
  public final AppCompatSeekBar playProgress;

  @NonNull
  public final AppCompatTextView playTime;

  @NonNull
  public final AppCompatImageView playVolume;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Fields are stored as given; bind passes the root twice, once as root and once as playerLayout.
   */
  public MusicPlayerBarBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView durationTime, @NonNull ConstraintLayout playerLayout,
      @NonNull AppCompatTextView musicName, @NonNull AppCompatImageView playButton,
      @NonNull AppCompatImageView playClose, @NonNull AppCompatImageView playMode,
      @NonNull AppCompatSeekBar playProgress, @NonNull AppCompatTextView playTime,
      @NonNull AppCompatImageView playVolume, @NonNull ConstraintLayout topLayout) {
    this.root = root;
    this.durationTime = durationTime;
    this.playerLayout = playerLayout;
    this.musicName = musicName;
    this.playButton = playButton;
    this.playClose = playClose;
    this.playMode = playMode;
    this.playProgress = playProgress;
    this.playTime = playTime;
    this.playVolume = playVolume;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static MusicPlayerBarBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned just before its lookup, so after a break id names the missing view. For
    // example, with play_mode absent, duration_time, music_name, play_btn and play_close have
    // already been found, while play_progress, play_time, play_volume and top_layout are skipped.
    missingId: {
      id = R.id.duration_time;
      AppCompatTextView durationTime = ViewFinder.findView(rootView, id);
      if (durationTime == null) {
        break missingId;
      }

      // The root view itself serves as the player layout.
      ConstraintLayout playerLayout = (ConstraintLayout) rootView;

      id = R.id.music_name;
      AppCompatTextView musicName = ViewFinder.findView(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.play_btn;
      AppCompatImageView playButton = ViewFinder.findView(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_close;
      AppCompatImageView playClose = ViewFinder.findView(rootView, id);
      if (playClose == null) {
        break missingId;
      }

      id = R.id.play_mode;
      AppCompatImageView playMode = ViewFinder.findView(rootView, id);
      if (playMode == null) {
        break missingId;
      }

      id = R.id.play_progress;
      AppCompatSeekBar playProgress = ViewFinder.findView(rootView, id);
      if (playProgress == null) {
        break missingId;
      }

      id = R.id.play_time;
      AppCompatTextView playTime = ViewFinder.findView(rootView, id);
      if (playTime == null) {
        break missingId;
      }

      id = R.id.play_volume;
      AppCompatImageView playVolume = ViewFinder.findView(rootView, id);
      if (playVolume == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewFinder.findView(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast into playerLayout runs right after duration_time is found, so a root that is not
      // a ConstraintLayout throws ClassCastException before the remaining ids are checked, not the
      // missing-id exception.
      return new MusicPlayerBarBinding((ConstraintLayout) rootView, durationTime, playerLayout,
          musicName, playButton, playClose, playMode, playProgress, playTime, playVolume, topLayout);
    }
    // The message carries the full resource name rather than the raw int, so the missing entry can
    // be matched to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
