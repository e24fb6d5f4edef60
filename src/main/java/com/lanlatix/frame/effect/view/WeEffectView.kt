/*
 * Plays effect animations by wrapping one lazily created WeAnimView inside this FrameLayout. play
 * accepts only WeEffectEntity. On the main dispatcher it works out the child's size, then adds the
 * child on first use or reuses it later. It then sets loop, mute, scale type and a listener before
 * handing over the file. Checks that read the file run on the IO dispatcher. pause, stop and
 * setMute forward to the same child, so they act on whatever play last set up.
 */
package com.lanlatix.frame.effect.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.effect.anim.AnimExtraConfig
import app.effect.anim.EffectEntity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.effect.data.AnimFillMode
import com.lanlatix.frame.effect.video.Mp4BoxType
import com.lanlatix.frame.effect.video.containsBox
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.UriUtils
import app.common.data.AppBaseHolder
import app.common.data.lazyUnsynchronized
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.effect.listener.EffectListener

class WeEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AnimView2 {

    /**
     * Built on first access and never replaced, so each play reuses this instance and overwrites
     * the previous config and listener.
     */
    private val weAnimView by lazyUnsynchronized { WeAnimView(context) }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return this.visibility == View.VISIBLE
    }

    override fun pause() {
        weAnimView.pausePlay()
    }

    /**
     * A null entity or one of another type fails the safe cast, and the listener gets onError(100)
     * without anything being launched.
     */
    override fun play(entity: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        (entity as? WeEffectEntity)?.let { weEntity ->
            CoroutineScope(Dispatcher.main()).launch {
                // Before its first add the child has no params, so a new params object is created
                // for it.
                val params = ((weAnimView.layoutParams ?: LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) as LayoutParams).apply {
                    // The entity's size wins only when both values are set; if only one is set,
                    // control falls through to the measuring branch.
                    if (weEntity.width != null && weEntity.height != null) {
                        width = weEntity.width
                        height = weEntity.height
                    } else {
                        // MP4 files without alpha boxes are scaled to screen width keeping the video's ratio
                        val needMatchVideoSize = weEntity.path.endsWith(".mp4", ignoreCase = true) && !withContext(Dispatcher.io()) {
                            containsBox(weEntity.path, Mp4BoxType.VAP, Mp4BoxType.TC)
                        }
                        if (needMatchVideoSize) {
                            withContext(Dispatcher.io()) {
                                val videoSize = UriUtils.getVideoSize(weEntity.path)
                                val screenWidth = DensityUtil.screenWidth()
                                val defaultWidth = videoSize.first ?: 0
                                val defaultHeight = videoSize.second ?: 0
                                // A missing or zero dimension falls back to the screen's
                                // dimension.
                                val videoWidth = if (defaultWidth == 0) screenWidth else defaultWidth
                                val videoHeight = if (defaultHeight == 0) DensityUtil.screenHeight() else defaultHeight
                                // The multiplication comes before the integer division to keep
                                // precision, e.g. a 720x1280 video on a 1080-wide screen gives
                                // 1280*1080/720 = 1920.
                                val aspectRatio = videoHeight * screenWidth / videoWidth
                                height = aspectRatio
                                width = screenWidth
                            }
                        } else {
                            // In this branch at least one size is null, so a given value is kept
                            // and only the missing one becomes MATCH_PARENT.
                            width = weEntity.width ?: ViewGroup.LayoutParams.MATCH_PARENT
                            height = weEntity.height ?: ViewGroup.LayoutParams.MATCH_PARENT
                        }
                    }
                    // Gravity is set only on the first add, but later plays reuse the same params
                    // object, so the centring carries over.
                    if (weAnimView.parent == null) {
                        gravity = Gravity.CENTER
                        addView(weAnimView, this)
                    } else {
                        weAnimView.layoutParams = this
                    }
                    weAnimView.apply {
                        setVisibility(VISIBLE)
                        setConfig(
                            AnimExtraConfig(
                                loop = weEntity.loop,
                                mute = weEntity.mute,
                                scaleType = weEntity.scaleType,
                                animFillMode = AnimFillMode.Clear
                            )
                        )
                        setListener(object : PlayerListener {
                            override fun onError(errorCode: String) {
                                AppBaseHolder.logger.d("tag_effect_view_we", "onPlayError, errorCode:$errorCode")
                                // Error codes that are not numeric are reported as -1.
                                listener?.onError(errorCode.toIntOrNull() ?: -1)
                            }

                            override fun onPlayEnd() {
                                AppBaseHolder.logger.d("tag_effect_view_we", "onPlayEnd")
                                // Only the child is hidden, and the wrapper keeps its own
                                // visibility; the next play makes the child visible again.
                                weAnimView.setVisibility(GONE)
                                listener?.onComplete()
                            }

                            override fun onPlayStart() {
                                AppBaseHolder.logger.d("tag_effect_view_we", "onPlayStart")
                                weEntity.weEffectCallback?.let { }
                            }
                        })
                    }
                    // The file is passed last, so the config and listener are already in place
                    // when playback begins.
                    weAnimView.setFile(weEntity.path, weEntity.animDynamicProvider, weEntity.effectUrl)
                }
            }
        } ?: listener?.onError(100)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setMute(mute: Boolean) {
        super.setMute(mute)
        // The call to super runs first, and then the flag goes to the child that is actually
        // playing.
        weAnimView.setMute(mute)
    }

    override fun stop() {
        weAnimView.stopPlay()
    }

    override fun setVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        setVisibility(if (visible) VISIBLE else GONE)
    }
}
