/*
 * Carries a goods item's extra settings read from JSON and passes them between Android components
 * as a Parcelable. The effectExtraConfigs list drives two builders: one wraps IMAGE and TEXT
 * entries into an SVGADynamicEntity built by a Supplier, and the other splits them into image and
 * text lists that a DynamicAnimLoader turns into maps keyed by each entry's key. writeToParcel and
 * createFromParcel must write and read the same fields in the same order, with an int flag before
 * each nullable list, Boolean or object.
 */
package com.lanlatix.weparty.module.profile.decorate.data

import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import android.util.Patterns
import android.util.Size
import app.effect.anim.DynamicAnimImage
import app.effect.anim.DynamicAnimLoader
import app.effect.anim.DynamicAnimText
import app.svga.support.Supplier
import com.lanlatix.frame.ext.ColorUtils
import com.lanlatix.frame.image.getImageService as imageService
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.opensource.svgaplayer.SVGADynamicEntity

data class GoodsExtraConfig(
    @SerializedName("showUrlFirst")
    val showUrlFirst: Boolean = false,

    @GsonNullable
    @SerializedName("svgaExtraConfigs")
    val effectExtraConfigs: List<EffectExtraConfig>? = null,

    // 当前获取到的碎片数量
    @SerializedName("currPieceNum")
    val currPieceNum: Int = 0,

    // 兑换一个需要碎片数量
    @SerializedName("needPieceNum")
    val needPieceNum: Int = 0,

    // 是否该商品是免费商品
    @SerializedName("defaultFreeGoods")
    val defaultFreeGoods: Boolean? = null,

    @GsonNullable
    @SerializedName("bgColor")
    val bgColor: String? = null,

    @GsonNullable
    @SerializedName("carExtraConfig")
    val carCustomizedConfig: CarCustomizedConfig? = null,

    @GsonNullable
    @SerializedName("subResourceUrl")
    val subResourceUrl: String? = null
) : Parcelable {

    // 生成 SVGA 的动态资源提供者
    fun createSVGADynamicSupplier(): Supplier<SVGADynamicEntity>? {
        // The null-or-empty check narrows this local copy to a non-null list, and the Supplier
        // lambda captures that same list.
        val effectExtraConfigs = this.effectExtraConfigs
        // A null or empty list yields no supplier at all, rather than an empty entity.
        return if (!effectExtraConfigs.isNullOrEmpty()) {
            // Each call of this Supplier builds a fresh entity from the captured list, and nothing
            // is cached between calls.
            Supplier {
                val svgaEntity = SVGADynamicEntity()
                for (item in effectExtraConfigs) {
                    // Entries whose type maps to anything other than IMAGE or TEXT are skipped.
                    when (EffectExtraType.fromType(item.type)) {
                        EffectExtraType.IMAGE -> {
                            svgaEntity.setDynamicImage(item.value, item.key)
                        }

                        EffectExtraType.TEXT -> {
                            val textPaint = TextPaint()
                            textPaint.isAntiAlias = true
                            // sizePx is used directly as the text size in pixels, and the color
                            // string is parsed here.
                            textPaint.textSize = item.sizePx.toFloat()
                            textPaint.isFakeBoldText = true
                            textPaint.color = ColorUtils.parseColor(item.color)
                            textPaint.textAlign = Paint.Align.CENTER
                            svgaEntity.setDynamicText(item.value, textPaint, item.key)
                        }

                        else -> {}
                    }
                }
                svgaEntity
            }
        } else null
    }

    // 生成 Anim 的动态资源提供者
    fun createAnimDynamicProvider(): DynamicAnimLoader? {
        val effectExtraConfigs = this.effectExtraConfigs
        return if (!effectExtraConfigs.isNullOrEmpty()) {
            // The entries are sorted into images and texts once, when the loader is created, not
            // on each load call.
            val imageConfigs = ArrayList<EffectExtraConfig>()
            val textConfigs = ArrayList<EffectExtraConfig>()
            for (item in effectExtraConfigs) {
                when (EffectExtraType.fromType(item.type)) {
                    EffectExtraType.IMAGE -> {
                        imageConfigs.add(item)
                    }

                    EffectExtraType.TEXT -> {
                        textConfigs.add(item)
                    }

                    else -> {}
                }
            }

            // Each load method calls its callback before it returns, but a bitmap is fetched only
            // when its DynamicAnimImage lambda runs.
            object : DynamicAnimLoader {
                override fun loadImages(callback: (Map<String, DynamicAnimImage>) -> Unit) {
                    val imageMap = HashMap<String, DynamicAnimImage>()
                    for (dynamicConfig in imageConfigs) {
                        val url = dynamicConfig.value
                        // Values not matched by Patterns.WEB_URL are dropped, so the map can hold
                        // fewer entries than imageConfigs and may be passed empty.
                        if (!Patterns.WEB_URL.matcher(url).matches()) continue
                        // With a repeated key, the later entry overwrites the earlier one in the
                        // map.
                        imageMap[dynamicConfig.key] = DynamicAnimImage {
                            // The shape sets the bitmap size: CIRCLE and UNKNOWN give sizePx by
                            // sizePx with a circle crop, and SQUARE uses heightPx or falls back to
                            // sizePx. For example, SQUARE with sizePx 80 and heightPx null gives
                            // 80 by 80 uncropped. Any other shape gives 0 by 0, which the fallback
                            // bitmap raises to 1 by 1.
                            val (width, height, isCircle) = when (EffectExtraShape.fromShape(dynamicConfig.shape)) {
                                EffectExtraShape.CIRCLE, EffectExtraShape.UNKNOWN -> Triple(
                                    dynamicConfig.sizePx, dynamicConfig.sizePx, true
                                )

                                EffectExtraShape.SQUARE -> Triple(
                                    dynamicConfig.sizePx, dynamicConfig.heightPx ?: dynamicConfig.sizePx, false
                                )

                                else -> Triple(0, 0, true)
                            }

                            // An image that cannot be had is an empty one of that size.
                            imageService().getBitmapSync(url, Size(width, height), isCircle, null)
                                ?: Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                        }
                    }
                    // The callback is called once, with the whole map.
                    callback.invoke(imageMap)
                }

                override fun loadTexts(callback: (Map<String, DynamicAnimText>?) -> Unit) {
                    val textMap = HashMap<String, DynamicAnimText>()
                    for (item in textConfigs) {
                        // The color string is passed on unparsed here, unlike in the SVGA path.
                        textMap[item.key] = DynamicAnimText(
                            text = item.value,
                            color = item.color,
                            fontSizePx = item.sizePx
                        )
                    }
                    // This callback is never given null, even though its type allows it.
                    callback.invoke(textMap)
                }
            }
        } else null
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean is stored as the int 1 or 0.
        out.writeInt(if (showUrlFirst) 1 else 0)

        // 写入列表
        if (effectExtraConfigs == null) {
            out.writeInt(0) // 用 0 标识 null
        } else {
            out.writeInt(1) // 用 1 标识非 null
            // The count goes first so that createFromParcel knows how many elements to read back.
            out.writeInt(effectExtraConfigs.size) // 写入列表大小
            effectExtraConfigs.forEach {
                it.writeToParcel(out, flags)
            }
        }

        out.writeInt(currPieceNum)
        out.writeInt(needPieceNum)

        // 可空 Boolean
        if (defaultFreeGoods == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A nullable Boolean takes two ints: false writes 1 then 0, and null writes a single
            // 0.
            out.writeInt(if (defaultFreeGoods) 1 else 0)
        }
        // writeString stores null as well, so bgColor needs no flag of its own.
        out.writeString(bgColor)

        if (carCustomizedConfig == null) {
            out.writeInt(0) // 用 0 标识 null
        } else {
            out.writeInt(1) // 用 1 标识非 null
            carCustomizedConfig.writeToParcel(out, flags)
        }

        out.writeString(subResourceUrl)
    }

    /**
     * The companion is named CREATOR, which is the static field Android looks up to rebuild a
     * Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<GoodsExtraConfig> {
        override fun createFromParcel(parcel: Parcel): GoodsExtraConfig {
            val showUrlFirst = parcel.readInt() != 0

            // 读取列表
            val effectExtraConfigs = if (parcel.readInt() == 0) {
                null // 如果标志为 0，列表为 null
            } else {
                // The stored count serves both as the initial capacity and as the number of
                // elements read.
                val size = parcel.readInt() // 读取列表大小
                val list = ArrayList<EffectExtraConfig>(size)
                repeat(size) {
                    list.add(EffectExtraConfig.CREATOR.createFromParcel(parcel))
                }
                list
            }

            val currPieceNum = parcel.readInt()
            val needPieceNum = parcel.readInt()
            // The second int is read only when the flag is non-zero, which mirrors the two-int
            // layout in writeToParcel.
            val defaultFreeGoods = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val bgColor = parcel.readString()

            val carCustomizedConfig = if (parcel.readInt() == 0) {
                null
            } else {
                CarCustomizedConfig.CREATOR.createFromParcel(parcel)
            }
            // This is the last field read, matching the last field written, so the reader stays
            // aligned.
            val subResourceUrl = parcel.readString()

            return GoodsExtraConfig(
                showUrlFirst,
                effectExtraConfigs,
                currPieceNum,
                needPieceNum,
                defaultFreeGoods,
                bgColor,
                carCustomizedConfig,
                subResourceUrl
            )
        }

        override fun newArray(size: Int): Array<GoodsExtraConfig?> {
            return arrayOfNulls(size)
        }
    }
}
