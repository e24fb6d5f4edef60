/*
 * Binds the lucky game room result layout, which is inflated directly into a required parent, and
 * exposes that parent along with its cup icon.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class LuckyGameRoomResultBinding implements ViewProvider {

  @NonNull
  public final View root;

  @NonNull
  public final AppCompatImageView cupIcon;

  public LuckyGameRoomResultBinding(@NonNull View root, @NonNull AppCompatImageView cupIcon) {
    this.root = root;
    this.cupIcon = cupIcon;
  }

  @Override
  @NonNull
  public View getView() {
    return root;
  }

  @NonNull
  public static LuckyGameRoomResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected up front with the message parent, because the parent is both the inflation
    // target and the view that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so bind receives parent
    // itself, and root ends up being the parent rather than a separate inflated view.
    inflater.inflate(R.layout.layout_lucky_game_room_result, parent);
    return bind(parent);
  }

  @NonNull
  public static LuckyGameRoomResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cup_iv;
      AppCompatImageView cupIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (cupIcon == null) {
        break missingId;
      }
      return new LuckyGameRoomResultBinding(rootView, cupIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
