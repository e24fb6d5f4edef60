/*
 * Renders one recharge-history record as a row of a multi-type list. onCreateViewHolder inflates
 * the row binding, and onBindViewHolder hands each RechargeHistoryListItem to the holder's
 * bindItem. bindItem first hides the coin views and the detail block, then picks the status line
 * from the pay status, and finally fills channel, order fields, time, balance and reason. The coin
 * breakdown is filled through bindCoinDetail and setBonusText only for successful records, and
 * only rows with a positive amount are shown. Holders are recycled, so each bind resets or sets
 * every view it touches, and no state from an earlier record shows through.
 */
package com.lanlatix.weparty.wallet.view

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.module.wallet.data.PayStatus
import com.lanlatix.weparty.module.wallet.data.PayType
import com.lanlatix.weparty.wallet.R

import activity.setGone as gone
import activity.setVisible as visible

import app.binding.wallet.RechargeHistoryItemBinding
import app.common.stub.RechargeHistoryListItem
import app.recharge.UserRechargeRecordExtraInfo
import app.util.resource.ResourceUtil
import app.wallet.ui.AmountFormatter
import app.wallet.ui.BalanceTextFormatter

class WalletRecordAdapter : MultiTypeItemBinder<RechargeHistoryListItem, WalletRecordAdapter.WalletRecordViewHolder>() {

    inner class WalletRecordViewHolder(binding: RechargeHistoryItemBinding) : BindingViewHolder<RechargeHistoryItemBinding>(binding) {
        fun bindItem(item: RechargeHistoryListItem) {
            binding.run {
                // Coin count, icon and breakdown start hidden and are shown again only in the
                // Success branch. A recycled row that last showed a successful record therefore
                // shows no coins for a pending or failed one.
                tvCoinNum.visibility = View.GONE
                ivCoin.visibility = View.GONE
                layoutCoinDetail.root.gone()
                when (item.rechargeRecordInfo.status) {
                    PayStatus.Pending.value -> {
                        tvRechargeStatus.text = ResourceUtil.getString(R.string.wallet_wait_for_pay)
                    }
                    PayStatus.Success.value -> {
                        tvCoinNum.visibility = View.VISIBLE
                        ivCoin.visibility = View.VISIBLE
                        // Only positive counts get an explicit plus sign: 120 shows "+120", while
                        // -50 and 0 come from toString as "-50" and "0".
                        tvCoinNum.text = if (item.rechargeRecordInfo.goldCoins > 0) "+${item.rechargeRecordInfo.goldCoins}" else item.rechargeRecordInfo.goldCoins.toString()
                        bindCoinDetail(item.rechargeRecordInfo.extraInfo)
                        // Status text priority is a non-empty remark, then the sell-coins
                        // direction, then the official grant, then the spent amount, and otherwise
                        // blank.
                        if (!item.rechargeRecordInfo.remark.isNullOrEmpty()) {
                            tvRechargeStatus.text = item.rechargeRecordInfo.remark
                        } else if (item.rechargeRecordInfo.paymentType == PayType.SellCoins.value) {
                            // For sell-coins records the sign of the coins gives the direction:
                            // positive reads as received from others, otherwise as recharged for
                            // others.
                            tvRechargeStatus.text = if (item.rechargeRecordInfo.goldCoins > 0) ResourceUtil.getString(R.string.wallet_recharge_from_others)
                            else ResourceUtil.getString(R.string.wallet_recharge_for_others)
                        } else if (item.rechargeRecordInfo.paymentType == PayType.FromOfficial.value) {
                            tvRechargeStatus.text = ResourceUtil.getString(R.string.wallet_coins_from_official)
                        } else if (item.rechargeRecordInfo.currency.isNotEmpty() && item.rechargeRecordInfo.amount > 0) {
                            // Currency and amount are joined by one space and passed as the single
                            // format argument of wallet_cost.
                            val contentText = ResourceUtil.getString(R.string.wallet_cost, "${item.rechargeRecordInfo.currency} ${item.rechargeRecordInfo.amount}")
                            val spBuilder = SpannableStringBuilder(contentText)
                            // The span covers the whole formatted string, from 0 to its length, in
                            // the app main color.
                            spBuilder.setBuilderSpanSafe(ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_app_main)), 0, contentText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            tvRechargeStatus.text = spBuilder
                        } else {
                            tvRechargeStatus.text = ""
                        }
                    }
                    PayStatus.Failed.value -> {
                        // A null or empty error code falls back to the generic failure string;
                        // otherwise the code is put into wallet_pay_failed, and the elvis only
                        // satisfies the nullable type.
                        tvRechargeStatus.text =
                            if (item.rechargeRecordInfo.errorCode.isNullOrEmpty()) ResourceUtil.getString(com.lanlatix.weparty.R.string.common_failed) else ResourceUtil.getString(
                                R.string.wallet_pay_failed,
                                item.rechargeRecordInfo.errorCode ?: ""
                            )
                    }
                    else -> {
                        // Unknown status values clear the text, so a recycled row does not keep an
                        // earlier status.
                        tvRechargeStatus.text = ""
                    }
                }

                // The raw payment type value is shown as the channel label.
                tvPayChannel.text = item.rechargeRecordInfo.paymentType
                // Order id and order number each hide their own line when empty, so a record may
                // show both, one or neither.
                if (item.rechargeRecordInfo.orderId.isEmpty()) {
                    tvPayOrderId.visibility = View.GONE
                } else {
                    tvPayOrderId.visibility = View.VISIBLE
                    tvPayOrderId.text = ResourceUtil.getString(R.string.wallet_order_id, item.rechargeRecordInfo.orderId)
                }
                if (item.rechargeRecordInfo.orderNumber.isEmpty()) {
                    tvPayOrderNumber.visibility = View.GONE
                } else {
                    tvPayOrderNumber.visibility = View.VISIBLE
                    tvPayOrderNumber.text = ResourceUtil.getString(R.string.wallet_order_number, item.rechargeRecordInfo.orderNumber)
                }
                tvTime.text = DateUtils2.formatDotDateTime(item.rechargeRecordInfo.ts)
                // Balance is passed as coinsFrom and coinsTo, always in the coin currency.
                BalanceTextFormatter.setBalance(tvBalance, item.rechargeRecordInfo.coinsFrom, item.rechargeRecordInfo.coinsTo, Currency.Coin)
                // The reason block is hidden on a null or empty reason.
                if (item.rechargeRecordInfo.reason.isNullOrEmpty()) {
                    clReason.visibility = View.GONE
                } else {
                    clReason.visibility = View.VISIBLE
                    tvReason.text = ResourceUtil.getString(R.string.wallet_reason, item.rechargeRecordInfo.reason ?: "")
                }
            }
        }

        /**
         * A null extraInfo hides the whole breakdown. Otherwise the charge reward goes to exactly
         * one of two rows, picked by isFirstCharge. The other row is hidden here explicitly,
         * because setBonusText only touches the layout it is given.
         */
        fun bindCoinDetail(extraInfo: UserRechargeRecordExtraInfo?) {
            if (extraInfo == null) {
                binding.layoutCoinDetail.root.gone()
                return
            }
            binding.layoutCoinDetail.root.visible()
            binding.layoutCoinDetail.run {
                setBonusText(extraInfo.originalCoin, layoutBaseCoin, tvBaseCount)
                if (extraInfo.isFirstCharge) {
                    layoutFixedBonus.gone()
                    setBonusText(extraInfo.chargeReward, layoutFirstChargeBonus, tvFirstChargeBonus)
                } else {
                    layoutFirstChargeBonus.gone()
                    setBonusText(extraInfo.chargeReward, layoutFixedBonus, tvFixedBonus)
                }
                setBonusText(extraInfo.chargeRebate, layoutEventGiveaway, tvEventGiveaway)
                setBonusText(extraInfo.svipReward, layoutSvipBonus, tvSvipBonus)
            }
        }

        /**
         * A row is shown only for a value above 0, with a plus sign before the formatted integer.
         * Zero or negative values hide the row and leave its old text in place but invisible.
         */
        @SuppressLint("SetTextI18n")
        fun setBonusText(value: Long, layout: View, valTv: TextView) {
            if (value > 0) {
                valTv.text = "+${AmountFormatter.formatInteger(value)}"
                layout.visible()
            } else {
                layout.gone()
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): WalletRecordViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val binding = RechargeHistoryItemBinding.inflate(inflater, parent, false)
        return WalletRecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WalletRecordViewHolder, item: RechargeHistoryListItem) {
        holder.bindItem(item)
    }
}
