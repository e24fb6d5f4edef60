/*
 * Binds the incoming party invitation row: inflate builds item_message_cp_party_invitation_in and
 * passes its root to bind, which looks up eight child views by id, among them a sender avatar, a
 * left and a right avatar and a plain background View. The lookups run in a fixed order, and the
 * first absent id ends the search with a NullPointerException naming that id. When every child is
 * found the constructor stores them as final fields, and getView returns the root through
 * ViewProvider.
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

public final class MessageCpPartyInvitationInBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AvatarView leftAvatar;

  @NonNull
  public final AvatarView rightAvatar;

  @NonNull
  public final ConstraintLayout layoutMsgContent;

  @NonNull
  public final AppCompatTextView messageTitle;

  @NonNull
  public final AppCompatTextView timeLine;

  @NonNull
  public final AppCompatTextView wedding;

  /**
   * Typed only as View, so bind takes it without a cast while every other child is cast to its
   * widget type; a null result still counts as missing.
   */
  @NonNull
  public final View messageBg;

  /**
   * Takes the root first and then the children in the order bind finds them; it checks nothing
   * itself.
   */
  public MessageCpPartyInvitationInBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull AvatarView leftAvatar, @NonNull AvatarView rightAvatar,
      @NonNull ConstraintLayout layoutMsgContent, @NonNull AppCompatTextView messageTitle,
      @NonNull AppCompatTextView timeLine, @NonNull AppCompatTextView wedding,
      @NonNull View messageBg) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.layoutMsgContent = layoutMsgContent;
    this.messageTitle = messageTitle;
    this.timeLine = timeLine;
    this.wedding = wedding;
    this.messageBg = messageBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MessageCpPartyInvitationInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout here; parent only supplies layout params, and
    // attaching is decided below.
    View root = inflater.inflate(R.layout.item_message_cp_party_invitation_in, parent, false);
    // With attachToParent true a null parent fails at addView, so callers passing a null parent
    // must pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCpPartyInvitationInBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_message_left_avatar;
      AvatarView leftAvatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.iv_message_right_avatar;
      AvatarView rightAvatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout layoutMsgContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (layoutMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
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

      id = R.id.v_message_bg;
      View messageBg = ViewFinder.findView(rootView, id);
      if (messageBg == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views; a root that is not a
      // ConstraintLayout fails the cast here.
      return new MessageCpPartyInvitationInBinding((ConstraintLayout) rootView, avatar, leftAvatar,
          rightAvatar, layoutMsgContent, messageTitle, timeLine, wedding, messageBg);
    }
    // Resolves the last assigned id, e.g. an absent tv_wedding leaves id at R.id.tv_wedding;
    // getResourceName throws Resources.NotFoundException instead if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
