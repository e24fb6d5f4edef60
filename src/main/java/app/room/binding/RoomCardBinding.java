/*
 * Binds a room card laid out in a ConstraintLayout. The card has a room image, a settings button,
 * a marquee title, a go-to-room button that is itself a ConstraintLayout, and a room text view.
 * The class offers only bind, so the card is inflated elsewhere and its root is passed in. bind
 * looks up the five children in field order and stops at the first id it cannot find, reporting
 * that id's resource name.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomCardBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRoom;

  @NonNull
  public final AppCompatImageView settingBtn;

  @NonNull
  public final AutoMarqueeTextView titleTv;

  @NonNull
  public final ConstraintLayout toRoomBtn;

  @NonNull
  public final AppCompatTextView tvRoom;

  public RoomCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivRoom,
      @NonNull AppCompatImageView settingBtn, @NonNull AutoMarqueeTextView titleTv,
      @NonNull ConstraintLayout toRoomBtn, @NonNull AppCompatTextView tvRoom) {
    this.rootView = rootView;
    this.ivRoom = ivRoom;
    this.settingBtn = settingBtn;
    this.titleTv = titleTv;
    this.toRoomBtn = toRoomBtn;
    this.tvRoom = tvRoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RoomCardBinding bind(@NonNull View view) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    // The order is iv_room, setting_btn, title_tv, to_room_btn, tv_room. For example, if both
    // setting_btn and tv_room are absent, the message names setting_btn.
    missingId: {
      id = R.id.iv_room;
      AppCompatImageView ivRoom = ViewFinder.findView(view, id);
      if (ivRoom == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      AppCompatImageView settingBtn = ViewFinder.findView(view, id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AutoMarqueeTextView titleTv = ViewFinder.findView(view, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.to_room_btn;
      ConstraintLayout toRoomBtn = ViewFinder.findView(view, id);
      if (toRoomBtn == null) {
        break missingId;
      }

      id = R.id.tv_room;
      AppCompatTextView tvRoom = ViewFinder.findView(view, id);
      if (tvRoom == null) {
        break missingId;
      }

      // The root is cast last, so it must be a ConstraintLayout. A different root type shows up as
      // ClassCastException only after all five children are found.
      return new RoomCardBinding((ConstraintLayout) view, ivRoom, settingBtn, titleTv, toRoomBtn,
          tvRoom);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
