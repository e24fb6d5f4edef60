/*
 * Carries an avatar frame's resource URL, scale ratio, optional extra config and optional newer
 * dynamic resource, and passes it between components as a Parcelable. The animType and
 * dynamicResourceUrl getters prefer the newer resource when its URL is non-empty and fall back to
 * url otherwise. writeToParcel and CREATOR must keep the same field order.
 */
package com.lanlatix.weparty.module.profile.decorate.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.effect.data.EffectAnimType
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * 头像框数据
 */
data class AvatarFrame(
    @Must
    @SerializedName("url")
    val url: String,
    @Must
    @SerializedName("scaleRatio")
    val scaleRatio: Float,
    @GsonNullable
    @SerializedName("extraConfig")
    val extraConfig: GoodsExtraConfig?,
    @GsonNullable
    @SerializedName("newDynamicResourceUrl")
    val newDynamicResourceUrl: String?,
    @SerializedName("newAnimType")
    val newAnimType: Int
) : Parcelable {

    /**
     * If newDynamicResourceUrl is null or "", the type is derived from url by EffectAnimType. Any
     * non-empty value makes newAnimType the result as stored.
     */
    val animType: Int
        get() = if (newDynamicResourceUrl.isNullOrEmpty()) {
            EffectAnimType.getTypeFromUrl(url)
        } else {
            newAnimType
        }

    /**
     * Uses the same check as animType, so the URL returned here and the type from animType always
     * describe the same resource.
     */
    val dynamicResourceUrl: String
        get() = if (newDynamicResourceUrl.isNullOrEmpty()) {
            url
        } else {
            newDynamicResourceUrl
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeFloat(scaleRatio)
        // An int flag of 0 or 1 precedes the nested config so the reader knows whether to call
        // GoodsExtraConfig.CREATOR; the flag must sit at exactly this position.
        if (extraConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            extraConfig.writeToParcel(dest, flags)
        }
        // Parcel.writeString accepts null and readString returns it as null, so this nullable
        // field needs no presence flag.
        dest.writeString(newDynamicResourceUrl)
        dest.writeInt(newAnimType)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AvatarFrame> {
            // Reads in the order writeToParcel wrote. url is a non-null String when written, so
            // the !! holds for parcels produced by this class.
            override fun createFromParcel(parcel: Parcel) = AvatarFrame(
                parcel.readString()!!,
                parcel.readFloat(),
                if (parcel.readInt() == 0) null else GoodsExtraConfig.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<AvatarFrame>(size)
        }
    }
}
