/*
 * Wraps one inflated item_music row and exposes its child views as final fields, so callers never
 * look them up again. inflate builds the view tree from the layout and passes it to bind. bind
 * resolves each child by id in a fixed order and builds the binding only when all nine are found.
 * getView returns the root, so each binding stays tied to the one tree it was made from.
 */
package app.music.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.progress.CircleProgressBar;
import com.lanlatix.weparty.music.R;

import app.binding.base.ViewFinder;

public final class MusicItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView addIv;

  @NonNull
  public final AppCompatImageView downloadIv;

  @NonNull
  public final CircleProgressBar downloadProgress;

  @NonNull
  public final FrameLayout downloadProgressLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final AppCompatTextView musicInfo;

  @NonNull
  public final AppCompatTextView musicName;

  @NonNull
  public final AppCompatImageView playingIv;

  @NonNull
  public final FrameLayout statusLayout;

  public MusicItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView addIv,
      @NonNull AppCompatImageView downloadIv, @NonNull CircleProgressBar downloadProgress,
      @NonNull FrameLayout downloadProgressLayout, @NonNull ConstraintLayout infoLayout,
      @NonNull AppCompatTextView musicInfo, @NonNull AppCompatTextView musicName,
      @NonNull AppCompatImageView playingIv, @NonNull FrameLayout statusLayout) {
    this.root = root;
    this.addIv = addIv;
    this.downloadIv = downloadIv;
    this.downloadProgress = downloadProgress;
    this.downloadProgressLayout = downloadProgressLayout;
    this.infoLayout = infoLayout;
    this.musicInfo = musicInfo;
    this.musicName = musicName;
    this.playingIv = playingIv;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static MusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent while attachToRoot is false lets the inflater build layout params from
    // the parent without adding the view, so the view is added at most once, by the step below.
    // When attachToRoot is true, root must be non-null for addView.
    View rootView = inflater.inflate(R.layout.item_music, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static MusicItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed and the
    // first missing view is the one reported; with download_iv absent, the checks stop there and
    // the remaining seven lookups never run.
    missingId: {
      id = R.id.add_iv;
      AppCompatImageView addIv = ViewFinder.findView(rootView, id);
      if (addIv == null) {
        break missingId;
      }

      id = R.id.download_iv;
      AppCompatImageView downloadIv = ViewFinder.findView(rootView, id);
      if (downloadIv == null) {
        break missingId;
      }

      id = R.id.download_progress;
      CircleProgressBar downloadProgress = ViewFinder.findView(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_progress_layout;
      FrameLayout downloadProgressLayout = ViewFinder.findView(rootView, id);
      if (downloadProgressLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ConstraintLayout infoLayout = ViewFinder.findView(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.music_info;
      AppCompatTextView musicInfo = ViewFinder.findView(rootView, id);
      if (musicInfo == null) {
        break missingId;
      }

      id = R.id.music_name;
      AppCompatTextView musicName = ViewFinder.findView(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.playing_iv;
      AppCompatImageView playingIv = ViewFinder.findView(rootView, id);
      if (playingIv == null) {
        break missingId;
      }

      id = R.id.status_layout;
      FrameLayout statusLayout = ViewFinder.findView(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even when every
      // child view was found.
      return new MusicItemBinding((ConstraintLayout) rootView, addIv, downloadIv, downloadProgress,
          downloadProgressLayout, infoLayout, musicInfo, musicName, playingIv, statusLayout);
    }
    // Reached only through a break; getResourceName turns the failing int into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
