/*
 * Binds a list row layout whose root is a SwipeMenuLayout. It collects a delete text view, a
 * nested IconTextBinding for the customer_service child, and the avatar, image, text and DotView
 * children. inflate builds R.layout.item_official_reward_list without attaching it, adds it to the
 * parent only if asked, and passes the root to bind. bind resolves the IDs in a fixed order, then
 * either builds the binding or throws an exception that names the first missing ID. getView
 * returns the SwipeMenuLayout root.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public final class OfficialRewardListItemBinding implements ViewProvider {
  @NonNull
  public final SwipeMenuLayout root;

  @NonNull
  public final AppCompatTextView delete;

  /**
   * This is a nested binding. IconTextBinding.bind builds it from the customer_service child view;
   * it is not a single widget.
   */
  @NonNull
  public final IconTextBinding customerService;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final ImageView mark;

  @NonNull
  public final AppCompatImageView onlineStatus;

  @NonNull
  public final ConstraintLayout chatItem;

  @NonNull
  public final ConstraintLayout nameLayout;

  @NonNull
  public final AppCompatTextView msg;

  @NonNull
  public final DotView msgNum;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView time;

  /**
   * Several parameters share a type: delete, msg, name and time are all AppCompatTextView, and
   * gift and mark are both ImageView. The call in bind must keep them in this order, because a
   * swap still compiles.
   */
  public OfficialRewardListItemBinding(@NonNull SwipeMenuLayout root,
      @NonNull AppCompatTextView delete, @NonNull IconTextBinding customerService,
      @NonNull AvatarView avatar, @NonNull ImageView gift, @NonNull ImageView mark,
      @NonNull AppCompatImageView onlineStatus, @NonNull ConstraintLayout chatItem,
      @NonNull ConstraintLayout nameLayout, @NonNull AppCompatTextView msg,
      @NonNull DotView msgNum, @NonNull AppCompatTextView name, @NonNull AppCompatTextView time) {
    this.root = root;
    this.delete = delete;
    this.customerService = customerService;
    this.avatar = avatar;
    this.gift = gift;
    this.mark = mark;
    this.onlineStatus = onlineStatus;
    this.chatItem = chatItem;
    this.nameLayout = nameLayout;
    this.msg = msg;
    this.msgNum = msgNum;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getView() {
    return root;
  }

  @NonNull
  public static OfficialRewardListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before it searches. After a break, id therefore holds the ID that came
    // back null. For example, if iv_avatar is missing, id equals R.id.iv_avatar and the exception
    // below names it.
    missingId: {
      id = R.id.btn_delete;
      AppCompatTextView delete = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.customer_service;
      // This child is fetched as a plain View because it is only handed to IconTextBinding.bind
      // and is not stored directly.
      View customerService = ViewFinder.findView(rootView, id);
      if (customerService == null) {
        break missingId;
      }
      // This call runs before the remaining lookups. Any exception that IconTextBinding.bind
      // raises leaves this method directly, without the missing-ID message built below.
      IconTextBinding binding_customerService = IconTextBinding.bind(customerService);

      id = R.id.iv_avatar;
      AvatarView avatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_official_gift;
      ImageView gift = (ImageView) ViewFinder.findView(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.iv_official_mark;
      ImageView mark = (ImageView) ViewFinder.findView(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.iv_online_status;
      AppCompatImageView onlineStatus = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (onlineStatus == null) {
        break missingId;
      }

      id = R.id.layout_chat_item;
      ConstraintLayout chatItem = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (chatItem == null) {
        break missingId;
      }

      id = R.id.name_cl;
      ConstraintLayout nameLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AppCompatTextView msg = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.tv_msg_num;
      DotView msgNum = (DotView) ViewFinder.findView(rootView, id);
      if (msgNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView name = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView time = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast to SwipeMenuLayout throws ClassCastException if rootView is any other type, even
      // when every child was found.
      return new OfficialRewardListItemBinding((SwipeMenuLayout) rootView, delete,
          binding_customerService, avatar, gift, mark, onlineStatus, chatItem, nameLayout, msg,
          msgNum, name, time);
    }
    // This line is reached only through a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OfficialRewardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the row root rather than the parent, which is what
    // bind expects. parent, if given, still supplies the layout parameters.
    View root = inflater.inflate(R.layout.item_official_reward_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }
}
