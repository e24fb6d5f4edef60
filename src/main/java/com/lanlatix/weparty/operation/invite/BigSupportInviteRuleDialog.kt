/*
 * Shows a rules page in a dialog by hosting a WebViewFragment inside the fl_content container,
 * with a close button that dismisses it. initViews wires the close button and creates the web
 * fragment. onStart then sizes, centres and dims the dialog window each time the dialog starts.
 */
package com.lanlatix.weparty.operation.invite

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import app.reward.adapter.RewardActionListener
import databinding.DialogBigSupportInviteRuleBinding
import activity.floatToInt
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil.screenWidth
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.webview.WebViewFragment
import web.links.WebUrls

class BigSupportInviteRuleDialog: BaseDialogFragment(R.layout.dialog_big_support_invite_rule), RewardActionListener {

    /**
     * Touching outside the dialog does not close it, so the close button is the on-screen way out.
     */
    override val canceledOnTouchOutside: Boolean
        get() = false

    private val binding by viewBinding { DialogBigSupportInviteRuleBinding.bind(it) }
    private var webChannelView: WebViewFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    /**
     * The width is 82% of the screen width, capped at the converted value of 310f. For example, a
     * 1000 px screen gives 820, which is used unless the cap is smaller. The height wraps its
     * content. A transparent window background lets the layout's own background show, and 0.7 dims
     * what is behind.
     */
    private fun resetDialogAttributes() {
        // This returns early with no change when the dialog has no window yet.
        val window = dialog?.window ?: return
        val dialogWidth = (screenWidth() * 0.82f).toInt()
        val dialogWidthOfMax = 310f.floatToInt()
        window.setWindowAnimations(com.lanlatix.weparty.R.style.CommonDialogAnim)
        window.setLayout(minOf(dialogWidthOfMax, dialogWidth), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowParams = window.attributes
        windowParams.gravity = Gravity.CENTER
        windowParams.dimAmount = 0.7f
        window.attributes = windowParams
    }

    override fun initViews() {
        super.initViews()
        binding.closeButton.setOnClickListener { dismiss() }
        // The web fragment goes through childFragmentManager, so it lives and dies with this
        // dialog. It is set to turn its background transparent once the page finishes loading.
        webChannelView = WebViewFragment().apply {
            setTransparentBgWhenPageFinish()
            replaceAndShow(
                this@BigSupportInviteRuleDialog.childFragmentManager,
                R.id.fl_content,
                WebUrls.bigSupportRuleUrl
            )
        }
    }

    /**
     * Window attributes are applied here, after super.onStart, because the dialog window must
     * exist. They are reapplied on every start.
     */
    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }
}
