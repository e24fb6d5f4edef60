/*
 * Gives typed references to the views of a chat item layout that holds an avatar, a network media
 * image, an arrow and a choice image. inflate builds the layout, optionally adds it to the parent,
 * then passes the root to bind. bind finds each child by id in a fixed order and throws on the
 * first one that is absent.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;

public final class ChoiceChatImageItemBinding implements ViewProvider {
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

  public ChoiceChatImageItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView arrowImage,
      @NonNull AvatarView avatarView, @NonNull ImageView choiceImage,
      @NonNull NetworkImageView mediaImage) {
    this.root = root;
    this.arrowImage = arrowImage;
    this.avatarView = avatarView;
    this.choiceImage = choiceImage;
    this.mediaImage = mediaImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    ConstraintLayout view = root;
    return view;
  }

  @NonNull
  public static ChoiceChatImageItemBinding bind(@NonNull View view) {
    // id is reassigned before each lookup, so after a break it names the view that was absent: if
    // iv_arrow is found but iv_avatar is not, the message reports iv_avatar's resource name.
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

      // The cast requires the bound view itself to be a ConstraintLayout, so any other root type
      // throws ClassCastException.
      return new ChoiceChatImageItemBinding((ConstraintLayout) view, arrowImage, avatarView,
          choiceImage, mediaImage);
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ChoiceChatImageItemBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating with the parent but without attaching lets the parent supply layout params.
    // Attaching is done by hand afterwards, so bind always receives the layout's own root.
    View root = layoutInflater.inflate(R.layout.layout_choice_chat_image_item, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }
}
