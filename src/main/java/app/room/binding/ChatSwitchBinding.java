/*
 * Holds typed references to the child views of a layout whose root is a MaxHeightScrollView, so
 * callers can reach each row, title, arrow, dot and icon without repeated lookups. The static bind
 * method is the entry point. It looks up each child by resource id through ViewFinder in a fixed
 * order and wraps three included sub-layouts in their own binding classes. It then passes
 * everything positionally to the constructor. The first id whose lookup yields null ends the
 * search and raises a NullPointerException naming that id's resource, and getView later hands back
 * the root.
 */
package app.room.binding;

import app.binding.base.ViewProvider;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.widget.MaxHeightScrollView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

/**
 * Implements ViewProvider by exposing the root through getView. Every other field is public and
 * final, set once in the constructor and never reassigned, so each reference points at the view
 * found during bind even if the view tree changes afterwards.
 */
public final class ChatSwitchBinding implements ViewProvider {
  /**
   * The root passed to bind, cast to MaxHeightScrollView. When built through bind it is also
   * stored in scrollView, so both fields point to the same object.
   */
  @NonNull
  public final MaxHeightScrollView rootView;

  @NonNull
  public final LinearLayoutCompat chatSwitchLayout;

  @NonNull
  public final AppCompatImageView chatSwitchRightArrow;

  @NonNull
  public final AppCompatTextView chatSwitchTitle;

  @NonNull
  public final LinearLayoutCompat clearScreenItem;

  @NonNull
  public final LinearLayoutCompat effectSwitchLayout;

  @NonNull
  public final AppCompatImageView effectSwitchRightArrow;

  @NonNull
  public final AppCompatTextView effectSwitchTitle;

  /**
   * Declared as plain ImageView, unlike ivClear and the arrow icons, which are AppCompatImageView.
   * Because bind casts to this wider type, any ImageView subclass placed under this id is
   * accepted.
   */
  @NonNull
  public final ImageView ivAdmin;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivTheme;

  /**
   * Held as a plain View with no cast in bind, so a view of any class under this id passes the
   * lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayoutCompat lockRoomItem;

  /**
   * Typed as a text view rather than a container. Bind's cast at this id throws ClassCastException
   * if the layout places anything other than an AppCompatTextView there.
   */
  @NonNull
  public final AppCompatTextView micLayout;

  @NonNull
  public final AppCompatImageView micLayoutRightArrow;

  @NonNull
  public final LinearLayoutCompat micLayoutSwitchLayout;

  @NonNull
  public final AppCompatTextView micLayoutSwitchTitle;

  @NonNull
  public final AppCompatTextView micModeDesc;

  /**
   * One of three DotView fields, with sensitiveWordDot and welcomeMsgDot. Like every field here it
   * is required, so bind throws if the layout lacks it.
   */
  @NonNull
  public final DotView micModeDot;

  @NonNull
  public final AppCompatImageView micModeRightArrow;

  @NonNull
  public final LinearLayoutCompat micModeSwitchLayout;

  @NonNull
  public final AppCompatTextView micModeTitle;

  @NonNull
  public final LinearLayoutCompat musicEntrance;

  @NonNull
  public final AppCompatImageView musicEntranceIcon;

  @NonNull
  public final AppCompatTextView musicEntranceText;

  @NonNull
  public final AppCompatTextView onMicModeDesc;

  @NonNull
  public final LinearLayoutCompat onMicModeLayout;

  @NonNull
  public final AppCompatImageView onMicModeRightArrow;

  @NonNull
  public final AppCompatTextView onMicModeTitle;

  @NonNull
  public final LinearLayoutCompat roomAdminItem;

  @NonNull
  public final AppCompatImageView roomClubTicketArrow;

  @NonNull
  public final LinearLayoutCompat roomClubTicketLayout;

  @NonNull
  public final AppCompatTextView roomClubTicketTitle;

  @NonNull
  public final NetworkImageView roomCover;

  @NonNull
  public final AppCompatImageView roomCoverCameraIc;

  @NonNull
  public final ConstraintLayout roomCoverLayout;

  /**
   * Not a view but a binding built from the included view with id room_name_layout.
   * roomNoticeLayout shares this type, yet the two come from separate bind calls on separate roots
   * and do not share children.
   */
  @NonNull
  public final ContentTitleBinding roomNameLayout;

  @NonNull
  public final ContentTitleBinding roomNoticeLayout;

  @NonNull
  public final AppCompatTextView roomSettingTitle;

  @NonNull
  public final DotView sensitiveWordDot;

  @NonNull
  public final LinearLayoutCompat sensitiveWordLayout;

  @NonNull
  public final AppCompatImageView sensitiveWordRightArrow;

  @NonNull
  public final AppCompatTextView sensitiveWordTitle;

  @NonNull
  public final AppCompatImageView superMicRightArrow;

  @NonNull
  public final LinearLayoutCompat superMicSwitchLayout;

  @NonNull
  public final AppCompatTextView superMicSwitchTitle;

  /**
   * A nested binding built by SupportSwitchBinding.bind from the view with id
   * support_new_room_layout. Its own children are reached through it rather than through fields of
   * this class.
   */
  @NonNull
  public final SupportSwitchBinding supportNewRoomLayout;

  /**
   * Not looked up by id: bind sets it to the root itself, so it is the same object as rootView and
   * has no null check of its own.
   */
  @NonNull
  public final MaxHeightScrollView scrollView;

  @NonNull
  public final LinearLayoutCompat themeItem;

  @NonNull
  public final AppCompatTextView tvAdmin;

  @NonNull
  public final AppCompatTextView tvLock;

  @NonNull
  public final DotView welcomeMsgDot;

  @NonNull
  public final LinearLayoutCompat welcomeMsgLayout;

  @NonNull
  public final AppCompatImageView welcomeMsgRightArrow;

  @NonNull
  public final AppCompatTextView welcomeMsgTitle;

  public ChatSwitchBinding(@NonNull MaxHeightScrollView rootView,
      @NonNull LinearLayoutCompat chatSwitchLayout, @NonNull AppCompatImageView chatSwitchRightArrow,
      @NonNull AppCompatTextView chatSwitchTitle, @NonNull LinearLayoutCompat clearScreenItem,
      @NonNull LinearLayoutCompat effectSwitchLayout,
      @NonNull AppCompatImageView effectSwitchRightArrow,
      @NonNull AppCompatTextView effectSwitchTitle, @NonNull ImageView ivAdmin,
      @NonNull AppCompatImageView ivClear, @NonNull ImageView ivLock, @NonNull ImageView ivTheme,
      @NonNull View line1, @NonNull LinearLayoutCompat lockRoomItem,
      @NonNull AppCompatTextView micLayout, @NonNull AppCompatImageView micLayoutRightArrow,
      @NonNull LinearLayoutCompat micLayoutSwitchLayout,
      @NonNull AppCompatTextView micLayoutSwitchTitle, @NonNull AppCompatTextView micModeDesc,
      @NonNull DotView micModeDot, @NonNull AppCompatImageView micModeRightArrow,
      @NonNull LinearLayoutCompat micModeSwitchLayout, @NonNull AppCompatTextView micModeTitle,
      @NonNull LinearLayoutCompat musicEntrance, @NonNull AppCompatImageView musicEntranceIcon,
      @NonNull AppCompatTextView musicEntranceText, @NonNull AppCompatTextView onMicModeDesc,
      @NonNull LinearLayoutCompat onMicModeLayout, @NonNull AppCompatImageView onMicModeRightArrow,
      @NonNull AppCompatTextView onMicModeTitle, @NonNull LinearLayoutCompat roomAdminItem,
      @NonNull AppCompatImageView roomClubTicketArrow,
      @NonNull LinearLayoutCompat roomClubTicketLayout,
      @NonNull AppCompatTextView roomClubTicketTitle, @NonNull NetworkImageView roomCover,
      @NonNull AppCompatImageView roomCoverCameraIc, @NonNull ConstraintLayout roomCoverLayout,
      @NonNull ContentTitleBinding roomNameLayout, @NonNull ContentTitleBinding roomNoticeLayout,
      @NonNull AppCompatTextView roomSettingTitle, @NonNull DotView sensitiveWordDot,
      @NonNull LinearLayoutCompat sensitiveWordLayout,
      @NonNull AppCompatImageView sensitiveWordRightArrow,
      @NonNull AppCompatTextView sensitiveWordTitle, @NonNull AppCompatImageView superMicRightArrow,
      @NonNull LinearLayoutCompat superMicSwitchLayout,
      @NonNull AppCompatTextView superMicSwitchTitle,
      @NonNull SupportSwitchBinding supportNewRoomLayout,
      @NonNull MaxHeightScrollView scrollView, @NonNull LinearLayoutCompat themeItem,
      @NonNull AppCompatTextView tvAdmin, @NonNull AppCompatTextView tvLock,
      @NonNull DotView welcomeMsgDot, @NonNull LinearLayoutCompat welcomeMsgLayout,
      @NonNull AppCompatImageView welcomeMsgRightArrow,
      @NonNull AppCompatTextView welcomeMsgTitle) {
    // Assignment order mirrors parameter order. Since every field is final, each must be assigned
    // exactly once in this constructor or the class does not compile.
    this.rootView = rootView;
    this.chatSwitchLayout = chatSwitchLayout;
    this.chatSwitchRightArrow = chatSwitchRightArrow;
    this.chatSwitchTitle = chatSwitchTitle;
    this.clearScreenItem = clearScreenItem;
    this.effectSwitchLayout = effectSwitchLayout;
    this.effectSwitchRightArrow = effectSwitchRightArrow;
    this.effectSwitchTitle = effectSwitchTitle;
    this.ivAdmin = ivAdmin;
    this.ivClear = ivClear;
    this.ivLock = ivLock;
    this.ivTheme = ivTheme;
    this.line1 = line1;
    this.lockRoomItem = lockRoomItem;
    this.micLayout = micLayout;
    this.micLayoutRightArrow = micLayoutRightArrow;
    this.micLayoutSwitchLayout = micLayoutSwitchLayout;
    this.micLayoutSwitchTitle = micLayoutSwitchTitle;
    this.micModeDesc = micModeDesc;
    this.micModeDot = micModeDot;
    this.micModeRightArrow = micModeRightArrow;
    this.micModeSwitchLayout = micModeSwitchLayout;
    this.micModeTitle = micModeTitle;
    this.musicEntrance = musicEntrance;
    this.musicEntranceIcon = musicEntranceIcon;
    this.musicEntranceText = musicEntranceText;
    this.onMicModeDesc = onMicModeDesc;
    this.onMicModeLayout = onMicModeLayout;
    this.onMicModeRightArrow = onMicModeRightArrow;
    this.onMicModeTitle = onMicModeTitle;
    this.roomAdminItem = roomAdminItem;
    this.roomClubTicketArrow = roomClubTicketArrow;
    this.roomClubTicketLayout = roomClubTicketLayout;
    this.roomClubTicketTitle = roomClubTicketTitle;
    this.roomCover = roomCover;
    this.roomCoverCameraIc = roomCoverCameraIc;
    this.roomCoverLayout = roomCoverLayout;
    this.roomNameLayout = roomNameLayout;
    this.roomNoticeLayout = roomNoticeLayout;
    this.roomSettingTitle = roomSettingTitle;
    this.sensitiveWordDot = sensitiveWordDot;
    this.sensitiveWordLayout = sensitiveWordLayout;
    this.sensitiveWordRightArrow = sensitiveWordRightArrow;
    this.sensitiveWordTitle = sensitiveWordTitle;
    this.superMicRightArrow = superMicRightArrow;
    this.superMicSwitchLayout = superMicSwitchLayout;
    this.superMicSwitchTitle = superMicSwitchTitle;
    this.supportNewRoomLayout = supportNewRoomLayout;
    // When called from bind, this receives the same reference as rootView, because bind passes the
    // root for both arguments.
    this.scrollView = scrollView;
    this.themeItem = themeItem;
    this.tvAdmin = tvAdmin;
    this.tvLock = tvLock;
    this.welcomeMsgDot = welcomeMsgDot;
    this.welcomeMsgLayout = welcomeMsgLayout;
    this.welcomeMsgRightArrow = welcomeMsgRightArrow;
    this.welcomeMsgTitle = welcomeMsgTitle;
  }

  /**
   * Returns the root stored at construction. No lookup happens here, so repeated calls are cheap
   * and always yield the same object.
   */
  @Override
  @NonNull
  public MaxHeightScrollView getView() {
    return rootView;
  }

  /**
   * Resolves every required child in sequence inside the labeled block missingId. Each lookup
   * writes its id into the shared local id before searching, so when a null result breaks out of
   * the block, id still names the view that was missing. Reaching the return inside the block
   * means every lookup succeeded. A view of the wrong class under a known id throws
   * ClassCastException at its cast rather than the missing-view error.
   */
  @NonNull
  public static ChatSwitchBinding bind(@NonNull View rootView) {
    // Declared outside the block so that its last value survives the break and can be turned into
    // a resource name after the block.
    int id;
    // A labeled block rather than a loop: break missingId jumps straight past the return to the
    // error path, and every remaining lookup is skipped.
    missingId: {
      // Only the first missing id is ever reported. For example, if chat_switch_layout is found
      // but chat_switch_right_arrow yields null, id is left at R.id.chat_switch_right_arrow and
      // the message names that resource, even if later views are missing too.
      id = R.id.chat_switch_layout;
      LinearLayoutCompat chatSwitchLayout = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
      if (chatSwitchLayout == null) {
        break missingId;
      }

      id = R.id.chat_switch_right_arrow;
      AppCompatImageView chatSwitchRightArrow = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (chatSwitchRightArrow == null) {
        break missingId;
      }

      id = R.id.chat_switch_title;
      AppCompatTextView chatSwitchTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (chatSwitchTitle == null) {
        break missingId;
      }

      id = R.id.clear_screen_item;
      LinearLayoutCompat clearScreenItem = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
      if (clearScreenItem == null) {
        break missingId;
      }

      id = R.id.effect_switch_layout;
      LinearLayoutCompat effectSwitchLayout = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
      if (effectSwitchLayout == null) {
        break missingId;
      }

      id = R.id.effect_switch_right_arrow;
      AppCompatImageView effectSwitchRightArrow = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (effectSwitchRightArrow == null) {
        break missingId;
      }

      id = R.id.effect_switch_title;
      AppCompatTextView effectSwitchTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (effectSwitchTitle == null) {
        break missingId;
      }

      id = R.id.iv_admin;
      ImageView ivAdmin = (ImageView) ViewFinder.findView(rootView, id);
      if (ivAdmin == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView ivClear = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = (ImageView) ViewFinder.findView(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_theme;
      ImageView ivTheme = (ImageView) ViewFinder.findView(rootView, id);
      if (ivTheme == null) {
        break missingId;
      }

      // No cast here, matching the plain View type of the line1 field.
      id = R.id.line1;
      View line1 = ViewFinder.findView(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.lock_room_item;
      LinearLayoutCompat lockRoomItem = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
      if (lockRoomItem == null) {
        break missingId;
      }

      id = R.id.mic_layout;
      AppCompatTextView micLayout = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (micLayout == null) {
        break missingId;
      }

      id = R.id.mic_layout_right_arrow;
      AppCompatImageView micLayoutRightArrow = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (micLayoutRightArrow == null) {
        break missingId;
      }

      id = R.id.mic_layout_switch_layout;
      LinearLayoutCompat micLayoutSwitchLayout = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
      if (micLayoutSwitchLayout == null) {
        break missingId;
      }

      id = R.id.mic_layout_switch_title;
      AppCompatTextView micLayoutSwitchTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (micLayoutSwitchTitle == null) {
        break missingId;
      }

      id = R.id.mic_mode_desc;
      AppCompatTextView micModeDesc = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (micModeDesc == null) {
        break missingId;
      }

      id = R.id.mic_mode_dot;
      DotView micModeDot = (DotView) ViewFinder.findView(rootView, id);
      if (micModeDot == null) {
        break missingId;
      }

      id = R.id.mic_mode_right_arrow;
      AppCompatImageView micModeRightArrow = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (micModeRightArrow == null) {
        break missingId;
      }

      id = R.id.mic_mode_switch_layout;
      LinearLayoutCompat micModeSwitchLayout = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
      if (micModeSwitchLayout == null) {
        break missingId;
      }

      id = R.id.mic_mode_title;
      AppCompatTextView micModeTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (micModeTitle == null) {
        break missingId;
      }

      id = R.id.music_entrance;
      LinearLayoutCompat musicEntrance = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
      if (musicEntrance == null) {
        break missingId;
      }

      id = R.id.music_entrance_icon;
      AppCompatImageView musicEntranceIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (musicEntranceIcon == null) {
        break missingId;
      }

      id = R.id.music_entrance_text;
      AppCompatTextView musicEntranceText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (musicEntranceText == null) {
        break missingId;
      }

      id = R.id.on_mic_mode_desc;
      AppCompatTextView onMicModeDesc = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (onMicModeDesc == null) {
        break missingId;
      }

      id = R.id.on_mic_mode_layout;
      LinearLayoutCompat onMicModeLayout = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
      if (onMicModeLayout == null) {
        break missingId;
      }

      id = R.id.on_mic_mode_right_arrow;
      AppCompatImageView onMicModeRightArrow = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (onMicModeRightArrow == null) {
        break missingId;
      }

      id = R.id.on_mic_mode_title;
      AppCompatTextView onMicModeTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (onMicModeTitle == null) {
        break missingId;
      }

      id = R.id.room_admin_item;
      LinearLayoutCompat roomAdminItem = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
      if (roomAdminItem == null) {
        break missingId;
      }

      id = R.id.room_club_ticket_arrow;
      AppCompatImageView roomClubTicketArrow = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (roomClubTicketArrow == null) {
        break missingId;
      }

      id = R.id.room_club_ticket_layout;
      LinearLayoutCompat roomClubTicketLayout = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
      if (roomClubTicketLayout == null) {
        break missingId;
      }

      id = R.id.room_club_ticket_title;
      AppCompatTextView roomClubTicketTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (roomClubTicketTitle == null) {
        break missingId;
      }

      id = R.id.room_cover;
      NetworkImageView roomCover = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (roomCover == null) {
        break missingId;
      }

      id = R.id.room_cover_camera_ic;
      AppCompatImageView roomCoverCameraIc = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (roomCoverCameraIc == null) {
        break missingId;
      }

      id = R.id.room_cover_layout;
      ConstraintLayout roomCoverLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (roomCoverLayout == null) {
        break missingId;
      }

      id = R.id.room_name_layout;
      // Found as a plain View and wrapped in a ContentTitleBinding right after its null check, so
      // that nested bind runs before the later lookups. If a later view is missing, the nested
      // binding built here is simply dropped when the exception is thrown.
      View roomNameLayout = ViewFinder.findView(rootView, id);
      if (roomNameLayout == null) {
        break missingId;
      }
      ContentTitleBinding binding_roomNameLayout = ContentTitleBinding.bind(roomNameLayout);

      id = R.id.room_notice_layout;
      // Follows the same pattern as the name layout. The resulting ContentTitleBinding is
      // independent of the first one, rooted at its own included view.
      View roomNoticeLayout = ViewFinder.findView(rootView, id);
      if (roomNoticeLayout == null) {
        break missingId;
      }
      ContentTitleBinding binding_roomNoticeLayout = ContentTitleBinding.bind(roomNoticeLayout);

      id = R.id.room_setting_title;
      AppCompatTextView roomSettingTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (roomSettingTitle == null) {
        break missingId;
      }

      id = R.id.sensitive_word_dot;
      DotView sensitiveWordDot = (DotView) ViewFinder.findView(rootView, id);
      if (sensitiveWordDot == null) {
        break missingId;
      }

      id = R.id.sensitive_word_layout;
      LinearLayoutCompat sensitiveWordLayout = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
      if (sensitiveWordLayout == null) {
        break missingId;
      }

      id = R.id.sensitive_word_right_arrow;
      AppCompatImageView sensitiveWordRightArrow = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (sensitiveWordRightArrow == null) {
        break missingId;
      }

      id = R.id.sensitive_word_title;
      AppCompatTextView sensitiveWordTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (sensitiveWordTitle == null) {
        break missingId;
      }

      id = R.id.super_mic_right_arrow;
      AppCompatImageView superMicRightArrow = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (superMicRightArrow == null) {
        break missingId;
      }

      id = R.id.super_mic_switch_layout;
      LinearLayoutCompat superMicSwitchLayout = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
      if (superMicSwitchLayout == null) {
        break missingId;
      }

      id = R.id.super_mic_switch_title;
      AppCompatTextView superMicSwitchTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (superMicSwitchTitle == null) {
        break missingId;
      }

      id = R.id.support_new_room_layout;
      // Like the two content-title layouts, this is wrapped in its nested binding as soon as its
      // null check passes, before the remaining lookups.
      View supportNewRoomLayout = ViewFinder.findView(rootView, id);
      if (supportNewRoomLayout == null) {
        break missingId;
      }
      SupportSwitchBinding binding_supportNewRoomLayout = SupportSwitchBinding.bind(supportNewRoomLayout);

      // The root is cast rather than searched for, so this step needs no id and no null check. If
      // rootView is not a MaxHeightScrollView, the cast throws ClassCastException here, after most
      // lookups have already run.
      MaxHeightScrollView scrollView = (MaxHeightScrollView) rootView;

      // Lookups resume after the root cast. id still holds R.id.support_new_room_layout at this
      // point, but no break can report it because that check has already passed.
      id = R.id.theme_item;
      LinearLayoutCompat themeItem = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
      if (themeItem == null) {
        break missingId;
      }

      id = R.id.tv_admin;
      AppCompatTextView tvAdmin = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      AppCompatTextView tvLock = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.welcome_msg_dot;
      DotView welcomeMsgDot = (DotView) ViewFinder.findView(rootView, id);
      if (welcomeMsgDot == null) {
        break missingId;
      }

      id = R.id.welcome_msg_layout;
      LinearLayoutCompat welcomeMsgLayout = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
      if (welcomeMsgLayout == null) {
        break missingId;
      }

      id = R.id.welcome_msg_right_arrow;
      AppCompatImageView welcomeMsgRightArrow = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (welcomeMsgRightArrow == null) {
        break missingId;
      }

      id = R.id.welcome_msg_title;
      AppCompatTextView welcomeMsgTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (welcomeMsgTitle == null) {
        break missingId;
      }

      // Arguments must match the constructor's positional order. rootView is cast again here, and
      // scrollView is the same object, so both fields share one reference.
      return new ChatSwitchBinding((MaxHeightScrollView) rootView, chatSwitchLayout,
          chatSwitchRightArrow, chatSwitchTitle, clearScreenItem, effectSwitchLayout,
          effectSwitchRightArrow, effectSwitchTitle, ivAdmin, ivClear, ivLock, ivTheme, line1,
          lockRoomItem, micLayout, micLayoutRightArrow, micLayoutSwitchLayout, micLayoutSwitchTitle,
          micModeDesc, micModeDot, micModeRightArrow, micModeSwitchLayout, micModeTitle, musicEntrance,
          musicEntranceIcon, musicEntranceText, onMicModeDesc, onMicModeLayout,
          onMicModeRightArrow, onMicModeTitle, roomAdminItem, roomClubTicketArrow,
          roomClubTicketLayout, roomClubTicketTitle, roomCover, roomCoverCameraIc, roomCoverLayout,
          binding_roomNameLayout, binding_roomNoticeLayout, roomSettingTitle, sensitiveWordDot,
          sensitiveWordLayout, sensitiveWordRightArrow, sensitiveWordTitle, superMicRightArrow,
          superMicSwitchLayout, superMicSwitchTitle, binding_supportNewRoomLayout, scrollView,
          themeItem, tvAdmin, tvLock, welcomeMsgDot, welcomeMsgLayout, welcomeMsgRightArrow,
          welcomeMsgTitle);
    }
    // id holds the last value written before the break, so this turns the failing view's id into
    // its full resource name for the message. getResourceName throws Resources.NotFoundException
    // if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException and not caught here, so a missing view aborts bind entirely
    // and no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
