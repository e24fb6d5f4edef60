/*
 * Binds the incoming gift row: inflate builds item_message_gift_in and hands the root to bind,
 * which looks up five child views by id: an avatar, a NetworkImageView for the gift, the content
 * layout, a gift count text and a time text. The first absent id aborts with a
 * NullPointerException naming it; otherwise the views become final fields and getView returns the
 * root for ViewProvider.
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

public final class MessageGiftInBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final NetworkImageView gift;

  @NonNull
  public final ConstraintLayout layoutMsgContent;

  /**
   * Unlike timeLine this is not an AppCompatTextView, so the cast under tv_gift_send_num in bind
   * expects this exact type.
   */
  @NonNull
  public final WenextTextView giftSendNum;

  @NonNull
  public final AppCompatTextView timeLine;

  public MessageGiftInBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull NetworkImageView gift, @NonNull ConstraintLayout layoutMsgContent,
      @NonNull WenextTextView giftSendNum, @NonNull AppCompatTextView timeLine) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.gift = gift;
    this.layoutMsgContent = layoutMsgContent;
    this.giftSendNum = giftSendNum;
    this.timeLine = timeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MessageGiftInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below if asked, which then needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_message_gift_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageGiftInBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      NetworkImageView gift = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout layoutMsgContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (layoutMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_gift_send_num;
      WenextTextView giftSendNum = (WenextTextView) ViewFinder.findView(rootView, id);
      if (giftSendNum == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      AppCompatTextView timeLine = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      // Reached after five non-null lookups; the root cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new MessageGiftInBinding((ConstraintLayout) rootView, avatar, gift, layoutMsgContent,
          giftSendNum, timeLine);
    }
    // id is still the failed lookup, e.g. a missing tv_gift_send_num leaves id at
    // R.id.tv_gift_send_num for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
