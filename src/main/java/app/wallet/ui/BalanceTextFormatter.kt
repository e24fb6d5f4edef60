/*
 * Renders a balance sentence from a two-argument string resource and appends a 10dp icon drawn as
 * an image span at its end, or hides the text view when there is nothing to show.
 * setLuckyCoinBalance delegates to setBalanceRes, which turns the amounts into strings for
 * setBalanceStrings. setBalance instead picks its own string and icon from the Currency and builds
 * the same span inline.
 */
package app.wallet.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.widget.DrawableSpan as VerticalImageSpan
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.R as CommonR

object BalanceTextFormatter {
    fun setBalance(textView: AppCompatTextView, amount: Long, totalAmount: Long, currency: Currency) {
        // The view is hidden only when both amounts are zero or below, so amount 0 with
        // totalAmount 20 still shows.
        if (amount <= 0 && totalAmount <= 0) {
            textView.visibility = View.GONE
            return
        }

        textView.visibility = View.VISIBLE

        val tipsRes: Int
        val iconRes: Int
        // Currencies outside the four listed here get resource id 0 for both the text and the
        // icon.
        when (currency) {
            Currency.Diamond -> {
                tipsRes = R.string.wallet_diamond_balance
                iconRes = R.drawable.wallet_diamond_ic
            }
            Currency.Coin -> {
                tipsRes = R.string.wallet_coin_balance
                iconRes = CommonR.drawable.common_coin_32_ic
            }
            Currency.GameCoins -> {
                tipsRes = R.string.wallet_game_coins_balance
                iconRes = CommonR.drawable.common_game_coin_56_ic
            }
            Currency.LuckyCoins -> {
                tipsRes = R.string.wallet_lucky_coins_balance
                iconRes = R.drawable.wallet_lucky_coin_ic
            }
            else -> {
                tipsRes = 0
                iconRes = 0
            }
        }
        // The string resource receives amount and then totalAmount as its two format arguments.
        val desc = ResourceUtil.getString(tipsRes, amount, totalAmount)
        val spannable = SpannableStringBuilder(desc)
        val icon = "[icon]"
        spannable.append(icon)
        // The span runs from the first "[icon]" to the end of the text, so the drawable is shown
        // in place of the placeholder.
        val iconStart = spannable.indexOf(icon)
        val iconDrawable = ResourceUtil.getDrawable(iconRes)
        val size = DensityUtil.dp(10f)
        // The bounds set the drawn size, here a 10dp square.
        iconDrawable.setBounds(0, 0, size, size)
        val imageSpan = VerticalImageSpan(iconDrawable)
        ImageSpan(iconDrawable)
        spannable.setBuilderSpanSafe(imageSpan, iconStart, spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        textView.text = spannable
    }

    fun setBalanceRes(
        textView: AppCompatTextView,
        @StringRes tipsRes: Int,
        @DrawableRes iconRes: Int,
        amount: Long,
        totalAmount: Long
    ) {
        // toString applies no grouping and never yields an empty string, so on this path the view
        // is always shown, even for negative amounts.
        setBalanceStrings(textView, tipsRes, iconRes, amount.toString(), totalAmount.toString())
    }

    fun setBalanceStrings(
        textView: AppCompatTextView,
        @StringRes tipsRes: Int,
        @DrawableRes iconRes: Int,
        fromBalance: String,
        toBalance: String
    ) {
        // Only empty strings hide the view; the values are not checked for zero or negative
        // amounts.
        if (fromBalance.isEmpty() || toBalance.isEmpty()) {
            textView.visibility = View.GONE
            return
        }
        textView.visibility = View.VISIBLE
        val desc = ResourceUtil.getString(tipsRes, fromBalance, toBalance)
        val spannable = SpannableStringBuilder(desc)
        val icon = "[icon]"
        spannable.append(icon)
        val iconStart = spannable.indexOf(icon)
        val iconDrawable = ResourceUtil.getDrawable(iconRes)
        val size = DensityUtil.dp(10f)
        iconDrawable.setBounds(0, 0, size, size)
        val imageSpan = VerticalImageSpan(iconDrawable)
        spannable.setBuilderSpanSafe(imageSpan, iconStart, spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        textView.text = spannable
    }

    fun setLuckyCoinBalance(
        textView: AppCompatTextView,
        amount: Long,
        remainAmount: Long
    ) {
        // remainAmount fills the second format argument, where setBalance passes totalAmount.
        setBalanceRes(
            textView,
            R.string.wallet_lucky_coins_balance,
            R.drawable.wallet_lucky_coin_ic,
            amount,
            remainAmount
        )
    }
}
