/*
 * Gathers the eight child views of a room action bar under one object whose fields callers read
 * directly after binding. bind looks each child up by id inside the given root and stops at the
 * first lookup that returns null. Otherwise it casts the root to ConstraintLayout and calls the
 * constructor, and getView returns that root. A missing child turns into a NullPointerException
 * that names its resource, so layout and binding must declare the same ids and view types.
 */
package app.room.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.recycleview.AutoRollRecycleView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

public final class RoomActionBarBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by the id cl_room inside the root and stored apart from rootView.
   */
  @NonNull
  public final ConstraintLayout clRoom;

  @NonNull
  public final AppCompatImageView ivMember;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivTrophy;

  /**
   * Typed AutoRollRecycleView, so the view under rv_gift must be that class for the assignment
   * from the lookup to hold.
   */
  @NonNull
  public final AutoRollRecycleView rvGift;

  @NonNull
  public final AppCompatTextView tvMember;

  @NonNull
  public final View vMember;

  @NonNull
  public final View vRoom;

  /**
   * Stores each reference unchanged and checks none of them. Only bind ensures that every field
   * points at a view that was actually found.
   */
  public RoomActionBarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoom,
      @NonNull AppCompatImageView ivMember, @NonNull AppCompatImageView ivSetting,
      @NonNull AppCompatImageView ivTrophy, @NonNull AutoRollRecycleView rvGift,
      @NonNull AppCompatTextView tvMember, @NonNull View vMember, @NonNull View vRoom) {
    this.rootView = rootView;
    this.clRoom = clRoom;
    this.ivMember = ivMember;
    this.ivSetting = ivSetting;
    this.ivTrophy = ivTrophy;
    this.rvGift = rvGift;
    this.tvMember = tvMember;
    this.vMember = vMember;
    this.vRoom = vRoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RoomActionBarBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so the error can name the missing view.
    int id;
    missingId: {
      // The lookups follow the alphabetical order of their ids, from cl_room to v_room, and that
      // order decides which missing id gets reported.
      id = R.id.cl_room;
      ConstraintLayout clRoom = ViewFinder.findView(rootView, id);
      if (clRoom == null) {
        break missingId;
      }

      id = R.id.iv_member;
      AppCompatImageView ivMember = ViewFinder.findView(rootView, id);
      if (ivMember == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = ViewFinder.findView(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_trophy;
      AppCompatImageView ivTrophy = ViewFinder.findView(rootView, id);
      if (ivTrophy == null) {
        break missingId;
      }

      id = R.id.rv_gift;
      AutoRollRecycleView rvGift = ViewFinder.findView(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.tv_member;
      AppCompatTextView tvMember = ViewFinder.findView(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.v_member;
      View vMember = ViewFinder.findView(rootView, id);
      if (vMember == null) {
        break missingId;
      }

      id = R.id.v_room;
      View vRoom = ViewFinder.findView(rootView, id);
      if (vRoom == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed. A wrong root type surfaces as
      // ClassCastException only when every child is present.
      return new RoomActionBarBinding((ConstraintLayout) rootView, clRoom, ivMember, ivSetting,
          ivTrophy, rvGift, tvMember, vMember, vRoom);
    }
    // For example, if only v_room is missing, id still holds R.id.v_room from its last assignment.
    // The message then names that resource rather than an earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
