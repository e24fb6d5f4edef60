/*
 * Binds the game download layout, whose children are inflated directly into a caller-supplied
 * parent rather than kept under a root of their own. inflate attaches the content to the parent
 * and then binds against the parent, so root and getView return that parent. bind looks up six
 * children in turn and throws on the first one that comes back null, naming its resource entry.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.commonui.widget.progress.CircleProgressBar;
import com.lanlatix.weparty.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GameDownloadBinding implements ViewProvider {
  @NonNull
  public final View root;

  @NonNull
  public final View bg;

  @NonNull
  public final AppCompatImageView downloadFinish;

  @NonNull
  public final WenextSvgaView svgaDownload;

  @NonNull
  public final AppCompatTextView tvDownload;

  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final View downloadBg;

  /**
   * The arguments run downloadBg then progressBar, the reverse of the field declarations; bind
   * passes them in this order.
   */
  public GameDownloadBinding(@NonNull View root, @NonNull View bg,
      @NonNull AppCompatImageView downloadFinish, @NonNull WenextSvgaView svgaDownload,
      @NonNull AppCompatTextView tvDownload, @NonNull View downloadBg,
      @NonNull CircleProgressBar progressBar) {
    this.root = root;
    this.bg = bg;
    this.downloadFinish = downloadFinish;
    this.svgaDownload = svgaDownload;
    this.tvDownload = tvDownload;
    this.progressBar = progressBar;
    this.downloadBg = downloadBg;
  }

  @Override
  @NonNull
  public View getView() {
    return root;
  }

  @NonNull
  public static GameDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit guard runs despite the annotation, because the inflated children are attached
    // to and then searched through the parent, and a null parent would leave nothing to bind
    // against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why the next line
    // binds parent rather than a separate returned view.
    inflater.inflate(R.layout.layout_game_download, parent);
    return bind(parent);
  }

  @NonNull
  public static GameDownloadBinding bind(@NonNull View rootView) {

    // Each check reuses id so the exception reports the id of the view that was missing; checks
    // run in declaration order, so only the first missing view is named.
    int id;
    id = R.id.iv_bg;
    View bg = ViewFinder.findView(rootView, id);
    if (bg == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
          .getResourceName(id));
    }

    id = R.id.iv_download_finish;
    AppCompatImageView downloadFinish = ViewFinder.findView(rootView, id);
    if (downloadFinish == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
          .getResourceName(id));
    }

    id = R.id.svga_download;
    WenextSvgaView svgaDownload = ViewFinder.findView(rootView, id);
    if (svgaDownload == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
          .getResourceName(id));
    }

    id = R.id.tv_download;
    AppCompatTextView tvDownload = ViewFinder.findView(rootView, id);
    if (tvDownload == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
          .getResourceName(id));
    }

    id = R.id.v_download_bg;
    View downloadBg = ViewFinder.findView(rootView, id);
    if (downloadBg == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
          .getResourceName(id));
    }

    id = R.id.v_progress;
    CircleProgressBar progressBar = ViewFinder.findView(rootView, id);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
          .getResourceName(id));
    }

    return new GameDownloadBinding(rootView, bg, downloadFinish, svgaDownload, tvDownload,
        downloadBg, progressBar);
  }
}
