/*
 * Wraps the item_message_gift_out layout: inflate builds the view tree and passes its root to
 * bind. bind fetches five required children by id and stores them, with the root, in final fields
 * that callers use to fill in a gift message row. If any id is absent from the layout, bind throws
 * rather than return a partly filled binding.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.message.R;

public final class GiftOutMessageBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final NetworkImageView giftImage;

  @NonNull
  public final ConstraintLayout msgContentLayout;

  @NonNull
  public final WenextTextView giftSendNum;

  @NonNull
  public final AppCompatTextView timeLine;

  public GiftOutMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull NetworkImageView giftImage,
      @NonNull ConstraintLayout msgContentLayout, @NonNull WenextTextView giftSendNum,
      @NonNull AppCompatTextView timeLine) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.giftImage = giftImage;
    this.msgContentLayout = msgContentLayout;
    this.giftSendNum = giftSendNum;
    this.timeLine = timeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GiftOutMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, so bind searches
    // the right tree; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_message_gift_out, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftOutMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A break here skips the return, so control falls to the throw below with id still holding the
    // lookup that came back null.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatarView = ViewFinder.findView(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      NetworkImageView giftImage = ViewFinder.findView(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout msgContentLayout = ViewFinder.findView(rootView, id);
      if (msgContentLayout == null) {
        break missingId;
      }

      id = R.id.tv_gift_send_num;
      WenextTextView giftSendNum = ViewFinder.findView(rootView, id);
      if (giftSendNum == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      AppCompatTextView timeLine = ViewFinder.findView(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, and it runs only after all five
      // lookups have succeeded.
      return new GiftOutMessageBinding((ConstraintLayout) rootView, avatarView, giftImage,
          msgContentLayout, giftSendNum, timeLine);
    }
    // If tv_gift_send_num is missing, for example, id is still R.id.tv_gift_send_num, and the
    // message gives its full name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
