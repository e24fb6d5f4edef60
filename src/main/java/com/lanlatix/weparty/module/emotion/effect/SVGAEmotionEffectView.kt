/*
 * Plays an emotion's SVGA animation and, when the config carries a nonzero result index, follows
 * it with a result. Normal emotions load their result image into the same SVGA view through
 * EmotionModule. The two slot machine types show it in a SlotMachineResultView overlay. play
 * chooses the path, and the SVGA completion listener launches playNormalResult or
 * playSlotMachineResult in the view's coroutine scope. Each result path either reports
 * onInfiniteLoop or posts a Runnable delayed by resultDuration that clears the result and calls
 * onComplete; stop cancels the latest such Runnable through pendingRunnable.
 */
package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import activity.setGone
import app.common.data.lazyUnsynchronized as newUnsafeLazy
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener
import app.effect.svga.SVGAEffectEntity
import app.svga.support.IntPair
import com.lanlatix.frame.effect.svga.SVGAEffectView
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.util.removeCallbacks as cancelDelayed
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.emotion.data.EmotionInfo
import com.lanlatix.weparty.emotion.data.EmotionType
import com.opensource.svgaplayer.FillMode
import kotlinx.coroutines.launch
import view.scope.getOrCreateViewScope

class SVGAEmotionEffectView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), AnimView2 {

    private val svgaEffectViewLazy = newUnsafeLazy { SVGAEffectView(context) }
    /**
     * Created on first access and attached only by playSlotMachineResult, but
     * removeSlotMachineView and stop also read it, so stop creates it even when no slot machine
     * ever played.
     */
    private val slotMachineViewLazy = newUnsafeLazy { SlotMachineResultView(context) }

    private val svgaEffectView: SVGAEffectView
        get() = svgaEffectViewLazy.value
    private val slotMachineView: SlotMachineResultView
        get() = slotMachineViewLazy.value

    /**
     * Holds only the most recently posted finish Runnable, because each result path overwrites it,
     * so stop can cancel just that one.
     */
    private var pendingRunnable: Runnable? = null
    private var currentEntity: SVGAEmotionEffectConfig? = null

    init {
        // Only the SVGA view is attached up front; the slot machine overlay is added later, on
        // demand.
        addView(svgaEffectView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun removeSlotMachineView() {
        slotMachineView.setGone()
    }

    /**
     * Stops playback before notifying, so the listener sees the animation already halted when
     * onComplete arrives.
     */
    private fun stopAndComplete(listener: EffectListener?) {
        svgaEffectView.stop()
        listener?.onComplete()
    }

    suspend fun playNormalResult(
        emotionEntity: SVGAEmotionEffectConfig,
        listener: EffectListener?,
        isInfiniteLoop: Boolean
    ) {
        // A null path means there is no result to show, so the effect ends immediately with
        // onComplete rather than waiting out resultDuration.
        val result = EmotionModule.loadResultPath(
            emotionEntity.emotionInfo,
            emotionEntity.resultIndex
        ) ?: run {
            stopAndComplete(listener)
            return
        }
        svgaEffectView.setImageURI(Uri.parse(result))
        // Used as the delay for postDelayed. With resultDuration 3000, the result image stays up
        // for that delay, then the Runnable clears it and completes.
        val remainder = emotionEntity.emotionInfo.resultDuration
        if (isInfiniteLoop) {
            emotionEntity.callback?.onInfiniteLoop()
            listener?.onInfiniteLoop()
        } else {
            Runnable {
                svgaEffectView.setImageURI(null)
                stopAndComplete(listener)
            }.also {
                pendingRunnable = it
            }.postDelayed(remainder.toLong())
        }
    }

    suspend fun playSlotMachineResult(
        emotionEntity: SVGAEmotionEffectConfig,
        listener: EffectListener?,
        isInfiniteLoop: Boolean
    ) {
        // The parent check stops the overlay from being added a second time on later plays, which
        // reuse the same instance.
        if (slotMachineView.parent == null) {
            addView(slotMachineView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        // When showResult returns false, the overlay is hidden and the effect completes at once.
        if (prepareSlotMachine(emotionEntity.emotionInfo, emotionEntity.resultIndex)) {
            if (isInfiniteLoop) {
                emotionEntity.callback?.onInfiniteLoop()
                listener?.onInfiniteLoop()
            } else {
                val remainder = emotionEntity.emotionInfo.resultDuration
                Runnable {
                    removeSlotMachineView()
                    stopAndComplete(listener)
                }.also {
                    pendingRunnable = it
                }.postDelayed(remainder.toLong())
            }
        } else {
            removeSlotMachineView()
            stopAndComplete(listener)
        }
    }

    /**
     * Both callers pass the config's resultIndex as zIndex.
     */
    suspend fun prepareSlotMachine(info: EmotionInfo, zIndex: Int): Boolean {
        return slotMachineView.showResult(info, zIndex)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return visibility == VISIBLE
    }

    override fun pause() {
        svgaEffectView.pause()
    }

    override fun play(config: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        // Any config that is not an SVGAEmotionEffectConfig becomes null here and is reported as
        // onError(100).
        val emotionEntity = config as? SVGAEmotionEffectConfig
        currentEntity = emotionEntity

        if (emotionEntity == null) {
            listener?.onError(100)
            return
        }

        if (emotionEntity.emotionInfo.type == EmotionType.SLOT_MACHINE.value
            || emotionEntity.emotionInfo.type == EmotionType.SLOT_MACHINE2.value
        ) {
            // In SVGAPlayer, Backward returns to the first frame when playback ends, so the
            // overlay result sits on a reset frame; Forward keeps the last frame for other types.
            svgaEffectView.setFillMode(FillMode.Backward)
        } else {
            svgaEffectView.setFillMode(FillMode.Forward)
        }

        // A zero resultIndex means there is no result to show, so only the animation plays; any other
        // value makes the animation end on a result.
        val hasResult = emotionEntity.resultIndex != 0
        // Quick recycling is enabled only when no result follows, because otherwise this view must
        // stay usable to show the result.
        val recycledFlag = !hasResult
        svgaEffectView.setQuickRecycled(recycledFlag)

        // With a result the animation runs once, using loop count 0, before the result; for
        // example, loopCount 3 with resultIndex 0 plays with 3, but with resultIndex 2 it plays
        // with 0. isLoopInfinite still reads the raw value, so loopCount -1 makes the result stay
        // up and report onInfiniteLoop instead of scheduling completion.
        val loopCount = if (hasResult) 0 else emotionEntity.loopCount
        val isLoopInfinite = emotionEntity.loopCount == -1

        // The animation plays in full unless a result exists and resultIgnoreLoopCount is set. In that case
        // normal emotions go straight to their result, and slot machines play only frames 0 to 1
        // before theirs.
        if (!hasResult || !emotionEntity.resultIgnoreLoopCount) {
            svgaEffectView.play(
                SVGAEffectEntity(
                    emotionEntity.path,
                    PathType.FILE,
                    loopCount
                ),
                object : EffectListener {
                    // Without a result the effect simply ends; otherwise the result type decides
                    // which suspend result method runs.
                    override fun onComplete() {
                        if (!hasResult) {
                            stopAndComplete(listener)
                        } else if (emotionEntity.emotionInfo.type == EmotionType.SLOT_MACHINE.value
                            || emotionEntity.emotionInfo.type == EmotionType.SLOT_MACHINE2.value
                        ) {
                            // The launch is needed because the result methods suspend while
                            // loading; it is tied to this view's scope.
                            getOrCreateViewScope().launch {
                                playSlotMachineResult(emotionEntity, listener, isLoopInfinite)
                            }
                        } else {
                            getOrCreateViewScope().launch {
                                playNormalResult(emotionEntity, listener, isLoopInfinite)
                            }
                        }
                    }

                    override fun onInfiniteLoop() {
                        // Keeps the interface's default handling before forwarding to both the
                        // config callback and the outer listener.
                        super.onInfiniteLoop()
                        emotionEntity.callback?.onInfiniteLoop()
                        listener?.onInfiniteLoop()
                    }

                    override fun onError(code: Int) {
                        listener?.onError(code)
                    }
                }
            )

            return
        }

        // Non slot machine emotions show their result right away
        if (emotionEntity.emotionInfo.type != EmotionType.SLOT_MACHINE.value
            && emotionEntity.emotionInfo.type != EmotionType.SLOT_MACHINE2.value
        ) {
            // Skips the animation entirely, because resultIgnoreLoopCount is set and a result
            // exists.
            getOrCreateViewScope().launch {
                playNormalResult(emotionEntity, listener, isLoopInfinite)
            }
            return
        }

        svgaEffectView.play(
            SVGAEffectEntity(
                emotionEntity.path,
                PathType.FILE,
                loopCount,
                range = IntPair(0, 1)
            ),
            object : EffectListener {
                // A finished short range always leads into the slot machine result, since only
                // slot machines reach this branch.
                override fun onComplete() {
                    getOrCreateViewScope().launch {
                        playSlotMachineResult(emotionEntity, listener, isLoopInfinite)
                    }
                }

                override fun onInfiniteLoop() {
                    super.onInfiniteLoop()
                    emotionEntity.callback?.onInfiniteLoop()
                    listener?.onInfiniteLoop()
                }

                override fun onError(code: Int) {
                    listener?.onError(code)
                }
            })
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Cancels the pending finish Runnable, so a stopped effect sends no late onComplete; stop
     * itself calls no listener.
     */
    override fun stop() {
        svgaEffectView.stop()
        svgaEffectView.setImageURI(null)
        removeSlotMachineView()
        pendingRunnable?.cancelDelayed()
    }
}
