/*
 * Hands a mixing-capable player the bitmaps and styled text it asks for by tag, looking each tag
 * up in maps given at construction, and recycles the bitmaps when the player releases its
 * resources.
 */
package com.lanlatix.frame.effect.view.helper

import android.graphics.Paint
import app.effect.anim.DynamicAnimImage
import app.effect.anim.DynamicAnimText
import com.lanlatix.frame.ext.parseColor
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectText
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResourceImgResult
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResourceTxtResult
import com.tencent.tcmediax.tceffectplayer.api.mix.Resource

internal class ResourceFetcher(
    private val imageProviders: HashMap<String, DynamicAnimImage>,
    private val textProviders: HashMap<String, DynamicAnimText>
) : IFetchResource {
    override fun fetchImage(resource: Resource, result: IFetchResourceImgResult) {
        // An unknown tag or a missing supplier passes null to the result.
        result.fetch(imageProviders[resource.tag]?.bitmapSupplier?.invoke())
    }

    override fun fetchText(resource: Resource, result: IFetchResourceTxtResult) {
        val text = textProviders[resource.tag]
        if (text == null) {
            result.fetch(null)
            return
        }
        val tcText = TCEffectText().apply {
            this.text = text.text
            // A set colorInt takes priority over the parsed color string.
            color = text.colorInt ?: text.color.parseColor()
            // Maps the paint alignment to the player's numeric code; for example, CENTER becomes
            // 1.
            alignment = when (text.textAlignment) {
                Paint.Align.LEFT -> 0
                Paint.Align.RIGHT -> 2
                Paint.Align.CENTER -> 1
            }
            // Only bold is passed on; otherwise fontStyle keeps its default.
            if (text.fontBold) {
                this.fontStyle = "bold"
            }
        }
        result.loadTextForPlayer(tcText)
    }

    override fun releaseResource(resources: List<Resource>) {
        resources.forEach {
            it.bitmap?.recycle()
        }
    }
}
