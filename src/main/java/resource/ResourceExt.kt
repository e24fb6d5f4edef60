/*
 * Extensions turning an Int resource id into a string, color or ColorStateList, each with one
 * ResourceUtil call; toColor and colorByRes make the same call.
 */
package resource

import android.content.res.ColorStateList
import app.util.resource.ResourceUtil

/**
 * Resource ids read through ResourceUtil (the split's resources included).
 */
fun Int.toResString(vararg formatArgs: Any): String = ResourceUtil.getString(this, *formatArgs)

val Int.string: String get() = ResourceUtil.getString(this)

fun Int.toColor(): Int = ResourceUtil.getColorByRes(this)

val Int.colorByRes: Int get() = ResourceUtil.getColorByRes(this)

fun Int.toColorStateList(): ColorStateList = ResourceUtil.getCompatColorStateList(this)
