/*
 * Holds the text view and avatar of an inflated message item layout. inflate creates the view from
 * item_message_lucky_game_room_init and delegates to bind, which requires both children to be
 * present before building the holder and otherwise throws naming the missing id.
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
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MessageLuckyGameRoomInitBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.msg.
   */
  @NonNull
  public final AppCompatTextView msgText;

  @NonNull
  public final AvatarView vAvatar;

  public MessageLuckyGameRoomInitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView msgText, @NonNull AvatarView vAvatar) {
    this.rootView = rootView;
    this.msgText = msgText;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MessageLuckyGameRoomInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so parent only contributes layout params here;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_message_lucky_game_room_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLuckyGameRoomInitBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // Children are checked in this order, so if both are absent the message names msg, the first
      // one tried.
      id = R.id.msg;
      AppCompatTextView msgText = ViewFinder.findView(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.v_avatar;
      AvatarView vAvatar = ViewFinder.findView(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException.
      return new MessageLuckyGameRoomInitBinding((ConstraintLayout) rootView, msgText, vAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
