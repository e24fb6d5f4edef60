/*
 * Builds a full-screen intent-selection page that draws under a transparent status bar. It loads a
 * remote background, shows a highlighted, randomly generated people count and a remote SVGA
 * animation, then hands the selection controls to ChatMatchIntentSelectComp in FULL mode. The base
 * class calls initViews to build the layout and initPresenter to register the component, which
 * finishes this activity when the user closes the page or starts matching.
 */
package com.lanlatix.weparty.message.match

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.constraintlayout.widget.ConstraintLayout
import activity.setVisible as show
import statusbar.StatusBarUtil
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import message.binding.ChatMatchIntentSelectBinding
import com.lanlatix.weparty.message.match.component.ChatMatchIntentSelectComp
import kotlin.random.Random

class ChatMatchIntentSelectActivity : BaseActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ChatMatchIntentSelectBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        StatusBarUtil.setTransparent(this)
        setNavigationBarColorRes(R.color.black)
        setContentView(binding.view)
        // Keep the content below the transparent status bar
        (binding.containerLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            StatusBarUtil.getStatusBarHeight(this)
        binding.background.setImageUrl(
            App.instance.ossService.getFullUrl("/big_img/match_chat/match_bg.png")
        )

        binding.topBar.backCallback = { finish() }
        // The upper bound is exclusive, so the count is always four digits, from 1000 to 9999.
        val countRandom = Random.nextInt(1000, 10000).toString()
        val countStr = SpannableStringBuilder(
            ResourceUtil.getString(com.lanlatix.weparty.message.R.string.message_match_people, countRandom)
        )
        // Finds the number inside the formatted string so both spans cover only its digits; e.g.
        // with "4821" at index 10, the colour and size spans run from 10 to 14.
        val startIndex = countStr.indexOf(countRandom)
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of the number takes the style
        // and text inserted at its end does not.
        countStr.setBuilderSpanSafe(ForegroundColorSpan(ResourceUtil.getColorByRes(R.color.color_FF1DF9FF)),
            startIndex,
            startIndex + countRandom.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        countStr.setBuilderSpanSafe(AbsoluteSizeSpan(DensityUtil.dp2px(18f)),
            startIndex,
            startIndex + countRandom.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.matchPeople.text = countStr
        binding.svgaIv.show()
        binding.svgaIv.setUrl(App.instance.ossService.getFullUrl("/big_img/match_chat/prepare_match.svga"))
    }

    override fun initPresenter() {
        ChatMatchIntentSelectComp(this, binding.contentLayout, ChatMatchIntentSelectComp.From.FULL).register()
    }
}
