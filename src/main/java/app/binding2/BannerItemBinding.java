/*
 * Turns an inflated banner page into a typed holder: inflate builds the view tree and hands its
 * root to bind, which looks up the icon and fails at once with that id's resource name when the
 * icon is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Holds the views of R.layout.banner_item: one banner page showing its icon.
 */
public final class BannerItemBinding implements ViewProvider {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NetworkImageView icon;

  private BannerItemBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply the layout params, while the returned
    // root stays the inflated view rather than parent; attaching is done by hand below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemBinding bind(@NonNull View rootView) {
    NetworkImageView icon = ViewFinder.findView(rootView, R.id.icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.icon)));
    }
    return new BannerItemBinding((FrameLayout) rootView, icon);
  }
}
