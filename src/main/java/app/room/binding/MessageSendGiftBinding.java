/*
 * Collects typed references to the item_message_send_gift layout: the ConstraintLayout root and
 * seven required children of mixed types, including a NetworkImageView, a ChatMemberInfoView and a
 * UserNameTextView. inflate builds the tree without attaching it, optionally adds it to the
 * parent, and always finishes through bind, so both entry points share one validation path. bind
 * resolves the children one at a time and either returns a fully populated holder or throws, so no
 * partly filled instance is ever produced.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.chat.view.ChatMemberInfoView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MessageSendGiftBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMsg;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final AppCompatImageView ivSendBack;

  @NonNull
  public final ChatMemberInfoView memberInfoView;

  @NonNull
  public final AppCompatTextView tvGiftCount;

  @NonNull
  public final UserNameTextView tvReceiver;

  @NonNull
  public final AppCompatTextView tvSendTo;

  /**
   * No checks happen here; the non-null guarantee for every field comes from bind, so direct
   * callers must pass real views.
   */
  public MessageSendGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMsg, @NonNull NetworkImageView ivGift,
      @NonNull AppCompatImageView ivSendBack, @NonNull ChatMemberInfoView memberInfoView,
      @NonNull AppCompatTextView tvGiftCount, @NonNull UserNameTextView tvReceiver,
      @NonNull AppCompatTextView tvSendTo) {
    this.rootView = rootView;
    this.clMsg = clMsg;
    this.ivGift = ivGift;
    this.ivSendBack = ivSendBack;
    this.memberInfoView = memberInfoView;
    this.tvGiftCount = tvGiftCount;
    this.tvReceiver = tvReceiver;
    this.tvSendTo = tvSendTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MessageSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached only through addView below; with attachToParent
    // true, a null parent throws before bind is reached.
    View root = inflater.inflate(R.layout.item_message_send_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSendGiftBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in a fixed order and the first null ends them. If tv_receiver is absent,
    // the six earlier views were found, id equals R.id.tv_receiver at the break, and tv_send_to is
    // never looked up.
    missingId: {
      id = R.id.cl_msg;
      ConstraintLayout clMsg = ViewFinder.findView(rootView, id);
      if (clMsg == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      NetworkImageView ivGift = ViewFinder.findView(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_send_back;
      AppCompatImageView ivSendBack = ViewFinder.findView(rootView, id);
      if (ivSendBack == null) {
        break missingId;
      }

      id = R.id.member_info_view;
      ChatMemberInfoView memberInfoView = ViewFinder.findView(rootView, id);
      if (memberInfoView == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      AppCompatTextView tvGiftCount = ViewFinder.findView(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_receiver;
      UserNameTextView tvReceiver = ViewFinder.findView(rootView, id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.tv_send_to;
      AppCompatTextView tvSendTo = ViewFinder.findView(rootView, id);
      if (tvSendTo == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view message.
      return new MessageSendGiftBinding((ConstraintLayout) rootView, clMsg, ivGift, ivSendBack,
          memberInfoView, tvGiftCount, tvReceiver, tvSendTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException carrying the resource name, not as a
    // null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
