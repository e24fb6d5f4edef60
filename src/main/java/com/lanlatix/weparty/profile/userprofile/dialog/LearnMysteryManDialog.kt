/*
 * Full-screen dialog with two buttons: the close icon only dismisses it, while the learn button
 * dismisses it and then asks the router to open the full-screen web page at WebUrls.svipUrl. The
 * base fragment calls initViews to wire both clicks and resetWindowAttributes to stretch the
 * window over the screen with a transparent background, centered content and a dimmed backdrop.
 */
package com.lanlatix.weparty.profile.userprofile.dialog

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as setOnSafeClickListener
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.databinding.LayoutLearnMysteryManBinding
import web.links.WebUrls

class LearnMysteryManDialog : BaseDialogFragment(R.layout.layout_learn_mystery_man) {

    private val binding: LayoutLearnMysteryManBinding by viewBinding(LayoutLearnMysteryManBinding::bind)

    override fun initViews() {
        super.initViews()
        binding.btnLearn.setOnSafeClickListener {
            dismiss()
            // Dismiss runs first; if the activity is null here, the click still closes the dialog
            // but skips navigation.
            val ctx = activity ?: return@setOnSafeClickListener
            Router.createRequest(ctx, "/web/full_screen")
                .putExtra("extra_url", WebUrls.svipUrl)
            .start()
        }
        binding.ivClose.setOnSafeClickListener {
            dismiss()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(ColorDrawable(0))
        window.setWindowAnimations(com.lanlatix.weparty.R.style.CommonDialogAnim)
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7f
        }
    }
}
