/*
 * Wraps item_party_banner, whose root is itself a Banner, so no child lookup is needed. inflate
 * builds the tree and calls bind, which checks for null and casts the root; getView returns it.
 */
package party.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.widget.banner.Banner;
import com.lanlatix.weparty.party.R;

public final class PartyBannerBinding implements ViewProvider {
  @NonNull
  public final Banner rootView;

  @NonNull
  public final Banner banner;

  public PartyBannerBinding(@NonNull Banner rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @NonNull
  public static PartyBannerBinding bind(@NonNull View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // The root and the banner field end up as the same object, so a change made through either
    // field affects the other.
    Banner banner = (Banner) view;
    return new PartyBannerBinding((Banner) view, banner);
  }

  @NonNull
  public static PartyBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_party_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public Banner getView() {
    return rootView;
  }
}
