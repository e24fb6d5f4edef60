/*
 * Binds a single top-ranked user entry: an avatar with a separate frame image, a flag, a marquee
 * name inside its own container, and a value text. Only bind is offered; it looks up the six
 * children in order, throws naming the first one missing, and otherwise casts the root and fills
 * the final fields. getView returns the root for code typed against ViewProvider.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;

public final class TopUserItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clTopName;

  @NonNull
  public final AvatarView ivAvatar;

  /**
   * The frame is its own image view, separate from ivAvatar, so its image is set apart from the
   * avatar's.
   */
  @NonNull
  public final AppCompatImageView ivAvatarFrame;

  @NonNull
  public final NetworkImageView ivTopFlag;

  @NonNull
  public final AutoMarqueeTextView tvTopName;

  @NonNull
  public final AppCompatTextView tvTopValue;

  /**
   * Takes all references as given with no checks; bind is what guarantees each is present.
   */
  public TopUserItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clTopName, @NonNull AvatarView ivAvatar,
      @NonNull AppCompatImageView ivAvatarFrame, @NonNull NetworkImageView ivTopFlag,
      @NonNull AutoMarqueeTextView tvTopName, @NonNull AppCompatTextView tvTopValue) {
    this.root = root;
    this.clTopName = clTopName;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivTopFlag = ivTopFlag;
    this.tvTopName = tvTopName;
    this.tvTopValue = tvTopValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static TopUserItemBinding bind(@NonNull View rootView) {
    // Declared before the block so a break leaves the failing ID readable by the error path.
    int id;
    missingId: {
      // Lookups follow constructor order; if cl_top_name and tv_top_value were both absent, only
      // cl_top_name is reported because the first null stops the search.
      id = R.id.cl_top_name;
      ConstraintLayout clTopName = ViewFinder.findView(rootView, id);
      if (clTopName == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewFinder.findView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame;
      AppCompatImageView ivAvatarFrame = ViewFinder.findView(rootView, id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_top_flag;
      NetworkImageView ivTopFlag = ViewFinder.findView(rootView, id);
      if (ivTopFlag == null) {
        break missingId;
      }

      id = R.id.tv_top_name;
      AutoMarqueeTextView tvTopName = ViewFinder.findView(rootView, id);
      if (tvTopName == null) {
        break missingId;
      }

      id = R.id.tv_top_value;
      AppCompatTextView tvTopValue = ViewFinder.findView(rootView, id);
      if (tvTopValue == null) {
        break missingId;
      }

      // Reached only when all six children were found; the cast then throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new TopUserItemBinding((ConstraintLayout) rootView, clTopName, ivAvatar, ivAvatarFrame,
          ivTopFlag, tvTopName, tvTopValue);
    }
    // Turns the failing ID into its resource name for the message and throws, so no partly filled
    // binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
