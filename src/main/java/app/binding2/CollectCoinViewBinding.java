/*
 * Binds the background image of a merge layout, using the host parent both as the inflation target
 * and as the binding's root, so getView returns that host rather than a view from the layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of R.layout.view_collect_coin (a merge layout) inside CollectCoinView: its background
 * image.
 */
public final class CollectCoinViewBinding implements ViewProvider {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivBg;

  public CollectCoinViewBinding(@NonNull View rootView, @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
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
  public static CollectCoinViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has to be attached when inflated, which is why this overload takes no attach
    // flag and parent must be non-null.
    inflater.inflate(R.layout.view_collect_coin, parent);
    return bind(parent);
  }

  @NonNull
  public static CollectCoinViewBinding bind(@NonNull View view) {
    int id = R.id.iv_bg;
    ImageView ivBg = ViewFinder.findView(view, id);
    if (ivBg == null) {
      // Throws with the full resource name of iv_bg when the host holds no such view.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    return new CollectCoinViewBinding(view, ivBg);
  }
}
