/*
 * Builds a single-page recharge-coins guide as a shared singleton. buildGuide assembles it for the
 * owner returned by getGuideOwner. Any callback registered through setRechargeCallback runs just
 * before the guide is shown. The field is read only at that moment, so the callback has to be set
 * before the guide shows.
 */
package com.lanlatix.weparty.wallet.guide

import android.view.Gravity
import com.lanlatix.weparty.R
import app.guide.layout.GuideView
import guidebase.ChoiceModel
import guide.Guide
import guide.GuideBuilder
import guidepage.GuidePage

object RechargeGuide : ChoiceModel() {
    /**
     * This field lives on a process-wide object, so whatever the callback captures stays
     * referenced until it is replaced or set to null.
     */
    private var rechargeCallback: (() -> Unit)? = null

    fun setRechargeCallback(callback: (() -> Unit)?) {
        rechargeCallback = callback
    }

    override fun getGuideType(): String {
        return "guide_type_recharge_coins"
    }

    override fun buildGuide(): Guide {
        return GuideBuilder.create(getGuideOwner())
            .onBeforeShow {
                rechargeCallback?.invoke()
            }
            .addPage(
                GuidePage().setLabel("guide_label_recharge_coins").create(
                    R.string.tag_wallet_recharge_coin_detail_guide,
                    GuideView(com.lanlatix.weparty.wallet.R.layout.layout_recharge_coin_detail_guide, Gravity.TOP or Gravity.CENTER_HORIZONTAL, true),
                    isClickable = false,
                ).setPriority(0)
                    .setCancelable(false)
                    .setDismissible(true)
            )
            .build()
    }

    override fun isDismissible(): Boolean = false
}
