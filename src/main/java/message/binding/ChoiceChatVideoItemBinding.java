/*
 * Gives typed references to the views of a chat video item: the same avatar, media image, arrow
 * and choice image as the image item, plus a play overlay. inflate builds the layout, optionally
 * adds it to the parent and passes the root to bind. bind resolves the five children by id in
 * order and throws an error naming the first one absent. getView returns the root for ViewProvider
 * callers.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;

public final class ChoiceChatVideoItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView choiceImage;

  @NonNull
  public final NetworkImageView mediaImage;

  @NonNull
  public final AppCompatImageView mediaPlayImage;

  public ChoiceChatVideoItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView arrowImage,
      @NonNull AvatarView avatarView, @NonNull ImageView choiceImage,
      @NonNull NetworkImageView mediaImage, @NonNull AppCompatImageView mediaPlayImage) {
    this.root = root;
    this.arrowImage = arrowImage;
    this.avatarView = avatarView;
    this.choiceImage = choiceImage;
    this.mediaImage = mediaImage;
    this.mediaPlayImage = mediaPlayImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    ConstraintLayout view = root;
    return view;
  }

  @NonNull
  public static ChoiceChatVideoItemBinding bind(@NonNull View view) {
    // The lookups run in this order, and id is reassigned before each one. A layout missing
    // several views therefore reports only the earliest in the sequence, for example iv_media
    // rather than iv_media_play when both are absent.
    int id = R.id.iv_arrow;
    missingId: {
      ImageView arrowImage = (ImageView) ViewFinder.findView(view, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatarView = (AvatarView) ViewFinder.findView(view, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_choice;
      ImageView choiceImage = (ImageView) ViewFinder.findView(view, id);
      if (choiceImage == null) {
        break missingId;
      }

      id = R.id.iv_media;
      NetworkImageView mediaImage = (NetworkImageView) ViewFinder.findView(view, id);
      if (mediaImage == null) {
        break missingId;
      }

      id = R.id.iv_media_play;
      // The play overlay is checked last, and it must be an AppCompatImageView, whereas the other
      // image views only need to be ImageView.
      AppCompatImageView mediaPlayImage = (AppCompatImageView) ViewFinder.findView(view, id);
      if (mediaPlayImage == null) {
        break missingId;
      }

      return new ChoiceChatVideoItemBinding((ConstraintLayout) view, arrowImage, avatarView,
          choiceImage, mediaImage, mediaPlayImage);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the failure message
    // shows a readable name.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ChoiceChatVideoItemBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Attachment goes through addView rather than the inflater, so the root passed to bind is
    // always the layout's own view and never the parent.
    View root = layoutInflater.inflate(R.layout.layout_choice_chat_video_item, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }
}
