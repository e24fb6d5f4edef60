/*
 * Binds a room card layout: a cover image with an animated frame, room name, room ID, level label,
 * member level medal, member count, and a follow button inside a button container. bind resolves
 * nine IDs one after another against rootView and leaves the labeled block early on the first null
 * result, so the exception names that ID. Otherwise it passes the nine views, plus rootView cast
 * to ConstraintLayout, to the constructor in the same order as the fields.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.level.roomlevel.view.RoomLevelLabelView;
import com.lanlatix.weparty.module.level.roomlevel.view.RoomMemberLevelMedalView;
import com.lanlatix.weparty.module.room.view.RoomIdView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomFollowCardBinding implements ViewProvider {

  /**
   * The layout's top view; it is the rootView passed to bind, and getView returns it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clBtnContainer;

  @NonNull
  public final AppCompatImageView followBtn;

  @NonNull
  public final NetworkImageView roomCover;

  @NonNull
  public final RoomIdView roomIdView;

  @NonNull
  public final RoomLevelLabelView roomLevelLabelView;

  @NonNull
  public final RoomMemberLevelMedalView roomMemberLevelMedalView;

  @NonNull
  public final AppCompatTextView roomMemberNum;

  @NonNull
  public final AppCompatTextView roomName;

  @NonNull
  public final WeAnimView wavRoomCoverFrame;

  /**
   * Assigns the ten references in parameter order; several parameters share a type, such as
   * roomMemberNum and roomName, so swapping two of them still compiles but binds the wrong views.
   */
  public RoomFollowCardBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clBtnContainer, @NonNull AppCompatImageView followBtn,
      @NonNull NetworkImageView roomCover, @NonNull RoomIdView roomIdView,
      @NonNull RoomLevelLabelView roomLevelLabelView,
      @NonNull RoomMemberLevelMedalView roomMemberLevelMedalView,
      @NonNull AppCompatTextView roomMemberNum, @NonNull AppCompatTextView roomName,
      @NonNull WeAnimView wavRoomCoverFrame) {
    this.root = root;
    this.clBtnContainer = clBtnContainer;
    this.followBtn = followBtn;
    this.roomCover = roomCover;
    this.roomIdView = roomIdView;
    this.roomLevelLabelView = roomLevelLabelView;
    this.roomMemberLevelMedalView = roomMemberLevelMedalView;
    this.roomMemberNum = roomMemberNum;
    this.roomName = roomName;
    this.wavRoomCoverFrame = wavRoomCoverFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RoomFollowCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can still read the last ID
    // tried.
    int id;
    // A break out of missingId skips the return; for example, if room_cover is found but
    // room_id_view is not, id equals R.id.room_id_view when control reaches the throw.
    missingId: {
      id = R.id.cl_btn_container;
      ConstraintLayout clBtnContainer = ViewFinder.findView(rootView, id);
      if (clBtnContainer == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      AppCompatImageView followBtn = ViewFinder.findView(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.room_cover;
      NetworkImageView roomCover = ViewFinder.findView(rootView, id);
      if (roomCover == null) {
        break missingId;
      }

      id = R.id.room_id_view;
      RoomIdView roomIdView = ViewFinder.findView(rootView, id);
      if (roomIdView == null) {
        break missingId;
      }

      id = R.id.room_level_label_view;
      RoomLevelLabelView roomLevelLabelView = ViewFinder.findView(rootView, id);
      if (roomLevelLabelView == null) {
        break missingId;
      }

      id = R.id.room_member_level_medal_view;
      RoomMemberLevelMedalView roomMemberLevelMedalView = ViewFinder.findView(rootView, id);
      if (roomMemberLevelMedalView == null) {
        break missingId;
      }

      id = R.id.room_member_num;
      AppCompatTextView roomMemberNum = ViewFinder.findView(rootView, id);
      if (roomMemberNum == null) {
        break missingId;
      }

      id = R.id.room_name;
      AppCompatTextView roomName = ViewFinder.findView(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.wav_room_cover_frame;
      WeAnimView wavRoomCoverFrame = ViewFinder.findView(rootView, id);
      if (wavRoomCoverFrame == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null, so every field of the new binding
      // holds a view.
      return new RoomFollowCardBinding((ConstraintLayout) rootView, clBtnContainer, followBtn,
          roomCover, roomIdView, roomLevelLabelView, roomMemberLevelMedalView, roomMemberNum,
          roomName, wavRoomCoverFrame);
    }
    // Turns the numeric ID into its resource name, so the exception message shows a readable name
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
