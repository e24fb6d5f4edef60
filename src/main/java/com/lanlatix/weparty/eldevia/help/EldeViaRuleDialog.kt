/*
 * Shows the game rules in a centered dialog by embedding a WebViewFragment with a transparent
 * background that loads WebUrls.eldeViaRuleUrl into the fl_web_channel container. The window is
 * sized from fixed values capped by a share of the screen, gets a transparent background and dims
 * what lies behind it; a touch outside cancels it.
 */
package com.lanlatix.weparty.eldevia.help

import activity.intToInt
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.eldevia.R
import app.eldevia.binding.WebChannelBinding
import com.lanlatix.weparty.webview.WebViewFragment
import web.links.WebUrls

class EldeViaRuleDialog : BaseDialogFragment(R.layout.dialog_mic_grab_help) {

    private val binding: WebChannelBinding by viewBinding(WebChannelBinding::bind)

    override val canceledOnTouchOutside: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Router.inject(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initViews() {
        super.initViews()
        val fragment = WebViewFragment().also {
            it.setTransparentBg()
        }
        fragment.replaceAndShow(childFragmentManager, R.id.fl_web_channel, WebUrls.eldeViaRuleUrl)
    }

    override fun resetWindowAttributes(window: Window) {
        val width = DensityUtil.screenWidth()
        val height = DensityUtil.screenHeight()
        // Each side is the smaller of a fixed value passed through intToInt and a share of the
        // screen. For example, on a 1080-pixel-wide screen the width cap is 972, and on a
        // 1920-pixel-high screen the height cap is 1632.
        window.setLayout(320.intToInt().coerceAtMost((width * 0.9f).toInt()), 500.intToInt().coerceAtMost((height * 0.85f).toInt()))
        // A zero-alpha color makes the window background fully transparent, so only the layout's
        // own content shows.
        window.setBackgroundDrawable(ColorDrawable(0x00000000))
        val layoutParams: WindowManager.LayoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.dimAmount = 0.7f

        window.attributes = layoutParams
    }
}
