/*
 * Gives typed access to eight views of the join-room-member layout and to its ConstraintLayout
 * root. The inflate overloads inflate the layout and pass its root to bind. bind finds each child
 * by id in field order; the first missing id ends the search, and its resource name goes into a
 * NullPointerException. A root that is not a ConstraintLayout fails at the final cast with
 * ClassCastException. getRoot and getView return the same root, one for ViewBinding and one for
 * ViewProvider.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.frame.image.view.NetworkImageView;

import com.lanlatix.weparty.R;

/**
 * The views of R.layout.dialog_join_room_member that its screen looks up.
 */
public final class DialogJoinRoomMemberBinding implements ViewBinding, ViewProvider {
  /**
   * Private and typed as ConstraintLayout, so callers reach it only through getRoot or getView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView gifRoomCover;

  @NonNull
  public final AppCompatTextView tvRoomName;

  @NonNull
  public final AppCompatTextView tvMemberCount;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final AppCompatImageView ivTicket;

  @NonNull
  public final AppCompatTextView tvTicketPrice;

  @NonNull
  public final AppCompatTextView btnJoin;

  private DialogJoinRoomMemberBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView gifRoomCover, @NonNull AppCompatTextView tvRoomName, @NonNull AppCompatTextView tvMemberCount, @NonNull AppCompatImageView ivMore, @NonNull AppCompatTextView tvMore, @NonNull AppCompatImageView ivTicket, @NonNull AppCompatTextView tvTicketPrice, @NonNull AppCompatTextView btnJoin) {
    this.rootView = rootView;
    this.gifRoomCover = gifRoomCover;
    this.tvRoomName = tvRoomName;
    this.tvMemberCount = tvMemberCount;
    this.ivMore = ivMore;
    this.tvMore = tvMore;
    this.ivTicket = ivTicket;
    this.tvTicketPrice = tvTicketPrice;
    this.btnJoin = btnJoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Meets the ViewProvider contract with the same root object that getRoot returns, widened to
   * View.
   */
  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static DialogJoinRoomMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no layout params for the root, so the root's layout_
    // attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinRoomMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that fit it, but attaching is left to
    // the next step. When attachToParent is true, addView is called on parent, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_join_room_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogJoinRoomMemberBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup. A null result breaks out with id still holding that
    // view's id, and the code after the block turns it into a resource name of the form
    // package:id/entry.
    missingId: {
      id = R.id.gif_room_cover;
      NetworkImageView gifRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (gifRoomCover == null) {
        break missingId;
      }
      id = R.id.tv_room_name;
      AppCompatTextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }
      id = R.id.tv_member_count;
      AppCompatTextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }
      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }
      id = R.id.tv_more;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }
      id = R.id.iv_ticket;
      AppCompatImageView ivTicket = ViewBindings.findChildViewById(rootView, id);
      if (ivTicket == null) {
        break missingId;
      }
      id = R.id.tv_ticket_price;
      AppCompatTextView tvTicketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketPrice == null) {
        break missingId;
      }
      id = R.id.btn_join;
      AppCompatTextView btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }
      // The root is cast only after all eight children are found, so a wrong root type shows up as
      // ClassCastException rather than as the missing-view message.
      return new DialogJoinRoomMemberBinding((ConstraintLayout) rootView, gifRoomCover, tvRoomName, tvMemberCount, ivMore, tvMore, ivTicket, tvTicketPrice, btnJoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
