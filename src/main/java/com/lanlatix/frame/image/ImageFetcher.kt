/*
 * Declares the image-loading contract: synchronous bitmap decoding, listener-based fetches and
 * prefetches, and disk-cache lookup, sizing and removal. Implementers supply only the abstract
 * members. Each default method below forwards to one of them, so callers using either name get the
 * same behaviour.
 */
package com.lanlatix.frame.image

import android.graphics.Bitmap
import android.util.Size
import androidx.annotation.DrawableRes
import androidx.annotation.WorkerThread
import app.url2.UrlResolver
import app.image.listener.ImageListener
import app.image.listener.ReferenceListener
import app.image.listener.Trimmable
import java.io.File

interface ImageFetcher {

    /**
     * Blocks the calling thread, so it must not run on the main thread. The bitmap is nullable, so
     * callers must handle a missing result.
     */
    @WorkerThread
    fun getBitmapSync(
        url: String,
        size: Size,
        message: Boolean = false,
        @DrawableRes placeholderResId: Int? = null,
    ): Bitmap?

    fun getCacheFile(url: String): File?

    suspend fun clear()

    suspend fun getCacheSize(): Long

    suspend fun removeCache(url: String?)

    fun getCacheKey(url: String, width: Int, height: Int): String

    fun onTrimMemory(level: Int)

    fun setConfig(config: UrlResolver)

    fun fetchImage(url: String, listener: ImageListener, scenePowerSave: Boolean = false)

    fun loadImage(url: String, listener: ReferenceListener)

    fun prefetchImage(url: String, listener: Trimmable?)

    suspend fun prefetchToDiskCache(url: String?)

    // The other names callers use for the same calls.
    fun getResizeImgUrl(url: String, width: Int, height: Int): String = getCacheKey(url, width, height)

    fun getResizedUrl(url: String, width: Int, height: Int): String = getCacheKey(url, width, height)

    fun loadBitmap(url: String, listener: ImageListener) = fetchImage(url, listener)

    fun load(url: String, listener: ImageListener) = fetchImage(url, listener)

    fun loadReference(url: String, listener: ReferenceListener) = loadImage(url, listener)

    /**
     * This overload is picked over the ReferenceListener one by the listener's static type, and it
     * prefetches instead of loading.
     */
    fun loadImage(url: String, listener: Trimmable) = prefetchImage(url, listener)

    fun addListener(url: String, listener: Trimmable) = prefetchImage(url, listener)

    fun getCachedFile(url: String): File? = getCacheFile(url)
}
