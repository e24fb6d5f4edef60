/*
 * Binds the item_message_text layout, giving typed access to its ConstraintLayout root, an inner
 * constraint container, a NetworkImageView, a ChatMemberInfoView and a UserNameTextView. inflate
 * produces a detached tree, attaches it on request, and routes it through bind. bind checks the
 * four children in order and builds a holder only when all of them are present; otherwise it
 * throws with the first missing ID.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.chat.view.ChatMemberInfoView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MessageTextBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final NetworkImageView ivSendGift;

  @NonNull
  public final ChatMemberInfoView memberInfoView;

  @NonNull
  public final UserNameTextView msg;

  public MessageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBg,
      @NonNull NetworkImageView ivSendGift, @NonNull ChatMemberInfoView memberInfoView,
      @NonNull UserNameTextView msg) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.ivSendGift = ivSendGift;
    this.memberInfoView = memberInfoView;
    this.msg = msg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MessageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than by the inflater, so it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_message_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTextBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported. If cl_bg and iv_send_gift are found but
    // member_info_view is not, id is R.id.member_info_view at the break and msg is never searched
    // for.
    missingId: {
      id = R.id.cl_bg;
      ConstraintLayout clBg = ViewFinder.findView(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.iv_send_gift;
      NetworkImageView ivSendGift = ViewFinder.findView(rootView, id);
      if (ivSendGift == null) {
        break missingId;
      }

      id = R.id.member_info_view;
      ChatMemberInfoView memberInfoView = ViewFinder.findView(rootView, id);
      if (memberInfoView == null) {
        break missingId;
      }

      id = R.id.msg;
      UserNameTextView msg = ViewFinder.findView(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast makes a non-ConstraintLayout root
      // throw ClassCastException.
      return new MessageTextBinding((ConstraintLayout) rootView, clBg, ivSendGift, memberInfoView,
          msg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
