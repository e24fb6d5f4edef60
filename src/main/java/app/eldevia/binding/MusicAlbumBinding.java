/*
 * Binds an album row made of a music icon and an album text under a ConstraintLayout root. There
 * is no inflate method, so bind works on a view the caller already has. The icon is checked before
 * the text, so when both are absent the error names iv_music.
 */
package app.eldevia.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.eldevia.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MusicAlbumBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView musicIcon;

  @NonNull
  public final AppCompatTextView album;

  public MusicAlbumBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView musicIcon,
      @NonNull AppCompatTextView album) {
    this.root = root;
    this.musicIcon = musicIcon;
    this.album = album;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static MusicAlbumBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.iv_music;
      AppCompatImageView musicIcon = ViewFinder.findView(view, id);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.id.tv_album;
      AppCompatTextView album = ViewFinder.findView(view, id);
      if (album == null) {
        break missingId;
      }

      // Both children were found; the cast still throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new MusicAlbumBinding((ConstraintLayout) view, musicIcon, album);
    }
    // Reached only after a break, with id holding the lookup that returned null; its resource name
    // becomes part of the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
