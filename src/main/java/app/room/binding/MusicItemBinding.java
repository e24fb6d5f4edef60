/*
 * Maps a music list item's ConstraintLayout root to its add icon, music icon and name text view.
 * Only bind is provided, so the caller inflates the layout. bind resolves the three children in
 * order and either returns the holder or throws for the first absent one.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MusicItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addIcon;

  @NonNull
  public final AppCompatImageView musicIcon;

  @NonNull
  public final AppCompatTextView musicName;

  public MusicItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView addIcon,
      @NonNull AppCompatImageView musicIcon, @NonNull AppCompatTextView musicName) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.musicIcon = musicIcon;
    this.musicName = musicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MusicItemBinding bind(@NonNull View rootView) {
    // The checks run in the order add_icon, music_icon, music_name. If add_icon is missing, the
    // exception names it even when the other two are also absent.
    int id;
    missingId: {
      id = R.id.add_icon;
      AppCompatImageView addIcon = ViewFinder.findView(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.music_icon;
      AppCompatImageView musicIcon = ViewFinder.findView(rootView, id);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.id.music_name;
      AppCompatTextView musicName = ViewFinder.findView(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding any other root type fails here with a
      // ClassCastException.
      return new MusicItemBinding((ConstraintLayout) rootView, addIcon, musicIcon, musicName);
    }
    // Only a missing child reaches this point. The message carries that child's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
