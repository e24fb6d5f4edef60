/*
 * Binds a layout whose root is a plain View, exposing avatar, frame, radar and status views as
 * fields. inflate inflates the layout into the given parent, attaching it, and then binds the
 * parent itself, so the parent becomes rootView and all lookups run against it. bind checks eight
 * children in a fixed order and throws a NullPointerException naming the first absent id. rootView
 * is never cast, so any View type is accepted as root.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RalsatraSingleMatchingBinding implements ViewProvider {

  /**
   * Typed as View rather than ConstraintLayout because it is whatever root bind receives; after
   * inflate it is the caller's parent, not a view created from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final ConstraintLayout clFrame;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivAvatarFrame;

  @NonNull
  public final AppCompatImageView ivRadar;

  @NonNull
  public final AppCompatImageView ivStatusDesc;

  @NonNull
  public final GameTextView tvStatusDesc;

  @NonNull
  public final View vTop;

  public RalsatraSingleMatchingBinding(@NonNull View rootView,
      @NonNull AvatarFrameView avatarFrame, @NonNull ConstraintLayout clFrame,
      @NonNull AvatarView ivAvatar, @NonNull AppCompatImageView ivAvatarFrame,
      @NonNull AppCompatImageView ivRadar, @NonNull AppCompatImageView ivStatusDesc,
      @NonNull GameTextView tvStatusDesc, @NonNull View vTop) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.clFrame = clFrame;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivRadar = ivRadar;
    this.ivStatusDesc = ivStatusDesc;
    this.tvStatusDesc = tvStatusDesc;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static RalsatraSingleMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException labelled "parent" before
    // any inflation; with null, bind(parent) would have no root to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout because parent is non-null here. Its return
    // value is ignored and parent is bound instead, so bind must find every child id beneath
    // parent.
    inflater.inflate(R.layout.layout_room_game_ralsatra_single_matching, parent);
    return RalsatraSingleMatchingBinding.bind(parent);
  }

  @NonNull
  public static RalsatraSingleMatchingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar_frame;
      AvatarFrameView avatarFrame = ViewFinder.findView(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.cl_frame;
      ConstraintLayout clFrame = ViewFinder.findView(rootView, id);
      if (clFrame == null) {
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

      id = R.id.iv_radar;
      AppCompatImageView ivRadar = ViewFinder.findView(rootView, id);
      if (ivRadar == null) {
        break missingId;
      }

      id = R.id.iv_status_desc;
      AppCompatImageView ivStatusDesc = ViewFinder.findView(rootView, id);
      if (ivStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_status_desc;
      GameTextView tvStatusDesc = ViewFinder.findView(rootView, id);
      if (tvStatusDesc == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewFinder.findView(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      return new RalsatraSingleMatchingBinding(rootView, avatarFrame, clFrame, ivAvatar,
          ivAvatarFrame, ivRadar, ivStatusDesc, tvStatusDesc, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
