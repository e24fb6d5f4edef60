/*
 * Captures a background image from a view tree and offers it to a caller-supplied callback until
 * the callback accepts one; it also shrinks bitmaps to a size limit. fetchBgBitmapForViews gathers
 * candidate views through collectBgViews, then passes each one to fetchBgBitmap. fetchBgBitmap
 * picks a capture route by view type: PAG and texture frames are copied on the IO dispatcher,
 * surfaces go through PixelCopy, and any other view is drawn on the main dispatcher. The
 * callback's Boolean return decides whether the search stops.
 */
package com.lanlatix.weparty.util

import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.drawToBitmap
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.tencent.libtcpag.PAGImageView
import java.util.concurrent.CountDownLatch
import kotlin.math.min
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import logger.log
import logger.logThrowable

/**
 * Returns whatever the callback returns, and each branch hands the callback either a bitmap or
 * null, even when capture fails.
 */
private suspend fun fetchBgBitmap(
    view: View,
    callback: (b: Bitmap?) -> Boolean
): Boolean {
    if (view is PAGImageView) {
        val bitmap = withContext(Dispatcher.ioDispatcher()) {
            return@withContext try {
                view.currentImage()?.copy(Bitmap.Config.ARGB_8888, false)
            } catch (e: Exception) {
                "BitmapUtil".log("fetchBgBitmap, error:$e, view:$view")
                null
            }
        }
        return callback.invoke(bitmap)
    } else if (view is TextureView) {
        val bitmap = withContext(Dispatcher.ioDispatcher()) {
            return@withContext try {
                view.bitmap?.copy(Bitmap.Config.ARGB_8888, false)
            } catch (e: Exception) {
                "BitmapUtil".log("fetchBgBitmap, error:$e, view:$view")
                null
            }
        }
        return callback.invoke(bitmap)
    } else if (view is SurfaceView) {
        // PixelCopy on a SurfaceView needs API level N, and a zero-sized bitmap cannot be created,
        // so these cases report null at once.
        if (view.width == 0 || view.height == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return callback.invoke(null)
        }
        return try {
            // The copy result is delivered through a Handler on this thread's looper, so a thread
            // without a looper reports null instead.
            val looper = Looper.myLooper() ?: return callback.invoke(null)
            val bitmap: Bitmap =
                Bitmap.createBitmap(
                    view.width,
                    view.height,
                    Bitmap.Config.ARGB_8888
                )
            val latch = CountDownLatch(1)
            val handler = Handler(looper)
            // The listener writes this before counting down, and it is read only after await, so
            // the latch orders the write before the read.
            var fetchSuccess = false
            // Any copy result other than SUCCESS passes null, and in either case the callback's
            // answer becomes this call's result.
            val pixelCallback = PixelCopy.OnPixelCopyFinishedListener { copyResult ->
                fetchSuccess = if (copyResult != PixelCopy.SUCCESS) {
                    "BitmapUtil".log("fetchBgBitmap, copyResult:$copyResult, view:$view")
                    callback.invoke(null)
                } else {
                    callback.invoke(bitmap)
                }
                latch.countDown()
            }
            PixelCopy.request(
                view,
                bitmap,
                pixelCallback,
                handler
            )
            // Wait off the calling thread until the PixelCopy callback has run
            withContext(Dispatcher.ioDispatcher()) {
                try {
                    latch.await()
                } catch (e: Exception) {
                    "BitmapUtil".log("fetchBgBitmap, latch await error:$e, view:$view")
                }
                // If await is interrupted, the flag may still be false, and it is returned as it
                // stands.
                fetchSuccess
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            "BitmapUtil".log("fetchBgBitmap, error:$e, view:$view")
            callback.invoke(null)
        }
    } else {
        // drawToBitmap touches view state and needs a laid-out view, so it runs on the main
        // dispatcher, and any failure yields null.
        val bitmap = withContext(Dispatcher.mainDispatcher()) {
            return@withContext try {
                view.drawToBitmap(Bitmap.Config.ARGB_8888)
            } catch (e: Exception) {
                "BitmapUtil".log("fetchBgBitmap, error:$e, view:$view")
                null
            }
        }
        return callback.invoke(bitmap)
    }
}

suspend fun fetchBgBitmapForViews(
    view: View,
    recursive: Boolean = true,
    callback: (b: Bitmap?) -> Boolean
) {
    // Descendants come first, depth-first with each child ahead of its own descendants, and the
    // root comes last. Inner surfaces are therefore tried before the whole view is drawn. If every
    // callback returns false, the function simply ends.
    val views = if (!recursive) listOf(view) else {
        collectBgViews(view).toMutableList().apply {
            add(view)
        }
    }
    for (v in views) {
        if (fetchBgBitmap(v, callback)) {
            return
        }
    }
}

private fun collectBgViews(view: View?): List<View> {
    if (view !is ViewGroup) {
        return emptyList()
    }
    val views = ArrayList<View>()
    view.children.forEach { child ->
        if (child is TextureView || child is SurfaceView || child is PAGImageView) {
            views.add(child)
        }
        collectBgViews(child as? ViewGroup).let {
            if (it.isNotEmpty()) {
                views.addAll(it)
            }
        }
    }
    return views
}

/**
 * 等比例缩放位图到指定范围内（只缩小，不放大）
 */
fun scaleBitmapToFit(src: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
    if (src.isRecycled) return src
    if (src.width <= 0 || src.height <= 0 || maxWidth <= 0 || maxHeight <= 0) return src
    // For example, 2000x1000 into 500x500 gives min(0.25, 0.5) = 0.25, so the result is 500x250. A
    // 300x200 source gives 1.67, which is capped to 1, and the source is returned unchanged.
    val scale = min(maxWidth.toFloat() / src.width, maxHeight.toFloat() / src.height)
    val factor = min(scale, 1f)
    if (factor >= 1f) return src
    // Truncation can reach 0 for thin images: 4000x2 into 1000x1000 gives a height of 0.5, so each
    // side is held at a minimum of 1 pixel.
    val dstW = (src.width * factor).toInt().coerceAtLeast(1)
    val dstH = (src.height * factor).toInt().coerceAtLeast(1)
    return try {
        Bitmap.createScaledBitmap(src, dstW, dstH, true)
    } catch (e: Exception) {
        "BitmapUtil".logThrowable("scaleBitmapSafe failed", e)
        // On failure the unscaled source is returned, so callers may get back the same object they
        // passed in.
        src
    }
}
