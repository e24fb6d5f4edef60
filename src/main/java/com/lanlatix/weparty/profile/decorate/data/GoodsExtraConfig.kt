/*
 * Holds a goods item's extra display settings read from JSON, turns its SVGA layer settings into a
 * dynamic entity for playback, and moves itself through a Parcel. Gson fills the fields through
 * the reflective adapter factory named on the class. createSVGADynamicEntity maps each
 * SVGAExtraConfig, by its SVGAExtraType, onto an image or text layer. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order with the same presence flags,
 * so a change to one needs the same change to the other.
 */
package com.lanlatix.weparty.profile.decorate.data

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import com.lanlatix.frame.ext.parseColor
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.opensource.svgaplayer.SVGADynamicEntity

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GoodsExtraConfig(
    //是否优先展示远程预览地址
    @SerializedName("showUrlFirst")
    val showUrlFirst: Boolean,
    //帧动画
    @GsonNullable
    @SerializedName("svgaExtraConfigs")
    val svgaExtraConfigs: List<SVGAExtraConfig>? = null,
    //已领取数量
    @SerializedName("currPieceNum")
    val currPieceNum: Int,
    //需要领取数量
    @SerializedName("needPieceNum")
    val needPieceNum: Int,
    //是否用列表里的免费商品
    @SerializedName("defaultFreeGoods")
    val defaultFreeGoods: Boolean?,
    //背景色
    @GsonNullable
    @SerializedName("bgColor")
    val bgColor: String? = null
): Parcelable {

    /**
     * Returns null for a null or empty list; otherwise each config adds one replacement under its
     * key, and configs of an unknown type add nothing.
     */
    fun createSVGADynamicEntity(): SVGADynamicEntity? {
        if (svgaExtraConfigs.isNullOrEmpty()) {
            return null
        }
        return SVGADynamicEntity().apply {

            svgaExtraConfigs.run {
                forEach {
                    val svgaType = SVGAExtraType.fromType(it.type)
                    when (svgaType) {
                        SVGAExtraType.IMAGE -> {
                            setDynamicImage(it.value, it.key)
                        }
                        SVGAExtraType.TEXT -> {
                            // Text layers use the config's pixel size and color, drawn bold,
                            // anti-aliased and centered.
                            setDynamicText(it.value, TextPaint().apply {
                                isAntiAlias = true
                                textSize = it.sizePx.toFloat()
                                isFakeBoldText = true
                                color = it.color.parseColor()
                                textAlign = Paint.Align.CENTER
                            }, it.key)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (showUrlFirst) 1 else 0)
        // A presence flag comes before the list: null writes 0, while an empty list writes 1 then
        // a size of 0, so it reads back as an empty list rather than null.
        if (svgaExtraConfigs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(svgaExtraConfigs.size)
            for (config in svgaExtraConfigs) {
                config.writeToParcel(out, flags)
            }
        }
        out.writeInt(currPieceNum)
        out.writeInt(needPieceNum)
        // The nullable Boolean takes up to two ints: null writes 0, false writes 1 then 0, and
        // true writes 1 then 1.
        if (defaultFreeGoods == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (defaultFreeGoods) 1 else 0)
        }
        // bgColor may be null, and writeString and readString carry null across the Parcel
        // unchanged.
        out.writeString(bgColor)
    }

    companion object CREATOR : Parcelable.Creator<GoodsExtraConfig> {
        override fun createFromParcel(parcel: Parcel): GoodsExtraConfig {
            val showUrlFirst = parcel.readInt() != 0
            val svgaExtraConfigs = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<SVGAExtraConfig>(size)
                repeat(size) {
                    list.add(SVGAExtraConfig.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val currPieceNum = parcel.readInt()
            val needPieceNum = parcel.readInt()
            val defaultFreeGoods = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val bgColor = parcel.readString()
            return GoodsExtraConfig(showUrlFirst, svgaExtraConfigs, currPieceNum, needPieceNum, defaultFreeGoods, bgColor)
        }

        override fun newArray(size: Int): Array<GoodsExtraConfig?> {
            return arrayOfNulls(size)
        }
    }
}
