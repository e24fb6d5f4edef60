/*
 * Holds the nickname colours, avatar background, and entrance-runway timing and layout ratios for
 * a mount, parsed from JSON through Gson annotations and passed between components as a
 * Parcelable. writeToParcel and CREATOR form one fixed sequence: three strings, then each nullable
 * field as a 0/1 presence int followed by its value only when present, with enterTs written
 * without a flag between them. showVipBanner derives its answer from hideEnterTag.
 */
package com.lanlatix.weparty.module.profile.decorate.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 坐骑配置
 */
data class CarCustomizedConfig(
    @SerializedName("nickColor")
    val nickColor: String, //昵称颜色
    @SerializedName("nickBg")
    val nickBg: String, //昵称背景色
    @SerializedName("avatarBg")
    val avatarBg: String, //头像背景色
    @GsonNullable
    @SerializedName("avatarBgRatio")
    val avatarBgRatio: Float?, //头像背景色尺寸系数
    @SerializedName("enterTs")
    val enterTs: Long, //入场跑道时间戳
    @GsonNullable
    @SerializedName("duration")
    val duration: Long? = null, //入场跑道时间
    @GsonNullable
    @SerializedName("startMarginRatio")
    val startMarginRatio: Float?, //入场时动画起始位置
    @GsonNullable
    @SerializedName("bottomMarginRatio")
    val bottomMarginRatio: Float?, //入场时跑道距离底部距离
    @GsonNullable
    @SerializedName("hideEnterTag")
    val hideEnterTag: Boolean?,
    @GsonNullable
    @SerializedName("horizontalBias")
    val horizontalBias: Float? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nickColor)
        dest.writeString(nickBg)
        dest.writeString(avatarBg)
        // Presence-flag pattern: for avatarBgRatio = 1.5f the parcel gets int 1 then float 1.5;
        // for null it gets only int 0, so the reader must not read a value after a 0.
        if (avatarBgRatio == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(avatarBgRatio)
        }
        // enterTs is a non-null Long, so it is written with no flag; CREATOR reads it fifth,
        // between the avatarBgRatio and duration pairs.
        dest.writeLong(enterTs)
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(duration)
        }
        if (startMarginRatio == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(startMarginRatio)
        }
        if (bottomMarginRatio == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(bottomMarginRatio)
        }
        if (hideEnterTag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as a second int, true as 1 and false as 0. CREATOR maps any
            // non-zero value back to true, so null, false and true all survive the round trip.
            dest.writeInt(if (hideEnterTag) 1 else 0)
        }
        if (horizontalBias == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(horizontalBias)
        }
    }

    /**
     * Null and false both show the banner; only an explicit true hides it.
     */
    fun showVipBanner(): Boolean {
        return hideEnterTag != true
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarCustomizedConfig> {
            // Argument positions match both the constructor and the write order. A new field must
            // be inserted at the same spot in both places, or every later read shifts.
            override fun createFromParcel(parcel: Parcel) = CarCustomizedConfig(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readFloat()
            )

            override fun newArray(size: Int) = arrayOfNulls<CarCustomizedConfig>(size)
        }
    }
}
