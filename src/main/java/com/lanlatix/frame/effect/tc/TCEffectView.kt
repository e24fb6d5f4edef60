/*
 * Plays a TCEffectEntity through a lazily built TCEffectAnimView, hosted as a centered child of
 * this FrameLayout, and maps the rest of AnimView2 onto that child. play sets mute, size, loop
 * count, scale type, resource fetcher and a config carrying TCEffectManager's license key, then
 * installs a play listener. It starts the entity's path only if a license is set. Error and end
 * callbacks are posted to the main thread, where the end hides the child before reporting
 * completion.
 */
package com.lanlatix.frame.effect.tc

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.frame.util.runOnMainThread
import com.tencent.tcmediax.tceffectplayer.api.TCEffectAnimView
import com.tencent.tcmediax.tceffectplayer.api.TCEffectConfig
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant
import app.common.data.AppBaseHolder
import app.common.data.lazyUnsynchronized
import app.effect.tc.TCEffectEntity

class TCEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), AnimView2 {
    /**
     * Built on the first read of tcEffectAnimView. stop, pause and setMute read it too, so calling
     * them before play builds the child without adding it.
     */
    private val tcEffectAnimViewLazy = lazyUnsynchronized {
        TCEffectAnimView(context)
    }
    private val tcEffectAnimView: TCEffectAnimView by tcEffectAnimViewLazy

    override fun play(entity: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        val tcEffectEntity = entity as? TCEffectEntity
        // Any other entity, or null, is reported as error 100 and nothing is configured.
        if (tcEffectEntity == null) {
            listener?.onError(100)
            return
        }
        tcEffectAnimView.setMute(tcEffectEntity.muteFlag)
        // Before the first add, the child has no params, so a new FrameLayout params object is
        // created for it.
        val layoutParams = tcEffectAnimView.layoutParams as? LayoutParams
            ?: LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // A null width or height fills this frame. On later plays the same params object is edited
        // and reassigned, so the new size takes effect.
        layoutParams.width = tcEffectEntity.width ?: LayoutParams.MATCH_PARENT
        layoutParams.height = tcEffectEntity.height ?: LayoutParams.MATCH_PARENT
        if (tcEffectAnimView.parent == null) {
            layoutParams.gravity = Gravity.CENTER
            addView(tcEffectAnimView, layoutParams)
        } else {
            tcEffectAnimView.layoutParams = layoutParams
        }
        tcEffectAnimView.visibility = VISIBLE
        // negative loops forever (-1), zero plays once
        val loopCount = if (tcEffectEntity.loop < 0) -1 else if (tcEffectEntity.loop == 0) 1 else tcEffectEntity.loop
        tcEffectAnimView.setLoopCount(loopCount)
        tcEffectAnimView.setScaleType(TCEffectPlayerConstant.ScaleType.CENTER_CROP)
        tcEffectAnimView.setFetchResource(tcEffectEntity.fetchResource)
        val tcConfig = TCEffectConfig.Builder()
            .setExtendMapParams(hashMapOf<String, Any>().apply {
                put("PARAM_OPTIONAL_STRING_EXTRA_LICENSE_KEY", TCEffectManager.licenseKey)
            })
            .setCodecType(TCEffectConfig.CodecType.TX_LITEAV_SDK)
            .build()
        tcEffectAnimView.setConfig(tcConfig)
        tcEffectAnimView.setPlayListener(object : TCEffectAnimView.IAnimPlayListener {
            override fun onPlayStart() {
                AppBaseHolder.logger.d(TAG,"onPlayStart")
            }
            override fun onPlayError(errorCode: Int) {
                AppBaseHolder.logger.e(TAG, "onPlayError, error:$errorCode")
                runOnMainThread {
                    listener?.onError(errorCode)
                }
            }
            override fun onPlayEnd() {
                AppBaseHolder.logger.d(TAG,"onPlayEnd")
                runOnMainThread {
                    // The child is hidden before onComplete runs, while this frame itself stays
                    // visible.
                    tcEffectAnimView.visibility = GONE
                    listener?.onComplete()
                }
            }
            override fun onPlayEvent(eventCode: Int, bundle: Bundle?) {
            }
        })
        // The listener is already installed, but without a license the path is never started and
        // the caller gets error -1 instead.
        if (!TCEffectManager.isLicenseSet()) {
            listener?.onError(-1)
        } else {
            tcEffectAnimView.startPlay(tcEffectEntity.path)
        }
    }

    /**
     * AnimView2 overload that toggles this whole frame, not the child, which play makes visible
     * again.
     */
    override fun setVisibility(visibility: Boolean) {
        this.visibility = if (visibility) VISIBLE else GONE
    }

    override fun setMute(mute: Boolean) {
        // The interface default runs first, then the child is muted; the next play resets mute
        // from the entity's muteFlag.
        super<AnimView2>.setMute(mute)
        tcEffectAnimView.setMute(mute)
    }

    override fun stop() {
        tcEffectAnimView.stopPlay(true)
    }

    override fun pause() {
        tcEffectAnimView.pause()
    }

    override fun isVisibility(): Boolean = visibility == VISIBLE

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    companion object {
        private const val TAG = "tag_effect_view_tc"
    }
}
