/*
 * Binds one row of a red packet history list: an avatar, a name, a time, an arrow image and a
 * refund block with its own container, coin icon, amount and title. inflate creates the row from
 * its layout and then defers to bind, which looks up all eight children in order and throws naming
 * the first one it cannot find. The finished binding exposes the views as final fields and the
 * root through getView.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;

public final class RedPacketHistoryItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clRefund;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivRefundCoin;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRefundCoin;

  @NonNull
  public final AppCompatTextView tvRefundTitle;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Assigns the nine references without checking them; only bind enforces that each is present.
   */
  public RedPacketHistoryItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clRefund, @NonNull ImageView ivArrow, @NonNull AvatarView ivAvatar,
      @NonNull ImageView ivRefundCoin, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvRefundCoin, @NonNull AppCompatTextView tvRefundTitle,
      @NonNull AppCompatTextView tvTime) {
    this.root = root;
    this.clRefund = clRefund;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivRefundCoin = ivRefundCoin;
    this.tvName = tvName;
    this.tvRefundCoin = tvRefundCoin;
    this.tvRefundTitle = tvRefundTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RedPacketHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params for the root from
    // that parent without adding it yet; adding happens below only on request.
    View root = inflater.inflate(R.layout.layout_red_packet_history_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; the add happens before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketHistoryItemBinding bind(@NonNull View rootView) {
    // Keeps the last tried ID so the error path after the block can name it.
    int id;
    missingId: {
      // The eight lookups follow constructor order; if iv_avatar and tv_time were both absent,
      // iv_avatar is named because the search stops there.
      id = R.id.cl_refund;
      ConstraintLayout clRefund = ViewFinder.findView(rootView, id);
      if (clRefund == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewFinder.findView(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewFinder.findView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_refund_coin;
      ImageView ivRefundCoin = ViewFinder.findView(rootView, id);
      if (ivRefundCoin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_refund_coin;
      AppCompatTextView tvRefundCoin = ViewFinder.findView(rootView, id);
      if (tvRefundCoin == null) {
        break missingId;
      }

      id = R.id.tv_refund_title;
      AppCompatTextView tvRefundTitle = ViewFinder.findView(rootView, id);
      if (tvRefundTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewFinder.findView(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when every child was found; the root is cast, so a non-ConstraintLayout root
      // throws ClassCastException here.
      return new RedPacketHistoryItemBinding((ConstraintLayout) rootView, clRefund, ivArrow,
          ivAvatar, ivRefundCoin, tvName, tvRefundCoin, tvRefundTitle, tvTime);
    }
    // Resolves the failed ID to its resource name for the message; an ID these resources do not
    // know makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
