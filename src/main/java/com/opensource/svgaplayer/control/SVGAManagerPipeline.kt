package com.opensource.svgaplayer.control

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.datasource.CloseableDataSource
import com.opensource.svgaplayer.datasource.DataSource
import app.svga.support.SvgaMemoryLogger
import app.svga.support.UriUtils
import memorycache.MemoryCache
import svga.entity.SvgaEntityHolder
import svga.log.Logger2
import svga.reference.CloseableReference
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.URI
import java.net.URL

// The player's loading side of SVGAManager (memory cache, parser, the data source of a request);
// kept beside SVGAManager.kt, which the app's start uses on its own.

private const val TAG = "[SVGA]_pipeline"

// Entries no view uses any more are dropped by MemoryChecker after the max live time; an entry's
// size is one ARGB frame of the animation.
private val memoryCache = MemoryCache<SvgaMemoryCacheKey, SvgaEntityHolder>(
    MemoryChecker.cacheStateObserverInstance
) { holder -> holder.width * holder.height * 4 }

/** Logs the memory cache's use after each clearing; none unless the host sets one. */
var SVGAManager.memoryStatsLogger: SvgaMemoryLogger?
    get() = memoryStatsLoggerHolder
    set(value) {
        memoryStatsLoggerHolder = value
    }

private var memoryStatsLoggerHolder: SvgaMemoryLogger? = null

private val parser by lazy { SVGAParser(SVGAManager.getContext()) }

/** The parsed entities by request key; get gives a new reference the caller closes. */
internal val SVGAManager.cache: MemoryCache<SvgaMemoryCacheKey, SvgaEntityHolder>
    get() = memoryCache

internal fun SVGAManager.getMemoryCache(): MemoryCache<SvgaMemoryCacheKey, SvgaEntityHolder> = memoryCache

fun SVGAManager.getParser(): SVGAParser = parser

/**
 * Starts loading [request] for the controller [controllerId]: from the memory cache, else read
 * (asset, file, or network url) and parsed on the player's executors, then cached. The returned
 * source finishes with the entity or the failure.
 */
internal fun SVGAManager.createDataSourceSupplier(
    controller: SvgaDraweeController,
    request: SvgaRequestSource,
    controllerId: String
): DataSource<CloseableReference<SvgaEntityHolder>> {
    val dataSource = CloseableDataSource<SvgaEntityHolder>()
    val key = MemoryCacheKeyFactory.getCacheKey(request)
    val cached = key?.let { memoryCache.get(it) }
    if (cached != null) {
        Logger2.d(TAG, "request(id:$controllerId) hit memory cache")
        dataSource.setResult(cached, true)
        return dataSource
    }
    val uri = request.getUri()
    val executor = if (UriUtils.isNetworkUri(uri)) getExecutors().networkExecutor else getExecutors().ioExecutor
    executor.execute {
        if (dataSource.isClosed()) return@execute
        try {
            openStream(request).use { stream ->
                parser.decodeFromInputStream(stream, uri.toString(), object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val ref = CloseableReference.wrap(SvgaEntityHolder(videoItem))
                        val result = key?.let { k -> ref?.let { memoryCache.cache(k, it) } }
                        if (result != null) {
                            CloseableReference.closeReference(ref)
                            dataSource.setResult(result, true)
                        } else {
                            dataSource.setResult(ref, true)
                        }
                    }

                    override fun onError(e: Throwable?) {
                        dataSource.setFailure(IllegalStateException("svga parse failed : ${e?.message}", e))
                    }
                })
            }
        } catch (e: Exception) {
            Logger2.d(TAG, "request(id:$controllerId) failed: ${e.message}")
            dataSource.setFailure(e)
        }
    }
    return dataSource
}

private fun openStream(request: SvgaRequestSource): InputStream {
    val uri = request.getUri()
    return when {
        UriUtils.isAssetUri(uri) -> SVGAManager.getContext().assets.open((uri.path ?: "").removePrefix("/"))
        UriUtils.isFileUri(uri) -> FileInputStream(File(URI(uri.toString())))
        UriUtils.isNetworkUri(uri) -> URL(uri.toString()).openStream()
        else -> throw IllegalArgumentException("svga source not supported: $uri")
    }
}
