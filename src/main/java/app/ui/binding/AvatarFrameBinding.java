/*
 * Holds typed references to the three required views of an avatar layout whose root is a
 * ConstraintLayout. bind looks up the animated frame, the avatar image and the close image under a
 * given root, in that order, and builds the object only once all three are found. getView returns
 * that root so callers can add or show it. Every field is set once in the constructor and stays
 * fixed afterwards.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class AvatarFrameBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView avatarFrame;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivClose;

  public AvatarFrameBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView avatarFrame,
      @NonNull NetworkImageView ivAvatar, @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static AvatarFrameBinding bind(@NonNull View view) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just returned null.
    int id;
    missingId: {
      // Each ID is stored before its lookup. For example, if avatar_frame resolves but iv_avatar
      // does not, id equals R.id.iv_avatar when the block is left, and that name ends up in the
      // error.
      id = R.id.avatar_frame;
      WeAnimView avatarFrame = ViewFinder.findView(view, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewFinder.findView(view, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findView(view, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root itself is cast, so a view that is not a ConstraintLayout fails here with a
      // ClassCastException even when all three views were found.
      return new AvatarFrameBinding((ConstraintLayout) view, avatarFrame, ivAvatar, ivClose);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name so the message is readable.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
