/*
 * Wraps the views of the upgrade reward item layout so callers reach the gift image, gift name and
 * gift background without looking them up again. inflate builds the layout and hands it to bind,
 * which finds each child by id and builds the holder; getView returns the root for adding to a
 * parent or list. Fields are final and set once in the constructor, so a holder always points at
 * the views it was bound to.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.level.R;

public final class ItemRoomLevelUpgradeRewardBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView giftImage;

  @NonNull
  public final AppCompatTextView giftName;

  @NonNull
  public final AppCompatImageView giftBackground;

  public ItemRoomLevelUpgradeRewardBinding(@NonNull ConstraintLayout root,
      @NonNull NetworkImageView giftImage, @NonNull AppCompatTextView giftName,
      @NonNull AppCompatImageView giftBackground) {
    this.root = root;
    this.giftImage = giftImage;
    this.giftName = giftName;
    this.giftBackground = giftBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * The parent goes to the inflater only so its layout parameters apply, and the view is not
   * attached there; addView runs separately when attachToParent is true, so bind gets the inflated
   * view either way.
   */
  @NonNull
  public static ItemRoomLevelUpgradeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_room_level_upgrade_reward, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Children are looked up in a fixed order, and the first one not found breaks out of the
   * labelled block while id still holds its id. For example, if iv_gift is found but tv_gift_name
   * is not, the message names tv_gift_name and v_gift_bg is never searched.
   */
  @NonNull
  public static ItemRoomLevelUpgradeRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_gift;
      NetworkImageView giftImage = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      AppCompatTextView giftName = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.v_gift_bg;
      AppCompatImageView giftBackground = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (giftBackground == null) {
        break missingId;
      }

      // The layout's top-level view must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ItemRoomLevelUpgradeRewardBinding((ConstraintLayout) rootView, giftImage, giftName,
          giftBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
