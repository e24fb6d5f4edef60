/*
 * Turns a list of server dynamic entities into a DynamicAnimLoader that supplies named texts and
 * bitmaps for a gift animation. The entities are first split by type into a text map and an image
 * map keyed by key. The returned loader reads those maps when its load methods are called, fills
 * in default sizes and colours, and fetches images through the image service.
 */
package com.lanlatix.weparty.module.gift.data

import android.graphics.Bitmap
import android.util.Patterns
import android.util.Size
import app.effect.anim.DynamicAnimImage
import app.effect.anim.DynamicAnimLoader
import app.effect.anim.DynamicAnimText
import com.lanlatix.frame.image.getImageService
import com.lanlatix.weparty.module.profile.decorate.data.EffectExtraShape

/**
 * Returns null for an empty list, drops entries whose type is unknown, and keeps only the last
 * entry when a key repeats within one type.
 */
internal fun List<GiftDynamicEntity>.getGiftAnimDynamicProvider(): DynamicAnimLoader? {
    if (isEmpty()) return null
    val textEntity = HashMap<String, GiftDynamicEntity>()
    val imageEntity = HashMap<String, GiftDynamicEntity>()
    forEach {
        when (DynamicEntityType.fromType(it.type)) {
            DynamicEntityType.PictureUrl -> imageEntity[it.key] = it
            DynamicEntityType.Text -> textEntity[it.key] = it
            else -> {}
        }
    }
    return object : DynamicAnimLoader {
        override fun loadTexts(callback: (Map<String, DynamicAnimText>?) -> Unit) {
            val result = HashMap<String, DynamicAnimText>()
            textEntity.forEach { (key, entity) ->
                val text = entity.value
                val fontSize = entity.sizePx ?: 20 // 字体size默认20
                val color = entity.color ?: "#ffffff" // 字体颜色默认白色
                result[key] = DynamicAnimText(text, color = color, fontSizePx = fontSize)
            }
            callback(result)
        }

        override fun loadImages(callback: (Map<String, DynamicAnimImage>) -> Unit) {
            val result = HashMap<String, DynamicAnimImage>()
            imageEntity.forEach { (key, dynamicConfig) ->
                val url = dynamicConfig.value
                if (!Patterns.WEB_URL.matcher(url).matches()) return@forEach // 非正常url不下载
                result[key] = DynamicAnimImage {
                    // A missing or non-numeric shape string is replaced by UNKNOWN's code before
                    // the lookup.
                    val shape = EffectExtraShape.fromShape(dynamicConfig.shape?.toIntOrNull() ?: EffectExtraShape.UNKNOWN.shape)
                    var width = 0
                    var height = 0
                    var isForceSquare = true
                    // For a shape outside these branches, width and height stay 0 and
                    // isForceSquare stays true, so the fallback bitmap is 1x1.
                    when (shape) {
                        EffectExtraShape.SQUARE -> {
                            width = dynamicConfig.sizePx ?: 150
                            // SQUARE allows a rectangle that is not forced square: sizePx 120 with
                            // heightPx 60 gives 120x60, and with no heightPx it gives 120x120.
                            height = dynamicConfig.heightPx ?: width
                            isForceSquare = false
                        }

                        EffectExtraShape.CIRCLE, EffectExtraShape.UNKNOWN -> {
                            val size = dynamicConfig.sizePx ?: 150
                            width = size
                            height = size
                            isForceSquare = true
                        }

                        else -> {}
                    }
                    // The lookup key is built from the URL together with the computed width and
                    // height.
                    val key = getImageService().getCacheKey(url, width, height)
                    // An image that cannot be had is an empty one of that size.
                    return@DynamicAnimImage getImageService().getBitmapSync(key, Size(width, height), isForceSquare, null)
                        ?: Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                }
            }
            callback(result)
        }
    }
}
