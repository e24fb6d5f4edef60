/*
 * Wraps the free-gift thank-you dialog's root and its three child views as typed fields. bind
 * looks up send_title, iv_send and send_text through ViewFinder in that order and builds the
 * binding only when all three are found; the first missing id is named in a NullPointerException.
 * No inflate method is offered, so the caller must inflate the layout and pass its root to bind.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;

/**
 * Binds the free gift's thank-you dialog (dialog_free_gift_feedback): the title with the gift's
 * icon, the receiver's avatar and the send button.
 */
public final class DialogFreeGiftFeedbackBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView sendTitle;

  @NonNull
  public final NetworkImageView ivSend;

  @NonNull
  public final AppCompatTextView sendText;

  public DialogFreeGiftFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView sendTitle, @NonNull NetworkImageView ivSend, @NonNull AppCompatTextView sendText) {
    this.rootView = rootView;
    this.sendTitle = sendTitle;
    this.ivSend = ivSend;
    this.sendText = sendText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static DialogFreeGiftFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block while id still holds that lookup's id, so the throw
    // below names it; for example, a missing iv_send reports R.id.iv_send's resource name.
    missingId: {
      id = R.id.send_title;
      // The explicit cast throws ClassCastException if the view with this id has a different type.
      AppCompatTextView sendTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (sendTitle == null) {
        break missingId;
      }
      id = R.id.iv_send;
      NetworkImageView ivSend = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (ivSend == null) {
        break missingId;
      }
      id = R.id.send_text;
      AppCompatTextView sendText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (sendText == null) {
        break missingId;
      }
      // The root must itself be a ConstraintLayout or this cast fails.
      return new DialogFreeGiftFeedbackBinding((ConstraintLayout) rootView, sendTitle, ivSend, sendText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
