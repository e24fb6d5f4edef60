/*
 * Drives a full-screen red packet rain on a TextureView through an AllaLixRenderer and reports its
 * progress to a listener and to stat events. The caller first runs start, which builds the
 * renderer, binds it to the surface and arms a timeout. Next, prepare runs the renderer on
 * Dispatcher.executor. Finally, stop removes and stops it, and onDestroy does the same and also
 * cancels the timeout. Renderer callbacks are posted to the main thread, where starting shows the
 * view and stopping hides it. Taps are hit-tested against the renderer's sparks and forwarded as
 * click levels.
 */
package com.lanlatix.weparty.operation.allalix.comp

import android.annotation.SuppressLint
import android.util.Log
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import androidx.lifecycle.LifecycleOwner
import activity.setVisible
import app.lifecycle.view.LifecycleComponent
import app.render.AllaLixRenderer
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.removeCallbacks as cancelOnMain
import com.lanlatix.frame.util.runOnMainThread as runOnMain
import com.lanlatix.frame.util.postDelayed as runOnMainDelayed
import com.lanlatix.weparty.operation.allalix.stat.AllaLixStatEvent

class RedPacketRainView(
    lifecycle: LifecycleOwner,
    private val textureView: TextureView,
    private val listener: RedPacketListener?
) : LifecycleComponent(lifecycle) {

    /**
     * Callbacks from this class, each invoked inside runOnMain; onRedPacketClick gets the hit
     * spark's level, or null when a tap hits nothing.
     */
    interface RedPacketListener {
        fun onRedPacketStart()
        fun onRedPacketClick(level: Int?)
        fun onRedPacketEnd()
    }

    /**
     * Current renderer; non-null from start until stop, and every call made through it is skipped
     * while it is null.
     */
    private var rain: AllaLixRenderer? = null
    /**
     * Set when the renderer reports it has started; prepare returns early while it is true, and
     * only stop clears it.
     */
    private var isRaining: Boolean = false

    /**
     * Maps screen coordinates to a spark via hitTestSpark. A hit explodes that spark and reports
     * its level, while a miss or a missing renderer reports null, so every tap produces exactly
     * one onRedPacketClick.
     */
    fun handleTap(x: Int, y: Int) {
        val level = rain?.hitTestSpark(x, y)
        if (level != null) {
            rain?.explodeSpark(level.level)
            runOnMain {
                listener?.onRedPacketClick(level.level)
            }
        } else {
            runOnMain {
                listener?.onRedPacketClick(null)
            }
        }
    }

    /**
     * Builds a fresh render listener whose callbacks may arrive off the main thread, so each one
     * posts its work to the main thread; start and stop callbacks are dropped while isHostInvalid
     * is true, but errors are always logged and reported.
     */
    fun rainCallback(): AllaLixRenderer.RenderListener {
        return object : AllaLixRenderer.RenderListener {
            private fun finishRain() {
                // Cancelling the timeout here keeps a normal finish from also being reported later
                // as a TIME_OUT exit.
                cancelOnMain(timeoutTask)
                textureView.visibility = View.GONE
                // Detaching the listener stops the renderer from receiving further surface
                // callbacks from this view.
                textureView.surfaceTextureListener = null
                listener?.onRedPacketEnd()
                AllaLixStatEvent(AllaLixStatEvent.Action.FINISH).report()
            }

            private fun reportRainError(s: String?) {
                Log.e("tag_super_rocket", "redPacket rain error: $s")
                AllaLixStatEvent(AllaLixStatEvent.Action.EXIT_ERR).apply {
                    reasonKey.setValue(AllaLixStatEvent.Reason.RAIN_ERR)
                    errorKey.setValue(s)
                }.report()
            }

            private fun startRain() {
                isRaining = true
                textureView.setVisible()
                listener?.onRedPacketStart()
                AllaLixStatEvent(AllaLixStatEvent.Action.START).report()
            }

            override fun onStarted() {
                if (isHostInvalid) return
                runOnMain { startRain() }
            }

            override fun onStopped() {
                if (isHostInvalid) return
                runOnMain { finishRain() }
            }

            override fun onError(s: String?) {
                runOnMain { reportRainError(s) }
            }
        }
    }

    /**
     * Binds touch and surface events to the current renderer; start calls it right after creating
     * one, and when rain is null only the touch listener is installed.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun attachSurface() {
        textureView.apply {
            setOpaque(false)
            // Only ACTION_DOWN is consumed, so one touch gives one hit test; rawX and rawY are
            // screen coordinates, not view-relative ones.
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    handleTap(event.rawX.toInt(), event.rawY.toInt())
                    true
                } else {
                    false
                }
            }
        }

        rain?.apply {
            setListener(rainCallback())

            // The renderer itself serves as the SurfaceTextureListener, so it receives surface
            // creation, size changes and destruction directly.
            textureView.surfaceTextureListener = this
            // If the view is already visible with a surface, its availability callback has already
            // passed, so it is replayed by hand with the current size; otherwise the renderer
            // waits for the normal callback.
            if (textureView.visibility == View.VISIBLE) {
                textureView.surfaceTexture?.also {
                    onSurfaceTextureAvailable(
                        it,
                        textureView.width,
                        textureView.height
                    )
                }
            }
        }
    }

    // 开始红包雨
    fun start(duration: Int, rain: Boolean?) {
        this.rain = AllaLixRenderer(hostActivity?.resources, duration, rain)
        attachSurface()
        // Timeout is 20,000 ms plus 0.2 × duration × 1000 ms: for example, duration 10 gives
        // 20,000 + 2,000 = 22,000 ms.
        runOnMainDelayed(timeoutTask, 10 * 2_000L + (0.2f * duration * 1000).toLong())

        AllaLixStatEvent(AllaLixStatEvent.Action.ENTER).report()
    }

    fun stop() {
        rain?.also {
            // Removes the renderer from the executor in case it is still queued, then stops it;
            // clearing rain turns later taps, updates and prepare calls into no-ops until start
            // runs again.
            Dispatcher.executor.remove(it)
        }
        rain?.stop()
        rain = null
        isRaining = false
    }

    fun updateRain(i: Int, num: Long) {
        // Passes a value for spark i to the renderer; ignored when no renderer exists.
        rain?.setSparkValue(i, num)
    }

    /**
     * Runs the renderer as a task on Dispatcher.executor, so start must come first; unless already
     * raining, READY is reported even when rain is null.
     */
    fun prepare() {
        if (isRaining) return
        rain?.also {
            Dispatcher.executor.execute(it)
        }
        AllaLixStatEvent(AllaLixStatEvent.Action.READY).report()
    }

    /**
     * Fires only if finishRain has not cancelled it first: it stops the renderer and reports a
     * TIME_OUT exit with the screen size as the error text.
     */
    private val timeoutTask: Runnable = Runnable {
        rain?.stop()
        AllaLixStatEvent(AllaLixStatEvent.Action.EXIT_ERR).apply {
            reasonKey.setValue(AllaLixStatEvent.Reason.TIME_OUT)
            errorKey.setValue("${DensityUtil.screenWidth()} X ${DensityUtil.screenHeight()}")
        }.report()
    }

    override fun onDestroy() {
        super.onDestroy()
        stop()
        // Cancels the pending timeout after stopping, so it cannot fire once the host is
        // destroyed.
        cancelOnMain(timeoutTask)
    }
}
