/*
 * Builds and shows a floating popup that breaks down one recharge product's coins: the total, the
 * base amount, a first-charge or fixed bonus, an event giveaway, an SVIP bonus, and a price
 * button. showAt fills every section from productInfo, sets padding by layoutMode, then builds the
 * popup on an anchor view and keeps it in tipPopup. The recharge button dismisses that popup and
 * then calls onRechargeClick. Every bonus row goes through bindBonusRow, which hides the row
 * unless its amount is positive.
 */
package com.lanlatix.weparty.wallet.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import activity.intToInt
import activity.setGone
import activity.setVisible
import activity.setVisibleIf
import app.binding.wallet.RechargeCoinDetailPopupBinding
import app.recharge.ProductInfo
import app.util.resource.ResourceUtil
import app.wallet.ui.AmountFormatter
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.wallet.manager.walletManager
import popup.PopupFactory as GamePopupBuilder
import popup.Popup
import java.util.Locale

/**
 * layoutMode does two jobs: showAt uses it to choose padding, and it is passed to the popup
 * builder as the direction.
 */
class RechargeBenefitsPopup(
    private val context: Context,
    private val productInfo: ProductInfo,
    private val layoutMode: Int,
    private val onRechargeClick: () -> Unit
) {

    /**
     * Inflated once, with no parent, when the object is built; showAt hands binding.root to the
     * popup as its content view.
     */
    private val binding: RechargeCoinDetailPopupBinding =
        RechargeCoinDetailPopupBinding.inflate(LayoutInflater.from(context))

    /**
     * Stays null until showAt runs, so the safe call in onRechargeButtonClick skips the dismiss if
     * the popup was never shown.
     */
    private var tipPopup: Popup? = null


    private fun onEventGiveawayClick(activityUrl: String?, v: View) {
        // The activity URL is sent under the "extra_url" key; bindEventGiveaway hides the icon
        // when the URL is null or empty.
        Router.createRequest(context, "/web/full_screen")
            .putExtra("extra_url", activityUrl)
            .navigate()
    }

    private fun onRechargeButtonClick(v: View) {
        // 点击时再关闭弹窗
        tipPopup?.dismiss()
        // Runs after the dismiss, so the caller's handler starts with the popup already closed.
        onRechargeClick()
    }


    /**
     * 绑定【立即充值】按钮
     */
    private fun bindRechargeCoins() {
        // The price is stored in cents; for example, 199 becomes 1.99f before formatDecimal is
        // applied.
        val productPrice = AmountFormatter.formatDecimal(productInfo.priceAmountCents.toFloat() / 100)
        // If no symbol is known for the code, the raw currency code is shown instead, and it goes
        // after the amount in the format below.
        val currencySymbol = AmountFormatter.getCurrencySymbol(productInfo.priceCurrencyCode) ?: productInfo.priceCurrencyCode

        // 使用resource格式化模板
        val formattedPrice = String.format(Locale.ENGLISH, "%s %s", productPrice, currencySymbol)
        binding.btnRecharge.text = ResourceUtil.getString(R.string.wallet_recharge_recharge_num_now, formattedPrice)
        binding.btnRecharge.setOnClickListener {
            onRechargeButtonClick(it)
        }
    }

    /**
     * 绑定【基本币数】 attrsRate
     */
    @SuppressLint("SetTextI18n")
    private fun bindBaseCoins() {
        val baseCount = productInfo.attrsRate
        // attrsRate fills the base-coin row.
        bindBonusRow(
            amount = baseCount,
            layout = binding.layoutBaseCoin,
            textView = binding.tvBaseCount
        )
    }

    @SuppressLint("SetTextI18n")
    private fun bindBonusRow(amount: Long, layout: View, textView: TextView) {
        // Zero and negative amounts both hide the whole row, not just the text.
        if (amount > 0) {
            textView.text = "+${AmountFormatter.formatInteger(amount)}"
            layout.setVisible()
        } else {
            layout.setGone()
        }
    }


    /**
     * 绑定【活动赠送】 attrsLimit
     */
    @SuppressLint("SetTextI18n")
    private fun bindEventGiveaway() {
        val activityBonus = productInfo.attrsLimit
        bindBonusRow(activityBonus, binding.layoutEventGiveaway, binding.tvEventGiveaway)
        // If no config is cached, activityUrl is null and the tips icon is hidden.
        val config = walletManager
            .getCachedConfig()
        val activityUrl = config?.activityUrl

        binding.ivEventGiveawayTips.setVisibleIf(!activityUrl.isNullOrEmpty())
        binding.ivEventGiveawayTips.setOnClickListener {
            onEventGiveawayClick(activityUrl, it)
        }
    }

    /**
     * 绑定【首充赠送】 attrsDiscount isAttrsEnabled为true有效
     */
    @SuppressLint("SetTextI18n")
    private fun bindFirstChargeBonus() {
        // attrsDiscount shows in exactly one of two rows; with isAttrsEnabled true and
        // attrsDiscount 500, this row shows +500, and takeIf gives null, turned into 0, when the
        // flag is false.
        val bonus = productInfo.attrsDiscount.takeIf {
            productInfo.isAttrsEnabled
        } ?: 0L
        bindBonusRow(
            amount = bonus,
            layout = binding.layoutFirstChargeBonus,
            textView = binding.tvFirstChargeBonus
        )
    }

    /**
     * 绑定【固定赠送】 attrsDiscount isAttrsEnabled为false有效
     */
    @SuppressLint("SetTextI18n")
    private fun bindFixedBonus() {
        // This is the mirror of bindFirstChargeBonus, so the fixed row hides when isAttrsEnabled
        // is true.
        val fixedBonus = productInfo.attrsDiscount.takeUnless {
            productInfo.isAttrsEnabled
        } ?: 0L
        bindBonusRow(
            amount = fixedBonus,
            layout = binding.layoutFixedBonus,
            textView = binding.tvFixedBonus
        )
    }

    /**
     * 绑定【Svip赠送】 attrsExtra
     */
    @SuppressLint("SetTextI18n")
    private fun bindSvipBonus() {
        val vipBonus = productInfo.attrsExtra
        bindBonusRow(
            amount = vipBonus,
            layout = binding.layoutSvipBonus,
            textView = binding.tvSvipBonus
        )
    }


    /**
     * 绑定【总积分】 totalAttrsValue
     */
    private fun bindPoints() {
        // The total is shown as it is stored and is not summed from the rows.
        binding.tvTotalCount.text = AmountFormatter.formatInteger(productInfo.totalAttrsValue)
    }

    fun showAt(anchorView: View) {
        val paddingInt2 = 8.intToInt()
        val paddingInt6 = 12.intToInt()

        // Binding comes before padding and popup creation, so the content is already filled in
        // when the popup takes it.
        bindAllSections()
        // 按布局模式调整内边距
        when (layoutMode) {
            // Mode 0 uses the larger padding at the bottom and mode 1 uses it at the top; any
            // other value keeps the layout's own padding.
            0 -> {
                binding.root.setPadding(paddingInt2, paddingInt2, paddingInt2, paddingInt6)
            }

            1 -> {
                binding.root.setPadding(paddingInt2, paddingInt6, paddingInt2, paddingInt2)
            }
        }
        // Outside touches are allowed, and the result is kept so the recharge button can dismiss
        // it later.
        tipPopup = GamePopupBuilder.create(context, 260.intToInt())
            .setContentView(binding.root)
            .setDirection(layoutMode)
            .setOutsideTouchable(true)
            .setArrowDirection(-1)
            .setAnimationStyle(3)
            .setCornerRadius(12.intToInt())
            .setShadowEnabled(true)
            .setShadow(15, 0.25f)
            .setMargin(5.intToInt(), 0, 5.intToInt(), 0)
            .show(anchorView)
    }


    /**
     * Each step writes only its own views and listeners, so their order does not change the
     * result.
     */
    private fun bindAllSections() {
        bindPoints()
        bindBaseCoins()
        bindFirstChargeBonus()
        bindEventGiveaway()
        bindFixedBonus()
        bindSvipBonus()
        bindRechargeCoins()
    }
}
