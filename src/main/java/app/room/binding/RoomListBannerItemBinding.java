/*
 * Keeps the root of the room list banner item along with a cover image, a hot-marker image and a
 * name text view. bind finds iv_banner_cover, iv_banner_hot and tv_banner_name in that order and
 * throws if any is absent. inflate creates the item and returns the result of bind.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * ViewBinding for R.layout.item_room_list_banner
 */
public final class RoomListBannerItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView bannerCover;

  /**
   * Typed as a plain ImageView, so the cast in bind accepts any ImageView subclass that has id
   * iv_banner_hot.
   */
  @NonNull
  public final ImageView bannerHot;

  @NonNull
  public final AppCompatTextView bannerName;

  public RoomListBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView bannerCover, @NonNull ImageView bannerHot,
      @NonNull AppCompatTextView bannerName) {
    this.rootView = rootView;
    this.bannerCover = bannerCover;
    this.bannerHot = bannerHot;
    this.bannerName = bannerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return this.rootView;
  }

  @NonNull
  public static RoomListBannerItemBinding bind(@NonNull View view) {
    int viewId;
    viewId = R.id.iv_banner_cover;
    NetworkImageView bannerCover = (NetworkImageView) ViewFinder.findView(view, viewId);
    if (bannerCover != null){
      viewId = R.id.iv_banner_hot;
      // Reached only if the cover was found; viewId has already moved to iv_banner_hot, so its
      // absence is what the exception would report.
      ImageView bannerHot = (ImageView) ViewFinder.findView(view, viewId);
      if (bannerHot != null){
        viewId = R.id.tv_banner_name;
        AppCompatTextView bannerName = (AppCompatTextView) ViewFinder.findView(view, viewId);
        if (bannerName != null){
          return new RoomListBannerItemBinding((ConstraintLayout) view, bannerCover, bannerHot, bannerName);
        }
      }
    }
    // For example, when the cover and hot images exist but tv_banner_name does not, viewId is
    // R.id.tv_banner_name here.
    String resourceName = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static RoomListBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the banner root; attaching to parent, if requested,
    // happens just below and needs a non-null parent.
    View view = inflater.inflate(R.layout.item_room_list_banner, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
