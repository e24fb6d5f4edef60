/*
 * Drives danmaku with one ValueAnimator that repeats every second without end. Each animation
 * frame calls onFrameUpdate, and each repeat calls onRepeatCycle, which subclasses use to place
 * queued entities. Entities wait in a TreeMap keyed by entity key. The animator runs while the
 * view is attached and visible, and it ends on detach, on hide or on reset.
 */
package com.lanlatix.weparty.room.danmaku.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.room.callback2.RoomEventSubscriber
import danmaku.entity.BaseDanmakuEntity
import java.util.TreeMap

abstract class BaseDanmakuView(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {
    /**
     * Keys are sorted in natural String order, so subclasses that poll the first entry take the
     * smallest key. Adding an entity whose key is already present replaces the waiting one.
     */
    val entityPriorityQueue = TreeMap<String, BaseDanmakuEntity<out RoomEventSubscriber>>()

    /**
     * The animated values themselves are never read; only the frame and repeat callbacks matter.
     */
    private val animator = ValueAnimator.ofInt(1, 1000).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        addUpdateListener { onFrameUpdate() }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator) {
                super.onAnimationRepeat(animation)
                onRepeatCycle()
            }
        })
    }

    protected abstract fun onRepeatCycle()

    protected abstract fun onFrameUpdate()

    open fun addEntity(entity: BaseDanmakuEntity<out RoomEventSubscriber>) {
        // If the view is detached or hidden, the entity only waits, and the attach or visibility
        // callbacks start the animator later.
        if (isAttachedToWindow && isShown) startAnimation()
        entityPriorityQueue[entity.key] = entity
    }

    open fun reset() {
        entityPriorityQueue.clear()
        animator.takeIf { it.isStarted }?.end()
    }

    open fun startAnimation() {
        if (!animator.isStarted) animator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.takeIf { it.isStarted }?.end()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This also fires when an ancestor's visibility changes, and then changedView is that
        // ancestor.
        if (visibility == VISIBLE) {
            if (!animator.isStarted) animator.start()
        } else {
            animator.takeIf { it.isStarted }?.end()
        }
    }
}
