/*
 * Binds the two avatar views and the star image of the item_room_list_cp layout to final fields.
 * Both inflate and bind lead to one lookup pass over three ids in order. The first id that yields
 * null stops the pass and is reported through a NullPointerException, so no partly filled instance
 * is ever returned.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.roomlist.view.StarCPAvatarView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ItemRoomListCpBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StarCPAvatarView cpEndAvatar;

  @NonNull
  public final StarCPAvatarView cpStartAvatar;

  @NonNull
  public final AppCompatImageView ivCpStar;

  /**
   * Both avatars share the StarCPAvatarView type and the end avatar comes first here, so only
   * bind's argument order keeps start and end from being crossed.
   */
  public ItemRoomListCpBinding(@NonNull ConstraintLayout rootView,
      @NonNull StarCPAvatarView cpEndAvatar, @NonNull StarCPAvatarView cpStartAvatar,
      @NonNull AppCompatImageView ivCpStar) {
    this.rootView = rootView;
    this.cpEndAvatar = cpEndAvatar;
    this.cpStartAvatar = cpStartAvatar;
    this.ivCpStar = ivCpStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ItemRoomListCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_list_cp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomListCpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cp_end_avatar;
      StarCPAvatarView cpEndAvatar = ViewFinder.findView(rootView, id);
      if (cpEndAvatar == null) {
        break missingId;
      }

      id = R.id.cp_start_avatar;
      StarCPAvatarView cpStartAvatar = ViewFinder.findView(rootView, id);
      if (cpStartAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cp_star;
      AppCompatImageView ivCpStar = ViewFinder.findView(rootView, id);
      if (ivCpStar == null) {
        break missingId;
      }

      return new ItemRoomListCpBinding((ConstraintLayout) rootView, cpEndAvatar, cpStartAvatar,
          ivCpStar);
    }
    // getResourceName turns the saved numeric id into its full name, for example
    // package:id/iv_cp_star when the star image is absent, and that name is what the message
    // shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
