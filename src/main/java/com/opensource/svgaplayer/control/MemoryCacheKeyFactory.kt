package com.opensource.svgaplayer.control

/** The memory cache key of a request: its uri and the size it is decoded for. */
object MemoryCacheKeyFactory {
    @JvmStatic
    fun getCacheKey(request: SvgaRequestSource?): SvgaMemoryCacheKey? =
        request?.let { SvgaMemoryCacheKey(it.getUri().toString(), it.getSampleSize()) }
}
