/*
 * Binds a layout whose root is itself the banner, so there are no child lookups. bind casts the
 * given view directly, and root and banner refer to the same object. inflate creates
 * R.layout.item_room_list_top_banner, attaches it on request and calls bind.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.weparty.commonui.widget.banner.Banner;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;

/**
 * Binding for R.layout.item_room_list_top_banner
 */
public final class RoomListTopBannerBinding implements ViewProvider {
  @NonNull public final Banner root;

  /**
   * Same reference as root; both are set from the one view in bind.
   */
  @NonNull public final Banner banner;


  public RoomListTopBannerBinding(@NonNull Banner root, @NonNull Banner banner) {
    this.root = root;
    this.banner = banner;
  }

  @Override
  @NonNull
  public Banner getView() {
    return root;
  }


  @NonNull
  public static RoomListTopBannerBinding bind(@NonNull View view) {
    // Explicit null guard with the message "rootView", since there is no lookup whose null result
    // would report the problem.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Banner fails here with ClassCastException.
    Banner banner = (Banner) view;
    return new RoomListTopBannerBinding((Banner) view, banner);
  }

  @NonNull
  public static RoomListTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_room_list_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
