/*
 * Shows an effect preview inside a FrameLayout, either as a static medal image or as an animation
 * played by a WeAnimView. setURL stores its arguments in fields, clears the children and takes one
 * of the two paths. replay runs setURL again from those fields, which is how attaching to a window
 * restarts playback, while detaching stops it. setMedal records the medal size before calling
 * setURL, because the image path and the dynamic "number" image both read medalHeight and
 * medalWidth. Child views are created on first access through their getters and found by id after
 * that.
 */
package com.lanlatix.weparty.effect

import activity.isMp4
import activity.isSvga
import activity.isTcmp4
import activity.setVisible
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import app.effect.anim.AnimExtraConfig
import app.effect.anim.DynamicAnimImage
import app.effect.anim.DynamicAnimLoader
import app.effect.anim.DynamicAnimText
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.view.PlayerListener
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.medal.view.MedalImageView
import com.lanlatix.weparty.module.store.StoreModule
import medal.view.getMedalDrawableRes

class EffectPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), EffectPlayer {
    private var previewUrl = ""
    private var lastUrl: String? = null
    private var animConfig: AnimExtraConfig? = null
    private var effectListener: PlayerListener? = null
    private var animType: EffectAnimType? = null
    private var intent: Intent? = null
    /**
     * Decides through canPlay whether attaching replays, and receives onPlayEnd; start and error
     * callbacks go to effectListener instead.
     */
    private var medalViewConfig: EffectPlayer.PlayEndListener? = null
    private var fragmentManager: FragmentManager? = null
    private var medalWidth: Int = 0
    private var medalHeight: Int = 0

    /**
     * Forwards WeAnimView callbacks: start and error go to effectListener, but end goes to
     * medalViewConfig.
     */
    private val animListener = object : PlayerListener {
        override fun onPlayStart() {
            super.onPlayStart()
            this@EffectPreviewView.effectListener?.onPlayStart()
        }

        override fun onPlayEnd() {
            super.onPlayEnd()
            this@EffectPreviewView.medalViewConfig?.onPlayEnd()
        }

        override fun onError(errInfo: String) {
            super.onError(errInfo)
            this@EffectPreviewView.effectListener?.onError(errInfo)
        }
    }

    private fun setImageView(previewUrl: String) {
        effectView.setMedal(previewUrl, medalHeight, medalWidth, false)
    }

    /**
     * Rebuilds the dynamic loader from the stored medal size instead of reusing the loader last
     * passed to setURL, and uses a default AnimExtraConfig when none was stored.
     */
    override fun replay() {
        setURL(
            previewUrl,
            animType,
            intent,
            fragmentManager,
            animConfig ?: AnimExtraConfig(),
            getMedalAnimDynamicProvider(),
            effectListener
        )
    }

    private fun getMedalAnimDynamicProvider(): DynamicAnimLoader? {
        // A result of 0 gives a null loader, so the animation receives no dynamic images.
        val drawableId = getMedalDrawableRes(medalHeight, medalWidth).takeIf { it != 0 }?.let { drawableId ->
            object : DynamicAnimLoader {
                override fun loadImages(callback: (Map<String, DynamicAnimImage>) -> Unit) {
                    // 从drawable中解码Bitmap，作为"number"的动态图片回调出去
                    callback.invoke(mapOf("number" to DynamicAnimImage {
                        val match = BitmapFactory.Options()
                        // Turning off inScaled keeps the decoded bitmap at the resource's pixel
                        // size instead of scaling it to the screen density.
                        match.inScaled = false
                        BitmapFactory.decodeResource(resources, drawableId, match)
                    }))
                }

                override fun loadTexts(callback: (Map<String, DynamicAnimText>?) -> Unit) {
                    // 不提供动态文本
                    callback.invoke(null)
                }
            }
        }
        return drawableId
    }

    /**
     * Every access calls findViewById and only builds a new view when none is found. Because
     * setURL calls removeAllViews first, the first access after each setURL creates a fresh view.
     */
    private val effectView: MedalImageView
        get() {
            val effectView = findViewById<MedalImageView>(R.id.effect_view_image)
            if (effectView != null) {
                return effectView
            }
            return MedalImageView(context).also { view ->
                view.id = R.id.effect_view_image
                addView(view)
                (view.layoutParams as FrameLayout.LayoutParams).also {
                    it.width = ViewGroup.LayoutParams.MATCH_PARENT
                    it.height = ViewGroup.LayoutParams.MATCH_PARENT
                    it.gravity = Gravity.CENTER
                }.also { view.layoutParams = it }
                bindStoreClick(view)
            }
        }

    private fun bindStoreClick(view: View) {
        // Runs only when a view is created, so a null intent or fragmentManager at that moment
        // leaves the view without a click listener. setURL assigns both before views are rebuilt,
        // so the current values are used.
        if (fragmentManager != null && intent != null) {
            view.setOnClickListener {
                StoreModule.showStore(intent!!, fragmentManager!!)
            }
        }
    }

    private val weAnimView: WeAnimView
        get() {
            val weAnimView = findViewById<WeAnimView>(R.id.effect_view_we_anim_view)
            if (weAnimView != null) {
                return weAnimView
            }
            return WeAnimView(context).also { view ->
                view.id = R.id.effect_view_we_anim_view
                addView(view)
                (view.layoutParams as FrameLayout.LayoutParams).also {
                    it.width = ViewGroup.LayoutParams.MATCH_PARENT
                    it.height = ViewGroup.LayoutParams.MATCH_PARENT
                    it.gravity = Gravity.CENTER
                }.also { view.layoutParams = it }
                bindStoreClick(view)
            }
        }

    private fun playAnim(
        url: String,
        animExtraConfig: AnimExtraConfig,
        dynamicLoader: DynamicAnimLoader?
    ) {
        // The config and listener are set before the URL and loader are handed over.
        weAnimView.run {
            setConfig(animExtraConfig)
            setListener(animListener)
            setFileInnerOf(url, dynamicLoader)
        }
    }

    override fun releaseViews() {
        findViewById<WeAnimView>(R.id.effect_view_we_anim_view)?.stopPlay()
        findViewById<View>(R.id.effect_view_image)?.setVisible()
    }

    override fun setURL(
        previewUrl: String,
        animType: EffectAnimType?,
        intent: Intent?,
        fragmentManager: FragmentManager?,
        animConfig: AnimExtraConfig,
        dynamicLoader: DynamicAnimLoader?,
        listener: PlayerListener?
    ) {
        this.previewUrl = previewUrl
        this.animType = animType
        this.lastUrl = null
        this.fragmentManager = fragmentManager
        this.intent = intent
        this.animConfig = animConfig
        this.effectListener = listener
        // An empty URL still updates the stored state but returns before removeAllViews, so
        // whatever is already shown stays.
        if (previewUrl.isEmpty()) {
            return
        }
        // 未指定类型时按链接判断是否为动画
        val isAnim = animType?.let { animType != EffectAnimType.IMAGE } ?: (previewUrl.isSvga() || previewUrl.isMp4() || previewUrl.isTcmp4())
        // Clearing the children makes the getters create a new view for this URL.
        removeAllViews()
        if (isAnim) {
            playAnim(previewUrl, animConfig, dynamicLoader)
        } else {
            setImageView(previewUrl)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With no config set, every attach replays; with one set, replay happens only when canPlay
        // returns true.
        if (medalViewConfig == null || (medalViewConfig?.canPlay() == true)) {
            replay()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseViews()
    }

    override fun setMedal(
        previewUrl: String,
        animType: EffectAnimType?,
        intent: Intent?,
        fragmentManager: FragmentManager?,
        isMute: Boolean,
        medalHeight: Int,
        medalWidth: Int,
        listener: PlayerListener?
    ) {
        this.medalHeight = medalHeight
        this.medalWidth = medalWidth
        // The size must be stored before getMedalAnimDynamicProvider runs, since it reads it. The
        // config passes loop = -1 and the given mute flag.
        setURL(previewUrl, animType, intent, fragmentManager, AnimExtraConfig(loop = -1, mute = isMute), getMedalAnimDynamicProvider(), listener)
    }

    override fun setMedalViewConfig(medalViewConfig: EffectPlayer.PlayEndListener) {
        this.medalViewConfig = medalViewConfig
    }

    companion object
}
