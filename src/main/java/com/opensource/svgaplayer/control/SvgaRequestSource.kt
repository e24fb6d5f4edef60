package com.opensource.svgaplayer.control

import android.net.Uri

/**
 * One svga load request: where the file comes from (asset, file or network uri), and the
 * priority and sample size the request builder writes on it before it is submitted.
 */
class SvgaRequestSource(val source: Uri) {
    private var priority = 0
    private var sampleSize = 0

    fun getUri(): Uri = source

    fun getPriority(): Int = priority

    fun setPriority(priority: Int) {
        this.priority = priority
    }

    /** The width the frames are decoded for (0: the file's own size). */
    fun getSampleSize(): Int = sampleSize

    fun setSampleSize(sampleSize: Int) {
        this.sampleSize = sampleSize
    }

    override fun toString(): String = "SvgaRequestSource(uri:$source, sampleSize:$sampleSize)"
}
