/*
 * Builds a NinePatchDrawable from a plain bitmap by assembling the binary nine-patch chunk in
 * code. Callers chain addXStretch, addYStretch and setPadding, then call build, which serialises
 * the stored stretch bounds and padding through getNinePatchChunk. Any axis given no stretch is
 * stretched across its whole length.
 */
package com.lanlatix.weparty.module.level.svip

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import java.nio.ByteBuffer
import java.nio.ByteOrder

internal class NinePatchBuilder {
    /**
     * Flat list of stretch bounds: each add call appends a start and an end pixel, so it holds
     * pairs, e.g. addXStretch(10, 5) stores 10 and 15.
     */
    private val xStretches = ArrayList<Int>()
    private val yStretches = ArrayList<Int>()
    private val padding = Rect()
    private var bitmap: Bitmap?
    var width: Int
    private var height: Int
    var resources: Resources?

    constructor(resource: Resources?, bitmap: Bitmap) {
        this.resources = resource
        this.bitmap = bitmap
        this.width = bitmap.width
        this.height = bitmap.height
    }

    fun addXStretch(start: Int, length: Int): NinePatchBuilder {
        xStretches.add(start)
        xStretches.add(start + length)
        return this
    }

    fun addYStretch(start: Int, length: Int): NinePatchBuilder {
        yStretches.add(start)
        yStretches.add(start + length)
        return this
    }

    fun build(): NinePatchDrawable? {
        val chunk = getNinePatchChunk()
        val bm = bitmap ?: return null
        return NinePatchDrawable(resources, bm, chunk, padding, "")
    }

    fun getNinePatchChunk(): ByteArray {
        // An empty axis gets one stretch from 0 to its full size, added to the list itself, so
        // later builds reuse it.
        if (xStretches.size == 0) {
            xStretches.add(0)
            xStretches.add(width)
        }
        if (yStretches.size == 0) {
            yStretches.add(0)
            yStretches.add(height)
        }
        val bufferSize =
            (8 + xStretches.size + yStretches.size + 9) * 4
        val byteBuffer = ByteBuffer.allocate(bufferSize).order(ByteOrder.nativeOrder())
        byteBuffer.put(1.toByte())
        // Counts are single bytes, and padding below goes left, right, top, bottom, unlike
        // setPadding's argument order.
        byteBuffer.put(xStretches.size.toByte())
        byteBuffer.put(yStretches.size.toByte())
        byteBuffer.put(9.toByte())
        byteBuffer.putInt(0)
        byteBuffer.putInt(0)
        byteBuffer.putInt(padding.left)
        byteBuffer.putInt(padding.right)
        byteBuffer.putInt(padding.top)
        byteBuffer.putInt(padding.bottom)
        byteBuffer.putInt(0)
        for (element in xStretches) {
            byteBuffer.putInt(element)
        }
        for (element in yStretches) {
            byteBuffer.putInt(element)
        }
        // Nine color entries, each the nine-patch "no color" marker (1)
        for (i in 0 until 9) {
            byteBuffer.putInt(1)
        }
        return byteBuffer.array()
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int): NinePatchBuilder {
        padding.set(left, top, right, bottom)
        return this
    }
}
