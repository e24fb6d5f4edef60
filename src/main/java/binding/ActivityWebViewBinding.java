/*
 * Holds the full-screen web page's root, its top bar and its fragment container. Both inflate
 * overloads end in bind, which finds each view once by id and fails at once if one is missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of R.layout.activity_web_view: the full-screen web page's top bar and the container
 * of its web fragment.
 */
public final class ActivityWebViewBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final FragmentContainerView vWebview;

  public ActivityWebViewBinding(@NonNull ConstraintLayout root, @NonNull CommonTopBar topBar,
      @NonNull FragmentContainerView vWebview) {
    this.root = root;
    this.topBar = topBar;
    this.vWebview = vWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only when asked, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // The views are checked in order, and id holds the one being looked for. If both are missing,
    // the message names top_bar.
    missingId: {
      id = R.id.top_bar;
      CommonTopBar topBar = ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // This lookup is reached only after the top bar was found.
      id = R.id.v_webview;
      FragmentContainerView vWebview = ViewFinder.findView(rootView, id);
      if (vWebview == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, topBar, vWebview);
    }
    // The resource name of the missing id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
