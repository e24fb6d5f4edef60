/*
 * Holds typed references to the views of a chat input layout: the root ConstraintLayout and seven
 * children found by ID. The static bind method looks up each child in a fixed order and stops at
 * the first one that is absent. It then either builds the binding with all of them or throws with
 * that view's resource name. The constructor only stores what it is given, so callers that skip
 * bind must pass matching views themselves. getRoot hands back the same root object.
 */
package app.room.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.lanlatix.weparty.commonui.text.DataBindingSpanEditText;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.room.R;

public final class ChatInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under btn_choose_img; the other fields likewise use IDs that differ from their names,
   * such as send_btn for sendButton and fv_bottom for bottomFragment.
   */
  @NonNull
  public final AppCompatImageView chooseImageButton;

  @NonNull
  public final AppCompatImageView keyboardButton;

  @NonNull
  public final DataBindingSpanEditText editText;

  @NonNull
  public final FragmentContainerView bottomFragment;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final AppCompatImageView messageTypeIcon;

  @NonNull
  public final CommonButton sendButton;

  public ChatInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chooseImageButton, @NonNull AppCompatImageView keyboardButton,
      @NonNull DataBindingSpanEditText editText, @NonNull FragmentContainerView bottomFragment,
      @NonNull ConstraintLayout inputLayout, @NonNull AppCompatImageView messageTypeIcon,
      @NonNull CommonButton sendButton) {
    this.rootView = rootView;
    this.chooseImageButton = chooseImageButton;
    this.keyboardButton = keyboardButton;
    this.editText = editText;
    this.bottomFragment = bottomFragment;
    this.inputLayout = inputLayout;
    this.messageTypeIcon = messageTypeIcon;
    this.sendButton = sendButton;
  }

  // Root view of the bound layout.
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Each null lookup breaks out of this labeled block instead of returning and lands on the
    // throw below; only the final return leaves the method normally.
    missingId: {
      id = R.id.btn_choose_img;
      // findChildViewById searches beneath the root; if the ID exists but belongs to a view of
      // another class, this cast throws ClassCastException rather than the missing-view error.
      AppCompatImageView chooseImageButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (chooseImageButton == null) {
        break missingId;
      }

      id = R.id.btn_keyboard;
      AppCompatImageView keyboardButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (keyboardButton == null) {
        break missingId;
      }

      id = R.id.edit_text;
      DataBindingSpanEditText editText = (DataBindingSpanEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.fv_bottom;
      FragmentContainerView bottomFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (bottomFragment == null) {
        break missingId;
      }

      id = R.id.input_cl;
      ConstraintLayout inputLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.iv_msg_type;
      AppCompatImageView messageTypeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageTypeIcon == null) {
        break missingId;
      }

      id = R.id.send_btn;
      CommonButton sendButton = (CommonButton) ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The root itself is cast only here, after all seven lookups succeed, so a root that is not
      // a ConstraintLayout fails at this point and no earlier.
      return new ChatInputBinding((ConstraintLayout) rootView, chooseImageButton, keyboardButton,
          editText, bottomFragment, inputLayout, messageTypeIcon, sendButton);
    }
    // Example: if send_btn is absent, the six earlier lookups pass, id still holds R.id.send_btn,
    // and the message ends with its full name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
