/*
 * A draggable floating debug panel shows performance readings that refresh about once a second,
 * plus a button that sends the selected socket debug item. onCreate registers the panel with
 * CallbackRegistry for activity callbacks, and createView inflates the layout. onViewCreated binds
 * the text views and starts the refresh loop by posting this Runnable to a main-looper Handler.
 * Each run() updates the texts, recolours the background and posts itself again after 1000 ms. The
 * loop stops when the current activity pauses and restarts when it resumes. onDestroy stops it and
 * unregisters the panel.
 */
package com.lanlatix.weparty.test

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.debug.datasource.performanceData
import com.lanlatix.frame.debug.datasource.RoomNotifySubscriber
import com.lanlatix.frame.debug.floatkit.BaseFloatView2
import com.lanlatix.frame.debug.floatkit.FloatParams
import com.lanlatix.frame.debug.floatkit.floatKitManager
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import kotlinx.coroutines.launch
import applifecycle.CallbackRegistry
import applifecycle.FloatLifecycleListener
import viewmodel.ToastHelper

class FloatSocketView : BaseFloatView2(), Runnable, FloatLifecycleListener {
    private var ramText: TextView? = null

    private var cpuText: TextView? = null

    private var fpsText: TextView? = null

    private var netText: TextView? = null

    private var threadText: TextView? = null

    /**
     * The main looper keeps run() on the UI thread. The same Runnable (this) is always posted, so
     * removeCallbacks(this) cancels any pending tick.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {

        // Computed once, when the companion is initialised. Both onInitParams and onLayoutChanged
        // use these values, so the panel keeps a fixed size.
        private val panelWidth: Int = DensityUtil.dp2px(100f)

        private val panelHeight: Int = DensityUtil.dp2px(100f)

        /**
         * 测试按钮点击
         */
        private fun onSocketClick(floatView: FloatSocketView, v: View) {
            (floatView.currentActivity() as? AppCompatActivity)?.lifecycleScope?.launch {
                // This only runs when the current activity is an AppCompatActivity, so on other
                // activities the click does nothing. The coroutine lives in that activity's
                // lifecycleScope and is cancelled when the activity is destroyed.
                val item = socketDebugManager.selectedItem
                // If no item has been picked in SocketDebugActivity yet, a toast is shown and no
                // request is made.
                if (item == null) {
                    ToastHelper.showToast("请选择需要发送的数据")
                    return@launch
                }
                val result = socketDebugManager.request(item)
                ToastHelper.showResult(result)
            }
        }

        // Returning true consumes the long press, so the normal click handler does not also fire.
        private fun onSocketLongClick(floatView: FloatSocketView, v: View): Boolean {
            // If there is no current activity, the long press does nothing.
            floatView.currentActivity()?.let { it.startActivity(Intent(it, SocketDebugActivity::class.java)) }
            return true
        }
    }

    override fun onViewCreated(hostView: FrameLayout?) {
        rootView()?.id = R.id.kit_float_socket
        ramText = rootView()?.findViewById(R.id.tv_ram)
        cpuText = rootView()?.findViewById(R.id.tv_cpu)
        fpsText = rootView()?.findViewById(R.id.tv_fps)
        netText = rootView()?.findViewById(R.id.tv_net)
        threadText = rootView()?.findViewById(R.id.tv_thread)
        rootView()?.findViewById<TextView?>(R.id.tv_socket)?.apply {
            setOnClickListener { onSocketClick(this@FloatSocketView, it) }
            setOnLongClickListener { onSocketLongClick(this@FloatSocketView, it) }
        }
        // Removing the callback before posting means a repeated onViewCreated cannot start a
        // second, parallel refresh loop.
        handler.removeCallbacks(this)
        handler.post(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in onCreate, so lifecycle callbacks stop reaching a
        // destroyed panel.
        handler.removeCallbacks(this)
        CallbackRegistry.unregister(this)
    }

    override fun onInitParams(params: FloatParams) {
        params.x = RoomNotifySubscriber.defaultX()
        params.y = RoomNotifySubscriber.defaultY()
        params.width = panelWidth
        params.height = panelHeight
    }

    override fun onDismiss() {
        super.onDismiss()
        // The dismiss callback is nullable and is only invoked when one has been set.
        floatKitManager.dismissCallback?.invoke()
    }

    override fun onLayoutChanged() {
        super.onLayoutChanged()
        // The fixed size is imposed again after every layout change, then pushed to the window
        // with applyLayoutParams.
        layoutParams.width = panelWidth
        layoutParams.height = panelHeight
        applyLayoutParams()
    }

    override fun onCreate(context: Context?) {
        CallbackRegistry.register(this)
    }

    override fun createView(context: Context?, hostView: FrameLayout?): View {
        // The hostView is passed only for layout parameters. With attachToRoot false, the view is
        // returned unattached.
        return LayoutInflater.from(context)
                .inflate(
                        R.layout.view_float_socket, hostView, false
                )
    }

    override fun onFragmentAttached(f: Fragment) {

    }

    override fun isDraggable(): Boolean {
        return true
    }

    override fun onFragmentDetached(f: Fragment) {
    }

    override fun onActivityPaused(activity: Activity) {
        // Only the activity the panel is currently on can stop the loop. Pauses of other
        // activities are ignored.
        if (activity == currentActivity()) {
            handler.removeCallbacks(this)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity == currentActivity()) {
            // The callback is removed first, so a resume while a tick is already pending does not
            // double the loop.
            handler.removeCallbacks(this)
            handler.post(this)
        }
    }

    override fun run() {
        // The texts are read before performanceData.refresh() is called on this tick.
        ramText?.text = performanceData.ramInfo()
        cpuText?.text = performanceData.cpuInfo()
        fpsText?.text = performanceData.fpsInfo()
        netText?.text = performanceData.netInfo()
        threadText?.text = performanceData.threadInfo()
        performanceData.refresh()
        // The background colour is only changed while a host view exists.
        hostView()?.apply {
            val memRam = performanceData.ramUsage()
            // Highlight the panel once usage reaches the threshold
            if (memRam >= 80) {
                rootView()?.setBackgroundColor(Color.parseColor("#80EC4747"))
            } else {
                rootView()?.setBackgroundColor(Color.parseColor("#7F000000"))
            }
        }
        // The panel reschedules itself every 1000 ms. The loop only ends through removeCallbacks.
        handler.postDelayed(this, 1000)
    }
}
