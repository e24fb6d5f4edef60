/*
 * Collects fourteen views of one recharge history row: the order info and reason containers, the
 * status, time, balance and payment texts, and the coin detail section, which is bound as its own
 * nested binding. inflate creates the row and passes its root to bind, which resolves each id in a
 * fixed order and builds the binding only after all of them succeed. The same root is exposed
 * through getRoot for ViewBinding and through getView for ViewProvider, so code working through
 * either interface reaches one view.
 */
package app.binding.wallet;

import androidx.viewbinding.ViewBinding;
import app.binding.base.ViewProvider;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.wallet.R;

public final class RechargeHistoryItemBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOrderInfo;

  @NonNull
  public final ConstraintLayout clReason;

  @NonNull
  public final AppCompatImageView ivCoin;

  /**
   * This is a binding over the coin detail section, not a view, so that section's children are
   * reached as fields of this object without another lookup.
   */
  @NonNull
  public final RechargeBonusBinding layoutCoinDetail;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvCoinNum;

  @NonNull
  public final AppCompatTextView tvPayChannel;

  @NonNull
  public final AppCompatTextView tvPayOrderId;

  @NonNull
  public final AppCompatTextView tvPayOrderNumber;

  @NonNull
  public final AppCompatTextView tvReason;

  @NonNull
  public final AppCompatTextView tvRechargeStatus;

  @NonNull
  public final AppCompatTextView tvTime;

  public RechargeHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOrderInfo, @NonNull ConstraintLayout clReason,
      @NonNull AppCompatImageView ivCoin, @NonNull RechargeBonusBinding layoutCoinDetail,
      @NonNull View line1, @NonNull View line2, @NonNull AppCompatTextView tvBalance,
      @NonNull AppCompatTextView tvCoinNum, @NonNull AppCompatTextView tvPayChannel,
      @NonNull AppCompatTextView tvPayOrderId, @NonNull AppCompatTextView tvPayOrderNumber,
      @NonNull AppCompatTextView tvReason, @NonNull AppCompatTextView tvRechargeStatus,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.clOrderInfo = clOrderInfo;
    this.clReason = clReason;
    this.ivCoin = ivCoin;
    this.layoutCoinDetail = layoutCoinDetail;
    this.line1 = line1;
    this.line2 = line2;
    this.tvBalance = tvBalance;
    this.tvCoinNum = tvCoinNum;
    this.tvPayChannel = tvPayChannel;
    this.tvPayOrderId = tvPayOrderId;
    this.tvPayOrderNumber = tvPayOrderNumber;
    this.tvReason = tvReason;
    this.tvRechargeStatus = tvRechargeStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RechargeHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, the row is added to parent before bind runs, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.layout_recharge_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeHistoryItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when its view is missing; the error below names that id.
    int id;
    // id is reassigned before each of the fourteen lookups, so whichever lookup breaks leaves its
    // own id for the message after the block. A row missing only tv_time, the last check, has all
    // thirteen earlier views resolved before it fails.
    missingId: {
      id = R.id.cl_order_info;
      ConstraintLayout clOrderInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOrderInfo == null) {
        break missingId;
      }

      id = R.id.cl_reason;
      ConstraintLayout clReason = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clReason == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      AppCompatImageView ivCoin = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.layout_coin_detail;
      View layoutCoinDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoinDetail == null) {
        break missingId;
      }
      // The nested bind runs as soon as the section is found, before line1 is looked up. Any
      // exception it throws propagates straight out of this method, skipping both the missing-id
      // message below and every lookup that follows.
      RechargeBonusBinding binding_layoutCoinDetail = RechargeBonusBinding.bind(layoutCoinDetail);

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      AppCompatTextView tvCoinNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_pay_channel;
      AppCompatTextView tvPayChannel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayChannel == null) {
        break missingId;
      }

      id = R.id.tv_pay_order_id;
      AppCompatTextView tvPayOrderId = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayOrderId == null) {
        break missingId;
      }

      id = R.id.tv_pay_order_number;
      AppCompatTextView tvPayOrderNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      AppCompatTextView tvReason = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_recharge_status;
      AppCompatTextView tvRechargeStatus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Argument order must match the constructor. line1 and line2 are both plain Views and the
      // many text parameters share AppCompatTextView, so a swap would still compile yet bind the
      // wrong views.
      return new RechargeHistoryItemBinding((ConstraintLayout) rootView, clOrderInfo, clReason,
          ivCoin, binding_layoutCoinDetail, line1, line2, tvBalance, tvCoinNum, tvPayChannel,
          tvPayOrderId, tvPayOrderNumber, tvReason, tvRechargeStatus, tvTime);
    }
    // This is reached only through a break. The full resource name is appended to the fixed
    // message, for example the name of tv_pay_channel when that text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
