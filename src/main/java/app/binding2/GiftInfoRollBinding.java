/*
 * Gives typed access to the item_zalvovo_send_gift_info_roll layout: an avatar, a network image,
 * an info text and a count text inside a ConstraintLayout root. inflate creates the tree and
 * passes it to bind, which casts the root, resolves the four children and builds the holder. The
 * root is stored twice, as rootView and as container, and getRoot and getView return it.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;

public final class GiftInfoRollBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final NetworkImageView giftImage;

  @NonNull
  public final AppCompatTextView giftInfoText;

  @NonNull
  public final GameTextView giftNumText;

  public GiftInfoRollBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AvatarView avatar,
      @NonNull NetworkImageView giftImage, @NonNull AppCompatTextView giftInfoText,
      @NonNull GameTextView giftNumText) {
    this.rootView = rootView;
    this.container = container;
    this.avatar = avatar;
    this.giftImage = giftImage;
    this.giftInfoText = giftInfoText;
    this.giftNumText = giftNumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GiftInfoRollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent supplies layout parameters only. Attaching happens below when attachToRoot is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_zalvovo_send_gift_info_roll, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftInfoRollBinding bind(@NonNull View rootView) {
    // Looks up every child view; the id of the first missing one is reported.
    int id;
    missingId: {
      // container is the root itself, not a child lookup. This cast therefore runs first, and a
      // root that is not a ConstraintLayout raises ClassCastException before any child id is
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The id is reassigned before each lookup so that, after a break, it names the view that was
      // absent. With iv_avtar_gift and iv_gift present but tv_gift_info missing, the message
      // reports tv_gift_info.
      id = R.id.iv_avtar_gift;
      AvatarView avatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      NetworkImageView giftImage = (NetworkImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.tv_gift_info;
      AppCompatTextView giftInfoText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (giftInfoText == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      GameTextView giftNumText = (GameTextView) ViewBindings.findChildViewById(rootView, id);
      if (giftNumText == null) {
        break missingId;
      }

      // rootView and container end up referring to the same object.
      return new GiftInfoRollBinding((ConstraintLayout) rootView, container, avatar, giftImage,
          giftInfoText, giftNumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
