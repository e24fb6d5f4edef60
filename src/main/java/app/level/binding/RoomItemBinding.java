/*
 * Maps a room list item layout onto sixteen typed fields: the root plus fifteen children found by
 * ID. The static bind method is the only factory shown. It searches the given root's children for
 * each ID in declaration order, and the first miss ends the search with a NullPointerException
 * naming that ID. When every view is present, the root is cast to ConstraintLayout and all views
 * are handed to the constructor. No inflate method exists here, so callers must inflate the layout
 * before calling bind.
 */
package app.level.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.level.R;

public final class RoomItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a ConstraintLayout rather than a button class, so the btn_join view in the layout must
   * be a ConstraintLayout or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout btnJoin;

  /**
   * A NetworkImageView; bind's cast needs the gif_room_cover view to be that class.
   */
  @NonNull
  public final NetworkImageView gifRoomCover;

  @NonNull
  public final AppCompatImageView ivChatBubble;

  @NonNull
  public final AppCompatImageView ivMemberTag;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivTicket;

  @NonNull
  public final AppCompatImageView ivWelcomeNotification;

  @NonNull
  public final AppCompatTextView tvJoin;

  @NonNull
  public final AppCompatTextView tvMemberCount;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final AppCompatTextView tvPrivileges;

  @NonNull
  public final AppCompatTextView tvRoomName;

  @NonNull
  public final AppCompatTextView tvTicketPrice;

  @NonNull
  public final AppCompatTextView tvWelcomeNotification;

  /**
   * Typed as plain View, so bind accepts any kind of view under view_top_bg.
   */
  @NonNull
  public final View viewTopBg;

  public RoomItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout btnJoin,
      @NonNull NetworkImageView gifRoomCover, @NonNull AppCompatImageView ivChatBubble,
      @NonNull AppCompatImageView ivMemberTag, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivTicket, @NonNull AppCompatImageView ivWelcomeNotification,
      @NonNull AppCompatTextView tvJoin, @NonNull AppCompatTextView tvMemberCount,
      @NonNull AppCompatTextView tvMore, @NonNull AppCompatTextView tvPrivileges,
      @NonNull AppCompatTextView tvRoomName, @NonNull AppCompatTextView tvTicketPrice,
      @NonNull AppCompatTextView tvWelcomeNotification, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.gifRoomCover = gifRoomCover;
    this.ivChatBubble = ivChatBubble;
    this.ivMemberTag = ivMemberTag;
    this.ivMore = ivMore;
    this.ivTicket = ivTicket;
    this.ivWelcomeNotification = ivWelcomeNotification;
    this.tvJoin = tvJoin;
    this.tvMemberCount = tvMemberCount;
    this.tvMore = tvMore;
    this.tvPrivileges = tvPrivileges;
    this.tvRoomName = tvRoomName;
    this.tvTicketPrice = tvTicketPrice;
    this.tvWelcomeNotification = tvWelcomeNotification;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Fifteen lookups run in a fixed order, from btn_join through view_top_bg. Each one casts its
   * result, so an ID holding a view of the wrong class throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public static RoomItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the ID that was not found.
    int id;
    // Every null check breaks out of this block; only when all fifteen views are found does
    // control reach the return inside it.
    missingId: {
      id = R.id.btn_join;
      ConstraintLayout btnJoin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.gif_room_cover;
      NetworkImageView gifRoomCover = (NetworkImageView) ViewBindings.findChildViewById(rootView, id);
      if (gifRoomCover == null) {
        break missingId;
      }

      id = R.id.iv_chat_bubble;
      AppCompatImageView ivChatBubble = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChatBubble == null) {
        break missingId;
      }

      id = R.id.iv_member_tag;
      AppCompatImageView ivMemberTag = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMemberTag == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_ticket;
      AppCompatImageView ivTicket = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTicket == null) {
        break missingId;
      }

      id = R.id.iv_welcome_notification;
      AppCompatImageView ivWelcomeNotification = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWelcomeNotification == null) {
        break missingId;
      }

      id = R.id.tv_join;
      AppCompatTextView tvJoin = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      AppCompatTextView tvMemberCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_privileges;
      AppCompatTextView tvPrivileges = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivileges == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      AppCompatTextView tvRoomName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_ticket_price;
      AppCompatTextView tvTicketPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTicketPrice == null) {
        break missingId;
      }

      id = R.id.tv_welcome_notification;
      AppCompatTextView tvWelcomeNotification = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeNotification == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      // The one lookup without a cast, matching the View type of viewTopBg.
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found, so a non-ConstraintLayout root
      // is detected last.
      return new RoomItemBinding((ConstraintLayout) rootView, btnJoin, gifRoomCover, ivChatBubble,
          ivMemberTag, ivMore, ivTicket, ivWelcomeNotification, tvJoin, tvMemberCount, tvMore,
          tvPrivileges, tvRoomName, tvTicketPrice, tvWelcomeNotification, viewTopBg);
    }
    // Example: if every view up to tv_more exists but tv_privileges does not, id is
    // R.id.tv_privileges, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
