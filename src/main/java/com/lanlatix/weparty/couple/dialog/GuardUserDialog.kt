/*
 * Asks the user to confirm guarding another user, then plays a one-shot heart-collect animation
 * before dismissing itself. The name and uid are set from outside, through the argument binder
 * that the router injection in onCreate drives. Confirming sends the uid to the activity-scoped
 * GuardViewModel. The view model then raises a dismiss event or a heart-collect event. While the
 * animation plays, progress markers start a gradual fade of the window dim, hide the dialog card
 * and ask the view model to start the guard button animation. The dialog closes when playback
 * finishes.
 */
package com.lanlatix.weparty.couple.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import app.util.resource.ResourceUtil
import activity.setGone
import activity.setInvisible
import activity.setVisible
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.runOnMainThread as runOnUiThread
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.couple.R as CoupleR
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.couple.viewmodel.GuardViewModel
import com.opensource.svgaplayer.SVGACallback
import couple.databinding.GuardUserBinding as DialogGuardGuardUserBinding
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class GuardUserDialog : BaseDialogFragment(CoupleR.layout.dialog_guard_guard_user) {

    private val binding by viewBinding(DialogGuardGuardUserBinding::bind)

    private val guardViewModel by activityViewModels<GuardViewModel> { CoupleViewModelFactory() }

    /**
     * Shown inside the description text, where it is also highlighted. It must be set before
     * initViews runs.
     */
    var name: String? = null

    /**
     * The user sent to confirmGuard. It stays 0 unless the binder finds a value in the arguments.
     */
    var uid: Long = 0

    /**
     * The current window dim. The fade steps lower it, and resetWindowAttributes reads it, so both
     * always use the same level.
     */
    private var dimAmount = 0.7f
    private var hadPerformHiding = false
    private var hadPerformPlayGuardBtnSvga = false
    /**
     * Becomes true once confirm is tapped, and is never reset. After that, both buttons ignore
     * taps, so the request is sent once and the dialog cannot be closed while it is pending.
     */
    private var status = false

    /**
     * Reposted by setWindowAttributes itself, so one call keeps fading until the dim bottoms out.
     */
    private val runnable = Runnable { setWindowAttributes() }

    override val cancelable: Boolean
        get() = false

    override val canceledOnTouchOutside: Boolean
        get() = false

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            if (status) return@setOnClickListener
            dismiss()
        }
        binding.ivConfirm.setOnClickListener {
            if (status) return@setOnClickListener
            status = true
            guardViewModel.confirmGuard(uid)
        }
        // If name is null, the description text stays as the layout defines it.
        name?.let { name ->
            val spannableStringBuilder = SpannableStringBuilder(ResourceUtil.getString(CoupleR.string.couple_guard_user_desc, name))
            // This is a case-sensitive search for the name inside the formatted string, which
            // gives where the colour span starts. If the name is not found, the index is -1.
            val index = spannableStringBuilder.indexOf(name, 0, false)
            spannableStringBuilder.setBuilderSpanSafe(ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFF7253)), index, index + name.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvGuardUserText.text = spannableStringBuilder
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The dismiss event closes the dialog without the animation.
        guardViewModel.dismissEvent().observePending(viewLifecycleOwner) {
            // 取消守护弹窗
            dismiss()
        }
        guardViewModel.heartCollectEvent().observePending(viewLifecycleOwner) {
            playHeartCollectSvga()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the dialog's arguments into name and uid before initViews reads them.
        Router.instance.inject(this)
        isCancelable = false
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window.attributes
        lp.dimAmount = dimAmount
        lp.gravity = Gravity.CENTER
        window.attributes = lp
    }

    private fun playHeartCollectSvga() {
        binding.animBg.setVisible()
        binding.animBg.apply {
            // With a single loop, onFinished fires after one playthrough and ends the dialog.
            loops = 1
            // Callbacks not overridden here go to a no-op proxy
            callback = object : SVGACallback by (
                    Proxy.newProxyInstance(
                        SVGACallback::class.java.classLoader,
                        arrayOf<Class<*>>(SVGACallback::class.java),
                        InvocationHandler { _, _, _ -> }
                    ) as SVGACallback
                    ) {
                override fun onFinished() {
                    // The animation can call back after the view is destroyed, so a stale binding
                    // stops the work.
                    if (!this@GuardUserDialog.isViewBindingValid()) return
                    binding.animBg.setGone()
                    dismiss()
                }

                override fun onStep(frame: Int, percentage: Double) {
                    if (!this@GuardUserDialog.isViewBindingValid()) return
                    runOnUiThread {
                        // Only frames whose progress equals exactly 0.2 or 0.9 trigger anything.
                        // The flags below make each action run at most once even if several frames
                        // report the same value.
                        if (percentage == 0.2) {
                            if (hadPerformHiding) return@runOnUiThread
                            hadPerformHiding = true
                            setWindowAttributes()
                            binding.guardUserBg.setInvisible()
                        } else if (percentage == 0.9) {
                            if (hadPerformPlayGuardBtnSvga) return@runOnUiThread
                            hadPerformPlayGuardBtnSvga = true
                            guardViewModel.startGuardBtnSvga()
                        }
                    }
                }
            }
            setAsset("guard_love_collect.svga")
        }
    }

    private fun setWindowAttributes() {
        // Stops the fade once the dim drops under 0.1. Starting from 0.7, each call lowers it by
        // 0.1 and reschedules itself 100 ms later.
        if (dimAmount < 0.1f) return
        // Once the dialog's window is gone, the chain ends here instead of rescheduling.
        val window = dialog?.window ?: return
        dimAmount -= 0.1f
        val lp = window.attributes
        lp.dimAmount = dimAmount
        window.attributes = lp
        postDelayed(runnable, 100)
    }
}
