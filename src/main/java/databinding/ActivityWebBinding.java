/*
 * Binds the H5 game page's layout to typed fields. inflate loads activity_web, attaches it if
 * asked and calls bind. bind looks up web_view, toolbar, progress_bar and error_view in that
 * order. It returns a binding holding all four with the root as a ConstraintLayout, or throws
 * naming the first id that returned null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.webview.game.BSWebView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding for activity_web: the H5 game page's web view, its top bar, load progress and error view.
 */
public final class ActivityWebBinding implements ViewProvider {

  /**
   * Named root rather than rootView; getView returns this same object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BSWebView webView;

  @NonNull
  public final CommonTopBar toolbar;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final CommonEmptyErrorView errorView;

  /**
   * Private, so every instance comes from bind with all four views already checked non-null.
   */
  private ActivityWebBinding(@NonNull ConstraintLayout root, @NonNull BSWebView webView,
      @NonNull CommonTopBar toolbar, @NonNull LinearProgressIndicator progressBar,
      @NonNull CommonEmptyErrorView errorView) {
    this.root = root;
    this.webView = webView;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached; the caller adds the returned root where it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind needs. A parent, when
    // given, supplies its LayoutParams.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    // A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block, leaving id on the view that was missing.
    // For example, a missing progress_bar makes the message name progress_bar even when error_view
    // is also missing.
    missingId: {
      id = R.id.web_view;
      BSWebView webView = ViewFinder.findView(rootView, id);
      if (webView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      CommonTopBar toolbar = ViewFinder.findView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewFinder.findView(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.error_view;
      CommonEmptyErrorView errorView = ViewFinder.findView(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ActivityWebBinding((ConstraintLayout) rootView, webView, toolbar, progressBar, errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
