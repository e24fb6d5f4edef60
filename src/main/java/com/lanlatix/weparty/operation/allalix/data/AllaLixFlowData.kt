/*
 * Holds the state of one red-packet flow, read from JSON through Gson's serialized names and
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must handle the same fields in the same order. Each nullable number is preceded by an int
 * marker, 0 for null and 1 for present. The user list writes its size before its elements. Nested
 * RedEnvelopeUser values go through that class's own writeToParcel and CREATOR, so its format must
 * also stay in step with these reads.
 */
package com.lanlatix.weparty.operation.allalix.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AllaLixFlowData(
    @SerializedName("pageType")
    val pageType: String? = null,
    @SerializedName("redPacketId")
    val redPacketId: Long? = null,
    @SerializedName("redPacketSubId")
    val redPacketSubId: Long? = null,
    @SerializedName("totalCoin")
    val totalCoin: Long? = null,
    @SerializedName("currentCoin")
    val currentCoin: Long? = null,
    @SerializedName("targetVal")
    val targetVal: Long? = null,
    @SerializedName("topUsers")
    val topUsers: List<RedEnvelopeUser>? = null,
    @SerializedName("selfInfo")
    val selfInfo: RedEnvelopeUser? = null,
    @SerializedName("bigRocketEffectFilePath")
    val bigRocketEffectFilePath: String? = null,
    @SerializedName("clickSpeedNum")
    val clickSpeedNum: Int? = null,
) : Parcelable {
    /**
     * True only when redPacketId is present and exactly zero; a null id gives false, and so does a
     * nonzero id such as 5.
     */
    fun isUltimated(): Boolean {
        return redPacketId != null && 0L == redPacketId
    }

    /**
     * Returns 0, so no special content flags are reported for the flattened form.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(pageType)
            // A nullable Long has no direct Parcel form, so the marker comes first; for example,
            // an id of 7 writes 1 then 7, while null writes only 0.
            if (redPacketId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(redPacketId)
            }

            if (redPacketSubId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(redPacketSubId)
            }

            if (totalCoin == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(totalCoin)
            }

            if (currentCoin == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(currentCoin)
            }

            if (targetVal == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(targetVal)
            }

            // The list is written as a marker, its size, then each user in order; an empty list
            // writes 1 and 0 with no users and reads back as an empty list, not null.
            if (topUsers == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(topUsers.size)
                topUsers.forEach {
                    it.writeToParcel(dest, flags)
                }
            }

            if (selfInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                selfInfo.writeToParcel(dest, flags)
            }

            // writeString accepts null itself, so the path needs no marker, unlike the numeric
            // fields around it.
            writeString(bigRocketEffectFilePath)
            if (clickSpeedNum == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(clickSpeedNum)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AllaLixFlowData> {
        /**
         * Reads in exactly the order writeToParcel writes; reading one value out of place would
         * shift every later field and corrupt the rest of the object.
         */
        override fun createFromParcel(parcel: Parcel): AllaLixFlowData {
            return with(parcel) {
                val pageType = readString()
                val redPacketId = if (readInt() == 0) {
                    null
                } else {
                    readLong()
                }
                val redPacketSubId = if (readInt() == 0) {
                    null
                } else {
                    readLong()
                }
                val totalCoin = if (readInt() == 0) {
                    null
                } else {
                    readLong()
                }
                val currentCoin = if (readInt() == 0) {
                    null
                } else {
                    readLong()
                }
                val targetVal = if (readInt() == 0) {
                    null
                } else {
                    readLong()
                }

                // The size is read before the users, both to presize the list and to know how many
                // nested users to pull from the same parcel.
                val topUsers = if (readInt() == 0) {
                    null
                } else {
                    val size = readInt()
                    ArrayList<RedEnvelopeUser>(size).apply {
                        repeat(size) {
                            add(RedEnvelopeUser.CREATOR.createFromParcel(parcel))
                        }
                    }
                }

                val selfInfo = if (readInt() == 0) {
                    null
                } else {
                    RedEnvelopeUser.CREATOR.createFromParcel(parcel)
                }

                // No marker is read here because the path was written with writeString, which
                // encodes null on its own.
                val bigRocketEffectFilePath = readString()

                val clickSpeedNum = if (readInt() == 0) {
                    null
                } else {
                    readInt()
                }
                AllaLixFlowData(
                    pageType,
                    redPacketId,
                    redPacketSubId,
                    totalCoin,
                    currentCoin,
                    targetVal,
                    topUsers,
                    selfInfo,
                    bigRocketEffectFilePath,
                    clickSpeedNum
                )
            }
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<AllaLixFlowData?> {
            return arrayOfNulls(size)
        }
    }
}
