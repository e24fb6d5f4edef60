/*
 * Binds the quick text message item layout: its root, a background container, a gift image, the
 * member info view and the message text. inflate creates R.layout.item_message_quick_text
 * unattached, adds it to the parent only when attachToParent is true, and returns bind's result.
 * bind either returns a binding with every view present or throws, naming the first absent one.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.text.DraweeTextView;
import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.chat.view.ChatMemberInfoView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding for R.layout.item_message_quick_text
 */
public final class QuickTextItemBinding implements ViewProvider {
  /**
   * The view given to bind; the cast there requires the layout root to be a ConstraintLayout.
   */
  @NonNull public final ConstraintLayout root;

  @NonNull public final ConstraintLayout clBg;

  @NonNull public final com.lanlatix.frame.image.view.NetworkImageView ivSendGift;

  @NonNull public final com.lanlatix.weparty.room.chat.view.ChatMemberInfoView memberInfoView;

  @NonNull public final com.lanlatix.weparty.commonui.text.DraweeTextView msg;


  public QuickTextItemBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clBg,
      @NonNull com.lanlatix.frame.image.view.NetworkImageView ivSendGift,
      @NonNull com.lanlatix.weparty.room.chat.view.ChatMemberInfoView memberInfoView,
      @NonNull com.lanlatix.weparty.commonui.text.DraweeTextView msg) {
    this.root = root;
    this.clBg = clBg;
    this.ivSendGift = ivSendGift;
    this.memberInfoView = memberInfoView;
    this.msg = msg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }


  @NonNull
  public static QuickTextItemBinding bind(@NonNull View view) {
    int id;
    // Four lookups, cl_bg, iv_send_gift, member_info_view and msg, each preceded by setting id. A
    // null result breaks out at once, so later views are not searched.
    missingId: {
      id = R.id.cl_bg;
      ConstraintLayout clBg = ViewFinder.findView(view, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.iv_send_gift;
      NetworkImageView ivSendGift = ViewFinder.findView(view, id);
      if (ivSendGift == null) {
        break missingId;
      }

      id = R.id.member_info_view;
      ChatMemberInfoView memberInfoView = ViewFinder.findView(view, id);
      if (memberInfoView == null) {
        break missingId;
      }

      id = R.id.msg;
      DraweeTextView msg = ViewFinder.findView(view, id);
      if (msg == null) {
        break missingId;
      }

      return new QuickTextItemBinding((ConstraintLayout) view, clBg, ivSendGift, memberInfoView, msg);
    }
    // id still holds the failing lookup's ID here, which is why it is assigned before each find
    // call.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static QuickTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root; the addView below attaches it
    // separately when asked.
    View view = inflater.inflate(R.layout.item_message_quick_text, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
