/*
 * Binds the choice-chat text row, keeping typed references to its arrow, avatar, choice mark and
 * chat text under a ConstraintLayout root. inflate builds the row from
 * layout_choice_chat_text_item and passes it to bind. bind resolves the four children by id in
 * order and throws, naming the first one missing.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;

public final class ChoiceChatTextItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivChoice;

  @NonNull
  public final AppCompatTextView tvChat;

  public ChoiceChatTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull AvatarView ivAvatar, @NonNull ImageView ivChoice, @NonNull AppCompatTextView tvChat) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivChoice = ivChoice;
    this.tvChat = tvChat;
  }

  @NonNull
  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ChoiceChatTextItemBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view is missing; id then names it.
    int id;
    missingId: {
      // The order only affects reporting; with iv_arrow and tv_chat both absent, the exception
      // names iv_arrow.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewFinder.findView(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewFinder.findView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_choice;
      ImageView ivChoice = ViewFinder.findView(rootView, id);
      if (ivChoice == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      AppCompatTextView tvChat = ViewFinder.findView(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      // The root cast happens after all four lookups pass and throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ChoiceChatTextItemBinding((ConstraintLayout) rootView, ivArrow, ivAvatar, ivChoice,
          tvChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChoiceChatTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so the returned view is the row itself and bind receives the
    // row, not parent; attachToParent true then adds it and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_choice_chat_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
