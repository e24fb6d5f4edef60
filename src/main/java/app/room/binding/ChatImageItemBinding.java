/*
 * Gives typed access to the chat image item layout: its root, the image container, the image view
 * and the member info view. inflate creates the layout unattached, adds it to the parent on
 * request, and calls bind. bind throws if any of the three children is absent.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.chat.view.ChatMemberInfoView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding for R.layout.item_chat_image
 */
public final class ChatImageItemBinding implements ViewProvider {
  /**
   * Same object that was passed to bind; the cast there means a root of another type fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull public final ConstraintLayout root;

  @NonNull public final ConstraintLayout clChatImg;

  @NonNull public final com.lanlatix.frame.image.view.NetworkImageView ivChatImg;

  @NonNull public final com.lanlatix.weparty.room.chat.view.ChatMemberInfoView memberInfoView;


  public ChatImageItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clChatImg,
      @NonNull com.lanlatix.frame.image.view.NetworkImageView ivChatImg,
      @NonNull com.lanlatix.weparty.room.chat.view.ChatMemberInfoView memberInfoView) {
    this.root = root;
    this.clChatImg = clChatImg;
    this.ivChatImg = ivChatImg;
    this.memberInfoView = memberInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }


  @NonNull
  public static ChatImageItemBinding bind(@NonNull View view) {
    int id;
    // Lookups run in the order cl_chat_img, iv_chat_img, member_info_view. The first null result
    // leaves id holding that view's ID and skips the return.
    missingId: {
      id = R.id.cl_chat_img;
      ConstraintLayout clChatImg = ViewFinder.findView(view, id);
      if (clChatImg == null) {
        break missingId;
      }

      id = R.id.iv_chat_img;
      NetworkImageView ivChatImg = ViewFinder.findView(view, id);
      if (ivChatImg == null) {
        break missingId;
      }

      id = R.id.member_info_view;
      ChatMemberInfoView memberInfoView = ViewFinder.findView(view, id);
      if (memberInfoView == null) {
        break missingId;
      }

      return new ChatImageItemBinding((ConstraintLayout) view, clChatImg, ivChatImg, memberInfoView);
    }
    // Reached only through a break, so id is always the ID whose lookup returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChatImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout params here; attaching is left to the explicit
    // addView.
    View view = inflater.inflate(R.layout.item_chat_image, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
