/*
 * Binds a web game layout with a ConstraintLayout root to its background NetworkImageView and the
 * FrameLayout used as a container. bind looks up the background first and the container second. It
 * leaves the labeled block on the first null, so the id left in the variable names the missing
 * view in the exception.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GameWebBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView webBg;

  @NonNull
  public final FrameLayout webContainer;

  public GameWebBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView webBg,
      @NonNull FrameLayout webContainer) {
    this.root = root;
    this.webBg = webBg;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static GameWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_web_bg;
      NetworkImageView webBg = ViewFinder.findView(rootView, id);
      if (webBg == null) {
        break missingId;
      }

      id = R.id.layout_web_container;
      FrameLayout webContainer = ViewFinder.findView(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // The root is cast only after both children were found; a root of another type throws
      // ClassCastException here.
      return new GameWebBinding((ConstraintLayout) rootView, webBg, webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
