/*
 * Shows a room background from the decor resource URL in RoomMemberViewModel and derives a base
 * color from its bottom edge. Each decor update goes through updateBackground, which sends svga,
 * mp4 and tcmp4 URLs to animView and other URLs to the image view. When playback starts or the
 * image loads, notifyBgUpdate starts color extraction. fetchBgBaseColor retries bitmap capture on
 * view pre-draws inside a coroutine, extractBgColor samples a bottom strip, and the callback
 * paints the filling view, gives it the strip and reports the color to ColorCallback. The shared
 * backgroundApplied flag decides whether more attempts are made.
 */
package com.lanlatix.weparty.room.member.component

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import activity.isMp4
import activity.isOwnerAlive
import activity.isSvga
import activity.isTcmp4
import activity.setGone
import activity.setVisible
import app.effect.anim.AnimExtraConfig
import com.lanlatix.frame.effect.view.PlayerListener
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.R
import com.lanlatix.weparty.room.member.listener.doOnPreDrawUntil
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.util.dominantColor
import com.lanlatix.weparty.util.fetchBgBitmapForViews
import app.common.data.LazyUtils
import kotlin.math.max
import kotlinx.coroutines.launch
import app.log.Logger3
import app.util.resource.ResourceUtil
import app.room.binding.AnimViewBinding

class BackgroundStyleComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: AnimViewBinding,
    private val colorListener: ColorCallback?
) : ViewComponent(lifecycleOwner) {

    fun interface ColorCallback {
        fun onColorExtracted(@ColorInt baseColor: Int)
    }

    /**
     * The ViewModel comes from the fragment's store when there is a fragment, else from the host
     * activity, so other components of that owner share it; hostActivity!! throws if neither
     * exists.
     */
    private val memberViewModel by createViewModelLazy(
        RoomMemberViewModel::class,
        { (fragment ?: hostActivity!!).viewModelStore },
        { RoomViewModelFactory() }
    )
    private val roomMemberViewModel: RoomMemberViewModel
        get() = memberViewModel

    /**
     * Built lazily without locking on first read of animConfig and given to animView before each
     * animated file is set.
     */
    private val config by LazyUtils.lazyUnsynchronized {
        AnimExtraConfig(
            loop = -1,
            scaleType = ImageView.ScaleType.CENTER_CROP,
        )
    }

    companion object {
        private const val TAG = "BackgroundStyleComp"
        /**
         * Resolved once when the companion initializes; it is the fallback color whenever
         * extraction gives nothing.
         */
        private val transparentColor = ResourceUtil.getColorByRes(R.color.transparent)
    }

    /**
     * Set true once a color is applied or the retry limit is reached; fetchBgBaseColor does no
     * work while it is true, and notifyBgUpdate clears it so each new background is sampled again.
     */
    private var backgroundApplied = false
    val animConfig: AnimExtraConfig
        get() = config

    override fun onCreate() {
        super.onCreate()
        observeViewModel()
    }

    private fun observeViewModel() {
        roomMemberViewModel.decorLiveData.observe(viewLifecycleOwner) { decor ->
            bgUrl = decor.subResourceUrl
            // bgUrl is kept so the warning in fetchBgBaseColor can name the URL.
            updateBackground(bgUrl)
        }
    }

    /**
     * Returns the dominant color of the bottom strip and a crop of that strip; a null, recycled or
     * empty bitmap gives transparentColor and no crop.
     */
    private fun extractBgColor(bitmap: Bitmap?): Pair<Int, Bitmap?> {
        if (bitmap == null || bitmap.isRecycled || bitmap.width <=0 || bitmap.height <=0) {
            return transparentColor to null
        }

        //取Bitmap底部高度为1/60的色值
        val heightRadio = 1.0f / 60.0f
        // At least one row is sampled: a bitmap 1200 pixels tall gives 20 rows, and one 30 pixels
        // tall gives 0 from the division, raised to 1.
        val bottomHeight = max(1, (bitmap.height * heightRadio).toInt())
        val rect =  Rect(
            0,
            bitmap.height - bottomHeight,
            bitmap.width,
            bitmap.height
        )
        val sampleWidth = rect.width()
        val sampleHeight = rect.height()
        val pixels = IntArray(sampleWidth * sampleHeight)
        bitmap.getPixels(pixels, 0, sampleWidth, rect.left, rect.top, sampleWidth, sampleHeight)
        val color = dominantColor(pixels)
        val cropBitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, sampleWidth, sampleHeight)
        return (color ?: transparentColor) to cropBitmap
    }

    private fun notifyBgUpdate(view: View) {
        backgroundApplied = false
        fetchBgBaseColor(view) { result ->
            val isAlive = lifecycleOwner?.isOwnerAlive() == true
            val baseColor = result.first
            // A color with zero alpha counts as no result, and the crop is recycled instead of
            // shown.
            if (Color.alpha(baseColor) != 0 && isAlive) {
                binding.filling.apply {
                    setBackgroundColor(baseColor)
                    result.second?.let {
                        // 设置多余填充的矩形位图
                        setImageBitmap(it)
                    }
                    setVisible()
                }
                colorListener?.onColorExtracted(baseColor)
                backgroundApplied = true
                // Reports success; the else branch returns false only while the owner is alive, so
                // a destroyed owner also counts as finished.
                true
            } else {
                result.second?.recycle()
                !isAlive
            }
        }
    }

    private var bgUrl: String? = null
    private fun updateBackground(url: String?) {
        // The filling view stays hidden until a color is extracted for the new URL.
        binding.filling.setGone()
        if (url.isNullOrEmpty()) {
            binding.image.setGone()
            binding.animView.setGone()
        } else {
            // Animated formats start extraction on playback start, once frames are drawn, rather
            // than on load.
            if (url.isSvga() || url.isMp4() || url.isTcmp4()) {
                binding.animView.setListener(object : PlayerListener {
                    override fun onPlayStart() {
                        super.onPlayStart()
                        notifyBgUpdate(binding.animView)
                    }

                    override fun onError(errorCode: String) {
                        super.onError(errorCode)
                        Logger3.w(TAG, "updateBackground, failed, url:$url, errorCode:$errorCode")
                    }
                })
                binding.animView.setVisible()
                binding.animView.setConfig(animConfig)
                binding.animView.setFileInnerOf(url)
            } else {
                binding.image.setVisible()
                binding.image.setImageUrl(url, object : NetworkImageView.LoadCallback {
                    override fun onSuccess() {
                        notifyBgUpdate(binding.image)
                    }

                    override fun onFailure() {
                        // TODO 这里加载失败容错处理
                        Logger3.w(TAG, "updateBackground, failed, url:$url")
                    }
                })
            }
        }
    }

    private fun fetchBgBaseColor(
        view: View,
        callback: (Pair<Int, Bitmap?>) -> Boolean
    ) {
        // inJob keeps later pre-draws from launching a second coroutine while one runs; tryCount
        // lives outside the coroutine, so the attempt limit counts across every launch for this
        // view.
        var inJob = false
        var tryCount = 0
        view.doOnPreDrawUntil {
            if (!inJob&& !backgroundApplied) {
                viewLifecycleOwner.lifecycleScope.launch {
                    inJob = true
                    if (backgroundApplied) {
                        inJob = false
                        return@launch
                    }
                    // Any exception during extraction still reaches callback as transparentColor;
                    // the source bitmap is recycled after the callback, and the callback's result
                    // is handed back to fetchBgBitmapForViews.
                    val job: (Bitmap?) -> Boolean = {
                        //任何异常都不能影响到回调
                        val pair: Pair<Int, Bitmap?> = try {
                            extractBgColor(it)
                        } catch (e: Exception) {
                            Logger3.w(TAG, "fetchBgBaseColor, error:$e, url:$bgUrl, view:$view")
                            transparentColor to null
                        }
                        val suc = callback(pair)
                        it?.recycle()
                        suc
                    }
                    fetchBgBitmapForViews(view = view, callback = job)
                    // After the first fetch, the loop fetches again until a callback sets
                    // backgroundApplied or tryCount reaches 50. With no success, fetches run at
                    // tryCount 1 to 49, so the first launch makes 50 fetches in total.
                    while (true) {
                        tryCount += 1
                        // Reaching 50 forces the flag true even when no color was found, so later
                        // pre-draws launch nothing.
                        backgroundApplied = backgroundApplied || tryCount >= 50
                        if (backgroundApplied) {
                            inJob = false
                            return@launch
                        } else {
                            fetchBgBitmapForViews(view = view, callback = job)
                        }
                    }
                }
            }
            // The pre-draw lambda returns the current flag, which is true once a color is applied
            // or the limit is reached.
            backgroundApplied
        }
    }
}
