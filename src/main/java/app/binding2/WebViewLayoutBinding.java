/*
 * Binds an existing ConstraintLayout root to its FragmentContainerView child. The bind method is
 * the only factory; it throws NullPointerException naming the child when the lookup returns null.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.lanlatix.weparty.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class WebViewLayoutBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FragmentContainerView vWebview;

  public WebViewLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull FragmentContainerView vWebview) {
    this.root = root;
    this.vWebview = vWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static WebViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break here means v_webview is absent, so the message below always
    // names it.
    missingId: {
      id = R.id.v_webview;
      FragmentContainerView vWebview = (FragmentContainerView) ViewFinder.findView(rootView, id);
      if (vWebview == null) {
        break missingId;
      }

      return new WebViewLayoutBinding((ConstraintLayout) rootView, vWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
