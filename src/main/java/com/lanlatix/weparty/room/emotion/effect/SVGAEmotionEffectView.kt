/*
 * Plays an emotion effect as an SVGA animation, which may be followed by a result stage, and
 * reports progress to an EffectListener. play casts the entity to SvgaEmotionSpec and picks the
 * fill mode, loop count and path from the emotion type and resultIndex. The result stage shows
 * either a static image inside the SVGA view or a SlotMachineResultView that is added on first
 * use. It then completes after resultDuration through a delayed task or, when the entity loops
 * forever, reports onInfiniteLoop. currentEntity is shared with reportEmotionShown, and
 * pendingCallback is shared with stop, which cancels that task.
 */
package com.lanlatix.weparty.room.emotion.effect

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import activity.setGone
import app.common.data.LazyUtils
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener
import app.effect.svga.SVGAEffectEntity
import app.svga.support.IntPair
import com.lanlatix.frame.effect.svga.SVGAEffectView
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.util.removeCallbacks as cancelDelayedTask
import com.lanlatix.frame.util.postDelayed as postDelayedTask
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.emotion.data.EmotionType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.opensource.svgaplayer.FillMode
import emotion.data.SendEmotionNotify
import kotlinx.coroutines.launch
import view.scope.getOrCreateViewScope

class SVGAEmotionEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), AnimView2 {

    /**
     * Both views are created on first access. The SVGA view is created at once by init, while the
     * slot machine view is created by the result stage or by stop() and is added to the layout
     * only in playSlotMachineResult.
     */
    private val svgaEffectLazy = LazyUtils.lazyUnsynchronized { SVGAEffectView(context) }
    private val slotMachineLazy = LazyUtils.lazyUnsynchronized { SlotMachineResultView(context) }

    private val svgaEffectView: SVGAEffectView by svgaEffectLazy
    private val slotMachineView: SlotMachineResultView by slotMachineLazy

    /**
     * Holds the most recently posted delayed finish task so stop() can cancel it before it calls
     * the listener's onComplete.
     */
    private var pendingCallback: Runnable? = null
    /**
     * This is set even when the cast fails, so reportEmotionShown always reads the entity of the
     * latest play call.
     */
    private var currentEntity: SvgaEmotionSpec? = null

    init {
        addView(svgaEffectView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * Maps the boolean onto VISIBLE or GONE. isVisibility treats INVISIBLE as not visible.
     */
    override fun setVisibility(visibility: Boolean) {
        setVisibility(if(visibility) VISIBLE else GONE)
    }

    override fun isVisibility(): Boolean {
        return visibility == VISIBLE
    }

    override fun play(entity: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        val effectEntity = entity as? SvgaEmotionSpec
        currentEntity = effectEntity
        if (effectEntity == null) {
            // Any entity that is not a SvgaEmotionSpec, including null, fails with code 100 and
            // plays nothing.
            listener?.onError(100)
            return
        }
        val sendEmotion = effectEntity.emotionNotify

        // 老虎机类表情使用 Backward 填充模式，其余使用 Clear
        if(sendEmotion.emotionInfo.type == EmotionType.SLOT_MACHINE.value ||
            sendEmotion.emotionInfo.type == EmotionType.SLOT_MACHINE2.value) {
            svgaEffectView.setFillMode(FillMode.Backward)
        }else {
            svgaEffectView.setFillMode(FillMode.Clear)
        }

        // 只有在有结果时，动画才播放一次
        val hasResult = sendEmotion.resultIndex != 0
        val loopCount = if (hasResult) 1 else effectEntity.loop
        svgaEffectView.setQuickRecycled(!hasResult)



        val path = effectEntity.path
        // This is read from the entity's loop and not from loopCount. A result emotion with loop
        // -1 therefore plays its SVGA once and then holds the result until stop() instead of
        // completing.
        val isInfiniteLoop = effectEntity.loop < 0

        if (hasResult && effectEntity.isResultAnimated) {
            if(sendEmotion.emotionInfo.type == EmotionType.SLOT_MACHINE.value ||
                sendEmotion.emotionInfo.type == EmotionType.SLOT_MACHINE2.value){
                // Slot machine emotions whose result is animated play only the IntPair(0, 1) range
                // before the slot machine view takes over. onInfiniteLoop is forwarded to both the
                // entity's playListener and the caller.
                svgaEffectView.play(
                    SVGAEffectEntity(
                        path = path,
                        pathType = PathType.FILE,
                        loopCount = loopCount,
                        range = IntPair(0, 1)
                    ),
                    object : EffectListener {
                        override fun onComplete() {
                            reportEmotionShown()
                            this@SVGAEmotionEffectView.getOrCreateViewScope().launch {
                                playSlotMachineResult(effectEntity, listener, isInfiniteLoop)
                            }
                        }
                        override fun onError(code: Int) { listener?.onError(code) }
                        override fun onInfiniteLoop() {
                            super.onInfiniteLoop()
                            effectEntity.playListener?.onInfiniteLoop()
                            listener?.onInfiniteLoop()
                        }
                    }
                )
            }else{
                // Other types with an animated result skip the SVGA animation and go straight to
                // the result image.
                reportEmotionShown()
                getOrCreateViewScope().launch {
                    playNormalResult(effectEntity, listener, isInfiniteLoop)
                }
            }
        } else {
            svgaEffectView.play(
                SVGAEffectEntity(
                    path = path,
                    pathType = PathType.FILE,
                    loopCount = loopCount
                ),
                object : EffectListener {
                    override fun onComplete() {
                        reportEmotionShown()
                        // Without a result, playback ends as soon as the animation completes. With
                        // a result, the type decides which result stage follows.
                        if (!hasResult) {
                            finishPlayback(listener)
                        } else if (sendEmotion.emotionInfo.type == EmotionType.SLOT_MACHINE.value ||
                            sendEmotion.emotionInfo.type == EmotionType.SLOT_MACHINE2.value) {
                            this@SVGAEmotionEffectView.getOrCreateViewScope().launch {
                                playSlotMachineResult(effectEntity, listener, isInfiniteLoop)
                            }
                        } else {
                            this@SVGAEmotionEffectView.getOrCreateViewScope().launch {
                                playNormalResult(effectEntity, listener, isInfiniteLoop)
                            }
                        }
                    }
                    override fun onError(code: Int) { listener?.onError(code) }
                    override fun onInfiniteLoop() { listener?.onInfiniteLoop() }
                }
            )
        }
    }

    private fun reportEmotionShown() {
        // Reports only when the current user sent the emotion, the room is locked, and the entity
        // is still playing (the effect queue keeps only the playing entity's view visible).
        currentEntity?.emotionNotify?.let { notify ->
            if (notify.fromUid == ProfileModule.getCurrentUid() && RoomModule.isLocked()) {
                if(isVisibility()) {
                    EmotionModule.notifyEmotionPlayed(notify)
                }
            }
        }
    }

    private suspend fun playNormalResult(
        effectEntity: SvgaEmotionSpec,
        listener: EffectListener?,
        isInfiniteLoop: Boolean
    ) {
        // If there is no result path, playback finishes at once without a hold.
        val imagePath = EmotionModule.getEmotionResultPath(effectEntity.emotionNotify) ?: run {
            finishPlayback(listener)
            return
        }
        // The result image is drawn in the SVGA view itself, and clearSvgaAndFinish or stop()
        // clears it.
        svgaEffectView.setImageURI(Uri.parse(imagePath))
        val duration = effectEntity.emotionNotify.emotionInfo.resultDuration
        // No timer is posted here, so onComplete is not called and the caller has to end the
        // effect with stop().
        if (isInfiniteLoop) {
            effectEntity.playListener?.onInfiniteLoop()
            listener?.onInfiniteLoop()
        } else {
            val task = Runnable { clearSvgaAndFinish(listener) }
            pendingCallback = task
            // For example, a resultDuration of 3000 keeps the image for 3000 of postDelayed's time
            // units and then clears it and calls onComplete.
            postDelayedTask(task, duration.toLong())
        }
    }

    private suspend fun playSlotMachineResult(
        effectEntity: SvgaEmotionSpec,
        listener: EffectListener?,
        isInfiniteLoop: Boolean
    ) {
        // 确保 slotMachineView 已添加到父容器中
        if (slotMachineView.parent == null) {
            addView(slotMachineView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }


        // This suspends until showResult returns. A false result hides the view and completes at
        // once, skipping the hold.
        val success = playSlotMachineAnimation(effectEntity.emotionNotify)
        if (!success) {
            clearSlotMachine()
            finishPlayback(listener)
            return
        }

        if (isInfiniteLoop) {
            effectEntity.playListener?.onInfiniteLoop()
            listener?.onInfiniteLoop()
        } else {
            //老虎机动画播放完了按 resultDuration 停留
            val duration = effectEntity.emotionNotify.emotionInfo.resultDuration
            val task = Runnable { clearSlotMachineAndFinish(listener) }
            pendingCallback = task
            postDelayedTask(task, duration.toLong())
        }
    }

    /**
     * Returns what SlotMachineResultView.showResult reports for this notify.
     */
    suspend fun playSlotMachineAnimation(notify: SendEmotionNotify): Boolean {
        // 使用 SlotMachineResultView 播放
        return slotMachineView.showResult(notify)
    }

    /**
     * Every path that completes normally goes through here, so the SVGA view stops before the
     * listener hears onComplete.
     */
    private fun finishPlayback(listener: EffectListener?) {
        svgaEffectView.stop()
        listener?.onComplete()
    }

    private fun clearSvgaAndFinish(listener: EffectListener?) {
        svgaEffectView.setImageURI(null)
        finishPlayback(listener)
    }

    private fun clearSlotMachine() {
        slotMachineView.setGone()
    }

    private fun clearSlotMachineAndFinish(listener: EffectListener?) {
        clearSlotMachine()
        finishPlayback(listener)
    }

    /**
     * Cancelling the pending task means a later delayed finish cannot call onComplete after stop.
     * stop itself notifies no listener.
     */
    override fun stop() {
        svgaEffectView.stop()
        svgaEffectView.setImageURI(null)
        clearSlotMachine()
        pendingCallback?.let { cancelDelayedTask(it) }
    }

    /**
     * Only the SVGA animation pauses. A delayed finish task that is already posted still runs.
     */
    override fun pause() {
        svgaEffectView.pause()
    }

    override fun removeFromParent(group: ViewGroup) {
        group.removeView(this)
    }

    override fun addToParent(group: ViewGroup, layoutParams: ViewGroup.LayoutParams) {
        group.addView(this, layoutParams)
    }
}
