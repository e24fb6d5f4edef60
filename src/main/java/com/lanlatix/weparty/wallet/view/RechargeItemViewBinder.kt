/*
 * Binds each recharge product row in the list: the coin image, total, points bonus, price label,
 * first-charge tag, and reward-rate ribbon. Price and coin-detail clicks go to RechargeListener,
 * which is given the product and, for details, the icon as an anchor. The first time the item at
 * position 0 is bound, a one-time guide is set up that clicks the coin-detail icon when
 * RechargeGuide calls back.
 */
package com.lanlatix.weparty.wallet.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.setGone
import activity.setVisible
import app.binding.wallet.RechargeItemBinding
import app.common.stub.RechargeProductItem
import app.recharge.ProductInfo
import app.util.resource.ResourceUtil
import app.wallet.ui.AmountFormatter
import com.lanlatix.frame.util.isRtl
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.wallet.guide.RechargeGuide
import guide.GuideManager
import java.util.Locale

class RechargeItemViewBinder(
    private val rechargeListener: RechargeListener
) : MultiTypeItemBinder<RechargeProductItem, BindingViewHolder<RechargeItemBinding>>() {

    /**
     * Belongs to this binder instance, so the guide is set up at most once per binder, even when
     * rows are rebound.
     */
    private var hasShownGuide = false

    interface RechargeListener {
        /**
         * Called when the price label is tapped.
         */
        fun onRechargeClick(productInfo: ProductInfo)

        /**
         * Called when the coin-detail icon is tapped, with the icon as v.
         */
        fun showCoinDetailDialog(productInfo: ProductInfo, v: View)
    }


    private fun onRechargeItemClick(productInfo: ProductInfo, v: View) {
        rechargeListener.onRechargeClick(productInfo)
    }

    private fun showCoinDetailGuide(binding: RechargeItemBinding) {
        // The icon is tagged first, and only then is the guide type shown.
        binding.ivCoinDetailIcon.tag = ResourceUtil.getString(R.string.tag_wallet_recharge_coin_detail_guide)
        GuideManager.show("guide_type_recharge_coins")
    }

    private fun onCoinDetailIconClick(productInfo: ProductInfo, binding: RechargeItemBinding, v: View) {
        // The icon from the binding is passed as the anchor, not the v from the click.
        rechargeListener.showCoinDetailDialog(productInfo, binding.ivCoinDetailIcon)
    }

    private fun bindFirstRechargeTag(binding: RechargeItemBinding, productInfo: ProductInfo) {
        if (productInfo.isCornerMarked()) {
            // The first-charge background is chosen by layout direction on every bind, so reused
            // rows follow the current direction.
            binding.tvFirstRecharge.setBackgroundResource(firstChargeIconRes())
            binding.tvFirstRecharge.setVisible()
        } else {
            binding.tvFirstRecharge.setGone()
        }
    }

    private fun bindRechargeLabel(binding: RechargeItemBinding, productInfo: ProductInfo) {
        // Same price text as the popup's button, for example 199 cents gives formatDecimal of 1.99
        // followed by the symbol or code, but with no string template around it.
        val productPrice = AmountFormatter.formatDecimal(productInfo.priceAmountCents.toFloat() / 100)
        val currencySymbol = AmountFormatter.getCurrencySymbol(productInfo.priceCurrencyCode) ?: productInfo.priceCurrencyCode
        val formattedPrice = String.format(Locale.ENGLISH, "%s %s", productPrice, currencySymbol)
        binding.tvRecharge.text = formattedPrice
        binding.tvRecharge.setOnClickListener { onRechargeItemClick(productInfo, it) }
    }

    @SuppressLint("SetTextI18n")
    private fun bindPointsBonus(binding: RechargeItemBinding, productInfo: ProductInfo) {
        val bonusAmount = productInfo.attrsBonus
        if (bonusAmount > 0) {
            // Uses the compact format, while the coin count uses formatInteger; zero or negative
            // hides the whole group.
            binding.tvRechargePoints.text = "+${AmountFormatter.formatCompact(bonusAmount)}"
            binding.rechargePointsGroup.setVisible()
        } else {
            binding.rechargePointsGroup.setGone()
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RechargeItemBinding> {
        val binding = RechargeItemBinding.inflate(inflater, parent, false)

        return BindingViewHolder(binding)
    }

    /**
     * RTL layouts get the mirrored first-charge drawable.
     */
    private fun firstChargeIconRes(): Int = if (isRtl()) {
        com.lanlatix.weparty.wallet.R.drawable.wallet_recharge_first_charge_rlt_ic
    } else {
        com.lanlatix.weparty.wallet.R.drawable.wallet_recharge_first_charge_ic
    }

    @SuppressLint("SetTextI18n")
    private fun bindRatio(binding: RechargeItemBinding, item: RechargeProductItem, rewardRate: String?) {
        // The ribbon text is tilted the opposite way in RTL.
        binding.tvRatio.rotation = if (isRtl()) -45f else 45f
        // A null or non-numeric rate counts as 0, so the ribbon hides; "15" is shown as +15%.
        val rewardRate = rewardRate?.toIntOrNull() ?: 0
        if (rewardRate <= 0) {
            binding.layoutRatioBg.setGone()
            // Rows are reused, so shimmer left over from an earlier item is stopped whenever the
            // ribbon hides or the item is not the top rate.
            binding.layoutRatioBg.stopShimmer()
            binding.tvRatio.setGone()
        } else {
            binding.layoutRatioBg.setVisible()
            if (item.maxRewardRate) {
                binding.layoutRatioBg.startShimmer(true)
            } else {
                binding.layoutRatioBg.stopShimmer()
            }
            binding.tvRatio.setVisible()
            binding.tvRatio.text = "+$rewardRate%"
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BindingViewHolder<RechargeItemBinding>, item: RechargeProductItem) {
        val binding = holder.binding
        val productInfo = item.productInfo
        val attrs = productInfo.attrs
        binding.ivRecharge.setImageUrl(productInfo.coinUrl)
        bindCoins(binding, productInfo)

        bindPointsBonus(binding, productInfo)

        bindRechargeLabel(binding, productInfo)

        bindFirstRechargeTag(binding, productInfo)

        // attrs may be null, and then no rate is passed and the ribbon hides.
        bindRatio(binding, item, attrs?.rewardRate)
        //首次装填新手引导
        if (holder.bindingAdapterPosition == 0 && !hasShownGuide) {
            hasShownGuide = true
            // The callback clears itself before clicking the icon, so it fires only once. The
            // click goes through the icon's listener to showCoinDetailDialog.
            RechargeGuide.setRechargeCallback {
                RechargeGuide.setRechargeCallback(null)
                binding.ivCoinDetailIcon.performClick()
            }
            // Posting runs the guide after this bind returns, once the bound view has its tag and
            // listener.
            binding.ivCoinDetailIcon.post {
                showCoinDetailGuide(binding)
            }
        }


    }

    /**
     * Public, so callers can refresh the coin count and detail listener for a row without a full
     * bind.
     */
    fun bindCoins(binding: RechargeItemBinding, productInfo: ProductInfo) {
        binding.tvCoinCount.text = AmountFormatter.formatInteger(productInfo.totalAttrsValue)

        binding.ivCoinDetailIcon.setOnClickListener {
            onCoinDetailIconClick(productInfo, binding, it)
        }
    }

}
