/*
 * Shows a bottom-anchored dialog that hosts a child WebViewFragment under a white card with
 * rounded top corners, or on a transparent background. Router injection in onCreate fills the
 * height, transparency and dim settings from the arguments. onStart then applies them to the
 * dialog window, and later setter calls reapply them while the fragment is added. The child gets
 * the same arguments and this dialog as its callback. Through that callback it can close the
 * dialog or replace it with a fresh copy that keeps the arguments, tag and url.
 */
package com.lanlatix.weparty.webview

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import activity.intToInt
import app.binding2.WebViewLayoutBinding
import app.common.data.lazyUnsynchronized
import app.log.Logger3 as Logger
import resource.colorByRes
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import webview.callback.GameCallback

class WebViewDialogFragment : BottomDialogFragment(R.layout.dialog_webview), GameCallback {

    private val binding by viewBinding(WebViewLayoutBinding::bind)

    private var url: String = ""

    var transparent: Boolean? = false

    /**
     * Changing the height after the dialog is added resizes the window at once. Before it is
     * added, the value is only stored until onStart.
     */
    var heightPx = 0
        set(value) {
            field = value
            if (isAdded) {
                resetDialogAttributes()
            }
        }

    var dimAmountProp: Float = dimAmount
        set(value) {
            field = value
            if (isAdded) {
                resetDialogAttributes()
            }
        }

    /**
     * Built once per dialog instance. A recreate therefore makes a new dialog rather than reusing
     * this child.
     */
    private val webFragment: WebViewFragment by lazyUnsynchronized {
        WebViewFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binder's setters may run here before the dialog window exists. In that case
        // resetDialogAttributes returns without effect, and onStart applies the values.
        Router.instance.inject(this)
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    /**
     * 获取可用的 dialog 高度。
     *
     * 1. [heightPx] 为 MATCH_PARENT 时直接返回
     * 2. 先根据 window 计算 statusBar 尺寸，调用 [DensityUtil] 即可；[heightPx] 超过屏幕高度减去 statusBar 高度时取该差值
     * 3. 结果不大于 0 时使用 displayHeight * 0.5 作为 fallback
     */
    private fun getRealHeight(): Int {
        if (heightPx == ViewGroup.LayoutParams.MATCH_PARENT) {
            return ViewGroup.LayoutParams.MATCH_PARENT
        }

        val window = dialog?.window
        // The height is capped to the screen minus the status bar. For example, with a 2000 px
        // screen, an 80 px status bar and heightPx 2500, the result is 1920. When the window is
        // null, no cap is applied.
        val configDialogHeightPx = if (window != null && heightPx > DensityUtil.getScreenHeight() - DensityUtil.getStatusBarHeight(window)) {
            DensityUtil.getScreenHeight() - DensityUtil.getStatusBarHeight(window)
        } else {
            heightPx
        }

        // This also catches WRAP_CONTENT (-2). With heightPx 0 or -2 on a 2000 px screen, the
        // height becomes 1000.
        return if (configDialogHeightPx <= 0) {
            (DensityUtil.getScreenHeight() * 0.5).toInt()
        } else {
            configDialogHeightPx
        }
    }

    private fun resetDialogAttributes() {
        val dialogWindow = dialog?.window ?: return
        dialogWindow.attributes.apply {
            gravity = Gravity.BOTTOM
            // Sets only the dim-behind bit and keeps the other flags; the window applies
            // dimAmount only while that flag is set.
            flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = getRealHeight()
            dimAmount = dimAmountProp
        }.let {
            // Setting the modified attributes back onto the window makes it apply them.
            dialogWindow.attributes = it
        }
    }

    override fun initViews() {
        super.initViews()
        webFragment.apply {
            // Sharing the arguments lets the child's own binder read the same keys, such as the
            // loading url and bridge name.
            arguments = this@WebViewDialogFragment.arguments
            webFragmentCallback = this@WebViewDialogFragment
        }.replaceAndShow(childFragmentManager, R.id.v_webview, url)
        // A missing key or no arguments at all give the 16 fallback.
        val radius = arguments?.getInt("extra_top_radius", 16.intToInt()) ?: 16.intToInt()
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(R.color.white.colorByRes)
            // The values are x/y radius pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so only the top corners are rounded.
            cornerRadii = floatArrayOf(
                radius.toFloat(),
                radius.toFloat(),
                radius.toFloat(),
                radius.toFloat(),
                0f,
                0f,
                0f,
                0f
            )
        }

        binding.root.background = drawable
        // Returns the child's onKeyDown result, so the dialog consumes a key such as back only
        // when the web view handles it.
        dialog?.setOnKeyListener { _, keyCode, event ->
            webFragment.onKeyDown(keyCode, event)
        }
        // Applied after the white drawable, so a true flag replaces that background.
        if (transparent == true) {
            webFragment.setTransparentBg()
            binding.root.setBackgroundColor(R.color.transparent.colorByRes)
        }
    }

    private fun restartSelf() {
        if (!isAdded) {
            return
        }

        val fm = parentFragmentManager
        // A dismiss or show after the state is saved would throw IllegalStateException, so the
        // restart is skipped.
        if (fm.isStateSaved) {
            Logger.w("tag_web_view", "restartSelf: fragment state saved, ignore")
            return
        }

        // Captured before dismiss so the replacement can be shown under the same arguments and
        // tag. Its binder then reapplies the height, transparency and dim.
        val argsBackup = arguments
        val tagBackup = tag

        try {
            dismiss()
            val newFragment = WebViewDialogFragment()
            newFragment.arguments = argsBackup
            newFragment.url = url

            if (tagBackup != null) {
                newFragment.show(fm, tagBackup)
            } else {
                // Without an original tag, the class name is used as the tag.
                newFragment.show(fm, WebViewDialogFragment::class.java.name)
            }
            Logger.i("tag_web_view", "restartSelf: restartSelf with new WebViewDialogFragment, tag=$tagBackup")
        } catch (e: Exception) {
            Logger.e("tag_web_view", "restartSelf at class:${WebViewDialogFragment::class.java.name}", e)
        }
    }

    override fun closeWebView() {
        dismiss()
    }

    override fun recreateWebView() {
        restartSelf()
    }

    /**
     * If the dialog is not added yet, the url is stored and reaches the child through initViews.
     * If it is already shown, the url is loaded only once the child is added; otherwise it is just
     * stored.
     */
    fun showUrl(fragmentManager: FragmentManager, url: String) {
        this.url = url
        if (isAdded) {
            if (webFragment.isAdded) {
                webFragment.showUrl(url)
            }
        } else {
            this.show(fragmentManager)
        }
    }

}
