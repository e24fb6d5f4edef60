/*
 * Binds a game-invitation message item so its avatar, images, container and texts can be reached
 * as typed fields. inflate builds the item_message_room_game_invitation_choice layout, attaches it
 * if asked, and passes the root to bind. bind resolves every child by ID and hands them to the
 * constructor, and getView returns the root.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;

public final class GameInvitationChoiceBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView choice;

  @NonNull
  public final NetworkImageView game;

  @NonNull
  public final ConstraintLayout msgContent;

  @NonNull
  public final TextView inviteDesc;

  @NonNull
  public final TextView inviteTitle;

  /**
   * Parameter order matches bind's call. inviteDesc and inviteTitle are both TextView, so
   * exchanging them compiles but swaps the two texts.
   */
  public GameInvitationChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull ImageView choice, @NonNull NetworkImageView game,
      @NonNull ConstraintLayout msgContent, @NonNull TextView inviteDesc,
      @NonNull TextView inviteTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.choice = choice;
    this.game = game;
    this.msgContent = msgContent;
    this.inviteDesc = inviteDesc;
    this.inviteTitle = inviteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GameInvitationChoiceBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the failed one. With iv_avatar and
      // iv_choice present but iv_game absent, the message names iv_game.
      id = R.id.iv_avatar;
      AvatarView avatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_choice;
      // A found view of a class other than the cast target throws ClassCastException here instead
      // of being reported as missing.
      ImageView choice = (ImageView) ViewFinder.findView(rootView, id);
      if (choice == null) {
        break missingId;
      }

      id = R.id.iv_game;
      NetworkImageView game = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (game == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout msgContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.tv_invite_desc;
      TextView inviteDesc = (TextView) ViewFinder.findView(rootView, id);
      if (inviteDesc == null) {
        break missingId;
      }

      id = R.id.tv_invite_title;
      TextView inviteTitle = (TextView) ViewFinder.findView(rootView, id);
      if (inviteTitle == null) {
        break missingId;
      }

      return new GameInvitationChoiceBinding((ConstraintLayout) rootView, avatar, choice, game,
          msgContent, inviteDesc, inviteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameInvitationChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so its layout parameters apply to the new root. Attachment is left to
    // the check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_room_game_invitation_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
