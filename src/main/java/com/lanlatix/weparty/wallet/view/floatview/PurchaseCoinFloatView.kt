/*
 * Shows a purchase-coin notice as a full-width, 60dp-tall overlay window placed 15dp below the
 * top, built from the PurchaseCoinNotify passed to the base float view. onCreate inflates the
 * layout, hides the view over blocked activities, and wires two buttons. The check button opens
 * the session list for the notice's uid and then hides the overlay. The neglect button only hides
 * it.
 */
package com.lanlatix.weparty.wallet.view.floatview

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView

import app.binding.wallet.PurchaseCoinNotifyBinding

import purchase.coin.PurchaseCoinNotify

class PurchaseCoinFloatView(
    val purchaseCoinFloatData: PurchaseCoinNotify
) : BaseFloatView(purchaseCoinFloatData) {

    private val layoutParamHeight: Int
        get() = DensityUtil.dpToPx(60f)

    private val layoutParamWidth: Int
        get() = DensityUtil.screenWidth()

    lateinit var binding: PurchaseCoinNotifyBinding

    companion object {
        // Class names of activities on top of which the float view stays hidden
        private val hiddenActivityNames = hashSetOf<String>()

        /**
         * The set is filled once, when the companion first loads, and only with the login route's
         * class if the router resolves one.
         */
        init {
            Router.instance.getRouteClass("/login")?.let {
                hiddenActivityNames.add(it.name)
            }
        }
    }

    /**
     * Yields false when the window manager, the activity reference or the activity itself is
     * missing. It is recomputed on each read.
     */
    private val show: Boolean
        get() = windowManager?.getActivity()?.get()?.let {
            !hiddenActivityNames.contains(it.javaClass.name)
        } ?: false

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        return WindowManager.LayoutParams().also {
            it.width = layoutParamWidth
            it.height = layoutParamHeight
            it.format = PixelFormat.TRANSLUCENT
            // Not focusable leaves input focus with the activity. Not-touch-modal passes touches
            // outside the overlay to the windows behind it.
            it.flags = (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            )
            it.gravity = Gravity.START or Gravity.TOP
            it.x = 0
            it.y = DensityUtil.dpToPx(15F)
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = PurchaseCoinNotifyBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Visibility is decided only once, at creation, from the activity current at that moment.
        visibility = if (show) View.VISIBLE else View.GONE
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // A notice uid of 0 leaves the check button with no listener; any other value is passed on
        // as the target uid.
        if (purchaseCoinFloatData.purchaseCoinNotify.uid != 0L) {
            binding.btnCheck.setOnClickListener {
                openSessionList()
            }
        }
        binding.btnNeglect.setOnClickListener {
            onCloseClick()
        }
    }

    private fun openSessionList() {
        // With no current activity nothing is started and the overlay stays shown.
        val activity = AppUtil.currentActivity() ?: return
        Router.instance.createRequest(activity, "/session_list")
            .putExtra("extra_to_uid", purchaseCoinFloatData.purchaseCoinNotify.uid)
            .start()
        hide("")
    }

    private fun onCloseClick() {
        hide("")
    }
}
