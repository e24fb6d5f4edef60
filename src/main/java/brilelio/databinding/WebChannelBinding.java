/*
 * Binds a layout whose only required child is one FrameLayout. bind checks the result of
 * ViewFinder.findView for that id, casts the root to ConstraintLayout and stores both views, and
 * getView returns the root.
 */
package brilelio.databinding;

import app.binding.base.ViewProvider;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.brilelio.R;

import app.binding.base.ViewFinder;

public final class WebChannelBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout webChannelLayout;

  public WebChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout webChannelLayout) {
    this.rootView = rootView;
    this.webChannelLayout = webChannelLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static WebChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_web_channel;
      FrameLayout webChannelLayout = ViewFinder.findView(rootView, id);
      if (webChannelLayout == null) {
        break missingId;
      }

      // The root cast happens only after the lookup succeeds, so a non-ConstraintLayout root
      // throws ClassCastException here.
      return new WebChannelBinding((ConstraintLayout) rootView, webChannelLayout);
    }
    // Reached only through the break; id still holds the id of the lookup that returned null,
    // which the message then names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
