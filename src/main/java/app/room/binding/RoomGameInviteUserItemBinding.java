/*
 * Binds the game invite user item: avatar, invite button, name text and short ID text under a
 * ConstraintLayout root. inflate builds R.layout.item_room_game_invite_user without attaching,
 * adds it to the parent when asked, and passes it to bind. bind checks the four children in turn
 * and throws on the first one not found, so callers get either a complete binding or an exception.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding for R.layout.item_room_game_invite_user
 */
public final class RoomGameInviteUserItemBinding implements ViewProvider {
  /**
   * The same view handed to bind, cast there to ConstraintLayout.
   */
  @NonNull public final ConstraintLayout root;

  @NonNull public final com.lanlatix.weparty.commonui.imageview.AvatarView avatar;

  @NonNull public final com.lanlatix.weparty.commonui.widget.CommonButton inviteBtn;

  /**
   * name and shortId are both text views, so a swap in the constructor call would compile without
   * complaint.
   */
  @NonNull public final androidx.appcompat.widget.AppCompatTextView name;

  @NonNull public final androidx.appcompat.widget.AppCompatTextView shortId;


  public RoomGameInviteUserItemBinding(@NonNull ConstraintLayout root,
      @NonNull com.lanlatix.weparty.commonui.imageview.AvatarView avatar,
      @NonNull com.lanlatix.weparty.commonui.widget.CommonButton inviteBtn,
      @NonNull androidx.appcompat.widget.AppCompatTextView name,
      @NonNull androidx.appcompat.widget.AppCompatTextView shortId) {
    this.root = root;
    this.avatar = avatar;
    this.inviteBtn = inviteBtn;
    this.name = name;
    this.shortId = shortId;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }


  @NonNull
  public static RoomGameInviteUserItemBinding bind(@NonNull View view) {
    int id;
    // Order is avatar, invite_btn, name, short_id. If invite_btn is missing, only avatar was
    // found, name and short_id are skipped, and invite_btn is reported.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewFinder.findView(view, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.invite_btn;
      CommonButton inviteBtn = ViewFinder.findView(view, id);
      if (inviteBtn == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewFinder.findView(view, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.short_id;
      AppCompatTextView shortId = ViewFinder.findView(view, id);
      if (shortId == null) {
        break missingId;
      }

      return new RoomGameInviteUserItemBinding((ConstraintLayout) view, avatar, inviteBtn, name, shortId);
    }
    // Builds the exception message from the ID left in id by the failing step.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RoomGameInviteUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated item itself is returned and bound, not the parent.
    View view = inflater.inflate(R.layout.item_room_game_invite_user, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
