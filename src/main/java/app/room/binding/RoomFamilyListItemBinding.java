/*
 * Exposes the eleven views of the family room list item, from the room cover and name to the
 * owner's gender icon, nation image and tag container, as final typed fields. inflate creates
 * R.layout.item_room_family_list, attaches it to the parent only on request, and hands it to bind.
 * bind looks up ten required children one after another and builds the binding only when all are
 * found; otherwise it throws, naming the first missing one. getView returns the root for callers
 * that need the whole item.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.roomlist.view.RoomTagSlotContainerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding for R.layout.item_room_family_list
 */
public final class RoomFamilyListItemBinding implements ViewProvider {
  /**
   * The layout's top view as passed to bind, where it is cast to ConstraintLayout.
   */
  @NonNull public final ConstraintLayout root;

  @NonNull public final ConstraintLayout clRoomMembers;

  @NonNull public final com.lanlatix.weparty.room.roomlist.view.RoomTagSlotContainerView cvRoomTags;

  /**
   * ivFamilyFrame, ivNation, ivRoomCover and ivRoomWave share one type, so only their names tell
   * them apart.
   */
  @NonNull public final com.lanlatix.frame.image.view.NetworkImageView ivFamilyFrame;

  @NonNull public final com.lanlatix.frame.image.view.NetworkImageView ivNation;

  @NonNull public final androidx.appcompat.widget.AppCompatImageView ivOwnerGender;

  @NonNull public final com.lanlatix.frame.image.view.NetworkImageView ivRoomCover;

  @NonNull public final com.lanlatix.frame.image.view.NetworkImageView ivRoomWave;

  @NonNull public final androidx.appcompat.widget.AppCompatTextView tvRoomMembers;

  @NonNull public final androidx.appcompat.widget.AppCompatTextView tvRoomName;

  @NonNull public final com.lanlatix.weparty.module.profile.view.UserNameTextView tvRoomOwnerName;


  /**
   * Parameters are positional and several share a type (four image views, two text views). A
   * swapped argument still compiles and silently binds the wrong view, so order must match the
   * call in bind.
   */
  public RoomFamilyListItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clRoomMembers,
      @NonNull com.lanlatix.weparty.room.roomlist.view.RoomTagSlotContainerView cvRoomTags,
      @NonNull com.lanlatix.frame.image.view.NetworkImageView ivFamilyFrame,
      @NonNull com.lanlatix.frame.image.view.NetworkImageView ivNation,
      @NonNull androidx.appcompat.widget.AppCompatImageView ivOwnerGender,
      @NonNull com.lanlatix.frame.image.view.NetworkImageView ivRoomCover,
      @NonNull com.lanlatix.frame.image.view.NetworkImageView ivRoomWave,
      @NonNull androidx.appcompat.widget.AppCompatTextView tvRoomMembers,
      @NonNull androidx.appcompat.widget.AppCompatTextView tvRoomName,
      @NonNull com.lanlatix.weparty.module.profile.view.UserNameTextView tvRoomOwnerName) {
    this.root = root;
    this.clRoomMembers = clRoomMembers;
    this.cvRoomTags = cvRoomTags;
    this.ivFamilyFrame = ivFamilyFrame;
    this.ivNation = ivNation;
    this.ivOwnerGender = ivOwnerGender;
    this.ivRoomCover = ivRoomCover;
    this.ivRoomWave = ivRoomWave;
    this.tvRoomMembers = tvRoomMembers;
    this.tvRoomName = tvRoomName;
    this.tvRoomOwnerName = tvRoomOwnerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }


  @NonNull
  public static RoomFamilyListItemBinding bind(@NonNull View view) {
    int id;
    // Ten lookups in order from cl_room_members to tv_room_owner_name. If tv_room_name is missing,
    // the first eight succeed, the ninth breaks out, tv_room_owner_name is never searched, and the
    // message names tv_room_name.
    missingId: {
      id = R.id.cl_room_members;
      ConstraintLayout clRoomMembers = ViewFinder.findView(view, id);
      if (clRoomMembers == null) {
        break missingId;
      }

      id = R.id.cv_room_tags;
      RoomTagSlotContainerView cvRoomTags = ViewFinder.findView(view, id);
      if (cvRoomTags == null) {
        break missingId;
      }

      id = R.id.iv_family_frame;
      NetworkImageView ivFamilyFrame = ViewFinder.findView(view, id);
      if (ivFamilyFrame == null) {
        break missingId;
      }

      id = R.id.iv_nation;
      NetworkImageView ivNation = ViewFinder.findView(view, id);
      if (ivNation == null) {
        break missingId;
      }

      id = R.id.iv_owner_gender;
      AppCompatImageView ivOwnerGender = ViewFinder.findView(view, id);
      if (ivOwnerGender == null) {
        break missingId;
      }

      id = R.id.iv_room_cover;
      NetworkImageView ivRoomCover = ViewFinder.findView(view, id);
      if (ivRoomCover == null) {
        break missingId;
      }

      id = R.id.iv_room_wave;
      NetworkImageView ivRoomWave = ViewFinder.findView(view, id);
      if (ivRoomWave == null) {
        break missingId;
      }

      id = R.id.tv_room_members;
      AppCompatTextView tvRoomMembers = ViewFinder.findView(view, id);
      if (tvRoomMembers == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      AppCompatTextView tvRoomName = ViewFinder.findView(view, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_room_owner_name;
      UserNameTextView tvRoomOwnerName = ViewFinder.findView(view, id);
      if (tvRoomOwnerName == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list; the root is the cast view itself,
      // not a looked-up child.
      return new RoomFamilyListItemBinding((ConstraintLayout) view, clRoomMembers, cvRoomTags, ivFamilyFrame, ivNation, ivOwnerGender, ivRoomCover, ivRoomWave, tvRoomMembers, tvRoomName, tvRoomOwnerName);
    }
    // Only reachable by a break, so id is the ID of the view whose lookup returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RoomFamilyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attachment is done by the addView call
    // that follows.
    View view = inflater.inflate(R.layout.item_room_family_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
