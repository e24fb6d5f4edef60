/*
 * Carries one request's source, id and optional listener through the producer chain, and lazily
 * derives the memory cache key that every producer reads from it.
 */
package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.control.MemoryCacheKeyFactory
import com.opensource.svgaplayer.control.SvgaMemoryCacheKey
import com.opensource.svgaplayer.control.SvgaRequestSource

class ProducerContext(
    val svgaRequest: SvgaRequestSource,
    val mId: String,
    val producerListener: ProducerListener?
) {
    /**
     * Computed once, on first read, from svgaRequest; the !! throws if the factory returns null,
     * so that failure appears at the first reader rather than at construction.
     */
    val cacheKey: SvgaMemoryCacheKey by lazy {
        MemoryCacheKeyFactory.getCacheKey(svgaRequest)!!
    }

    /**
     * Compares only the three constructor values; cacheKey is left out, so comparing never forces
     * its computation.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProducerContext) return false

        if (svgaRequest != other.svgaRequest) return false
        if (mId != other.mId) return false
        if (producerListener != other.producerListener) return false

        return true
    }

    override fun hashCode(): Int {
        var result = svgaRequest.hashCode()
        result = 31 * result + mId.hashCode()
        result = 31 * result + (producerListener?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProducerContext(svgaRequest=$svgaRequest, mId=$mId, producerListener=$producerListener)"
    }
}
