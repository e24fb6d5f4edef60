/*
 * Holds typed references to the views of the chat list row so callers reach each child through a
 * field instead of repeated lookups. inflate builds the row from R.layout.item_chat and hands it
 * to bind. bind looks up every child by id in a fixed order, wraps the customer_service child in
 * its own IconTextBinding, and throws on the first id it cannot find. The finished object only
 * stores what the constructor received, and its SwipeMenuLayout root is what getView and getRoot
 * return.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.dot.DotView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.menu.SwipeMenuLayout;
import com.lanlatix.weparty.message.R;
import com.lanlatix.weparty.module.family.view.FamilyTagView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class ChatItemBinding implements ViewProvider {
  @NonNull
  public final SwipeMenuLayout rootView;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final AppCompatTextView btnHidden;

  @NonNull
  public final AppCompatTextView btnPin;

  /**
   * This field is a nested binding rather than a view, so its icon and label are reached as
   * customerService.icon and customerService.text; its root is the customer_service view inside
   * this row.
   */
  @NonNull
  public final IconTextBinding customerService;

  @NonNull
  public final FamilyTagView familyLogoView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivGiftMsg;

  @NonNull
  public final ImageView ivOfficialGift;

  @NonNull
  public final ImageView ivOfficialMark;

  @NonNull
  public final AppCompatImageView ivOnlineStatus;

  @NonNull
  public final ConstraintLayout layoutChatItem;

  @NonNull
  public final ConstraintLayout nameCl;

  @NonNull
  public final Space spaceMsg;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final DotView tvMsgNum;

  @NonNull
  public final UserNameTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Only stores the references it is given and does no lookup or checking itself; bind is the path
   * that resolves each argument from one row's view tree.
   */
  public ChatItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull AppCompatTextView btnDelete, @NonNull AppCompatTextView btnHidden,
      @NonNull AppCompatTextView btnPin, @NonNull IconTextBinding customerService,
      @NonNull FamilyTagView familyLogoView, @NonNull AvatarView ivAvatar,
      @NonNull AppCompatImageView ivGiftMsg, @NonNull ImageView ivOfficialGift,
      @NonNull ImageView ivOfficialMark, @NonNull AppCompatImageView ivOnlineStatus,
      @NonNull ConstraintLayout layoutChatItem, @NonNull ConstraintLayout nameCl,
      @NonNull Space spaceMsg, @NonNull AppCompatTextView tvMsg, @NonNull DotView tvMsgNum,
      @NonNull UserNameTextView tvName, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnHidden = btnHidden;
    this.btnPin = btnPin;
    this.customerService = customerService;
    this.familyLogoView = familyLogoView;
    this.ivAvatar = ivAvatar;
    this.ivGiftMsg = ivGiftMsg;
    this.ivOfficialGift = ivOfficialGift;
    this.ivOfficialMark = ivOfficialMark;
    this.ivOnlineStatus = ivOnlineStatus;
    this.layoutChatItem = layoutChatItem;
    this.nameCl = nameCl;
    this.spaceMsg = spaceMsg;
    this.tvMsg = tvMsg;
    this.tvMsgNum = tvMsgNum;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getView() {
    return rootView;
  }

  /**
   * Both overrides return the same rootView object, so either accessor gives the identical
   * SwipeMenuLayout.
   */
  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the row layout params from parent
    // but returns the row itself rather than parent. The row is added by hand only when asked, and
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view is missing; id then names it.
    int id;
    missingId: {
      // Lookups run in this fixed order, so only the first missing id is reported; if both
      // btn_hidden and tv_time are absent, the message names btn_hidden.
      id = R.id.btn_delete;
      AppCompatTextView btnDelete = ViewFinder.findView(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_hidden;
      AppCompatTextView btnHidden = ViewFinder.findView(rootView, id);
      if (btnHidden == null) {
        break missingId;
      }

      id = R.id.btn_pin;
      AppCompatTextView btnPin = ViewFinder.findView(rootView, id);
      if (btnPin == null) {
        break missingId;
      }

      id = R.id.customer_service;
      View customerService = ViewFinder.findView(rootView, id);
      if (customerService == null) {
        break missingId;
      }
      // IconTextBinding.bind throws its own missing-id error naming icon or text if this subtree
      // is incomplete, and that stops the remaining lookups here.
      IconTextBinding binding__customerService = IconTextBinding.bind(customerService);

      id = R.id.family_logo_view;
      FamilyTagView familyLogoView = ViewFinder.findView(rootView, id);
      if (familyLogoView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewFinder.findView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gift_msg;
      AppCompatImageView ivGiftMsg = ViewFinder.findView(rootView, id);
      if (ivGiftMsg == null) {
        break missingId;
      }

      id = R.id.iv_official_gift;
      ImageView ivOfficialGift = ViewFinder.findView(rootView, id);
      if (ivOfficialGift == null) {
        break missingId;
      }

      id = R.id.iv_official_mark;
      ImageView ivOfficialMark = ViewFinder.findView(rootView, id);
      if (ivOfficialMark == null) {
        break missingId;
      }

      id = R.id.iv_online_status;
      AppCompatImageView ivOnlineStatus = ViewFinder.findView(rootView, id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R.id.layout_chat_item;
      ConstraintLayout layoutChatItem = ViewFinder.findView(rootView, id);
      if (layoutChatItem == null) {
        break missingId;
      }

      id = R.id.name_cl;
      ConstraintLayout nameCl = ViewFinder.findView(rootView, id);
      if (nameCl == null) {
        break missingId;
      }

      id = R.id.space_msg;
      Space spaceMsg = ViewFinder.findView(rootView, id);
      if (spaceMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AppCompatTextView tvMsg = ViewFinder.findView(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg_num;
      DotView tvMsgNum = ViewFinder.findView(rootView, id);
      if (tvMsgNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserNameTextView tvName = ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewFinder.findView(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast runs only after every child lookup succeeded, and it throws ClassCastException if
      // the row's root is not a SwipeMenuLayout.
      return new ChatItemBinding((SwipeMenuLayout) rootView, btnDelete, btnHidden, btnPin,
          binding__customerService, familyLogoView, ivAvatar, ivGiftMsg, ivOfficialGift,
          ivOfficialMark, ivOnlineStatus, layoutChatItem, nameCl, spaceMsg, tvMsg, tvMsgNum, tvName,
          tvTime);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
