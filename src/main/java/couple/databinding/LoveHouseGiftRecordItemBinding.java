/*
 * Binds layout_love_house_gift_recode_item, alongside an avatar, an avatar frame, a gift image and
 * three text views. Its ConstraintLayout root is exposed twice, as rootView and as container, and
 * both fields point to the same object. inflate creates the root and delegates to bind. bind finds
 * the six children in order and fails on the first absent one.
 */
package couple.databinding;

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
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.couple.R;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class LoveHouseGiftRecordItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView avatarFrame;

  @NonNull
  public final NetworkImageView gift;

  /**
   * Holds the root itself, not a separate child: bind casts rootView once and passes that
   * reference for both rootView and container.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView giftNum;

  @NonNull
  public final UserNameTextView send;

  @NonNull
  public final AppCompatTextView valueTitle;

  public LoveHouseGiftRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull AppCompatImageView avatarFrame,
      @NonNull NetworkImageView gift, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView giftNum, @NonNull UserNameTextView send,
      @NonNull AppCompatTextView valueTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarFrame = avatarFrame;
    this.gift = gift;
    this.container = container;
    this.giftNum = giftNum;
    this.send = send;
    this.valueTitle = valueTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LoveHouseGiftRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflation pattern as the other bindings: the parent supplies layout params, attaching
    // is done by hand, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_love_house_gift_recode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoveHouseGiftRecordItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Example: if iv_gift is the only absent child, the avatar and frame lookups pass, id becomes
    // R.id.iv_gift, the block is left, and the message names iv_gift.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatar = (AvatarView) ViewFinder.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame;
      // The frame is cast to AppCompatImageView here; a layout declaring an incompatible view type
      // for iv_avatar_frame throws ClassCastException.
      AppCompatImageView avatarFrame = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      NetworkImageView gift = (NetworkImageView) ViewFinder.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      // The root needs no lookup and cannot trigger a break, and id is left unchanged, so a later
      // failure still reports a child's id; if the root is not a ConstraintLayout, the cast throws
      // before the last three children are searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_gift_num;
      AppCompatTextView giftNum = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (giftNum == null) {
        break missingId;
      }

      id = R.id.tv_send;
      UserNameTextView send = (UserNameTextView) ViewFinder.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.tv_value_title;
      AppCompatTextView valueTitle = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (valueTitle == null) {
        break missingId;
      }

      // container is passed as both the root argument and the container argument.
      return new LoveHouseGiftRecordItemBinding(container, avatar, avatarFrame,
          gift, container, giftNum, send, valueTitle);
    }
    // Turns the id of the absent child into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
