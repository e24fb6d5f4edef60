/*
 * SVGA-backed effect view that plays an SVGAEffectEntity loaded from an asset, a URL or a file.
 * play sets loops, scale type and volume, then starts a load chosen by the entity's path type; the
 * entity's loop counts extra repeats, so loop 2 becomes loops 3, while negative values pass
 * through unchanged. Autoplay is off and the fill mode is Clear from construction, so nothing
 * plays until a load reports completion and calls playEntity, which installs the callback and
 * starts the animation. A missing or non-SVGA entity reports error 100; a bad URL or failed load
 * reports 101.
 */
package com.lanlatix.frame.effect.svga

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import app.effect.anim.EffectEntity
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.util.UriUtils
import com.opensource.svgaplayer.FillMode
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.control.RequestLogger
import com.opensource.svgaplayer.utils.SVGARange
import app.common.data.AppBaseHolder
import app.effect.svga.SVGAEffectEntity
import app.effect.listener.EffectListener
import app.svga.support.IntPair
import app.svga.support.Supplier
import svga.entity.SvgaInfo
import java.io.File

class SVGAEffectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WenextSvgaView(context, attrs, defStyleAttr), AnimView2 {

    companion object {
        internal const val TAG = "tag_effect_view_svga"
    }

    init {
        setAutoPlay(false)
        setFillMode(FillMode.Clear)
    }

    /**
     * 启动动画
     * @param listener 控制监听
     */
    private fun playEntity(range: IntPair?, listener: EffectListener?) {
        // The callback is replaced on each playback; onRepeat and onPause only log, while start
        // and finish are forwarded to the listener.
        setCallback(object : SVGACallback {
            override fun onFinished() {
                AppBaseHolder.log.d(TAG, "onFinished")
                listener?.onComplete()
            }

            override fun onRepeat() {
                AppBaseHolder.log.d(TAG, "onRepeat")
            }

            override fun onPause() {
                AppBaseHolder.log.d(TAG, "onPause")
            }

            override fun onStart() {
                AppBaseHolder.log.d(TAG, "onStart")
                listener?.onPlayStart()
            }
        })
        // A null range plays the whole animation; otherwise the pair's first and second values
        // become the SVGARange bounds.
        startAnimation(range?.let { SVGARange(it.first, it.second) }, false)
        // A loops value of zero or below is reported to the listener as infinite playback.
        if (loops <= 0) listener?.onInfiniteLoop()
    }

    override fun play(entity: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        AppBaseHolder.log.d(TAG, "play, $entity")
        // A null entity or any entity other than SVGAEffectEntity fails the cast, reports 100 and
        // leaves the view's settings unchanged.
        val svgaEntity = entity as? SVGAEffectEntity
        if (svgaEntity == null) {
            listener?.onError(100)
            return
        }

        // 设置次数
        loops = if (svgaEntity.loop >= 0) svgaEntity.loop + 1 else svgaEntity.loop
        // 设置缩放类型
        scaleType = svgaEntity.scaleType
        // 清除动画监听
        setCallback(null)
        // Muting sets volume to 0; otherwise the view's existing volume is kept as it is.
        volume = if (svgaEntity.muteFlag) 0f else volume

        val pathType = svgaEntity.pathType
        when (pathType) {
            // 从asset中获取数据
            PathType.ASSERT -> {
                // Playback starts only from logFinish, so a failed asset load reaches the listener
                // as 101 and nothing plays.
                setAsset(svgaEntity.path, AssetEntityProvider(svgaEntity), object : RequestLogger {
                    override fun logFinish(key: String?, info: SvgaInfo?) {
                        this@SVGAEffectView.playEntity(svgaEntity.range, listener)
                    }

                    override fun logError(key: String?, e: Throwable?) {
                        listener?.onError(101)
                    }
                })
            }
            PathType.URL -> {
                // URL错误
                val uri = UriUtils.toUri(svgaEntity.path)
                // The parsed uri is only used as a validity check; setUrl still receives the raw
                // path string.
                if (uri == null) {
                    listener?.onError(101)
                    return
                }
                setUrl(svgaEntity.path, UrlEntityProvider(svgaEntity), object : RequestLogger {
                    override fun logFinish(key: String?, info: SvgaInfo?) {
                        this@SVGAEffectView.playEntity(svgaEntity.range, listener)
                    }

                    override fun logError(key: String?, e: Throwable?) {
                        listener?.onError(101)
                    }

                })
            }
            PathType.FILE -> {
                // No existence check is made here; an unreadable file surfaces through logError as
                // 101.
                setFile(File(svgaEntity.path), FileEntityProvider(svgaEntity), object : RequestLogger {
                    override fun logFinish(key: String?, info: SvgaInfo?) {
                        this@SVGAEffectView.playEntity(svgaEntity.range, listener)
                    }

                    override fun logError(key: String?, e: Throwable?) {
                        listener?.onError(101)
                    }
                })
            }
        }
    }

    override fun stop() {
        AppBaseHolder.log.d(TAG, "stop()")
        //  清空动画播放
        stopAnimation(true)
        clear()
    }

    override fun pause() {
        AppBaseHolder.log.d(TAG, "pause()")
        pauseAnimation()
    }

    override fun setVisibility(visibility: Boolean) {
        // False maps to GONE rather than INVISIBLE, so the hidden view takes no layout space.
        this.visibility = if (visibility) VISIBLE else GONE
    }

    override fun isVisibility(): Boolean {
        // Both INVISIBLE and GONE count as not visible.
        return visibility == VISIBLE
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    /**
     * All three providers share the same body, returning the entity's dynamic entity or a new
     * empty one when none is set; they differ only in which load path passes them.
     */
    class AssetEntityProvider(private val entity: SVGAEffectEntity) : Supplier<SVGADynamicEntity> {
        override fun get(): SVGADynamicEntity {
            return entity.dynamicEntity ?: SVGADynamicEntity()
        }
    }

    class FileEntityProvider(private val entity: SVGAEffectEntity) : Supplier<SVGADynamicEntity> {
        override fun get(): SVGADynamicEntity {
            return entity.dynamicEntity ?: SVGADynamicEntity()
        }
    }

    class UrlEntityProvider(private val entity: SVGAEffectEntity) : Supplier<SVGADynamicEntity> {
        override fun get(): SVGADynamicEntity {
            return entity.dynamicEntity ?: SVGADynamicEntity()
        }
    }
}
