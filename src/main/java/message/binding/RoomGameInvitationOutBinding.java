/*
 * Gives typed access to the views of the item_message_room_game_invitation_out layout: avatar,
 * game image, message container, invite texts and a time line under a ConstraintLayout root.
 * inflate builds the layout, optionally adds it to parent, then calls bind. bind checks the six
 * children by id in order and throws a NullPointerException naming the first missing one, so a
 * returned binding always has all fields found.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;

public final class RoomGameInvitationOutBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final NetworkImageView game;

  @NonNull
  public final ConstraintLayout msgContent;

  @NonNull
  public final TextView inviteDesc;

  @NonNull
  public final TextView inviteTitle;

  @NonNull
  public final AppCompatTextView timeLine;

  /**
   * Plain field assignment with no checks; the guarantee that each view exists comes from bind.
   */
  public RoomGameInvitationOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull NetworkImageView game,
      @NonNull ConstraintLayout msgContent, @NonNull TextView inviteDesc,
      @NonNull TextView inviteTitle, @NonNull AppCompatTextView timeLine) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.game = game;
    this.msgContent = msgContent;
    this.inviteDesc = inviteDesc;
    this.inviteTitle = inviteTitle;
    this.timeLine = timeLine;
  }

  @NonNull
  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RoomGameInvitationOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item root itself, with parent used only for its layout
    // params; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_message_room_game_invitation_out, parent, false);
    // A caller that passes true must also pass a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGameInvitationOutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is updated before every search, so after a break it identifies the view that failed. For
    // example, if tv_invite_desc is missing, the three earlier views were found and the three
    // later ones are never searched.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatar = ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_game;
      NetworkImageView game = ViewFinder.findView(rootView, id);
      if (game == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout msgContent = ViewFinder.findView(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.tv_invite_desc;
      TextView inviteDesc = ViewFinder.findView(rootView, id);
      if (inviteDesc == null) {
        break missingId;
      }

      id = R.id.tv_invite_title;
      TextView inviteTitle = ViewFinder.findView(rootView, id);
      if (inviteTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      AppCompatTextView timeLine = ViewFinder.findView(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      // All six lookups succeeded; the root cast throws ClassCastException if the layout's top
      // view is not a ConstraintLayout.
      return new RoomGameInvitationOutBinding((ConstraintLayout) rootView, avatar, game, msgContent,
          inviteDesc, inviteTitle, timeLine);
    }
    // Converts the failing id into its resource name, such as package:id/tv_time_line, for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
