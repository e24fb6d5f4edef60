/*
 * Memory cache key for a loaded SVGA, identified by a source string plus a context id. Equality
 * and hashCode use both values, and the hash is computed once at construction.
 */
package com.opensource.svgaplayer.control

import android.net.Uri
import com.facebook.cache.common.CacheKey
import app.svga.support.HashUtil

class SvgaMemoryCacheKey internal constructor(
    private val mSourceString: String,
    val contextId: Int
) : CacheKey {
    /**
     * Precomputed once; equals compares it first to reject mismatches before comparing the
     * strings.
     */
    private val hash: Int = HashUtil.hashPair(mSourceString, contextId)
    /**
     * Takes no part in equals or hashCode.
     */
    var cacheTime: Long = 0
    //下面是补充对 hashcode 和 equals 的覆写
    override fun getUriString(): String {
        return mSourceString
    }

    override fun containsUri(uri: Uri): Boolean {
        // Substring match, so a uri matches any key whose source string contains it.
        return mSourceString.contains(uri.toString())
    }

    override fun isResourceIdForDebugging(): Boolean {
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (other !is SvgaMemoryCacheKey) {
            return false
        }
        if (this.hash != other.hash) {
            return false
        }
        return this.contextId == other.contextId && mSourceString == other.mSourceString
    }

    override fun hashCode(): Int {
        return hash
    }

    override fun toString(): String {
        return "SVGAMemoryCacheKey(uriString:" + getUriString() + ", contextId:" + this.contextId + ", hash:" + this.hash + ")"
    }
}
