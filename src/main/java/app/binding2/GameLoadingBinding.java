/*
 * Holds the views of the game loading cover so callers reach each one through a typed field
 * instead of repeated lookups. The constructor is private, so the static bind method is the only
 * way in. bind looks up nine children of a given root by id, in a fixed order, and throws on the
 * first one that is absent. The root itself must be a RoundConstraintLayout, because bind casts it
 * to that type.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonUi.roundLayout.RoundConstraintLayout;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * Binding of the web game's loading cover (layout game_loading, included in the web page): the
 * background, the game's picture, the loading animation and the progress bar with its text.
 */
public final class GameLoadingBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final NetworkImageView gameIv;

  @NonNull
  public final WenextSvgaView loadingLight;

  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final ConstraintLayout progressBarCl;

  @NonNull
  public final ImageView progressBgIv;

  @NonNull
  public final ImageView progressContentIv;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final WenextSvgaView svgaLoading;

  /**
   * Private so that instances come only from bind, which has already checked that every view is
   * present; the fields are assigned once and never change.
   */
  private GameLoadingBinding(@NonNull RoundConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull NetworkImageView gameIv, @NonNull WenextSvgaView loadingLight, @NonNull TextView loadingTv,
      @NonNull ConstraintLayout progressBarCl, @NonNull ImageView progressBgIv,
      @NonNull ImageView progressContentIv, @NonNull TextView progressTv,
      @NonNull WenextSvgaView svgaLoading) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.gameIv = gameIv;
    this.loadingLight = loadingLight;
    this.loadingTv = loadingTv;
    this.progressBarCl = progressBarCl;
    this.progressBgIv = progressBgIv;
    this.progressContentIv = progressContentIv;
    this.progressTv = progressTv;
    this.svgaLoading = svgaLoading;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLoadingBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up. It is set before each lookup, so when a lookup
    // fails it still names the missing view for the message below.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, so a
    // missing view at any step ends in the same error path.
    missingId: {
      id = R.id.bg_iv;
      // ViewBindings.findChildViewById searches below the root and returns null when no view there
      // has the id.
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }
      id = R.id.game_iv;
      NetworkImageView gameIv = ViewBindings.findChildViewById(rootView, id);
      if (gameIv == null) {
        break missingId;
      }
      id = R.id.loading_light;
      WenextSvgaView loadingLight = ViewBindings.findChildViewById(rootView, id);
      if (loadingLight == null) {
        break missingId;
      }
      id = R.id.loading_tv;
      TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }
      id = R.id.progress_bar_cl;
      ConstraintLayout progressBarCl = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCl == null) {
        break missingId;
      }
      id = R.id.progress_bg_iv;
      ImageView progressBgIv = ViewBindings.findChildViewById(rootView, id);
      if (progressBgIv == null) {
        break missingId;
      }
      id = R.id.progress_content_iv;
      ImageView progressContentIv = ViewBindings.findChildViewById(rootView, id);
      if (progressContentIv == null) {
        break missingId;
      }
      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }
      id = R.id.svga_loading;
      WenextSvgaView svgaLoading = ViewBindings.findChildViewById(rootView, id);
      if (svgaLoading == null) {
        break missingId;
      }
      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a RoundConstraintLayout.
      return new GameLoadingBinding((RoundConstraintLayout) rootView, bgIv, gameIv, loadingLight,
          loadingTv, progressBarCl, progressBgIv, progressContentIv, progressTv, svgaLoading);
    }
    // getResourceName turns the numeric id into its package:id/name form, so a failed first
    // lookup, for example, yields a message naming bg_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
