/*
 * Binds the incoming wedding invitation message item. It holds a sender avatar, a content
 * container, a background view, left and right avatars, and title, time line and wedding text
 * views. inflate builds R.layout.item_message_wedding_invitation_in, optionally attaches it, and
 * passes the root to bind. bind resolves eight children by ID, in a fixed order, then either
 * stores them through the constructor or throws naming the first missing ID. getView returns the
 * root ConstraintLayout.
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

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;

public final class WeddingInvitationItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ConstraintLayout content;

  /**
   * This field holds the message_bg view. The local variable in bind is named _background but ends
   * up here.
   */
  @NonNull
  public final View background;

  @NonNull
  public final AvatarView leftAvatar;

  @NonNull
  public final AvatarView rightAvatar;

  @NonNull
  public final AppCompatTextView messageTitle;

  @NonNull
  public final AppCompatTextView timeLine;

  @NonNull
  public final AppCompatTextView wedding;

  /**
   * avatar, leftAvatar and rightAvatar share a type, as do the three text views, so a call that
   * swaps them still compiles but wires the wrong widget to a field.
   */
  public WeddingInvitationItemBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar,
      @NonNull ConstraintLayout content, @NonNull View background, @NonNull AvatarView leftAvatar,
      @NonNull AvatarView rightAvatar, @NonNull AppCompatTextView messageTitle,
      @NonNull AppCompatTextView timeLine, @NonNull AppCompatTextView wedding) {
    this.root = root;
    this.avatar = avatar;
    this.content = content;
    this.background = background;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.messageTitle = messageTitle;
    this.timeLine = timeLine;
    this.wedding = wedding;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static WeddingInvitationItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is iv_avatar, layout_msg_content, message_bg, message_left_avatar,
    // message_right_avatar, message_title, tv_time_line, tv_wedding. The first null breaks out
    // with id set to it.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout content = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.message_bg;
      // No cast is applied because the field is declared as View, so any view type with this ID is
      // accepted.
      View _background = ViewFinder.findView(rootView, id);
      if (_background == null) {
        break missingId;
      }

      id = R.id.message_left_avatar;
      AvatarView leftAvatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.message_right_avatar;
      AvatarView rightAvatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.message_title;
      AppCompatTextView messageTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      AppCompatTextView timeLine = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.tv_wedding;
      AppCompatTextView wedding = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (wedding == null) {
        break missingId;
      }

      // The arguments follow the constructor order. leftAvatar and rightAvatar are the same type,
      // so swapping them here would compile but bind each avatar to the other's view.
      return new WeddingInvitationItemBinding((ConstraintLayout) rootView, avatar, content,
          _background, leftAvatar, rightAvatar, messageTitle, timeLine, wedding);
    }
    // This line is reached only through a break, so id is the ID whose lookup returned null, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WeddingInvitationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item root itself rather than the parent, which
    // is what bind requires.
    View root = inflater.inflate(R.layout.item_message_wedding_invitation_in, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }
}
