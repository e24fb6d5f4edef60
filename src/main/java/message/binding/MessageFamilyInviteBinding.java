/*
 * Binds the family invite row: inflate builds item_message_family_invite and passes its root to
 * bind, which looks up six child views by id, among them a join text view, an invite background
 * image and an invite text. The first absent id stops the search with a NullPointerException
 * naming it; otherwise the views become final fields and getView returns the root through
 * ViewProvider.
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

public final class MessageFamilyInviteBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A text view under the btn_join id; bind casts it to AppCompatTextView, so a layout that puts
   * another widget type there fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnJoin;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ConstraintLayout layoutMsgContent;

  @NonNull
  public final AppCompatImageView inviteBg;

  @NonNull
  public final AppCompatTextView inviteText;

  @NonNull
  public final AppCompatTextView timeLine;

  /**
   * Stores each view as passed without checks; bind supplies them in lookup order.
   */
  public MessageFamilyInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnJoin, @NonNull AvatarView avatar,
      @NonNull ConstraintLayout layoutMsgContent, @NonNull AppCompatImageView inviteBg,
      @NonNull AppCompatTextView inviteText, @NonNull AppCompatTextView timeLine) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.avatar = avatar;
    this.layoutMsgContent = layoutMsgContent;
    this.inviteBg = inviteBg;
    this.inviteText = inviteText;
    this.timeLine = timeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MessageFamilyInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only, since attachToRoot is false.
    View root = inflater.inflate(R.layout.item_message_family_invite, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFamilyInviteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_join;
      AppCompatTextView btnJoin = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout layoutMsgContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (layoutMsgContent == null) {
        break missingId;
      }

      id = R.id.message_family_invite_bg;
      AppCompatImageView inviteBg = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (inviteBg == null) {
        break missingId;
      }

      id = R.id.tv_invite_text;
      AppCompatTextView inviteText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      AppCompatTextView timeLine = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      // Reached after six non-null lookups; the root cast throws ClassCastException for any root
      // that is not a ConstraintLayout.
      return new MessageFamilyInviteBinding((ConstraintLayout) rootView, btnJoin, avatar,
          layoutMsgContent, inviteBg, inviteText, timeLine);
    }
    // id is the failed lookup, e.g. a missing message_family_invite_bg leaves id at
    // R.id.message_family_invite_bg for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
