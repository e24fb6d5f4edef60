/*
 * Wraps a banner layout so callers reach its Banner and RoundLinesIndicator through typed fields
 * instead of repeated lookups. Callers either inflate the layout into a parent with inflate or
 * wrap existing views with bind. Both paths end in bind, which either returns a binding holding
 * both views or throws with the name of the missing ID.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.commonui.widget.banner.Banner;
import com.lanlatix.weparty.commonui.widget.banner.indicator.RoundLinesIndicator;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GameBannerBinding implements ViewProvider {
  @NonNull
  public final View rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RoundLinesIndicator indicator;

  public GameBannerBinding(@NonNull View rootView, @NonNull Banner banner,
      @NonNull RoundLinesIndicator indicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static GameBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // holding the first view that was not found.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewFinder.findView(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator;
      RoundLinesIndicator indicator = ViewFinder.findView(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new GameBannerBinding(rootView, banner, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null parent the inflater attaches the layout's views to it, so parent, not a
    // separate root, becomes rootView.
    inflater.inflate(R.layout.layout_room_game_banner, parent);
    return bind(parent);
  }
}
