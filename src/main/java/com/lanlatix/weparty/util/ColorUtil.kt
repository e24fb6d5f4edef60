/*
 * Colour helpers built on android.graphics.Color, where luminance and dominantColor first pass
 * every colour through blendWithBackground. dominantColor groups colours into HSV buckets and
 * keeps a running mean HSV for each bucket. It returns the largest bucket's mean, or a
 * count-weighted mix with the runner-up when that bucket is at least half as large.
 */
package com.lanlatix.weparty.util

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.annotation.Size
import kotlin.math.max

/**
 * 计算任意颜色的亮度（0..1）
 * 取值规则：若传入 background，会将 color 视为前景，按 alpha 与 background 做 alpha 合成后再计算亮度（ITU-R BT.709）
 *
 * @param color 颜色，可带 alpha 通道
 * @param background 背景色，传入时与 color 合成
 * @return 亮度 0..1，值越大越亮
 */
fun luminance(@ColorInt color: Int, @ColorInt background: Int? = null): Float {
    val composed = blendWithBackground(color, background)

    val r = Color.red(composed).toFloat() / 255f
    val g = Color.green(composed).toFloat() / 255f
    val b = Color.blue(composed).toFloat() / 255f

    // Weights the normalised channels and gives 0..1; pure green alone gives 0.7152 and pure blue
    // 0.0722.
    return 0.2126f * r + 0.7152f * g + 0.0722f * b
}

/**
 * 计算主要颜色
 */
@ColorInt
fun dominantColor(
    colors: IntArray,
    @ColorInt background: Int? = null,
    @IntRange(from = 0L, to = 255L) alphaThreshold: Int = 255,
    @Size(3) bucketBits: IntArray = intArrayOf(72, 16, 16)
): Int? {
    // bucketBits holds the number of buckets for hue, saturation and value, and any count outside
    // 1..1023 gives null.
    if (bucketBits.any { it !in 1..1023 }) return null
    val bucketMap = HashMap<Int, Pair<Int, FloatArray>>()  // hsvBucket -> <count, hsvAvgColor>
    // Each field is shifted left by the bit lengths of the counts below it. With the default 72,
    // 16, 16, the bit length of 16 is 5, so saturation shifts by 5 and hue by 10.
    val bucketBitsShiftH = (Int.SIZE_BITS - bucketBits[1].countLeadingZeroBits()) +
            (Int.SIZE_BITS - bucketBits[2].countLeadingZeroBits())
    val bucketBitsShiftS = Int.SIZE_BITS - bucketBits[2].countLeadingZeroBits()
    // With a background every blended colour is opaque and passes the alpha test. Without one,
    // colours whose alpha is below alphaThreshold are skipped; the default 255 keeps only fully
    // opaque colours.
    colors.forEach { color ->
        val composedColor = blendWithBackground(color, background)

        // 只统计不透明度达到阈值的颜色
        if (Color.alpha(composedColor) >= alphaThreshold) {
            val hsvFloatArray = FloatArray(3).also {
                Color.colorToHSV(composedColor, it)
            }

            // 按各分量的位宽把 h/s/v 分桶拼成一个整数 key
            val hsvBucket = ((hsvFloatArray[0] * bucketBits.first() / 360).toInt() shl bucketBitsShiftH) or
                    ((hsvFloatArray[1] * bucketBits[1]).toInt() shl bucketBitsShiftS) or
                    (hsvFloatArray[2] * bucketBits[2]).toInt()

            // The first colour in a bucket stores count 1 and its HSV. Each later colour replaces
            // the stored array with the running mean (old mean × count + new) / (count + 1); for
            // example, hues 10 and 20 average to 15 with count 2.
            bucketMap.compute(hsvBucket) { _, statsPair ->
                statsPair?.let {
                    //求个每个hsvColor的平均值，不然会一直使用第一个值为代表值
                    hsvFloatArray.forEachIndexed { index, value ->
                        hsvFloatArray[index] =
                            (it.second[index] * it.first + value) / max(1, it.first + 1)
                    }
                    return@compute it.first + 1 to hsvFloatArray
                }
                return@compute 1 to hsvFloatArray
            }
        }
    }

    // The largest bucket is removed so that the next maxByOrNull finds the runner-up. An empty map
    // gives null, and a single bucket gives its own mean.
    return bucketMap.maxByOrNull { it.value.first }?.key?.let { bucketMap.remove(it) }
        ?.let { dominantStats ->
            bucketMap.maxByOrNull { it.value.first }?.value?.let { profileHSV ->
                // 次多的颜色数量不少于最多颜色的一半时，混合两者
                if (profileHSV.first >= (dominantStats.first / 2)) {
                    // 取2种颜色
                    val denominator =
                        dominantStats.first + profileHSV.first
                    return@let dominantStats
                        .second
                        .mapIndexed { pickHSVIndex, pickHSVColor ->
                            ((dominantStats.first * pickHSVColor) + (profileHSV.first * profileHSV.second[pickHSVIndex])) / denominator
                        }
                        .toFloatArray()
                }

                return@let null
            } ?: dominantStats.second
        }?.let { Color.HSVToColor(it) }
    // hsv to color
}

/**
 * 将任意半透明的 color 与 background 合成为不透明颜色
 */
@ColorInt
fun blendWithBackground(@ColorInt color: Int, @ColorInt background: Int?): Int {
    // Without a background the colour is returned unchanged, alpha included.
    if (background == null) return color
    val fgAlpha = Color.alpha(color)
    // Each channel is fg × a + bg × (1 − a), truncated. Red 200 at alpha 128 over black gives
    // about 100. Color.rgb makes the result opaque, so the background's alpha plays no part.
    val a = fgAlpha / 255f
    val r = (Color.red(color) * a + Color.red(background) * (1 - a)).toInt()
    val g = (Color.green(color) * a + Color.green(background) * (1 - a)).toInt()
    val b = (Color.blue(color) * a + Color.blue(background) * (1 - a)).toInt()
    return Color.rgb(r, g, b)
}

/**
 * 简单判断颜色是否偏浅色
 * 亮度不小于 0.45 视为浅色，不考虑透明度
 */
fun isLightColor(@ColorInt color: Int): Boolean {
    // No background is passed, so the raw RGB is measured and any alpha is ignored.
    return luminance(color) >= 0.45
}
