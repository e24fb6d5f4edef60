/*
 * Shows BaseFloatView instances as system-level overlay windows through the application's
 * WindowManager, with at most one registered view per data type. addView2 checks the overlay
 * permission and rejects duplicate types. It then records the view in floatTypes and floatViews,
 * sets the window type, attaches the view and calls onCreate, onStart and onResume. removeView
 * reverses this: it detaches the view, unregisters it and ends with onPause, onStop and onDestroy.
 * The two lists are the shared state, and lookups, layout updates and the lifecycle broadcasts
 * reach only views still in floatViews.
 */
package app.config3

import android.app.Activity
import android.content.Context.WINDOW_SERVICE
import android.os.Build
import android.provider.Settings
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
import android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
import app.log.Logger3 as LoggerHelper
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.widget.floatview.WindowModeManager
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView

class SystemFloatWindowManager : WindowModeManager() {

    /**
     * Obtained from the application context, so it does not depend on which activity is current.
     */
    private val windowManager =
        AppUtil.application.getSystemService(WINDOW_SERVICE) as WindowManager
    /**
     * Kept in step with floatTypes: each registered view adds its type there. floatViews is what
     * lookups and broadcasts iterate, and floatTypes is the duplicate check.
     */
    private val floatViews = mutableListOf<BaseFloatView>()
    private val floatTypes = arrayListOf<String>()

    override fun addView2(view: BaseFloatView) {
        // On API 23 and later, a view is dropped silently when overlay permission is missing:
        // nothing is recorded, no lifecycle callback runs and nothing is logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 6.0以后需要打开权限才能显示到系统层
            if (!Settings.canDrawOverlays(AppUtil.application)) {
                return
            }
        }
        // A second view whose type string equals one already registered is refused and only
        // logged, so the first view stays.
        if (floatTypes.contains(view.baseFloatData.type)) {
            LoggerHelper.d(
                "tag_float_view",
                "${view.baseFloatData.type} is exist"
            )
            return
        }
        floatTypes.add(view.baseFloatData.type)
        floatViews.add(view)
        view.setupWindowManager(this)
        // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlay windows; older
        // versions use TYPE_SYSTEM_ALERT.
        view.windowParams.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TYPE_APPLICATION_OVERLAY
        } else {
            TYPE_SYSTEM_ALERT
        }
        windowManager.addView(view, view.windowParams)
        // The view's lifecycle is driven by hand in create, start, resume order, and only after
        // the view is attached.
        view.onCreate()
        view.onStart()
        view.onResume()
        LoggerHelper.i(
            "tag_float_view",
            "SystemModeWindowManager, addView, view: $view"
        )
    }

    override fun findFloatView(type: String): BaseFloatView? {
        return floatViews.find {
            it.baseFloatData.type == type
        }
    }

    override fun onActivityChanged(activity: Activity) {
        super.onActivityChanged(activity)
        floatViews.forEach {
            it.onActivityChanged(activity)
        }
    }

    /**
     * Views stay attached across background and foreground. Background only calls onDetached, and
     * foreground only calls onFloatHidden.
     */
    override fun onEnterBackground() {
        super.onEnterBackground()
        floatViews.forEach {
            it.onDetached()
        }
    }

    override fun onEnterForeground() {
        super.onEnterForeground()
        floatViews.forEach {
            it.onFloatHidden()
        }
    }

    /**
     * Only views whose data enables screen on/off handling are paused here, and only those same
     * views are resumed in onScreenOn.
     */
    override fun onScreenOff() {
        super.onScreenOff()
        floatViews.forEach {
            if (it.baseFloatData.enableScreenOnOff()) {
                it.onPause()
            }
        }
    }

    override fun onScreenOn() {
        super.onScreenOn()
        floatViews.forEach {
            if (it.baseFloatData.enableScreenOnOff()) {
                it.onResume()
            }
        }
    }

    /**
     * Hides rather than removes the view, and does nothing when no view of that type is
     * registered.
     */
    override fun dismissByType(type: String, reason: String) {
        val view = findFloatView(type)
        view?.hide(reason)
    }

    override fun removeView(view: BaseFloatView, reason: String) {
        // Removing a view that is not registered, including a second removal of the same view, is
        // logged and ignored rather than reaching removeViewImmediate.
        if (!hasView(view)) {
            return
        }
        // Detaches synchronously, before the view is unregistered and the teardown callbacks run.
        windowManager.removeViewImmediate(view)
        floatTypes.remove(view.baseFloatData.type)
        floatViews.remove(view)
        view.windowParams.token = null
        view.onPause()
        view.onStop()
        view.onDestroy()
        LoggerHelper.i(
            "tag_float_view",
            "SystemModeWindowManager, removeView, reason: $reason, view: $view"
        )
    }

    override fun updateViewLayout(view: BaseFloatView, params: WindowManager.LayoutParams) {
        if (!hasView(view)) {
            return
        }
        windowManager.updateViewLayout(view, params)
    }

    /**
     * Membership is decided by floatViews alone; a miss is logged at debug level.
     */
    private fun hasView(view: BaseFloatView): Boolean {
        if (floatViews.contains(view)) {
            return true
        } else {
            LoggerHelper.d(
                "tag_float_view",
                "SystemModeWindowManager, checkHasView ${view.baseFloatData.type} is not exist maybe have bug"
            )
            return false
        }
    }

    companion object

}
