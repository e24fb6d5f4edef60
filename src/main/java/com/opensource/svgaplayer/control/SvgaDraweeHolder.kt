package com.opensource.svgaplayer.control

import android.content.Context
import svga.log.Logger2

private const val TAG = "[SVGA]_drawee_holder"

/** Per view holder of the [SvgaDraweeController].  */
class SvgaDraweeHolder(svgaContainer: SvgaContainer) {
    val container: SvgaContainer = svgaContainer
    private var controller: SvgaDraweeController? = null
    private var isAttached = false
    //记录 comtainer (View) 的attachedWindow
    private var isHolderAttached = false
    //记录 comtainer (View) 的visibility
    private var isVisible = true
    /**
     * Starts from the global setting; setVisibilityCallbackEnabled can change it per holder.
     */
    private var isVisibilityCallbackEnabled = SVGAManager.isVisibilityCallbackEnabled()
    fun getController(): SvgaDraweeController? {
        return controller
    }

    // SvgaDraweeHolder 可以在 View 上多次附加和分离控制器。
    // 设置一个新的控制器将覆盖任何现有的控制器。
    fun setController(controller: SvgaDraweeController?) {
        Logger2.d(TAG, "set controller(view:${container.hashCode()}), $controller")
        // An attached holder detaches the old controller and attaches the new one, so each gets
        // exactly one onDetach/onAttach.
        val wasAttached = isAttached
        if (wasAttached) {
            detachController()
        }
        // 清除任何现有的控制器内容
        if (controller == null) {
            // Only clearing with null removes the old drawable from the container; a replacement
            // keeps it until the new controller sets its own.
            this.controller?.releaseContainer()
        }
        this.controller = controller
        if (wasAttached) {
            attachController()
        }
    }

    /**
     * Notify holder when context attached
     *
     * @param context Context
     */
    fun onAttachContext(context: Context?) {}

    /**
     * 启用或禁用可见性回调。禁用时，holder 认为容器可见。
     *
     * @param enabled true 启用可见性回调
     * @param visible 当前container的可见性
     */
    fun setVisibilityCallbackEnabled(enabled: Boolean, visible: Boolean) {
        // No change means no-op, and the visible argument is ignored.
        if (isVisibilityCallbackEnabled == enabled) {
            return
        }
        isVisibilityCallbackEnabled = enabled
        // When disabled the container always counts as visible.
        isVisible = if (enabled) visible else true
        attachOrDetachController()
    }

    private fun attachController() {
        Logger2.d(TAG, "attachController(" + container.hashCode() + ")")
        // Guard keeps onAttach to once per attach transition.
        if (isAttached) {
            return
        }
        isAttached = true
        if (controller != null) {
            controller!!.onAttach(container)
        }
    }

    private fun detachController() {
        Logger2.d(TAG, "detachController(" + container.hashCode() + ")")
        // Guard keeps onDetach to once per detach transition.
        if (!isAttached) {
            return
        }
        isAttached = false
        if (controller != null) {
            controller!!.onDetach()
        }
    }

    private fun attachOrDetachController() {
        Logger2.d(
            TAG,
            "attachOrDetachController(" + container.hashCode() + ")" +
                    ", mIsHolderAttached:" + isHolderAttached + ", mIsVisible:" + isVisible
        )
        // The controller is attached only while the view is both window-attached and visible.
        if (isHolderAttached && isVisible) {
            attachController()
        } else {
            detachController()
        }
    }

    /**
     * Notify holder when container View attach.
     */
    fun onHolderAttach() {
        Logger2.d(TAG, "onAttach(" + container.hashCode() + ")")
        isHolderAttached = true
        attachOrDetachController()
    }

    /**
     * Notify holder when container View detach.
     */
    fun onHolderDetach() {
        Logger2.d(TAG, "onDetach(" + container.hashCode() + ")")
        isHolderAttached = false
        attachOrDetachController()
    }

    /**
     * Notify holder when container View visibility changed, this method
     * only effect on if the visibility callback enabled.
     *
     * @param visible The latest view visibility.
     * @see setVisibilityCallbackEnabled
     */
    fun onVisibilityChange(visible: Boolean) {
        Logger2.d(TAG, "onVisibilityChange(" + container.hashCode() + "), visible:" + visible)
        // While disabled, isVisible stays true and changes are dropped.
        if (!isVisibilityCallbackEnabled) {
            return
        }
        if (isVisible != visible) {
            isVisible = visible
            attachOrDetachController()
        }
    }
}
