/*
 * Binds a banner and its line indicator in a layout that is inflated straight into a
 * caller-supplied parent. inflate attaches the content to the parent and binds the parent itself,
 * so getView returns the parent. bind finds the banner, then the indicator, and through the
 * labeled block reports the first absent id by its resource name.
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

public final class GameStateBannerBinding implements ViewProvider {
  @NonNull
  public final View root;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RoundLinesIndicator indicator;

  public GameStateBannerBinding(@NonNull View root, @NonNull Banner banner,
      @NonNull RoundLinesIndicator indicator) {
    this.root = root;
    this.banner = banner;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public View getView() {
    return root;
  }

  @NonNull
  public static GameStateBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message parent, since the following steps both inflate into
    // it and bind against it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_game_state_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static GameStateBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      // No cast is needed because the root is kept as a plain View, so any view containing both
      // ids is accepted.
      return new GameStateBannerBinding(rootView, banner, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
