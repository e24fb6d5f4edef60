/*
 * Holds one gift record decoded from JSON through Gson, where each property takes the value of the
 * JSON key named in its SerializedName, and lets the record and its three nested value types
 * travel through an Android Parcel. Writing and reading are positional: writeToParcel emits every
 * property in declaration order and the CREATOR companion reads them back in that same order, so
 * the two must always change together. Nullable nested lists and the nested object are guarded by
 * an int marker, nested elements are written inline by their own writeToParcel, and booleans
 * travel as ints.
 */
package com.lanlatix.weparty.module.operation.activity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * Properties typed String without a question mark are read back with a non-null assertion, so each
 * must hold a non-null value when written; only the four nullable properties may come back as
 * null.
 */
data class RelatedGiftInfo(
    @SerializedName("animType")
    val animType: String,
    @SerializedName("coinPercentUserSharing")
    val coinPercentUserSharing: Int,
    @SerializedName("cornerMarkUrl")
    val cornerMarkUrl: String,
    @SerializedName("dynamicEntities")
    @GsonNullable
    val dynamicEntities: List<DynamicEntity>?,
    @SerializedName("excludeRegion")
    val excludeRegion: String,
    @SerializedName("expireTime")
    val expireTime: Long,
    @SerializedName("extraConfig")
    val extraConfig: String,
    @SerializedName("extraConfigInfo")
    @GsonNullable
    val extraConfigInfo: ExtraConfigInfo?,
    @SerializedName("flashUrl")
    val flashUrl: String,
    @SerializedName("giftAddTime")
    val giftAddTime: Long,
    @SerializedName("giftExtraType")
    val giftExtraType: Int,
    @SerializedName("giftTypeName")
    val giftTypeName: String,
    @SerializedName("grabNum")
    val grabNum: Int,
    @SerializedName("hot")
    val hot: Int,
    @SerializedName("iconUrl")
    val iconUrl: String,
    @SerializedName("instruction")
    @GsonNullable
    val instruction: List<Instruction>?,
    @SerializedName("intimacyId")
    val intimacyId: String,
    @SerializedName("invisibleToUser")
    val invisibleToUser: Int,
    @SerializedName("isComboGift")
    val isComboGift: Int,
    @SerializedName("level")
    val level: Int,
    @SerializedName("levelGroupId")
    val levelGroupId: Int,
    @SerializedName("mark")
    val mark: Int,
    @SerializedName("multiCornerMarkUrl")
    @GsonNullable
    val multiCornerMarkUrl: List<String>?,
    @SerializedName("name")
    val name: String,
    @SerializedName("nameAr")
    val nameAr: String,
    @SerializedName("nameCn")
    val nameCn: String,
    @SerializedName("nameEn")
    val nameEn: String,
    @SerializedName("needGlobalBroadcast")
    val needGlobalBroadcast: Boolean,
    @SerializedName("newAnimType")
    val newAnimType: String,
    @SerializedName("newGift")
    val newGift: Boolean,
    @SerializedName("newPackageUrl")
    val newPackageUrl: String,
    @SerializedName("packageUrl")
    val packageUrl: String,
    @SerializedName("price")
    val price: Int,
    @SerializedName("priceCn")
    val priceCn: Int,
    @SerializedName("priceEg")
    val priceEg: Int,
    @SerializedName("priceIn")
    val priceIn: Int,
    @SerializedName("redDiamondRatio")
    val redDiamondRatio: Int,
    @SerializedName("region")
    val region: String,
    @SerializedName("resourceId")
    val resourceId: Int,
    @SerializedName("rewardLevel")
    val rewardLevel: Int,
    @SerializedName("rewardType")
    val rewardType: Int,
    @SerializedName("round")
    val round: Int,
    @SerializedName("showAvatar")
    val showAvatar: Int,
    @SerializedName("sort")
    val sort: Int,
    @SerializedName("status")
    val status: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("uid")
    val uid: Int,
    @SerializedName("updateNum")
    val updateNum: Int,
    @SerializedName("updateTime")
    val updateTime: Long,
    @SerializedName("version")
    val version: Int,
    @SerializedName("vipType")
    val vipType: Int,
    @SerializedName("visibleInGiftPanel")
    val visibleInGiftPanel: Int
) : Parcelable {
    // Its parcel form is one string, one int and one string with no null marker, because the
    // parent writes a count before the elements.
    data class DynamicEntity(
        @SerializedName("key")
        val key: String,
        @SerializedName("type")
        val type: Int,
        @SerializedName("value")
        val value: String
    ) : Parcelable {
        /**
         * Writes key, type, value in that order; createFromParcel below relies on it, and the
         * parent calls this once per list element in the middle of its own stream.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(key)
            parcel.writeInt(type)
            parcel.writeString(value)
        }

        /**
         * Zero declares that none of the written values is a file descriptor; the same holds for
         * every describeContents in this class.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR so that the JVM static field Android looks up by that
         * name exists; the parent also calls it directly to read list elements.
         */
        companion object CREATOR : Parcelable.Creator<DynamicEntity> {
            /**
             * Reads in write order; if a null string is found where one is expected, the !!
             * assertion throws NullPointerException and the whole read stops.
             */
            override fun createFromParcel(parcel: Parcel): DynamicEntity {
                return DynamicEntity(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            /**
             * Returns an array of the requested size filled with nulls, as the Creator contract
             * expects for typed Parcelable arrays.
             */
            override fun newArray(size: Int): Array<DynamicEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Parceled flat as two longs, four ints and three strings with no marker of its own; the
    // parent reads it only after a 1 marker.
    data class ExtraConfigInfo(
        @SerializedName("duration")
        val duration: Long,
        @SerializedName("expAddMultiple")
        val expAddMultiple: Int,
        @SerializedName("expireTime")
        val expireTime: Long,
        @SerializedName("giftDesc")
        val giftDesc: String,
        @SerializedName("giftExtraType")
        val giftExtraType: Int,
        @SerializedName("giftId")
        val giftId: Int,
        @SerializedName("giftName")
        val giftName: String,
        @SerializedName("previewUrl")
        val previewUrl: String,
        @SerializedName("roomConfigType")
        val roomConfigType: Int
    ) : Parcelable {
        /**
         * The order long, int, long, string, int, int, string, string, int must match
         * createFromParcel exactly; swapping two ints would not fail but would silently mix up
         * their values.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(duration)
            parcel.writeInt(expAddMultiple)
            parcel.writeLong(expireTime)
            parcel.writeString(giftDesc)
            parcel.writeInt(giftExtraType)
            parcel.writeInt(giftId)
            parcel.writeString(giftName)
            parcel.writeString(previewUrl)
            parcel.writeInt(roomConfigType)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ExtraConfigInfo> {
            /**
             * Each read consumes the next slot, so these nine reads mirror writeToParcel one for
             * one.
             */
            override fun createFromParcel(parcel: Parcel): ExtraConfigInfo {
                return ExtraConfigInfo(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ExtraConfigInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Parceled as four strings with no null marker; the parent writes a count before the elements.
    data class Instruction(
        @SerializedName("desc")
        val desc: String,
        @SerializedName("enDesc")
        val enDesc: String,
        @SerializedName("enIcon")
        val enIcon: String,
        @SerializedName("icon")
        val icon: String
    ) : Parcelable {
        /**
         * Writes desc, enDesc, enIcon, icon in that order, the order createFromParcel reads them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(desc)
            parcel.writeString(enDesc)
            parcel.writeString(enIcon)
            parcel.writeString(icon)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Instruction> {
            /**
             * Reads four strings in write order; each must be non-null or the assertion throws.
             */
            override fun createFromParcel(parcel: Parcel): Instruction {
                return Instruction(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Instruction?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Writes the whole record in declaration order, passing flags on to nested writers; any
    // property added to the constructor needs a write here and a read at the same position in
    // createFromParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(animType)
        parcel.writeInt(coinPercentUserSharing)
        parcel.writeString(cornerMarkUrl)
        // A 0 marker stands for null; otherwise 1, the size and the elements follow
        if (dynamicEntities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: a list of two entries writes 1, 2, then key, type and value for the first
            // entry and again for the second, eight slots in all; an empty list writes 1 and 0 and
            // comes back as an empty list, not null.
            parcel.writeInt(dynamicEntities.size)
            dynamicEntities.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(excludeRegion)
        parcel.writeLong(expireTime)
        parcel.writeString(extraConfig)
        // The single nested object uses the same 0 or 1 marker but no size, and its nine fields
        // follow the marker directly.
        if (extraConfigInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extraConfigInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(flashUrl)
        parcel.writeLong(giftAddTime)
        parcel.writeInt(giftExtraType)
        parcel.writeString(giftTypeName)
        parcel.writeInt(grabNum)
        parcel.writeInt(hot)
        parcel.writeString(iconUrl)

        // Same marker, size and elements layout as dynamicEntities, with four strings per element.
        if (instruction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(instruction.size)
            instruction.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(intimacyId)
        parcel.writeInt(invisibleToUser)
        parcel.writeInt(isComboGift)
        parcel.writeInt(level)
        parcel.writeInt(levelGroupId)
        parcel.writeInt(mark)
        // writeStringList handles null itself by writing -1 as the length, so no marker is needed
        // here; createStringArrayList turns -1 back into null.
        parcel.writeStringList(multiCornerMarkUrl)
        parcel.writeString(name)
        parcel.writeString(nameAr)
        parcel.writeString(nameCn)
        parcel.writeString(nameEn)
        // Booleans are stored as 1 for true and 0 for false, since they are written with writeInt.
        parcel.writeInt(if (needGlobalBroadcast) 1 else 0)
        parcel.writeString(newAnimType)
        parcel.writeInt(if (newGift) 1 else 0)
        parcel.writeString(newPackageUrl)
        parcel.writeString(packageUrl)
        parcel.writeInt(price)
        parcel.writeInt(priceCn)
        parcel.writeInt(priceEg)
        parcel.writeInt(priceIn)
        parcel.writeInt(redDiamondRatio)
        parcel.writeString(region)
        parcel.writeInt(resourceId)
        parcel.writeInt(rewardLevel)
        parcel.writeInt(rewardType)
        parcel.writeInt(round)
        parcel.writeInt(showAvatar)
        parcel.writeInt(sort)
        parcel.writeString(status)
        parcel.writeInt(type)
        parcel.writeInt(uid)
        parcel.writeInt(updateNum)
        parcel.writeLong(updateTime)
        parcel.writeInt(version)
        parcel.writeInt(vipType)
        parcel.writeInt(visibleInGiftPanel)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Rebuilds a record only from a parcel laid out by writeToParcel; a parcel laid out any other
    // way gives wrong values or an exception rather than a clear error.
    companion object CREATOR : Parcelable.Creator<RelatedGiftInfo> {
        /**
         * Values are read into locals in stream order before the constructor call, which keeps
         * each read beside its matching write position and lets the nullable blocks branch on
         * their markers.
         */
        override fun createFromParcel(parcel: Parcel): RelatedGiftInfo {
            val animType = parcel.readString()!!
            val coinPercentUserSharing = parcel.readInt()
            val cornerMarkUrl = parcel.readString()!!
            // A 0 marker gives null and reads nothing more; any other value counts as present, and
            // then the size and that many entries are read.
            val dynamicEntities = if (parcel.readInt() == 0) {
                null
            } else {
                // The size also sets the ArrayList capacity; a negative size from a misaligned
                // stream makes the ArrayList constructor throw IllegalArgumentException.
                val size = parcel.readInt()
                val list = ArrayList<DynamicEntity>(size)
                repeat(size) {
                    list.add(DynamicEntity.CREATOR.createFromParcel(parcel))
                }
                list
            }

            val excludeRegion = parcel.readString()!!
            val expireTime = parcel.readLong()
            val extraConfig = parcel.readString()!!
            // Marker first, then the nine ExtraConfigInfo fields are read inline by its creator.
            val extraConfigInfo = if (parcel.readInt() == 0) {
                null
            } else {
                ExtraConfigInfo.CREATOR.createFromParcel(parcel)
            }
            val flashUrl = parcel.readString()!!
            val giftAddTime = parcel.readLong()
            val giftExtraType = parcel.readInt()
            val giftTypeName = parcel.readString()!!
            val grabNum = parcel.readInt()
            val hot = parcel.readInt()
            val iconUrl = parcel.readString()!!
            // Mirrors the dynamicEntities branch: marker, size, then that many Instruction entries
            // of four strings each.
            val instruction = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Instruction>(size)
                repeat(size) {
                    list.add(Instruction.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val intimacyId = parcel.readString()!!
            val invisibleToUser = parcel.readInt()
            val isComboGift = parcel.readInt()
            val level = parcel.readInt()
            val levelGroupId = parcel.readInt()
            val mark = parcel.readInt()
            // Returns null when writeStringList stored -1, matching the nullable property;
            // otherwise a new list of the stored strings.
            val multiCornerMarkUrl = parcel.createStringArrayList()
            val name = parcel.readString()!!
            val nameAr = parcel.readString()!!
            val nameCn = parcel.readString()!!
            val nameEn = parcel.readString()!!
            // Any non-zero int becomes true, so the 1 written for true reads back as true and 0 as
            // false.
            val needGlobalBroadcast = parcel.readInt() != 0
            val newAnimType = parcel.readString()!!
            val newGift = parcel.readInt() != 0
            val newPackageUrl = parcel.readString()!!
            val packageUrl = parcel.readString()!!
            val price = parcel.readInt()
            val priceCn = parcel.readInt()
            val priceEg = parcel.readInt()
            val priceIn = parcel.readInt()
            val redDiamondRatio = parcel.readInt()
            val region = parcel.readString()!!
            val resourceId = parcel.readInt()
            val rewardLevel = parcel.readInt()
            val rewardType = parcel.readInt()
            val round = parcel.readInt()
            val showAvatar = parcel.readInt()
            val sort = parcel.readInt()
            val status = parcel.readString()!!
            val type = parcel.readInt()
            val uid = parcel.readInt()
            val updateNum = parcel.readInt()
            val updateTime = parcel.readLong()
            val version = parcel.readInt()
            val vipType = parcel.readInt()
            val visibleInGiftPanel = parcel.readInt()
            // Arguments go in constructor order, which is also read order here; a misplaced
            // argument of the same type would compile and silently swap two values.
            return RelatedGiftInfo(
                animType,
                coinPercentUserSharing,
                cornerMarkUrl,
                dynamicEntities,
                excludeRegion,
                expireTime,
                extraConfig,
                extraConfigInfo,
                flashUrl,
                giftAddTime,
                giftExtraType,
                giftTypeName,
                grabNum,
                hot,
                iconUrl,
                instruction,
                intimacyId,
                invisibleToUser,
                isComboGift,
                level,
                levelGroupId,
                mark,
                multiCornerMarkUrl,
                name,
                nameAr,
                nameCn,
                nameEn,
                needGlobalBroadcast,
                newAnimType,
                newGift,
                newPackageUrl,
                packageUrl,
                price,
                priceCn,
                priceEg,
                priceIn,
                redDiamondRatio,
                region,
                resourceId,
                rewardLevel,
                rewardType,
                round,
                showAvatar,
                sort,
                status,
                type,
                uid,
                updateNum,
                updateTime,
                version,
                vipType,
                visibleInGiftPanel
            )
        }

        /**
         * Array of nulls of the requested size, per the Creator contract.
         */
        override fun newArray(size: Int): Array<RelatedGiftInfo?> {
            return arrayOfNulls(size)
        }
    }
}
