/*
 * Collects the nine views of the room info card from an inflated root and exposes them as final
 * non-null fields for the code that fills in the cover, name, member count, id, level label and
 * medal and wires the follow button. bind does every lookup in a fixed order and builds the
 * instance only when each one succeeds. If any lookup fails, it throws before any object exists.
 * getView hands back the same root bind received.
 */
package databinding;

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

/**
 * Binding of the room's info card (fragment_room_info): cover, name, member count, ids, level
 * label and medal, and the follow button in its container.
 */
public final class FragmentRoomInfoBinding implements ViewProvider {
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
   * The constructor is private, so bind is the only entry point and every field has been found in
   * the layout.
   */
  private FragmentRoomInfoBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clBtnContainer, @NonNull AppCompatImageView followBtn, @NonNull NetworkImageView roomCover, @NonNull RoomIdView roomIdView, @NonNull RoomLevelLabelView roomLevelLabelView, @NonNull RoomMemberLevelMedalView roomMemberLevelMedalView, @NonNull AppCompatTextView roomMemberNum, @NonNull AppCompatTextView roomName, @NonNull WeAnimView wavRoomCoverFrame) {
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

  /**
   * rootView must be the layout's root ConstraintLayout. The cast at the end throws
   * ClassCastException for any other root type, and that cast runs only after all nine lookups
   * have passed.
   */
  @NonNull
  public static FragmentRoomInfoBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks straight out of this labelled block with id still set to that
    // view's id. The remaining lookups are skipped, and only the first missing view is reported.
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

      // The cover frame is looked up last, so when both the cover and its frame are missing the
      // exception names room_cover, not wav_room_cover_frame.
      id = R.id.wav_room_cover_frame;
      WeAnimView wavRoomCoverFrame = ViewFinder.findView(rootView, id);
      if (wavRoomCoverFrame == null) {
        break missingId;
      }

      return new FragmentRoomInfoBinding((ConstraintLayout) rootView, clBtnContainer, followBtn, roomCover, roomIdView, roomLevelLabelView, roomMemberLevelMedalView, roomMemberNum, roomName, wavRoomCoverFrame);
    }
    // getResourceName turns the numeric id into its "package:id/name" form, so the error names the
    // view. For example, a missing cl_btn_container reports "...:id/cl_btn_container". If the id
    // is absent from the resources, Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
