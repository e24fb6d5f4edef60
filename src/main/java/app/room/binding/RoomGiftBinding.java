/*
 * Exposes eight children of a ConstraintLayout root as typed final fields: a nested
 * ConstraintLayout, three image views, an AutoRollRecycleView, a text view and two plain Views.
 * bind resolves them one by one through ViewFinder.findView and hands them to the constructor.
 * getView returns the root. Nothing is looked up again after construction, so the fields stay
 * fixed for the life of the binding.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.commonui.recycleview.AutoRollRecycleView;
import com.lanlatix.weparty.room.R;

public final class RoomGiftBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoom;

  @NonNull
  public final AppCompatImageView ivMember;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivTrophy;

  @NonNull
  public final AutoRollRecycleView rvGift;

  @NonNull
  public final AppCompatTextView tvMember;

  /**
   * vMember and vRoom are plain Views, so bind stores whatever view carries their ids without a
   * type check.
   */
  @NonNull
  public final View vMember;

  @NonNull
  public final View vRoom;

  /**
   * ivMember, ivSetting and ivTrophy share a type, as do vMember and vRoom. Argument order is the
   * only thing that ties each of them to its id.
   */
  public RoomGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoom,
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
  public static RoomGiftBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // The lookup order is cl_room, iv_member, iv_setting, iv_trophy, rv_gift, tv_member, v_member,
    // v_room, and the first null result ends it.
    missingId: {
      id = R.id.cl_room;
      ConstraintLayout clRoom = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clRoom == null) {
        break missingId;
      }

      id = R.id.iv_member;
      AppCompatImageView ivMember = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivMember == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_trophy;
      AppCompatImageView ivTrophy = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivTrophy == null) {
        break missingId;
      }

      id = R.id.rv_gift;
      // A view under rv_gift that is not an AutoRollRecycleView fails with ClassCastException, not
      // with the missing-view message.
      AutoRollRecycleView rvGift = (AutoRollRecycleView) ViewFinder.findView(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.tv_member;
      AppCompatTextView tvMember = (AppCompatTextView) ViewFinder.findView(rootView, id);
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

      return new RoomGiftBinding((ConstraintLayout) rootView, clRoom, ivMember, ivSetting, ivTrophy,
          rvGift, tvMember, vMember, vRoom);
    }
    // getResourceName runs only on this failure path, so a successful bind does no resource-name
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
