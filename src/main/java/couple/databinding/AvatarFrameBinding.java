/*
 * Holds typed references to an avatar layout's root ConstraintLayout, its AvatarFrameView and its
 * NetworkImageView, built by bind from a view that is already inflated. bind looks up each child
 * by id in a fixed order and stops at the first one for which ViewFinder.findView returns null,
 * then throws a NullPointerException naming that id. Otherwise the constructor stores all three,
 * and getView returns the root.
 */
package couple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.couple.R;
import com.lanlatix.weparty.effect.AvatarFrameView;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class AvatarFrameBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final NetworkImageView ivAvatar;

  public AvatarFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarFrameView avatarFrame, @NonNull NetworkImageView ivAvatar) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static AvatarFrameBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.avatar_frame;
      AvatarFrameView avatarFrame = ViewFinder.findView(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewFinder.findView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, even when
      // both children were found.
      return new AvatarFrameBinding((ConstraintLayout) rootView, avatarFrame, ivAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
