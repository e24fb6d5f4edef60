/*
 * Gathers thirteen children of a DragViewContainer root into typed final fields. They are four
 * FragmentContainerView slots, three LinearLayoutCompat containers, a SpreadLinearLayout, a
 * FrameLayout, two AppCompatImageView buttons, a RoomShareImageView and a
 * RoomInvitedBellTimeLayout. bind fills them: it looks up each id with ViewFinder.findView in
 * sorted id order, stops at the first absent one, and passes the results by position to the
 * constructor. getView returns the root, so the binding can stand in for the whole layout.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.drag.DragViewContainer;
import com.lanlatix.weparty.commonui.widget.SpreadLinearLayout;
import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.invite.view.RoomInvitedBellTimeLayout;
import com.lanlatix.weparty.room.share.RoomShareImageView;

public final class RoomLayoutBinding implements ViewProvider {
  @NonNull
  public final DragViewContainer rootView;

  @NonNull
  public final FragmentContainerView bottomOperateFragment;

  @NonNull
  public final LinearLayoutCompat bottomRightContainer;

  @NonNull
  public final FragmentContainerView chatMessageFragment;

  @NonNull
  public final AppCompatImageView exitButton;

  @NonNull
  public final FrameLayout flTheme;

  @NonNull
  public final RoomInvitedBellTimeLayout inviteBellLayout;

  /**
   * This field is filled from the mic_seat_fragment id, so the field name and the layout id
   * differ, and a search for one will not turn up the other.
   */
  @NonNull
  public final FragmentContainerView jaldeVikFragment;

  @NonNull
  public final FragmentContainerView roomInfoFragment;

  @NonNull
  public final AppCompatImageView settingButton;

  @NonNull
  public final RoomShareImageView shareButton;

  @NonNull
  public final LinearLayoutCompat topBarLayout;

  @NonNull
  public final SpreadLinearLayout topLeftContainer;

  @NonNull
  public final LinearLayoutCompat topRightContainer;

  /**
   * There are fourteen positional parameters, several of the same type: four
   * FragmentContainerView, three LinearLayoutCompat and two AppCompatImageView. A swapped pair
   * still compiles and quietly binds the wrong view.
   */
  public RoomLayoutBinding(@NonNull DragViewContainer rootView,
      @NonNull FragmentContainerView bottomOperateFragment,
      @NonNull LinearLayoutCompat bottomRightContainer,
      @NonNull FragmentContainerView chatMessageFragment, @NonNull AppCompatImageView exitButton,
      @NonNull FrameLayout flTheme, @NonNull RoomInvitedBellTimeLayout inviteBellLayout,
      @NonNull FragmentContainerView jaldeVikFragment,
      @NonNull FragmentContainerView roomInfoFragment, @NonNull AppCompatImageView settingButton,
      @NonNull RoomShareImageView shareButton, @NonNull LinearLayoutCompat topBarLayout,
      @NonNull SpreadLinearLayout topLeftContainer, @NonNull LinearLayoutCompat topRightContainer) {
    this.rootView = rootView;
    this.bottomOperateFragment = bottomOperateFragment;
    this.bottomRightContainer = bottomRightContainer;
    this.chatMessageFragment = chatMessageFragment;
    this.exitButton = exitButton;
    this.flTheme = flTheme;
    this.inviteBellLayout = inviteBellLayout;
    this.jaldeVikFragment = jaldeVikFragment;
    this.roomInfoFragment = roomInfoFragment;
    this.settingButton = settingButton;
    this.shareButton = shareButton;
    this.topBarLayout = topBarLayout;
    this.topLeftContainer = topLeftContainer;
    this.topRightContainer = topRightContainer;
  }

  @Override
  @NonNull
  public DragViewContainer getView() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Ids are tried in sorted order, not in on-screen order. If both exit_btn and share_btn are
    // absent, only exit_btn is reported.
    missingId: {
      id = R.id.bottom_operate_fragment;
      FragmentContainerView bottomOperateFragment = (FragmentContainerView) ViewFinder.findView(rootView, id);
      if (bottomOperateFragment == null) {
        break missingId;
      }

      id = R.id.bottom_right_container;
      LinearLayoutCompat bottomRightContainer = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
      if (bottomRightContainer == null) {
        break missingId;
      }

      id = R.id.chat_message_fragment;
      FragmentContainerView chatMessageFragment = (FragmentContainerView) ViewFinder.findView(rootView, id);
      if (chatMessageFragment == null) {
        break missingId;
      }

      // exitButton, settingButton and shareButton come from exit_btn, setting_btn and share_btn,
      // so the field names do not match the ids exactly.
      id = R.id.exit_btn;
      AppCompatImageView exitButton = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.fl_theme;
      FrameLayout flTheme = (FrameLayout) ViewFinder.findView(rootView, id);
      if (flTheme == null) {
        break missingId;
      }

      // The id is layout_invite_bell while the field is inviteBellLayout, and the cast requires
      // the found view to be a RoomInvitedBellTimeLayout.
      id = R.id.layout_invite_bell;
      RoomInvitedBellTimeLayout inviteBellLayout = (RoomInvitedBellTimeLayout) ViewFinder.findView(rootView, id);
      if (inviteBellLayout == null) {
        break missingId;
      }

      id = R.id.mic_seat_fragment;
      FragmentContainerView jaldeVikFragment = (FragmentContainerView) ViewFinder.findView(rootView, id);
      if (jaldeVikFragment == null) {
        break missingId;
      }

      id = R.id.room_info_fragment;
      FragmentContainerView roomInfoFragment = (FragmentContainerView) ViewFinder.findView(rootView, id);
      if (roomInfoFragment == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      AppCompatImageView settingButton = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.share_btn;
      RoomShareImageView shareButton = (RoomShareImageView) ViewFinder.findView(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      LinearLayoutCompat topBarLayout = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.top_left_container;
      // Unlike its two LinearLayoutCompat neighbours, this view must be a SpreadLinearLayout. Any
      // other type under top_left_container throws ClassCastException.
      SpreadLinearLayout topLeftContainer = (SpreadLinearLayout) ViewFinder.findView(rootView, id);
      if (topLeftContainer == null) {
        break missingId;
      }

      id = R.id.top_right_container;
      LinearLayoutCompat topRightContainer = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
      if (topRightContainer == null) {
        break missingId;
      }

      // This line is reached only when all thirteen lookups succeeded. The root cast to
      // DragViewContainer comes last, so a wrong root type shows up only after every child was
      // found.
      return new RoomLayoutBinding((DragViewContainer) rootView, bottomOperateFragment,
          bottomRightContainer, chatMessageFragment, exitButton, flTheme, inviteBellLayout,
          jaldeVikFragment, roomInfoFragment, settingButton, shareButton, topBarLayout,
          topLeftContainer, topRightContainer);
    }
    // The message names the single id that failed. For example, if only room_info_fragment is
    // missing, the text ends with its full resource name, and setting_btn through
    // top_right_container were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
