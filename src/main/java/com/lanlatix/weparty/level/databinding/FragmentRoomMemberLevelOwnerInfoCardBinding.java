/*
 * Gives typed access to the owner card: room cover, animated level frame, name, bottom view and
 * two nested data cards. The inflate overloads build the layout and hand its root to bind. bind
 * looks the children up in a fixed order and wraps the members_today and members_monthly views in
 * LayoutRoomMemberLevelDataCardBinding. The first view not found, in this card or in a nested one,
 * stops the search with a NullPointerException naming its id. getRoot and getView both return the
 * ConstraintLayout root.
 */
package com.lanlatix.weparty.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.base.ViewProvider;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;

import com.lanlatix.weparty.R;

/**
 * The views of R.layout.fragment_room_member_level_owner_info_card that its screen looks up.
 */
public final class FragmentRoomMemberLevelOwnerInfoCardBinding implements ViewBinding, ViewProvider {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView givRoomCover;

  @NonNull
  public final WeAnimView wavRoomLevelFrame;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final View cardBottom;

  /**
   * Nested binding for the included card under members_today. membersMonthly below is a second
   * binding of that same card layout, so both expose the same five text views.
   */
  @NonNull
  public final LayoutRoomMemberLevelDataCardBinding membersToday;

  @NonNull
  public final LayoutRoomMemberLevelDataCardBinding membersMonthly;

  private FragmentRoomMemberLevelOwnerInfoCardBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView givRoomCover, @NonNull WeAnimView wavRoomLevelFrame, @NonNull AppCompatTextView tvName, @NonNull View cardBottom, @NonNull LayoutRoomMemberLevelDataCardBinding membersToday, @NonNull LayoutRoomMemberLevelDataCardBinding membersMonthly) {
    this.rootView = rootView;
    this.givRoomCover = givRoomCover;
    this.wavRoomLevelFrame = wavRoomLevelFrame;
    this.tvName = tvName;
    this.cardBottom = cardBottom;
    this.membersToday = membersToday;
    this.membersMonthly = membersMonthly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomMemberLevelOwnerInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomMemberLevelOwnerInfoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root itself below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_room_member_level_owner_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomMemberLevelOwnerInfoCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view for the error
    // message.
    missingId: {
      id = R.id.giv_room_cover;
      NetworkImageView givRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (givRoomCover == null) {
        break missingId;
      }
      id = R.id.wav_room_level_frame;
      WeAnimView wavRoomLevelFrame = ViewBindings.findChildViewById(rootView, id);
      if (wavRoomLevelFrame == null) {
        break missingId;
      }
      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.card_bottom;
      View cardBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardBottom == null) {
        break missingId;
      }
      id = R.id.members_today;
      View membersTodayView = ViewBindings.findChildViewById(rootView, id);
      if (membersTodayView == null) {
        break missingId;
      }
      // Binding the nested card here runs its own checks first. A data card lacking one of its
      // text views throws from its bind, naming that inner id, before members_monthly is even
      // looked up.
      LayoutRoomMemberLevelDataCardBinding membersToday = LayoutRoomMemberLevelDataCardBinding.bind(membersTodayView);
      id = R.id.members_monthly;
      View membersMonthlyView = ViewBindings.findChildViewById(rootView, id);
      if (membersMonthlyView == null) {
        break missingId;
      }
      LayoutRoomMemberLevelDataCardBinding membersMonthly = LayoutRoomMemberLevelDataCardBinding.bind(membersMonthlyView);
      // rootView is cast to ConstraintLayout; a layout with another root type throws
      // ClassCastException.
      return new FragmentRoomMemberLevelOwnerInfoCardBinding((ConstraintLayout) rootView, givRoomCover, wavRoomLevelFrame, tvName, cardBottom, membersToday, membersMonthly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
