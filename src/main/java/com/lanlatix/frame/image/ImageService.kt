/*
 * Wraps the Fresco image pipeline behind the ImageFetcher interface. setConfig stores the
 * UrlResolver and initializes Fresco with memory and disk caches, an OkHttp-based network fetcher
 * and a JPEG decoder override, so it must run before any fetch or cache call, since those all go
 * through Fresco's global pipeline. The fetch methods build an ImageRequest from a URL, subscribe
 * to the pipeline's data source and forward results to listener objects; getBitmapSync instead
 * blocks its caller on a latch. getCacheKey rewrites a URL to a size bucket from targetSizes,
 * memoizing the bucket per requested size in scaledSizeCache.
 */
package com.lanlatix.frame.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Size
import androidx.annotation.DrawableRes
import androidx.core.net.toUri
import com.facebook.imagepipeline.animated.base.AnimatedImageFrame
import app.common.data.AppBaseHolder
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.image.fetcher.OkHttpNetworkFetcher
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.UriUtils
import com.lanlatix.frame.util.binarySearchIndex
import com.lanlatix.frame.util.isLowEndDevice
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSubscriber
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory
import com.facebook.imagepipeline.cache.MemoryCacheParams
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.listener.RequestListener
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import app.url2.UrlResolver
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.cache.disk.FileCache
import com.facebook.imagepipeline.decoder.ImageDecoderConfig
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.image.CloseableAnimatedImage
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.QualityInfo
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import com.facebook.imageformat.DefaultImageFormats
import java.io.File
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import kotlin.math.ceil
import kotlin.math.max
import kotlinx.coroutines.withContext
import app.image.listener.ImageListener
import app.image.listener.ImageRequestListener
import app.image.listener.ReferenceListener
import app.image.listener.Trimmable
import app.log.Logger3
import app.memory.MemoryTrimRegistry
import com.facebook.common.references.CloseableReference
import com.facebook.binaryresource.FileBinaryResource

class ImageService : ImageFetcher {

    /**
     * Null until setConfig runs; while null, getCacheKey keeps the URL it was given and adds no
     * size.
     */
    private var config: UrlResolver? = null

    /**
     * Only the two disk caches are emptied; decoded images held in memory stay until evicted some
     * other way.
     */
    override suspend fun clear() = withContext(Dispatcher.IO) {
        smallFileCache.clearAll()
        mainFileCache.clearAll()
    }

    /**
     * Read from the pipeline factory on every access, so it is only usable after setConfig has
     * called Fresco.initialize.
     */
    private val mainFileCache: FileCache
        get() = Fresco.getImagePipelineFactory().mainFileCache

    private val smallFileCache: FileCache
        get() = Fresco.getImagePipelineFactory().smallImageFileCache

    override suspend fun removeCache(url: String?) {
        // The image leaves the memory caches and both disk caches.
        if (url.isNullOrEmpty()) return
        withContext(Dispatcher.IO) {
            Fresco.getImagePipeline().evictFromCache(url.toUri())
        }
    }

    /**
     * Returns the URL unchanged unless both sizes are positive and it is http(s); otherwise the
     * larger side is bucketed and the other side scaled to keep the aspect ratio. Example: width
     * 30, height 20 gives a largest side of 30, bucket 40, so w = 40 and h = ceil(40 * 20 / 30) =
     * 27.
     */
    override fun getCacheKey(url: String, width: Int, height: Int): String {
        var builtUrl = config?.getCanonicalUrl(url) ?: url

        if (width > 0 && height > 0) {
            // The test is on the URL's last characters, so a URL with a query string after "gif"
            // still gets a size; only width, not height, is compared with 280.
            if (builtUrl.endsWith("gif") && width < 280) {
                return builtUrl
            }
            // 支持http和https格式包含有图片的链接
            if (builtUrl.startsWith("https") || builtUrl.startsWith("http")) {
                val neededMaxSize = max(width, height)
                // Each distinct largest side is mapped once, then served from the map. Below or at
                // 40 it becomes 40, and above 3040 it is kept as is (4000 stays 4000).
                val targetMaxSize = scaledSizeCache.getOrPut(neededMaxSize) {
                    val minSize = targetSizes.first()
                    if (neededMaxSize <= minSize) {
                        minSize
                    } else if (neededMaxSize > targetSizes.last()) {
                        neededMaxSize
                    } else {
                        // If binarySearchIndex yields an index outside the list, getOrNull falls
                        // back to the requested size itself.
                        targetSizes.getOrNull(binarySearchIndex(targetSizes, neededMaxSize)) ?: neededMaxSize
                    }
                }

                val w: Int
                val h: Int
                // A square request takes the else branch, where the ratio is 1, so both sides
                // equal the bucket.
                if (width > height) {
                    w = targetMaxSize
                    h = ceil(targetMaxSize.toFloat() * height / width).toInt()
                } else {
                    w = ceil(targetMaxSize.toFloat() * width / height).toInt()
                    h = targetMaxSize
                }

                if (AppBaseHolder.instance.isDebug) {
                    "url:$builtUrl, width:$width, height:$height, newWidth:$w, newHeight:$h"
                }
                // The resolver decides how the size is written into the URL.
                builtUrl = config?.withSize(builtUrl, w, h) ?: builtUrl
            }
        }
        return builtUrl
    }

    /**
     * The request targets the decoded bitmap cache. Success calls onKeyTrimmed with the URL,
     * failure calls reset, and a cancelled prefetch calls neither.
     */
    override fun prefetchImage(url: String, listener: Trimmable?) {
        val request = ImageRequestBuilder.newBuilderWithSource(url.toUri())
            .build()
        val dataSource = Fresco.getImagePipeline()
            .prefetchToBitmapCache(request, AppUtil.application)
        dataSource.subscribe(PrefetchSubscriber(listener, url), UiThreadImmediateExecutorService.getInstance())
    }

    /**
     * onStart is called before subscribing, so it always comes before any progress, bitmap,
     * failure or cancel callback, which are delivered on the UI thread.
     */
    override fun fetchImage(url: String, listener: ImageListener, scenePowerSave: Boolean) {
        val imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(url.toUri())
        // In a power-saving scene an animated image is decoded as a still one.
        if (scenePowerSave) {
            imageRequestBuilder.setImageDecodeOptions(
                ImageDecodeOptions.newBuilder()
                    .setForceStaticImage(true)
                    .build(),
            )
        }
        val request = imageRequestBuilder.build()
        val dataSource = Fresco.getImagePipeline()
            .fetchDecodedImage(request, AppUtil.application)
        listener.onStart()
        dataSource.subscribe(BitmapListenerSubscriber(listener), UiThreadImmediateExecutorService.getInstance())
    }

    /**
     * The resolver is stored first because getCacheKey and OkHttpNetworkFetcher both read it. If
     * configureCaches fails, the error is only logged and Fresco is still initialized with
     * whatever had been set on the builder.
     */
    override fun setConfig(config: UrlResolver) {
        this.config = config
        val context = config.context
        val configBuilder = ImagePipelineConfig.newBuilder(context)

        configureCaches(configBuilder, context)

        configBuilder
            .setMemoryTrimmableRegistry(keyFactory)
            .setDownsampleEnabled(true)
            // 统一网络引擎
            .setNetworkFetcher(OkHttpNetworkFetcher(config))
            .experiment()
            .setDownsampleIfLargeBitmap(true)
            .setResizeAndRotateEnabledForNetwork(true)
        // Decoder setup is applied after the experimental flags and before build, so the JPEG
        // override is part of the built config.
        configureDecoders(configBuilder)

        val imagePipelineConfig = configBuilder.build()
        Fresco.initialize(config.context, imagePipelineConfig)
    }

    /**
     * Sum in bytes of both disk caches; memory caches are not counted.
     */
    override suspend fun getCacheSize(): Long = withContext(Dispatcher.IO) {
        smallFileCache.size + mainFileCache.size
    }

    /**
     * The listener gets a clone of the result reference, so it owns that reference and must close
     * it; the reference read here is closed in finally either way.
     */
    override fun loadImage(url: String, listener: ReferenceListener) {
        val request = ImageRequestBuilder.newBuilderWithSource(url.toUri())
            .build()
        val dataSource = Fresco.getImagePipeline()
            .fetchDecodedImage(request, AppUtil.application)
        val subscriber = object : BaseDataSubscriber<CloseableReference<CloseableImage>>() {

            override fun onNewResultImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                val imageReference = dataSource.result
                try {
                    // isBitmapResultValid is false for unfinished data sources, so intermediate
                    // progressive results clear the listener. An animated result also clears it,
                    // because it is not a CloseableBitmap.
                    if (isBitmapResultValid(dataSource) && imageReference != null) {
                        listener.setReference(imageReference.clone())
                    } else {
                        listener.clear()
                    }
                } finally {
                    CloseableReference.closeSafely(imageReference)
                }
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                listener.clear()
            }
        }
        dataSource.subscribe(subscriber, UiThreadImmediateExecutorService.getInstance())
    }

    /**
     * The prefetch is only submitted; its data source is not awaited, so this returns before the
     * download finishes.
     */
    override suspend fun prefetchToDiskCache(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        withContext(Dispatcher.IO) {
            val request = ImageRequestBuilder.newBuilderWithSource(url.toUri())
                .build()
            Fresco.getImagePipeline().prefetchToDiskCache(request, AppUtil.application)
        }
    }

    /**
     * The key comes from the URL exactly as passed, so a file cached under a URL rewritten by
     * getCacheKey is found only if that rewritten URL is passed. The small-image cache is checked
     * first and the main cache second, and null means neither holds a file-backed entry.
     */
    override fun getCacheFile(url: String): File? {
        val request = ImageRequest.fromUri(url) ?: return null
        val key = DefaultCacheKeyFactory.getInstance()
            .getEncodedCacheKey(request, null)
        val smallResource = smallFileCache.getResource(key)
        if (smallResource is FileBinaryResource) {
            smallResource.file?.let { return it }
        }
        val largeResource = mainFileCache.getResource(key)
        return if (largeResource is FileBinaryResource) {
            largeResource.file
        } else {
            null
        }
    }

    /**
     * Blocks the calling thread until the pipeline reports a result, failure or cancellation. The
     * subscriber runs on whichever thread delivers that event, so calling this on the main thread
     * stalls it for the whole load.
     */
    override fun getBitmapSync(url: String, size: Size, roundAsCircle: Boolean, @DrawableRes placeholderResId: Int?): Bitmap? {
        val urlIsEmpty = url.isEmpty()
        // An empty URL never reaches the pipeline: the placeholder resource is decoded and rounded
        // if asked, or null is returned when there is none.
        if (urlIsEmpty) {
            if (placeholderResId == null) {
                return null
            }
            return BitmapFactory.decodeResource(
                AppUtil.application.resources,
                placeholderResId,
            ).roundAndRecycle(size, roundAsCircle)
        }
        val latch = CountDownLatch(1)
        var bitmap: Bitmap? = null
        val request = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(url))
            .setResizeOptions(ResizeOptions(size.width, size.height))
            .build()
        Fresco.getImagePipeline()
            .fetchDecodedImage(request, AppUtil.application)
            .subscribe(
                object : DataSubscriber<CloseableReference<CloseableImage>> {
                    override fun onNewResult(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                        val closeableRef = dataSource.result
                        try {
                            val image = closeableRef?.get()
                            // Animated images are reduced to their first frame; other image types
                            // leave bitmap null.
                            if (image is CloseableAnimatedImage) {
                                doBitmap(image)
                            } else if (image is CloseableStaticBitmap) {
                                doBitmap(image)
                            }
                        } finally {
                            CloseableReference.closeSafely(closeableRef)
                            // Closing the data source after the first result means any later
                            // results are not waited for; the latch is released once.
                            dataSource.close()
                        }
                        latch.countDown()
                    }

                    override fun onFailure(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                        latch.countDown()
                    }

                    override fun onProgressUpdate(dataSource: DataSource<CloseableReference<CloseableImage>>) {}

                    override fun onCancellation(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                        latch.countDown()
                    }

                    private fun doBitmap(image: CloseableAnimatedImage) {
                        // An animation with no frames leaves bitmap null.
                        if ((image.image?.frameCount ?: 0) > 0) {
                            val frame = image.image?.getFrame(0)
                            try {
                                val drawn = frame?.drawToBitmap()
                                bitmap = drawn.roundAndRecycle(size, roundAsCircle)
                                // roundAndRecycle returns a copy, so the drawn frame is recycled
                                // here because nothing else holds it.
                                drawn?.recycle()
                            } finally {
                                frame?.dispose()
                            }
                        }
                    }

                    private fun doBitmap(image: CloseableStaticBitmap) {
                        // The underlying bitmap belongs to the pipeline's reference, which is
                        // closed in finally, so only the copy made here survives.
                        bitmap = image.underlyingBitmap.roundAndRecycle(size, roundAsCircle)
                    }
                },
                CallerThreadExecutor.getInstance(),
            )
        try {
            latch.await()
        } catch (ie: InterruptedException) {
            // The interrupt flag is restored and whatever bitmap was set so far (possibly null) is
            // returned.
            Thread.currentThread().interrupt()
        }

        return bitmap
    }

    /**
     * Always returns a new mutable copy, or null for a null or recycled receiver, and leaves the
     * receiver untouched. Here this.config is the bitmap's config, not the UrlResolver field; when
     * the bitmap reports none, RGB_565 is used.
     */
    private fun Bitmap?.roundAndRecycle(size: Size, roundAsCircle: Boolean): Bitmap? {
        if (this != null && !this.isRecycled) {
            // Rounding needs a square target, with radius half the width; e.g. 96x96 gives radius
            // 48, while a non-square size just copies.
            val newBitmap = if (roundAsCircle && size.width == size.height) {
                UriUtils.toRoundBitmap(copy(this.config ?: Bitmap.Config.RGB_565, true), size.width / 2f)
            } else {
                copy(this.config ?: Bitmap.Config.RGB_565, true)
            }
            return newBitmap
        }
        return null
    }

    override fun onTrimMemory(level: Int) {
        keyFactory.trimMemory(level)
    }

    /**
     * Maps a requested largest side to its bucket. The initial capacity of 200 only presizes the
     * table; it does not limit entries.
     */
    private val scaledSizeCache: HashMap<Int, Int> = HashMap(200)

    private val keyFactory: MemoryTrimRegistry = MemoryTrimRegistry()

    /**
     * Sizes to which the larger side of a requested image is mapped when building resized URLs.
     */
    private val targetSizes = listOf(
        40,
        80,
        120,
        160,
        200,
        240,

        280,
        320,
        360,
        400,
        440,
        480,

        520,
        560,
        600,
        640,
        680,
        720,
        760,
        800,

        840,
        880,
        960,
        1040,
        1080,
        1120,

        1200,
        1280,
        1320,
        1360,
        1440,
        1520,

        1560,
        1600,
        1680,
        1760,
        1800,
        1920,

        2040,
        2080,
        2160,
        2240,
        2280,
        2400,

        2560,
        2720,
        2880,
        3040,
    )

    /**
     * Only success and failure are handled, so the optional listener is told about neither
     * progress nor cancellation.
     */
    internal class PrefetchSubscriber(val listener: Trimmable?, val url: String) : BaseDataSubscriber<Void>() {
        override fun onNewResultImpl(dataSource: DataSource<Void>) {
            listener?.onKeyTrimmed(url)
        }

        override fun onFailureImpl(dataSource: DataSource<Void>) {
            listener?.reset()
        }
    }

    /**
     * Delivers a mutable copy, because the pipeline bitmap passed to onNewResultImpl belongs to a
     * reference the base class closes afterwards. A null or recycled bitmap is reported as a
     * failure.
     */
    class BitmapListenerSubscriber(val listener: ImageListener) : BaseBitmapDataSubscriber() {

        /**
         * super runs first so the base class handles the cancelled data source before the listener
         * is told.
         */
        override fun onCancellation(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            super.onCancellation(dataSource)
            listener.onCancel()
        }

        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            listener.onFailure()
        }

        override fun onNewResultImpl(bitmap: Bitmap?) {
            if (bitmap != null && !bitmap.isRecycled) {
                listener.onBitmap(bitmap.copy(bitmap.config ?: Bitmap.Config.RGB_565, true))
            } else {
                listener.onFailure()
            }
        }

        override fun onProgressUpdate(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            super.onProgressUpdate(dataSource)
            // The data source's progress is a float from 0 to 1, passed to the listener as is.
            val progress = dataSource.progress
            listener.onProgress(progress)
        }
    }

    companion object {

        private const val TAG = "tag_image_service"

        /**
         * Heap limit in bytes at class load. Example: a 512 MB heap gives a 64 MB bitmap cache and
         * a 32 MB eviction queue, halved to 16 MB on low-end devices.
         */
        private val maxMemory: Int = (Runtime.getRuntime().maxMemory()).toInt()

        private val memoryCacheSize: Int = maxMemory / 8
        private val smallMemoryCacheSize: Int = maxMemory / 16

        /**
         * Adds nothing to CloseableStaticBitmap; the JPEG decoder override in configureDecoders
         * builds its images with it.
         */
        private class DecodedBitmapImage(
            bitmapReference: CloseableReference<Bitmap>,
            qualityInfo: QualityInfo,
            rotationAngle: Int,
            exifOrientation: Int,
        ) : CloseableStaticBitmap(bitmapReference, qualityInfo, rotationAngle, exifOrientation)

        /**
         * Both disk caches live under the external cache directory when there is one, or else the
         * internal cache directory, capped at 50 MB (main) and 10 MB (small images). Entry counts
         * and entry size are left at Int.MAX_VALUE, so only byte sizes bound the memory cache.
         */
        private fun configureCaches(builder: ImagePipelineConfig.Builder, context: Context) {
            try {
                val bitmapCacheParams = run {
                    val lowEndDevice = isLowEndDevice()
                    return@run MemoryCacheParams(
                        memoryCacheSize,/*Max cache size*/
                        Int.MAX_VALUE, /*Max cache entries*/
                        if (lowEndDevice) smallMemoryCacheSize / 2 else smallMemoryCacheSize, /*Max eviction queue size*/
                        Int.MAX_VALUE, /*Max eviction queue entries*/
                        Int.MAX_VALUE, /*Max cache entry size*/
                    )
                }
                val requestListeners = HashSet<RequestListener>()
                // ImageRequestListener is the only request listener, and it is attached to every
                // request the pipeline runs.
                requestListeners.add(ImageRequestListener())
                // The supplier returns the same params object on every call, so the limits are
                // fixed when setConfig runs.
                builder.setBitmapMemoryCacheParamsSupplier {
                    bitmapCacheParams
                }.setMainDiskCacheConfig(
                    DiskCacheConfig.newBuilder(context)
                        .setBaseDirectoryPath(context.externalCacheDir ?: context.cacheDir)
                        .setBaseDirectoryName("fresco_cache")
                        .setMaxCacheSize(50L * 1024 * 1024)
                        .build(),
                ).setSmallImageDiskCacheConfig(
                    DiskCacheConfig.newBuilder(context)
                        .setBaseDirectoryPath(context.externalCacheDir ?: context.cacheDir)
                        .setBaseDirectoryName("fresco_cache_small")
                        .setMaxCacheSize(10L * 1024 * 1024)
                        .build(),
                ).setProgressiveJpegConfig(SimpleProgressiveJpegConfig()).setRequestListeners(requestListeners)
            } catch (error: Exception) {
                Logger3.e(TAG, "configureCaches, e:$error")
            }
        }

        /**
         * Renders an animated frame into a new ARGB_8888 bitmap of the frame's size.
         */
        private fun AnimatedImageFrame.drawToBitmap(): Bitmap {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            renderFrame(width, height, bitmap)
            return bitmap
        }

        /**
         * True only for a finished data source whose result is a live CloseableBitmap with an
         * unrecycled bitmap. The reference read here is separate from the caller's and is closed
         * in finally.
         */
        private fun isBitmapResultValid(dataSource: DataSource<CloseableReference<CloseableImage>>): Boolean {
            if (!dataSource.isFinished) {
                return false
            }
            val imageReference = dataSource.result
            try {
                return if (imageReference != null && imageReference.isValid) {
                    val image = imageReference.get()
                    if (image !is CloseableBitmap) {
                        return false
                    }

                    val bitmap = image.underlyingBitmap
                    return !bitmap.isRecycled
                } else {
                    false
                }
            } finally {
                CloseableReference.closeSafely(imageReference)
            }
        }

        private fun configureDecoders(builder: ImagePipelineConfig.Builder) {
            // On API level 21 exactly, no decoder override is installed and Fresco's default JPEG
            // decoding stays.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                return
            }
            // JPEGs are decoded as RGB_565, which takes 2 bytes per pixel instead of 4 for
            // ARGB_8888 and has no alpha channel, which JPEG does not carry anyway.
            builder.setImageDecoderConfig(
                ImageDecoderConfig.newBuilder().overrideDecoder(
                    DefaultImageFormats.JPEG,
                ) { encodedImage: EncodedImage, length: Int, qualityInfo: QualityInfo, options: ImageDecodeOptions ->
                    // Decodes into an RGB_565 bitmap; the reference is closed once the image has been created
                    val factory = Fresco.getImagePipelineFactory()
                    val bitmapReference = factory.platformDecoder
                        .decodeJPEGFromEncodedImage(encodedImage, Bitmap.Config.RGB_565, null, length)
                    bitmapReference.use {
                        DecodedBitmapImage(
                            bitmapReference, qualityInfo,
                            encodedImage.rotationAngle, encodedImage.exifOrientation,
                        )
                    }
                }.build(),
            )
        }
    }
}
