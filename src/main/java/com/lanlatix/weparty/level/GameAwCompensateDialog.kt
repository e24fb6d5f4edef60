/*
 * Shows a full-screen dialog whose message is the game_compensate_detail string formatted with
 * coinAmount, with the first run of digits in the result drawn in an accent color. onCreate sets
 * the no-title full-screen style and reads coinAmount from the "extra_coin_amount" argument.
 * initViews builds the colored text, so coinAmount must hold its final value before initViews
 * runs. Tapping tvReceive dismisses the dialog.
 */
package com.lanlatix.weparty.level

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.DialogFragment
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import app.level.binding.GiftAwardBinding
import app.util.resource.ResourceUtil

class GameAwCompensateDialog : BaseDialogFragment(R.layout.dialog_game_award_compensate) {
    private val binding by viewBinding(GiftAwardBinding::bind)

    var coinAmount: String? = ""

    // Start (inclusive) and end (exclusive) index of the first number in the text
    private fun findNumOfText(text: String): Pair<Int, Int>? {
        val regex = "\\d+".toRegex()
        return regex.find(text)?.let { matchResult ->
            val start = matchResult.range.first
            // range.last is inclusive, so adding 1 gives the exclusive end. For example, in "Get
            // 500 coins" the match covers 4..6, which yields (4, 7).
            val end = matchResult.range.last + 1
            Pair(start, end)
        }
    }

    override fun initViews() {
        binding.tvReceive.setOnClickListener { dismiss() }

        val textString: String = getString(R.string.game_compensate_detail)

        // The digits are searched for in this formatted text. If the resource text itself has a
        // digit ahead of the amount, that digit is the one colored.
        val originalString = String.format(textString,coinAmount)
        val builder = SpannableStringBuilder(originalString)
        val text = builder.toString()
        val result = findNumOfText(text)
        // With no digits in the text, findNumOfText returns null and the message is shown without
        // color.
        if (result != null) {
            val colorSpan = ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FF5E04))
            builder.setBuilderSpanSafe(colorSpan, result.first, result.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvAward.text = builder

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, com.lanlatix.weparty.R.style.FullScreenDialogTheme)
        // With no arguments or no extra_coin_amount entry, coinAmount keeps its current value.
        coinAmount = arguments?.getString("extra_coin_amount") ?: coinAmount
    }
}
