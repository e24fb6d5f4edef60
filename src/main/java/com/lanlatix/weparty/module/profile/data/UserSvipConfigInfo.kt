/*
 * Switch flags for a user's premium perks, read by Gson and carried as a Parcelable; each flag is
 * an Int where only 1 means on.
 */
package com.lanlatix.weparty.module.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserSvipConfigInfo(
    @SerializedName("p8")
    private val isRankMysteryOpen: Int,
    @SerializedName("p16")
    val colorNicknameSwitch: Int = 0,
    /** The seat's dynamic mic effect switch (1 = on). */
    val micDynamic: Int = 0,
    /** The chat bubble switch (1 = on). */
    val chatBubble: Int = 0,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Returns the raw Int; isRankMysteryOpenEnabled is the Boolean form, true only for exactly 1,
     * so a value of 2 gives false.
     */
    fun isRankMysteryOpen() = isRankMysteryOpen

    fun isColorNicknameOpen(): Boolean {
        return colorNicknameSwitch == 1
    }

    fun isRankMysteryOpenEnabled() = isRankMysteryOpen == 1

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(isRankMysteryOpen)
        out.writeInt(colorNicknameSwitch)
        out.writeInt(micDynamic)
        out.writeInt(chatBubble)
    }

    companion object CREATOR : Parcelable.Creator<UserSvipConfigInfo> {
        override fun createFromParcel(parcel: Parcel): UserSvipConfigInfo {
            return UserSvipConfigInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserSvipConfigInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the four Ints positionally in writeToParcel's order: rank mystery, color nickname, mic
     * dynamic, chat bubble.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
}
