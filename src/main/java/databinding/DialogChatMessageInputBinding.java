/*
 * Turns the chat input layout into typed view references. inflate builds the view tree from
 * R.layout.dialog_chat_message_input and passes its root to bind. bind looks up six children by id
 * in a fixed order and stops at the first one it cannot find. It then hands them, with the root
 * cast to FrameLayout, to the constructor. A caller therefore gets either a binding whose fields
 * are all non-null or an exception, and the binding keeps nothing but these final references to
 * the one tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.R;

/**
 * The views of R.layout.dialog_chat_message_input (the room's ChatInputDialog): the text field,
 * the send, picture, keyboard/emotion and message type buttons, and the emotion panel's container.
 */
public final class DialogChatMessageInputBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView chooseImageButton;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final FragmentContainerView fvBottom;

  @NonNull
  public final AppCompatImageView ivMsgType;

  @NonNull
  public final AppCompatImageView keyboardButton;

  /**
   * Typed as plain View, so bind accepts whatever view class the layout gives send_btn.
   */
  @NonNull
  public final View sendBtn;

  public DialogChatMessageInputBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView chooseImageButton, @NonNull AppCompatEditText editText,
      @NonNull FragmentContainerView fvBottom, @NonNull AppCompatImageView ivMsgType,
      @NonNull AppCompatImageView keyboardButton, @NonNull View sendBtn) {
    this.rootView = rootView;
    this.chooseImageButton = chooseImageButton;
    this.editText = editText;
    this.fvBottom = fvBottom;
    this.ivMsgType = ivMsgType;
    this.keyboardButton = keyboardButton;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatMessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build the root's layout params. attachToRoot is false
    // so that attaching happens below and bind always receives the layout's own root rather than
    // the parent. When attachToParent is true, parent must not be null, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.dialog_chat_message_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatMessageInputBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.btn_choose_img;
      AppCompatTextView chooseImageButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseImageButton == null) {
        break missingId;
      }
      id = R.id.edit_text;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }
      id = R.id.fv_bottom;
      FragmentContainerView fvBottom = ViewBindings.findChildViewById(rootView, id);
      if (fvBottom == null) {
        break missingId;
      }
      id = R.id.iv_msg_type;
      AppCompatImageView ivMsgType = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgType == null) {
        break missingId;
      }
      id = R.id.btn_keyboard;
      AppCompatImageView keyboardButton = ViewBindings.findChildViewById(rootView, id);
      if (keyboardButton == null) {
        break missingId;
      }
      id = R.id.send_btn;
      View sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a FrameLayout; any other root class throws
      // ClassCastException here instead of producing a binding.
      return new DialogChatMessageInputBinding((FrameLayout) rootView, chooseImageButton, editText,
          fvBottom, ivMsgType, keyboardButton, sendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
