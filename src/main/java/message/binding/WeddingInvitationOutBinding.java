/*
 * Gives typed access to the views of the item_message_wedding_invitation_out layout: the sender
 * avatar, message container and background, two avatars, and three text views under a
 * ConstraintLayout root. inflate creates the layout, optionally attaches it, and passes the root
 * to bind. bind resolves the eight children by id in order and throws a NullPointerException
 * naming the first one missing.
 */
package message.binding;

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

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;

public final class WeddingInvitationOutBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ConstraintLayout msgContent;

  @NonNull
  public final AppCompatImageView messageBg;

  @NonNull
  public final AvatarView leftAvatar;

  @NonNull
  public final AvatarView rightAvatar;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView timeLine;

  @NonNull
  public final AppCompatTextView wedding;

  /**
   * Assigns the eight views and the root without checks; only bind first confirms that each one
   * exists in the layout.
   */
  public WeddingInvitationOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull ConstraintLayout msgContent,
      @NonNull AppCompatImageView messageBg, @NonNull AvatarView leftAvatar,
      @NonNull AvatarView rightAvatar, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView timeLine, @NonNull AppCompatTextView wedding) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.msgContent = msgContent;
    this.messageBg = messageBg;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.title = title;
    this.timeLine = timeLine;
    this.wedding = wedding;
  }

  @NonNull
  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static WeddingInvitationOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the item root as the return value while parent still supplies its layout params.
    View root = inflater.inflate(R.layout.item_message_wedding_invitation_out, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeddingInvitationOutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before searching and breaks on the first null, so id names the view that
    // failed. For example, if message_title and tv_wedding are both missing, the five views before
    // message_title are found and message_title is reported.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatar = ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout msgContent = ViewFinder.findView(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.message_bg;
      // Here message_bg is taken as an AppCompatImageView, so the layout's message_bg must be that
      // type or one of its subclasses.
      AppCompatImageView messageBg = ViewFinder.findView(rootView, id);
      if (messageBg == null) {
        break missingId;
      }

      id = R.id.message_left_avatar;
      AvatarView leftAvatar = ViewFinder.findView(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.message_right_avatar;
      AvatarView rightAvatar = ViewFinder.findView(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.message_title;
      AppCompatTextView title = ViewFinder.findView(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      AppCompatTextView timeLine = ViewFinder.findView(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.tv_wedding;
      AppCompatTextView wedding = ViewFinder.findView(rootView, id);
      if (wedding == null) {
        break missingId;
      }

      // Built only after all eight lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new WeddingInvitationOutBinding((ConstraintLayout) rootView, avatar, msgContent,
          messageBg, leftAvatar, rightAvatar, title, timeLine, wedding);
    }
    // The failing id is turned into its resource name, such as package:id/tv_wedding, so the error
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
