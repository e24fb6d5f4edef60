/*
 * A small sticky float that shows RAM, CPU, FPS, network and thread figures and updates them once
 * a second on the main thread. Each run() writes the texts from performanceDataController, calls
 * refresh(), tints the background by CPU load and posts itself again after 1000 ms. The loop
 * starts when the view is created, stops when the host activity pauses, restarts when it resumes
 * and stops on destroy. Pause and resume events arrive because onCreate registers the view with
 * CallbackRegistry. Dismissing the float calls floatKit().onCloseCallback.
 */
package com.lanlatix.frame.debug.floatkit

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanlatix.frame.debug.R
import com.lanlatix.frame.debug.datasource.PerformanceDataSource
import com.lanlatix.frame.debug.datasource.performanceDataController
import com.lanlatix.frame.util.DensityUtil
import lifecycle.CallbackRegistry
import lifecycle.FloatLifecycleListener

class PerformanceFloatView : BaseFloatView2(), Runnable, FloatLifecycleListener {
    private var ramView: TextView? = null
    private var cpuView: TextView? = null
    private var fpsView: TextView? = null
    private var netView: TextView? = null
    private var threadView: TextView? = null

    /**
     * Bound to the main looper, so run() can update the TextViews directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onViewCreated(layout: FrameLayout?) {
        contentView()?.id = R.id.kit_float_icon

        ramView = contentView()?.findViewById(R.id.tv_ram)
        cpuView = contentView()?.findViewById(R.id.tv_cpu)
        fpsView = contentView()?.findViewById(R.id.tv_fps)
        netView = contentView()?.findViewById(R.id.tv_net)
        threadView = contentView()?.findViewById(R.id.tv_thread)

        // Removing any pending run before posting keeps only one loop alive. Without it, two
        // chains would each repost every second.
        handler.removeCallbacks(this)
        handler.post(this)
    }

    override fun createView(context: Context?, layout: FrameLayout?): View =
        LayoutInflater.from(context).inflate(R.layout.view_float_icon, layout, false)

    override fun configureLayoutParams(params: FloatParams) {
        PerformanceDataSource.apply {
            // Position comes from the offsets stored in PerformanceDataSource, and size from the
            // fixed icon dimensions.
            params.offsetX = offsetX
            params.offsetY = offsetY
        }
        params.width = iconWidth
        params.height = iconHeight
    }

    override fun isSticky(): Boolean = true

    override fun onCreate(context: Context?) {
        CallbackRegistry.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(this)
        CallbackRegistry.unregister(this)
    }

    override fun onActivityPaused(activity: Activity) {
        // Pauses of other activities are ignored, so only the host activity stops the updates.
        if (activity == hostActivity()) {
            handler.removeCallbacks(this)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity == hostActivity()) {
            // Removing before posting stops a resume from starting a second loop next to one that
            // is still running.
            handler.removeCallbacks(this)
            handler.post(this)
        }
    }

    override fun onFragmentAttached(f: Fragment) {
    }

    override fun onFragmentDetached(f: Fragment) {
    }

    override fun onDismiss() {
        super.onDismiss()
        floatKit().onCloseCallback?.invoke()
    }

    override fun updateLayoutParams() {
        super.updateLayoutParams()
        layoutParams().apply {
            width = iconWidth
            height = iconHeight
        }
        applyLayoutParams()
    }

    override fun run() {
        ramView?.text = performanceDataController.ramText()
        cpuView?.text = performanceDataController.cpuText()
        fpsView?.text = performanceDataController.fpsText()
        netView?.text = performanceDataController.netText()
        threadView?.text = performanceDataController.threadText()
        performanceDataController.refresh()

        val resources = hostResources()
        resources?.let {
            // The threshold includes 80: a usage of 80 selects color_80EC4747, while 79 selects
            // color_7F000000. When hostResources() is null the background stays unchanged.
            if (performanceDataController.cpuUsage() >= 80) {
                contentView()?.setBackgroundColor(it.getColor(R.color.color_80EC4747))
            } else {
                contentView()?.setBackgroundColor(it.getColor(R.color.color_7F000000))
            }
        }

        // This repost is what keeps the loop going. It ends only when removeCallbacks runs in
        // onActivityPaused or onDestroy.
        handler.postDelayed(this, 1000)
    }

    companion object {
        /**
         * Converted to pixels once, when the companion object is first loaded.
         */
        val iconWidth: Int = DensityUtil.dpToPx(80f)
        val iconHeight: Int = DensityUtil.dpToPx(80f)
    }
}
