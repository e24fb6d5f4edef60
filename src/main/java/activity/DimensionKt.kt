/*
 * Extension wrappers that pass Int and Float values to DensityUtil's dpToPx or pxToDp and only
 * adjust the argument or result type.
 */
package activity

import com.lanlatix.frame.util.DensityUtil

fun Float.floatToInt(): Int =
    DensityUtil.dpToPx(this)

/**
 * 把dp转换成px
 */
fun Int.intToInt(): Int =
    DensityUtil.dpToPx(this@intToInt)

/**
 * The JVM name keeps this plain function from clashing with the Int.intToInt extension, since both
 * would compile to a static method taking one int.
 */
@JvmName("intToIntOf")
fun intToInt(dp: Int): Int = dp.intToInt()

fun Float.toPixelFloat(): Float =
    DensityUtil.dpToPx(this).toFloat()

fun Int.intToFloat(): Float =
    DensityUtil.dpToPx(this.toFloat()).toFloat()

/**
 * 单位专为dp
 */
fun Float.toDpFloat(): Float =
    DensityUtil.pxToDp(this)

fun Int.toDpInt(): Int =
    DensityUtil.dpToPx(this)

fun Int.toPixelFloatFromInt(): Float =
    DensityUtil.dpToPx(this.toFloat()).toFloat()
