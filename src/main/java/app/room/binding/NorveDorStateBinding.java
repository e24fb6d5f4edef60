/*
 * Binds the game entrance state layout to its game icon, marquee state text and an embedded
 * GameDownloadView. inflate builds the view unattached, adds it to parent when attachToParent is
 * set, and binds it. bind looks up the icon, the text and the download view in that order. It
 * leaves the labeled block at the first null, so the exception names that id.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.game.gamestate.GameDownloadView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class NorveDorStateBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final GameDownloadView download;

  @NonNull
  public final AppCompatImageView gameIcon;

  @NonNull
  public final AutoMarqueeTextView gameStateText;

  /**
   * Parameters come as icon, text, download, which differs from the field order; because the types
   * are distinct, a mismatch is a compile error.
   */
  public NorveDorStateBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView gameIcon, @NonNull AutoMarqueeTextView gameStateText,
      @NonNull GameDownloadView download) {
    this.root = root;
    this.gameIcon = gameIcon;
    this.gameStateText = gameStateText;
    this.download = download;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static NorveDorStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the inflated root itself, which bind later
    // requires to be a ConstraintLayout.
    View view = inflater.inflate(R.layout.layout_game_entrance_state, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static NorveDorStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_game;
      AppCompatImageView gameIcon = ViewFinder.findView(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.tv_game_state;
      AutoMarqueeTextView gameStateText = ViewFinder.findView(rootView, id);
      if (gameStateText == null) {
        break missingId;
      }

      id = R.id.v_download;
      GameDownloadView download = ViewFinder.findView(rootView, id);
      if (download == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so missing children are reported
      // before a wrong root type.
      return new NorveDorStateBinding((ConstraintLayout) rootView, gameIcon, gameStateText,
          download);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
