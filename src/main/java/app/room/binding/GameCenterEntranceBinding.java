/*
 * Binds the game center entrance item, which is made of an entrance image, its label and a
 * GameDownloadView. inflate creates the layout, adds it to parent if asked, and delegates to bind.
 * bind fetches the three children in order, stops at the first absent one, and otherwise wraps
 * them together with the root. getView returns the root held in rootView.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.game.gamestate.GameDownloadView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GameCenterEntranceBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView entranceImage;

  @NonNull
  public final AppCompatTextView entranceText;

  @NonNull
  public final GameDownloadView downloadView;

  public GameCenterEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView entranceImage, @NonNull AppCompatTextView entranceText,
      @NonNull GameDownloadView downloadView) {
    this.rootView = rootView;
    this.entranceImage = entranceImage;
    this.entranceText = entranceText;
    this.downloadView = downloadView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GameCenterEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_center_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCenterEntranceBinding bind(@NonNull View view) {
    int id;
    // A labeled block takes the place of nested ifs. Any null lookup breaks out to the shared
    // error path with id still set to the failed lookup. For example, a missing v_download leaves
    // id at R.id.v_download after the first two lookups succeeded.
    missingId: {
      id = R.id.iv_entrance;
      final AppCompatImageView entranceImage = (AppCompatImageView) ViewFinder.findView(view, id);
      if (entranceImage == null) {
        break missingId;
      }

      id = R.id.tv_entrance;
      final AppCompatTextView entranceText = (AppCompatTextView) ViewFinder.findView(view, id);
      if (entranceText == null) {
        break missingId;
      }

      id = R.id.v_download;
      // The cast relies on the layout's view type. A view of another type under this ID raises
      // ClassCastException instead of the missing-view error.
      final GameDownloadView downloadView = (GameDownloadView) ViewFinder.findView(view, id);
      if (downloadView == null) {
        break missingId;
      }

      return new GameCenterEntranceBinding((ConstraintLayout) view, entranceImage, entranceText, downloadView);
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
