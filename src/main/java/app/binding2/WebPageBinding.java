/*
 * Binds an already inflated page made of an error view, a nested loading layout, a linear progress
 * indicator and a web view under a ConstraintLayout root. It has no inflate method. bind resolves
 * the children in order and hands the loading subtree to GameLoadingBinding.bind, keeping the
 * binding it returns. The root is kept as both rootView and container, and getRoot returns it.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.webview.WeNextWebView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class WebPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CommonEmptyErrorView errorView;

  @NonNull
  public final GameLoadingBinding gameLoading;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final WeNextWebView webView;

  public WebPageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull CommonEmptyErrorView errorView, @NonNull GameLoadingBinding gameLoading,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull WeNextWebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.errorView = errorView;
    this.gameLoading = gameLoading;
    this.progressIndicator = progressIndicator;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    // Looks up every child view; the id of the first missing one is reported.
    int id;
    missingId: {
      // container is the root itself, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.error_view;
      CommonEmptyErrorView errorView = (CommonEmptyErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.game_loading;
      // Looked up as a plain View because it is passed to GameLoadingBinding.bind rather than
      // stored directly. The gameLoading field holds the nested binding that call returns.
      View gameLoading = ViewBindings.findChildViewById(rootView, id);
      if (gameLoading == null) {
        break missingId;
      }
      GameLoadingBinding binding_gameLoading = GameLoadingBinding.bind(gameLoading);

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // When every earlier lookup succeeds but web_view is absent, id is left at web_view and the
      // message names it.
      id = R.id.web_view;
      WeNextWebView webView = (WeNextWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebPageBinding((ConstraintLayout) rootView, container, errorView,
          binding_gameLoading, progressIndicator, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
