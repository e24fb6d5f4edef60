/*
 * A draggable floating view that shows the current room's cover in a slowly spinning avatar, with
 * a close button. It starts near the bottom-right corner of the screen and does not snap to an
 * edge. onCreate inflates the layout and builds the rotation animator but does not start it.
 * showAndRotate and hideAndStop toggle visibility and start or cancel that animator, so they do
 * nothing to the rotation before onCreate has run. Taps on the close button go to whatever
 * listener was last passed to setOnCloseClick.
 */
package com.lanlatix.weparty.room.minimize.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import app.room.binding.MinimizedRoomFloatBinding
import app.option.ItemData
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseDragFloatView
import com.lanlatix.weparty.room.sdk.service.roomService

class MinimizedRoomFloatView(baseFloatData: ItemData) : BaseDragFloatView(baseFloatData) {

    private var viewBinding: MinimizedRoomFloatBinding? = null
    private var rotateAnimator: ObjectAnimator? = null

    /**
     * Only the close button is reported as clickable, and the list is null until onCreate has
     * created the binding.
     */
    override fun getClickableViews(): List<View>? = viewBinding?.btnClose?.let { listOf(it) }

    override fun shouldSnapToEdge(): Boolean = false

    override fun getLayoutParamX(): Int {
        // The view's right edge sits 20dp in from the screen's right edge; for example, a
        // 1080px-wide screen at density 3 gives 1080 - 225 - 60 = 795.
        return DensityUtil.getScreenWidth() - getLayoutParamWidth() - DensityUtil.dp2px(20f)
    }

    override fun getLayoutParamY(): Int {
        // The view's bottom edge sits 71dp above the bottom of the screen.
        return DensityUtil.getScreenHeight() - getLayoutParamHeight() - DensityUtil.dp2px(71f)
    }

    override fun getLayoutParamWidth(): Int {
        return DensityUtil.dp2px(75f)
    }

    override fun getLayoutParamHeight(): Int {
        return DensityUtil.dp2px(72f)
    }

    override fun onCreate() {
        super.onCreate()
        MinimizedRoomFloatBinding.inflate(LayoutInflater.from(context)).also {
            viewBinding = it
            setContentView(it.root)
            it.btnClose.setOnClickListener(::handleCloseClick)
            // The cover is loaded only when room info exists; otherwise the avatar keeps whatever
            // the layout gives it.
            val room = roomService.joinController.getRoomInfo()
            if (room != null) {
                it.ivAvatar.setImageUrl(room.roomCoverUrl)
            }

            // The animator is only configured here; showAndRotate is what starts it.
            rotateAnimator = ObjectAnimator.ofFloat(it.ivAvatar, "rotation", 0f, 360f).apply {
                duration = 4000L // 动画持续时间
                interpolator = LinearInterpolator() // 匀速旋转
                repeatCount = ValueAnimator.INFINITE // 无限循环
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The animator repeats forever, so it must be cancelled here or it keeps running after the
        // view is destroyed.
        rotateAnimator?.cancel()
    }

    private var closeClickListener: (() -> Unit)? = null
    fun setOnCloseClick(listener: (() -> Unit)?) {
        closeClickListener = listener
    }

    /**
     * Nothing happens when no listener is set.
     */
    private fun handleCloseClick(view: View) {
        closeClickListener?.invoke()
    }

    fun showAndRotate() {
        visibility = View.VISIBLE
        // Cancelling first makes each call restart the spin from 0 degrees.
        rotateAnimator?.cancel()
        rotateAnimator?.start()
    }

    fun hideAndStop() {
        visibility = View.GONE
        rotateAnimator?.cancel()
    }
}
