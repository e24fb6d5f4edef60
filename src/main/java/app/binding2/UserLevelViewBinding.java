package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of R.layout.user_level_view (a merge layout) inside the level label view: the level
 * background animation, which draws the level text.
 */
public final class UserLevelViewBinding implements ViewProvider {
  @NonNull
  public final View rootView;

  @NonNull
  public final WenextSvgaView svgaLevelBg;

  public UserLevelViewBinding(@NonNull View rootView, @NonNull WenextSvgaView svgaLevelBg) {
    this.rootView = rootView;
    this.svgaLevelBg = svgaLevelBg;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  /**
   * Inflates into parent (the layout is a merge) and binds parent.
   */
  @NonNull
  public static UserLevelViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.user_level_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UserLevelViewBinding bind(@NonNull View view) {
    int id = R.id.svga_level_bg;
    WenextSvgaView svgaLevelBg = ViewFinder.findView(view, id);
    if (svgaLevelBg == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    return new UserLevelViewBinding(view, svgaLevelBg);
  }
}
