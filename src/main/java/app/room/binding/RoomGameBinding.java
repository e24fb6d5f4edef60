/*
 * Binds the room game layout, which is inflated straight into a caller-supplied parent, and gives
 * typed access to its banner, page indicator, and enlarge and shrink icons. Because inflate
 * attaches the layout to parent and then binds parent, root is the parent view rather than a
 * layout of its own. bind searches under it for the four children and throws on the first one
 * absent.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatix.weparty.commonui.widget.banner.Banner;
import com.lanlatix.weparty.commonui.widget.banner.indicator.RoundLinesIndicator;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomGameBinding implements ViewProvider {

  @NonNull
  public final View root;

  @NonNull
  public final Banner banner;

  @NonNull
  public final AppCompatImageView enlargeIcon;

  @NonNull
  public final RoundLinesIndicator indicator;

  @NonNull
  public final AppCompatImageView shrinkIcon;

  public RoomGameBinding(@NonNull View root, @NonNull Banner banner,
      @NonNull AppCompatImageView enlargeIcon, @NonNull RoundLinesIndicator indicator,
      @NonNull AppCompatImageView shrinkIcon) {
    this.root = root;
    this.banner = banner;
    this.enlargeIcon = enlargeIcon;
    this.indicator = indicator;
    this.shrinkIcon = shrinkIcon;
  }

  @Override
  @NonNull
  public View getView() {
    return root;
  }

  @NonNull
  public static RoomGameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it is both where the layout goes and the view that bind
    // searches; null is refused here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_room_game, parent);
    return bind(parent);
  }

  @NonNull
  public static RoomGameBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is banner, enlarge_iv, indicator, shrink_iv; id holds whichever was tried last,
    // so the exception below names the first of these that was not found.
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) ViewFinder.findView(rootView, id);
      if (banner == null) {
        break missingId;
      }
      id = R.id.enlarge_iv;
      AppCompatImageView enlargeIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (enlargeIcon == null) {
        break missingId;
      }
      id = R.id.indicator;
      RoundLinesIndicator indicator = (RoundLinesIndicator) ViewFinder.findView(rootView, id);
      if (indicator == null) {
        break missingId;
      }
      id = R.id.shrink_iv;
      AppCompatImageView shrinkIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (shrinkIcon == null) {
        break missingId;
      }
      return new RoomGameBinding(rootView, banner, enlargeIcon, indicator, shrinkIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
