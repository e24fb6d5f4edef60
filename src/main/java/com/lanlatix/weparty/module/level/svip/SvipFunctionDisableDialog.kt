/*
 * Dialog fragment whose layout offers a close button and a button that opens WebUrls.svipUrl in
 * the full-screen web route. initViews wires both clicks, and resetWindowAttributes sizes the
 * window to its content, centred over a 70% dim.
 */
package com.lanlatix.weparty.module.level.svip

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import databinding.DialogSvipFuntionDisableBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import web.links.WebUrls

class SvipFunctionDisableDialog :
    BaseDialogFragment(com.lanlatix.weparty.R.layout.dialog_svip_funtion_disable) {

    private val binding: DialogSvipFuntionDisableBinding by viewBinding(DialogSvipFuntionDisableBinding::bind)

    override fun initViews() {
        super.initViews()
        binding.ivClose.setClickListener { dismiss() }
        binding.tvGo.setClickListener { onCheckSvipClick() }
    }

    private fun onCheckSvipClick() {
        // Without an attached activity there is no context to navigate from, so the click does
        // nothing.
        val context = activity ?: return
        Router.instance.createRequest(context, "/web/full_screen")
            .putExtra("extra_url", WebUrls.svipUrl)
            .navigate()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A transparent window background leaves only the layout's own drawn content visible.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attr = window.attributes
        attr.gravity = Gravity.CENTER
        attr.dimAmount = 0.7f
        // The attributes are assigned back so the gravity and dim changes take effect.
        window.attributes = attr
    }
}
