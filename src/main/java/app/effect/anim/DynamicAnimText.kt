/*
 * Placeholder text styling; colorInt and fontWeight are optional next to color and fontBold, and
 * text is centered by default.
 */
package app.effect.anim

import android.graphics.Paint

data class DynamicAnimText(
    val text: String = "",
    val colorInt: Int? = null,
    val color: String = "",
    val fontSizePx: Int = 0,
    val fontBold: Boolean = false,
    val fontWeight: Int? = null,
    val textAlignment: Paint.Align = Paint.Align.CENTER
)
