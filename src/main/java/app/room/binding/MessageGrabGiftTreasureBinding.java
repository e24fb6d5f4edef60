/*
 * Binds the item_message_grab_gift_treasure layout, exposing its root plus three required
 * children: a constraint container, a ChatMemberInfoView and a DraweeTextView. inflate creates the
 * tree detached and then defers to bind, which resolves the children in declaration order and
 * builds a holder whose fields never change.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.text.DraweeTextView;
import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.chat.view.ChatMemberInfoView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MessageGrabGiftTreasureBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMsg;

  @NonNull
  public final ChatMemberInfoView memberInfoView;

  @NonNull
  public final DraweeTextView msg;

  public MessageGrabGiftTreasureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMsg, @NonNull ChatMemberInfoView memberInfoView,
      @NonNull DraweeTextView msg) {
    this.rootView = rootView;
    this.clMsg = clMsg;
    this.memberInfoView = memberInfoView;
    this.msg = msg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MessageGrabGiftTreasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so parent only affects layout
    // parameters; the addView call that follows is what carries out attachToParent.
    View root = inflater.inflate(R.layout.item_message_grab_gift_treasure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageGrabGiftTreasureBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the labeled block and jumps straight to the error path with id still set to
    // the lookup that returned null. For example, if only cl_msg was found, id is
    // R.id.member_info_view.
    missingId: {
      id = R.id.cl_msg;
      ConstraintLayout clMsg = ViewFinder.findView(rootView, id);
      if (clMsg == null) {
        break missingId;
      }

      id = R.id.member_info_view;
      ChatMemberInfoView memberInfoView = ViewFinder.findView(rootView, id);
      if (memberInfoView == null) {
        break missingId;
      }

      id = R.id.msg;
      DraweeTextView msg = ViewFinder.findView(rootView, id);
      if (msg == null) {
        break missingId;
      }

      return new MessageGrabGiftTreasureBinding((ConstraintLayout) rootView, clMsg, memberInfoView,
          msg);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
