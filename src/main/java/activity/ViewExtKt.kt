/*
 * View extension helpers for 3D tilt, pulse and shake animations, visibility setters, lifecycle
 * and layout-state checks, finding the hosting BaseActivity, and a burst-click listener.
 * safeRequestLayout asks isLayoutIdle whether requestLayout can run now or must be posted.
 * postSafely runs its posted work through safeRun. The only state kept between calls is the
 * click-time array that each setContinueClicksListener call captures in its listener.
 */
package activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Interpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.lanlatix.frame.util.safeRun
import com.lanlatix.weparty.commonui.BaseActivity

/**
 * 添加3D翻转效果
 */
fun View.apply3DTilt(
    rotationX: Float,
    rotationY: Float,
    depth: Float
) {
    // cameraDistance is set in pixels, so depth is scaled by density; for example, depth 8000 at
    // density 3 gives 24000.
    cameraDistance = depth * resources.displayMetrics.density
    if (width != 0 && height != 0) {
        pivotX = width / 2f
        pivotY = height / 2f
        this.rotationX = rotationX
        this.rotationY = rotationY
    } else {
        // Before layout, width and height are 0 and the pivot would sit at the corner, so the
        // pivot and rotation are set in a post after the view is sized.
        post {
            pivotX = width / 2f
            pivotY = height / 2f
            this.rotationX = rotationX
            this.rotationY = rotationY
        }
    }
}

val View.baseActivity: BaseActivity?
    get() {
        var ctx = context
        // A view's context can be a wrapper around the activity, so the loop unwraps baseContext
        // until it finds a BaseActivity or reaches a non-wrapper context, which returns null.
        while (ctx is ContextWrapper) {
            if (ctx is BaseActivity) {
                return ctx
            }
            ctx = ctx.baseContext
        }
        return null
    }

fun View.getViewInflater(): LayoutInflater = context.getContextInflater()

fun Context.getContextInflater(): LayoutInflater = LayoutInflater.from(this)

fun View.getBoundsRect(): Rect = Rect(left, top, right, bottom)

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/**
 * 检查生命周期有效性
 */
val View.isLifecycleValid: Boolean
    get() {
        val owner = findViewTreeLifecycleOwner() ?: return false
        return try {
            // Every lifecycle state except DESTROYED is at least INITIALIZED, so only a destroyed
            // owner or a missing owner gives false.
            owner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)
        } catch (e: Exception) {
            Log.e("View", "isValid return false, for ${e.message}", e)
            false
        }
    }

/** [isLifecycleValid] in the call form most views use. */
@JvmName("checkLifecycleValid")
fun View.isLifecycleValid(): Boolean = isLifecycleValid

/**
 * 检查 View 及其祖先的布局状态
 */
fun isLayoutIdle(view: View): Boolean {
    // 检查自身状态
    if (view.isInLayout) {
        // While the view is in its own layout pass, only its own pending request counts, and its
        // ancestors are not checked.
        if (view.isLayoutRequested) return false
    } else {
        // 检查祖先链
        var ancestor = view.parent
        while (ancestor != null) {
            // A pending layout request on any ancestor makes the view not idle.
            if (ancestor.isLayoutRequested) return false
            ancestor = ancestor.parent
        }
    }
    return true
}

/**
 * Checks if the view is visible in the given view, but may not completely show.
 */
fun View.isVisibleIn(parent: View): Boolean {
    val viewRect = Rect().apply {
        parent.getHitRect(this)
    }
    // getLocalVisibleRect replaces the rect's contents and returns true when any part of this view
    // is visible, even a partial one.
    return getLocalVisibleRect(viewRect)
}

/**
 * 脉冲缩放动画
 */
fun View.pulseScale(
    scale: Float = 1.2f,
    duration: Long = 300,
    interpolator: Interpolator? = null,
) {
    // The keyframes 1 → scale → 1 leave the view at its normal size when the animation ends.
    val scaleX = ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, scale, 1f)
    val scaleY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, scale, 1f)
    val animatorSet = AnimatorSet().apply {
        this.duration = duration
        interpolator?.let {
            this.interpolator = it
        }
        playTogether(scaleX, scaleY)
    }
    animatorSet.start()
}

/**
 * 安全执行 View.post
 */
fun View.postSafely(action: Runnable) {
    post {
        action.safeRun()
    }
}

/**
 * 更安全的布局刷新
 */
fun View.safeRequestLayout() {
    if (isLayoutIdle(this)) {
        requestLayout()
    } else {
        // The post defers requestLayout until the current layout work has finished.
        post {
            requestLayout()
        }
    }
}

/**
 * 连击事件处理：用数组记录最近几次点击的系统启动时间
 */
fun View.setContinueClicksListener(
    clickCount: Int = 10,
    duration: Long = 300,
    callback: (View) -> Unit,
) {
    val totalDuration = clickCount * duration
    val hits = LongArray(clickCount)

    setOnClickListener {
        // The array is shifted left so it holds the latest clickCount click times, with the oldest
        // at index 0. With clickCount 10 and duration 300, the callback fires when the 10th most
        // recent click happened within the last 3000 ms.
        System.arraycopy(hits, 1, hits, 0, hits.size - 1)
        hits[hits.size - 1] = SystemClock.uptimeMillis()

        if (hits[0] >= SystemClock.uptimeMillis() - totalDuration) {
            callback.invoke(this)
            // 重置计数器
            for (i in hits.indices) {
                // Zeroing the array makes the next burst start over, so a full clickCount clicks
                // are needed again.
                hits[i] = 0
            }
        }
    }
}

fun View.shakeRotation(
    amplitude: Float,
    cycleNum: Float,
    repeatCount: Int,
    duration: Long,
    repeatDelay: Long,
): ObjectAnimator {
    val animator = ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat(View.ROTATION, -amplitude, -amplitude, 0f)
    )
    animator.duration = duration
    animator.repeatCount = repeatCount
    animator.repeatMode = ValueAnimator.REVERSE
    animator.interpolator = PulseInterpolator(cycleNum, duration, repeatDelay)
    animator.start()
    return animator
}

fun View.setVisibleOrGone(visible: Boolean) =
    if (visible) setVisible() else setGone()

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setVisibleIf(value: Boolean) {
    visibility = if (value) View.VISIBLE else View.GONE
}

/**
 * The receiver in dp, as pixels.
 */
val Int.dp: Int
    get() = intToInt()

/**
 * The BaseActivity this view is shown in, or null.
 */
fun View.findBaseActivity(): BaseActivity? = baseActivity
