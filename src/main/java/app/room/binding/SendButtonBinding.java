/*
 * Binds a send button layout: a ConstraintLayout root with an AvatarView, a text view and an
 * AutoMarqueeDraweeTextView. bind looks the three children up by ID and builds the binding, or
 * throws NullPointerException with the first missing child's resource name.
 */
package app.room.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeDraweeTextView;
import com.lanlatix.weparty.room.R;

public final class SendButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView sendIcon;

  @NonNull
  public final AppCompatTextView sendText;

  @NonNull
  public final AutoMarqueeDraweeTextView sendTitle;

  public SendButtonBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView sendIcon,
      @NonNull AppCompatTextView sendText, @NonNull AutoMarqueeDraweeTextView sendTitle) {
    this.rootView = rootView;
    this.sendIcon = sendIcon;
    this.sendText = sendText;
    this.sendTitle = sendTitle;
  }

  // Root view of the bound layout.
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendButtonBinding bind(@NonNull View rootView) {
    int id;
    // Order is iv_send, tv_send, tv_send_title; a null result breaks out with id still on that
    // lookup's ID.
    missingId: {
      id = R.id.iv_send;
      AvatarView sendIcon = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (sendIcon == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView sendText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.tv_send_title;
      AutoMarqueeDraweeTextView sendTitle =
          (AutoMarqueeDraweeTextView) ViewBindings.findChildViewById(rootView, id);
      if (sendTitle == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found, so a wrong root type shows
      // up here as ClassCastException.
      return new SendButtonBinding((ConstraintLayout) rootView, sendIcon, sendText, sendTitle);
    }
    // getResourceName turns the int ID back into its package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
