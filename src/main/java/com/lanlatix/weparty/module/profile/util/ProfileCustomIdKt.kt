/*
 * Draws an id string as dynamic text inside SVGA animations on a view. bindCustomId puts the id
 * twice into one fixed asset: once with a vertical gradient and once in a solid color, each under
 * its own slot key. showCustomId measures the id at 20px and uses that width to pick one of three
 * assets and a matching view width. It then shrinks the text of long ids and passes the paint to
 * the asset's "text" slot.
 */
package com.lanlatix.weparty.module.profile.util

import activity.intToInt
import activity.toDpFloat
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import android.view.ViewGroup
import androidx.annotation.ColorRes
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.WenextSvgaView
import app.util.resource.ResourceUtil
import app.svga.support.Supplier

/**
 * Slot keys looked up in the SVGA asset: lvTagName gets the gradient text and lvTagShadowName gets
 * the solid-colored copy.
 */
val lvTagName = "lvtag"
val lvTagShadowName = "lvtagshadow"

fun bindCustomId(
    customIdView: WenextSvgaView,
    goodsId: String,
    @ColorRes startColor: Int,
    @ColorRes endColor: Int,
    @ColorRes textColor: Int
) {
    val assetsName = "profile_custom_id_bg.svga"
    customIdView.setAsset(assetsName, object : Supplier<SVGADynamicEntity> {
        override fun get(): SVGADynamicEntity {
            val svg = SVGADynamicEntity()
            val paint = TextPaint()
            // Ids of up to six characters use 8dp text and longer ones use 6dp, so a 7-character
            // id is drawn at 6dp.
            paint.textSize = if (goodsId.length < 7) 8F.toDpFloat() else 6F.toDpFloat()
            paint.isFakeBoldText = true
            // The gradient runs top to bottom over one text-size height, from startColor to
            // endColor, and is clamped past that height.
            val lr = LinearGradient(
                0f,
                0f,
                0f,
                paint.textSize,
                intArrayOf(ResourceUtil.getColorByRes(startColor), ResourceUtil.getColorByRes(endColor)),
                null,
                Shader.TileMode.CLAMP
            )
            paint.shader = lr
            paint.textAlign = Paint.Align.CENTER
            val shadowPaint = TextPaint()
            // Uses the same size rule as the gradient paint, so both copies of the id are drawn at
            // one size.
            shadowPaint.textSize = if (goodsId.length < 7) 8F.toDpFloat() else 6F.toDpFloat()
            shadowPaint.isFakeBoldText = true
            shadowPaint.color = ResourceUtil.getColorByRes(textColor)
            shadowPaint.textAlign = Paint.Align.CENTER
            svg.setDynamicText(goodsId, paint, lvTagName)
            svg.setDynamicText(goodsId, shadowPaint, lvTagShadowName)
            return svg
        }
    })

}

private fun buildGoodsIdDrawable(goodsId: String, textPaint: TextPaint): SVGADynamicEntity {
    val drawable = SVGADynamicEntity()
    drawable.setDynamicText(goodsId, textPaint, "text")
    return drawable
}

/**
 * 请传入需要显示的id
 */
fun showCustomId(customIdView: WenextSvgaView, goodsId: String) {
    val paint = TextPaint()
    paint.textSize = 20F
    paint.color = Color.WHITE
    paint.textAlign = Paint.Align.CENTER
    paint.isFakeBoldText = true
    val width = paint.measureText(goodsId)
    // The width is measured at 20px before any shrinking; for example, a 100px width picks the 5_7
    // asset and a 98 view width.
    val assetsName = when {
        width < 70 -> "profile_sid_1_4.svga"
        width < 120 -> "profile_sid_5_7.svga"
        else -> "profile_sid_8_10.svga"
    }
    val assetsViewWidth = when {
        width < 70 -> 73.intToInt()
        width < 120 -> 98.intToInt()
        else -> 124.intToInt()
    }
    when {
        // Only ids at least 150px wide shrink: 150 to 199 drops to 18px, and 200 and up drops to
        // 16px. The asset and view width still follow the unshrunk measurement.
        width >= 200 -> {
            paint.textSize = 16F
        }
        width >= 150 -> {
            paint.textSize = 18F
        }
    }
    if (assetsName.isEmpty()) return
    val lp = customIdView.layoutParams as ViewGroup.LayoutParams
    lp.width = assetsViewWidth
    // The view height stays fixed at 20 whichever of the three assets is chosen.
    lp.height = 20.intToInt()
    customIdView.layoutParams = lp
    customIdView.setAsset(assetsName, Supplier<SVGADynamicEntity> { buildGoodsIdDrawable(goodsId, paint) })
}
