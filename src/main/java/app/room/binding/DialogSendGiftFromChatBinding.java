/*
 * Wraps the send-gift-from-chat dialog's root and five child views as typed fields for the code
 * that shows the dialog. bind looks up close_button, tv_title, iv_gift, tv_value and send_text
 * through ViewFinder in that order. It stops at the first view that is absent and throws a
 * NullPointerException naming its resource; only when all five are found does it build the
 * binding. The layout must already be inflated, since the class offers bind but no inflate.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;

/**
 * Binds the send-a-gift-from-chat dialog (dialog_send_gift_from_chat): its title, the gift's
 * picture and price, the send button and the close button.
 */
public final class DialogSendGiftFromChatBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final AppCompatTextView tvValue;

  @NonNull
  public final AppCompatTextView sendText;

  /**
   * Public, so a binding can also be made from views found elsewhere; it stores them as given
   * without checking them.
   */
  public DialogSendGiftFromChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView tvTitle,
      @NonNull NetworkImageView ivGift, @NonNull AppCompatTextView tvValue,
      @NonNull AppCompatTextView sendText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.tvTitle = tvTitle;
    this.ivGift = ivGift;
    this.tvValue = tvValue;
    this.sendText = sendText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static DialogSendGiftFromChatBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the failed lookup and skips straight to the throw; for example, it
    // holds R.id.tv_value when the price view is absent.
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.iv_gift;
      NetworkImageView ivGift = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (ivGift == null) {
        break missingId;
      }
      id = R.id.tv_value;
      AppCompatTextView tvValue = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvValue == null) {
        break missingId;
      }
      id = R.id.send_text;
      AppCompatTextView sendText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (sendText == null) {
        break missingId;
      }
      // The arguments must follow the constructor's parameter order; tvTitle, tvValue and sendText
      // share a type, so swapping them would still compile.
      return new DialogSendGiftFromChatBinding((ConstraintLayout) rootView, closeButton, tvTitle,
          ivGift, tvValue, sendText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
