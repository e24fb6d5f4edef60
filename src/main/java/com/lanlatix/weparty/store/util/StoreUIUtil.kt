/*
 * Top-level helpers shared by store screens. They provide a label for each goods type, a wallet
 * prompt after a failed purchase, remaining-days text with a clock icon, and the purchase
 * confirmation and success dialogs. showConfirmBuyDialog runs the caller's callback when the user
 * confirms. showBuySuccessDialog passes the goods info to a routed dialog under the same
 * "extra_good_info" key that StoreDialogFactory uses.
 */
package com.lanlatix.weparty.store.util

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.common.data.Result2
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.weparty.store.R
import com.lanlatix.weparty.store.dialog.BuySuccessDialog
import viewmodel.ToastHelper

/**
 * The ring label comes from the common resources and the other three from store resources; moment
 * backgrounds, room cards and any other code get an empty string.
 */
fun typeLabel(goodsType: Int): String {
    return when (goodsType) {
        StoreGoodType.CAR.type -> ResourceUtil.getString(R.string.store_cars)
        StoreGoodType.THEME.type -> ResourceUtil.getString(R.string.store_themes)
        StoreGoodType.FRAME.type -> ResourceUtil.getString(R.string.store_frames)
        StoreGoodType.RING.type -> {
            ResourceUtil.getString(com.lanlatix.weparty.R.string.common_ring)
        }
        else -> {
            ""
        }
    }
}

/**
 * ToastHelper.showFailure is called for every result; the wallet dialog opens only for a
 * CurrencyNotSufficientError failure and a non-null activity.
 */
fun showWalletIfInsufficient(rlt: Result2<Boolean>, activity: FragmentActivity?) {
    ToastHelper.showFailure(rlt)
    if (rlt is Result2.Failure) {
        if (rlt.error is CurrencyNotSufficientError && activity != null){
            WalletModule.showWalletNotSufficientDialog(activity, activity.supportFragmentManager)
        }
    }
}

/**
 * A zero or negative remainder clears the text and all compound drawables. Theme goods switch to a
 * white icon and white text, while other types get a grey icon and keep their current text color.
 */
fun bindRemainingDays(storeType: StoreGoodType, textview: AppCompatTextView, remainingMillis: Long) {
    if (remainingMillis > 0) {
        var resId = com.lanlatix.weparty.R.drawable.common_clock_grey_30_ic
        if (storeType.type ==StoreGoodType.THEME.type) {
            resId = com.lanlatix.weparty.R.drawable.common_clock_white_30_ic
            textview.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
        }
        ViewUtils.setCompoundDrawableEndRtl(textview, resId)
        val days = DateUtils2.toDays(remainingMillis)
        textview.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_days, days)
    } else {
        textview.text = ""
        textview.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
}

fun showBuySuccessDialog(goodsInfo: StoreGoodsInfo, fragmentManager: FragmentManager) {
    // If the router does not return a BuySuccessDialog, nothing is shown and no error is raised.
    val dialog = Router.instance.createInstanceByPath("/buy_success") as? BuySuccessDialog
    dialog?.apply {
        val bundle = Bundle()
        bundle.putParcelable("extra_good_info", goodsInfo)
        arguments = bundle
    }
    dialog?.show(fragmentManager, "BuySuccessDialog")
}

/**
 * Only the positive button gets a handler; themeColor defaults to WHITE and its value is passed to
 * the builder.
 */
fun showConfirmBuyDialog(goodsInfo: StoreGoodsInfo, fragmentManager: FragmentManager, themeColor: CommonThemeColor = CommonThemeColor.WHITE, confirmClick: () -> Unit) {
    CommonDialog.Builder()
        .setThemeColor(themeColor.value)
        .setMessage(ResourceUtil.getString(R.string.store_buy_confirm))
        .setPositiveText(ResourceUtil.getString(com.lanlatix.weparty.R.string.store_buy))
        .setPositiveClick(confirmClick)
        .autoDismiss(true)
        .build()
        .show(fragmentManager, "ConfirmBuyDialog")
}
