/*
 * Plays queued effect entities one at a time inside this FrameLayout. enqueue stores each entity
 * in a TreeMap keyed by its id, and once per entity class creates a hidden child AnimView2 and
 * caches it. playNext polls the lowest key, shows only that entity's view, arms a timeout and
 * starts it with a PlayCallback. The callback or the timeout clears the playing state and calls
 * playNext again, which chains through the queue. playStatus gates this chain: PAUSE and STOP halt
 * it, STOP also drops the queue, and play or release restore PLAY.
 */
package com.lanlatix.frame.effect.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.MainThread
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener
import app.effect.manager.EffectManagerImpl
import com.lanlatix.frame.sound.data.PlayStatus
import com.lanlatix.frame.util.removeCallbacks as cancelTask
import com.lanlatix.frame.util.postDelayed as runDelayed
import app.common.data.AppBaseHolder
import java.util.TreeMap

class EffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), AnimView2 {

    /**
     * Bound to one entity; on end or error it clears the host's playing state before calling
     * playNext, because playNext returns early while playingView is set.
     */
    class PlayCallback(
        private val entity: EffectEntity<out AnimView2>,
        private val effectView: EffectView,
        private val animView: AnimView2,
    ) : EffectListener {

        override fun onComplete() {
            AppBaseHolder.log().d("tag_effect_view", "playNext, play complete, entity:$entity")
            effectView.timeoutTask?.cancelTask()
            effectView.timeoutTask = null
            animView.setVisibility(false)
            effectView.playingView?.setVisibility(false)
            effectView.playingView = null
            effectView.playingEntity = null
            // The entity's own listener hears the end before the next entity's onPlayStart fires.
            entity.playListener?.onComplete()
            effectView.playNext()
        }

        override fun onError(i: Int) {
            AppBaseHolder.log().e("tag_effect_view", "playNext, play error, effectView:$animView, error:$i, entity:$entity")
            effectView.timeoutTask?.cancelTask()
            effectView.timeoutTask = null
            effectView.playingView?.setVisibility(false)
            effectView.playingView = null
            effectView.playingEntity = null
            entity.playListener?.onError(i)
            effectView.playNext()
        }

        /**
         * An endless loop has no end to wait for, so its timeout is dropped while it keeps
         * playing.
         */
        override fun onInfiniteLoop() {
            effectView.timeoutTask?.cancelTask()
            effectView.timeoutTask = null
        }
    }

    /**
     * Stops the playing entity after its timeoutMs, reports it as complete and plays the next.
     */
    private inner class TimeoutRunnable(val timeoutEffectEntity: EffectEntity<out AnimView2>) : Runnable {
        override fun run() {
            AppBaseHolder.log().d("tag_effect_view", "timeoutRunnable run")
            // A late timer for an entity that already finished or was replaced must not stop what
            // plays now.
            if (timeoutEffectEntity != playingEntity) {
                AppBaseHolder.log().d("tag_effect_view", "timeoutRunnable return, for playingEntity is not timeoutEntity")
                return
            }
            playingView?.stop()
            playingView?.setVisibility(false)
            playingView = null
            playingEntity?.playListener?.onComplete()
            playingEntity = null
            // as at a play's end, the next queued entity starts: it waited behind the stalled one
            playNext()
        }
    }

    /**
     * Resolved on first use of player; the !! throws if getInstanceOrInit returns null.
     */
    private val playerLazy = lazy { EffectManagerImpl.getInstanceOrInit()!! }

    private var playingView: AnimView2? = null
    private var playingEntity: EffectEntity<out AnimView2>? = null

    /**
     * 动画超时时的计时器
     */
    private var timeoutTask: TimeoutRunnable? = null

    val isPlaying: Boolean get() = playingEntity != null && playingView != null

    private val player get() = playerLazy.value

    /**
     * Sorted by the natural order of the id strings, not by arrival: ids "10" and "9" poll with
     * "10" first. An id enqueued twice keeps only the later entity.
     */
    private val entityQueue: TreeMap<String, EffectEntity<out AnimView2>> = TreeMap()

    private var playStatus = PlayStatus.PLAY

    @MainThread
    fun enqueue(entity: EffectEntity<out AnimView2>) {
        AppBaseHolder.log().d("tag_effect_view", "add, entity:$entity")
        // While stopped, new entities are dropped until play or release sets PLAY again.
        if (playStatus == PlayStatus.STOP) {
            AppBaseHolder.log().d("tag_effect_view", "add, stop, entity:$entity")
            return
        }
        entityQueue[entity.id] = entity
        val entityClassName = entity.javaClass.name
        // One view per entity class, reused for every later entity of that class.
        var view = viewCache[entityClassName]
        if (view == null) {
            AppBaseHolder.log().d("tag_effect_view", "add, create view, entityClassName:$entityClassName, entity:$entity")
            view = entity.createView(context)
            viewCache[entityClassName] = view
            // -1 is MATCH_PARENT on both sides, so each view fills this container; it stays hidden
            // until playNext picks it.
            view.addToParent(this, LayoutParams(-1, -1))
            view.setVisibility(false)
        }
        playNext()
    }

    private val viewCache = HashMap<String, AnimView2>()

    @MainThread
    fun release() {
        // stop clears the queue and the playing view; the cached views are then detached and
        // forgotten, so the next enqueue builds fresh ones.
        stop()
        for ((_, view) in viewCache) {
            view.removeFromParent(this)
        }
        viewCache.clear()
        playStatus = PlayStatus.PLAY
    }

    fun isQueueEmpty() = entityQueue.isEmpty()

    /**
     * force skips the busy check and starts the next entity even while one is playing.
     */
    fun playNext(force: Boolean = false) {
        AppBaseHolder.log().d("tag_effect_view", "playNext")
        if (playStatus != PlayStatus.PLAY) {
            AppBaseHolder.log().d("tag_effect_view", "playNext, not play status")
            return
        }
        if (!force && playingView != null) {
            AppBaseHolder.log().d("tag_effect_view", "playNext, playing")
            return
        }
        val pollEntity = entityQueue.pollFirstEntry()
        if (pollEntity == null) {
            AppBaseHolder.log().d("tag_effect_view", "playNext, effect entity is empty")
            return
        }
        val entity = pollEntity.value
        val entityClassName = entity.javaClass.name
        val view = viewCache[entityClassName]
        if (view == null) {
            AppBaseHolder.log().d("tag_effect_view", "playNext, effect view null, entity:$entity")
            return
        }
        // Show the chosen view first, then hide every other visible one, so only the chosen child
        // stays visible.
        view.setVisibility(true)
        for ((_, mView) in viewCache) {
            if (mView.isVisibility() && mView != view) {
                mView.setVisibility(false)
            }
        }
        playingEntity = entity
        playingView = view
        AppBaseHolder.log().d("tag_effect_view", "playNext, play, entity:$entity")
        // Drop any older timer first so a forced replay is not ended by the previous entity's
        // deadline.
        timeoutTask?.cancelTask()
        // A loop of -1 gets no timeout; any other value ends the entity after timeoutMs, e.g.
        // timeoutMs 5000 ends it 5000 ms after it starts.
        if (entity.loop != -1) {
            val timeoutRunnable = TimeoutRunnable(entity)
            timeoutRunnable.runDelayed(entity.timeoutMs)
            timeoutTask = timeoutRunnable
        }
        entity.playListener?.onPlayStart()
        view.play(entity, PlayCallback(entity, this, view))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    override fun isVisibility(): Boolean = visibility == View.VISIBLE

    override fun setVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden container takes no layout space.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    @MainThread
    override fun pause() {
        AppBaseHolder.log().d("tag_effect_view", "pause")
        if (playStatus != PlayStatus.PLAY) {
            AppBaseHolder.log().d("tag_effect_view", "pause, current play status is not play")
            return
        }
        // Only the current view is paused; while PAUSE holds, a completion does not start the next
        // entity.
        playStatus = PlayStatus.PAUSE
        playingView?.pause()
    }

    @MainThread
    override fun play(entity: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        AppBaseHolder.log().d("tag_effect_view", "play, entity:$entity")
        playStatus = PlayStatus.PLAY
        playNext()
    }

    /**
     * Empty: this container does nothing when asked to attach or detach itself.
     */
    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
    }

    override fun removeFromParent(parent: ViewGroup) {
    }

    @MainThread
    override fun stop() {
        AppBaseHolder.log().d("tag_effect_view", "stop")
        timeoutTask?.cancelTask()
        timeoutTask = null
        if (playStatus == PlayStatus.STOP) {
            AppBaseHolder.log().d("tag_effect_view", "stop, current play status is stop")
            return
        }
        playStatus = PlayStatus.STOP
        entityQueue.clear()
        playingView?.stop()
        playingView = null
        player.removeView(this)
    }

    /**
     * Only the playing view is told; cached idle views are not changed here.
     */
    override fun setMute(muted: Boolean) {
        super.setMute(muted)
        playingView?.setMute(muted)
    }
}
