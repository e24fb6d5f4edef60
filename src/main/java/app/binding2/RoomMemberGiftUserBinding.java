/*
 * Binds the room member gift user layout: an avatar with its frame and a frame holder view, plus
 * an info block with a name text and two name background views. The single inflate overload
 * creates the layout and hands its root to bind. bind finds the seven child views by ID in a fixed
 * order and throws on the first one that is absent. There is no parent-less overload, so callers
 * always pass a parent argument, which may be null when attachToParent is false.
 */
package app.binding2;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.effect.AvatarFrameView;

import app.binding.base.ViewFinder;

public final class RoomMemberGiftUserBinding implements ViewProvider {
  /**
   * Root of the layout, separate from layoutInfo, which is a nested ConstraintLayout found by ID.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView animNameBg;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final View avatarFrameHolder;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final NetworkImageView ivNameBg;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final AppCompatTextView nameTv;

  public RoomMemberGiftUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull WeAnimView animNameBg, @NonNull AvatarFrameView avatarFrame,
      @NonNull View avatarFrameHolder, @NonNull AvatarView ivAvatar,
      @NonNull NetworkImageView ivNameBg, @NonNull ConstraintLayout layoutInfo,
      @NonNull AppCompatTextView nameTv) {
    this.rootView = rootView;
    this.animNameBg = animNameBg;
    this.avatarFrame = avatarFrame;
    this.avatarFrameHolder = avatarFrameHolder;
    this.ivAvatar = ivAvatar;
    this.ivNameBg = ivNameBg;
    this.layoutInfo = layoutInfo;
    this.nameTv = nameTv;
  }

  @NonNull
  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RoomMemberGiftUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params while keeping the inflated
    // view as the value passed to bind.
    View root = inflater.inflate(R.layout.view_room_member_gift_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMemberGiftUserBinding bind(@NonNull View rootView) {
    // viewId is updated before every lookup so the thrown message can name the missing view. For
    // example, a null from the iv_avatar lookup leaves viewId at R.id.iv_avatar.
    int viewId;
    viewId = R.id.anim_name_bg;
    WeAnimView animNameBg = ViewFinder.findView(rootView, viewId);
    if (animNameBg != null) {
      viewId = R.id.avatar_frame;
      AvatarFrameView avatarFrame = ViewFinder.findView(rootView, viewId);
      if (avatarFrame != null) {
        viewId = R.id.avatar_frame_holder;
        View avatarFrameHolder = ViewFinder.findView(rootView, viewId);
        if (avatarFrameHolder != null) {
          viewId = R.id.iv_avatar;
          AvatarView ivAvatar = ViewFinder.findView(rootView, viewId);
          if (ivAvatar != null) {
            viewId = R.id.iv_name_bg;
            NetworkImageView ivNameBg = ViewFinder.findView(rootView, viewId);
            if (ivNameBg != null) {
              viewId = R.id.layout_info;
              ConstraintLayout layoutInfo = ViewFinder.findView(rootView, viewId);
              if (layoutInfo != null) {
                viewId = R.id.name_tv;
                AppCompatTextView nameTv = ViewFinder.findView(rootView, viewId);
                if (nameTv != null) {
                  // The cast succeeds only if the root is a ConstraintLayout.
                  return new RoomMemberGiftUserBinding((ConstraintLayout) rootView, animNameBg,
                      avatarFrame, avatarFrameHolder, ivAvatar, ivNameBg, layoutInfo, nameTv);
                }
              }
            }
          }
        }
      }
    }
    // Reports the resource name of the last ID looked up, which is the first one found missing.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
  }
}
