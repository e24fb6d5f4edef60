/*
 * Plays a full-screen "top family" room effect: play accepts only a TopFamilyEffectViewFactory
 * entity, fills the title and four images from its notify, binds click routing, then starts an
 * SVGA animation from the entity's path. SvgaPlayCallback hides the root and reports completion
 * when the animation finishes, and SvgaErrorCallback turns load errors into error code 101. The
 * companion click handlers open the family home or a user profile through the current activity.
 * The private suspend helpers download a bitmap on the I/O dispatcher and shape it into a bordered
 * circle or a rounded rectangle.
 */
package com.lanlatix.weparty.room.family

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.UriUtils
import com.lanlatix.weparty.R
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.control.RequestLogger
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener
import app.room.notify.TopFamilyRoomNotify
import com.lanlatix.weparty.util.CircleBitmapUtil
import kotlinx.coroutines.withContext
import app.room.binding.TopFamilyRoomEffectBinding
import app.util.resource.ResourceUtil
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL

class TopFamilyRoomEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AnimView2 {
    /**
     * Inflated with attach set to true, so the layout's views are children of this FrameLayout
     * from construction on.
     */
    private val binding: TopFamilyRoomEffectBinding = TopFamilyRoomEffectBinding.inflate(
        LayoutInflater.from(context), this,
        true
    )

    init {
        // -1 is MATCH_PARENT, so the overlay fills its parent until addToParent supplies other
        // params.
        layoutParams = LayoutParams(-1, -1)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return visibility == VISIBLE
    }

    override fun pause() {
    }

    /**
     * A null entity also fails the safe cast, so it reports error 100 the same way as a wrong
     * type.
     */
    override fun play(entity: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        val factoryView = entity as? TopFamilyEffectViewFactory
        if (factoryView == null) {
            listener?.onError(100)
            return
        }

        val notify = factoryView.notify
        // onFinished sets the root to GONE, so it must be shown again each time a reused view
        // plays.
        binding.root.visibility = VISIBLE
        binding.titleTv.text = ResourceUtil.getString(R.string.family_top_family_title, notify.name)
        binding.familyCoverIv.setImageUrl(notify.coverUrl)
        // Each play replaces the listeners, so clicks always use the latest notify.
        binding.familyCoverIv.setOnClickListener { view ->
            onFamilyClick(notify, view)
        }
        binding.bestSendGiftAvatar.setImageUrl(notify.bestSendGiftAvatar)
        binding.bestSendGiftAvatar.setOnClickListener { view ->
            onBestSendGiftClick(notify, view)
        }
        binding.bestReceivedGiftAvatar.setImageUrl(notify.bestReceiverAvatar)
        binding.bestReceivedGiftAvatar.setOnClickListener { view ->
            onBestReceivedGiftClick(notify, view)
        }
        binding.familyMasterAvatar.setImageUrl(notify.parentAvatar)
        binding.familyMasterAvatar.setOnClickListener { view ->
            onFamilyMasterClick(notify, view)
        }
        // The callback keeps this view so it can hide the root, and it is set before loading
        // starts.
        binding.svgaIv.setCallback(SvgaPlayCallback(this, listener))
        // Load failures reach the listener only through this logger, as code 101.
        binding.svgaIv.setUrl(factoryView.path, logger = SvgaErrorCallback(listener))
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setMute(mute: Boolean) {
        super.setMute(mute)
    }

    override fun setVisibility(visible: Boolean) {
        // Hidden means GONE, not INVISIBLE, so the view takes no layout space.
        visibility = if (visible) VISIBLE else GONE
    }

    override fun stop() {}

    /**
     * Returns null when the download fails; otherwise a circle with a 2dp border in the highlight
     * color.
     */
    private suspend fun createBestAvatar(url: String): Bitmap? {
        val bitmap = downloadBitmap(url) ?: return null
        val radius = DensityUtil.dp2px(2f)
        val color: Int = ResourceUtil.getColorByRes(R.color.color_FFFFF46F)
        return CircleBitmapUtil.createBorderedCircle(bitmap, radius, color)
    }

    private suspend fun createRoomCover(url: String): Bitmap? {
        val bitmap = downloadBitmap(url) ?: return null
        // The 12dp corner radius is converted to pixels before rounding.
        return UriUtils.toRoundBitmap(bitmap, DensityUtil.dp2px(12f).toFloat())
    }

    /**
     * A URL whose connection is not HTTP yields null, and any exception while connecting or
     * reading also yields null. decodeStream can return null for data it cannot decode. The
     * finally block disconnects in every case and ignores errors from that.
     */
    private suspend fun downloadBitmap(url: String): Bitmap? = withContext(Dispatcher.io()) {
        val conn = URL(url).openConnection() as? HttpURLConnection ?: return@withContext null
        try {
            conn.connectTimeout = 20_000
            conn.requestMethod = "GET"
            conn.connect()
            conn.inputStream.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        } finally {
            runCatching { conn.disconnect() }
        }
    }

    // ----------------------------------------------------- 其他回调
    class SvgaPlayCallback(
        private val view: TopFamilyRoomEffectView,
        private val listener: EffectListener?
    ) : SVGACallback by (Proxy.newProxyInstance(
        SVGACallback::class.java.classLoader,
        arrayOf(SVGACallback::class.java),
        NoopProxyHandler
    ) as SVGACallback) {
        /**
         * Every other SVGACallback method goes to the proxy and does nothing, so only the end of
         * playback has an effect.
         */
        override fun onFinished() {
            view.binding.root.visibility = GONE
            listener?.onComplete()
        }
    }

    /**
     * Ignores the method and arguments on each call.
     */
    object NoopProxyHandler : InvocationHandler {
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {
        }
    }

    class SvgaErrorCallback(private val listener: EffectListener?) : RequestLogger {
        /**
         * Every logged error, whatever its request id, becomes the same code 101.
         */
        override fun logError(requestId: String?, throwable: Throwable?) {
            listener?.onError(101)
        }
    }

    companion object {
        /**
         * Routing uses the current activity rather than this view's context; with no current
         * activity the click does nothing.
         */
        private fun onFamilyClick(notify: TopFamilyRoomNotify, view: View) {
            AppUtil.getCurrentActivity()?.also {
                Router.build(it, "/family/home")
                    .withLong("family_id", notify.familyId)
                    .start()
            }
        }

        private fun onBestSendGiftClick(notify: TopFamilyRoomNotify, view: View) {
            // A uid of zero or less means no sender, so the click is ignored.
            if (notify.bestSendGiftUid > 0L) {
                AppUtil.getCurrentActivity()?.also {
                    Router.build(it, "/userProfile")
                        .withLong("extra_uid", notify.bestSendGiftUid)
                        .start()
                }
            }
        }

        private fun onBestReceivedGiftClick(notify: TopFamilyRoomNotify, view: View) {
            // Same positive-uid rule, applied to the top receiver.
            if (notify.bestReceiverUid > 0L) {
                AppUtil.getCurrentActivity()?.also {
                    Router.build(it, "/userProfile")
                        .withLong("extra_uid", notify.bestReceiverUid)
                        .start()
                }
            }
        }

        private fun onFamilyMasterClick(notify: TopFamilyRoomNotify, view: View) {
            // Same positive-uid rule, applied to the family master.
            if (notify.parentUid > 0L) {
                AppUtil.getCurrentActivity()?.also {
                    Router.build(it, "/userProfile")
                        .withLong("extra_uid", notify.parentUid)
                        .start()
                }
            }
        }
    }
}
