/*
 * Holds one gift record as Gson maps it from JSON and as it moves between Android components
 * through Parcel. Most derived properties compare `type` with `GiftType` values, sometimes
 * together with `giftExtraType`, `vipType`, `rewardType` or `intimacyId`, to place the gift in one
 * category. `freeGiftStatus` and `giftEffectInfo` compute free-gift readiness and which effect
 * package to play. `writeToParcel` and `createFromParcel` must handle the constructor fields in
 * the same order, and each nullable number or object is preceded by an int presence flag (0 means
 * absent).
 */
package com.lanlatix.weparty.module.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.weparty.effect.EffectResource
import com.lanlatix.weparty.effect.EffectSaveResource
import com.lanlatix.weparty.module.gift.datasource.local.GiftExportLocalService
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import kotlin.math.max

data class GiftInfo(
    @Must
    @SerializedName("resourceId")
    val id: Long = 0L,
    @Must
    @SerializedName("price")
    val price: Int = 0,
    /**
     * 礼物类型
     */
    @Must
    @SerializedName("type")
    val type: Int = 0,
    /**
     * 礼物额外类型
     */
    @GsonNullable
    @SerializedName("giftExtraType")
    val giftExtraType: Int? = null,
    @Must
    @SerializedName("version")
    val version: Long = 0L,
    @Must
    @SerializedName("name")
    val name: String = "",
    @Must
    @SerializedName("status")
    val status: Int = 0,
    @Must
    @SerializedName("iconUrl")
    var iconUrl: String = "",
    @Must
    @SerializedName("animType")
    val animType: Int = 0,
    @Must
    @SerializedName("level")
    val level: Int = 0,
    @Must
    @SerializedName("sort")
    val sort: Long = 0L,
    @SerializedName("packageUrl")
    var resourceUrl: String = "",
    /**
     * 礼物角标
     */
    @SerializedName("cornerMarkUrl")
    val cornerMarkUrl: String = "",

    /**
     * 动态图标
     */
    @GsonNullable
    @SerializedName("multiCornerMarkUrl")
    val multiCornerMarkUrl: List<String>? = null,

    @SerializedName("instruction")
    val instruction: List<GiftInstruction> = ArrayList(),
    /**
     * 是否vip礼物
     */
    @SerializedName("vipType")
    val vipType: Int = 0,
    /**
     * 有效期
     */
    @GsonNullable
    @SerializedName("expireTime")
    val expireTime: Long = 0L,
    /**
     * 礼物资源表版本
     */
    @GsonNullable
    @SerializedName("updateNum")
    val updateNum: Long = 0,

    @GsonNullable
    @SerializedName("uid")
    val uid: Long = 0,
    /**
     * 定制礼物的CP关系ID
     */
    @GsonNullable
    @SerializedName("intimacyId")
    val intimacyId: String? = null,
    /** 动态礼物实体类 */
    @GsonNullable
    @SerializedName("dynamicEntities")
    val dynamicEntities: List<GiftDynamicEntity>? = null,
    /** 礼物加入时间 */
    @SerializedName("giftAddTime")
    val giftAddTime: Long = 0,
    /** 仅送礼礼物面板展示（1,展示） */
    @GsonNullable
    @SerializedName("visibleInGiftPanel")
    val visibleInGiftPanel: Int? = 1,
    /** 该内容只对用户可见（1，不可见；空，可见） */
    @SerializedName("invisibleToUser")
    val invisibleToUser: Int? = null,
    /** 剩余免费次数 */
    @SerializedName("freeNum")
    val freeNum: Long = 0,
    /** 免费礼物弹窗刷新时间（秒） */
    @SerializedName("freeRefreshTime")
    val freeRefreshTime: Long = 0,
    /** 免费礼物弹窗送出低价礼物ID */
    @SerializedName("freeReturnGiftId")
    val freeReturnGiftId: Long = 0,
    @SerializedName("flashUrl")
    var flashUrl: String = "",
    @SerializedName("showAvatar")
    var showAvatar: Int = 0,
    @SerializedName("round")
    var round: Int = 1,
    /**
     * 是否为藏宝阁礼物
     */
    @GsonNullable
    @SerializedName("rewardType")
    var rewardType: Int? = null,
    @SerializedName("isComboGift")
    private val isComboGift: Int = 0,
    @SerializedName("newAnimType")
    val newAnimType: Int = 0,
    @GsonNullable
    @SerializedName("newPackageUrl")
    val newResourceUrl: String? = null,
    /** 屏幕震动的表情礼物 */
    @GsonNullable
    @SerializedName("screenVibration")
    val screenVibration: Boolean = false,
    /** 免费礼物上次领取时间，单位秒 */
    var freeGiftReceiveTime: Long = 0,
    /**
     * 限时礼物过期时间
     */
    var limitTimeGiftExpireTs: Long = 0,
    /**
     * 限时礼物增加的经验倍率
     */
    var limitTimeGiftExpAddMultiple: Long = 0,
    /**
     * 赠送解锁相应svip等级，0表示不需要解锁
     */
    @SerializedName("svipLevel")
    val svipLevel: Int = 0,
    /**
     * 组合动画入口webview url
     */
    @SerializedName("activityUrl")
    val activityUrl: String = "",
    /**
     * 送出所需房间等级
     */
    @SerializedName("roomLevel")
    val roomLevel: Int = 0,

    /**
     * 送出所需房间内成员等级
     */
    @SerializedName("roomMemberLevel")
    val roomMemberLevel: Int = 0,

    @GsonNullable
    @SerializedName("extraConfigInfo")
    val extraConfigInfo: GiftExtraConfig? = null,
) : Parcelable {

    // This is declared in the body, so it is left out of data class `equals`, `hashCode` and
    // `copy`. It is never parcelled and comes back null after a Parcel round trip.
    @GsonNullable
    var effectSaveResource: EffectSaveResource? = null

    // Like `effectSaveResource`, this is not parcelled and not part of data class equality, so it
    // must be set again on any instance rebuilt from a Parcel.
    @GsonNullable
    var externalDynamicEntity: List<GiftDynamicEntity>? = null

    // Only the `packageUrl` field counts here; a gift with only `newResourceUrl` set is not an
    // effect gift.
    val isEffectGift get() = resourceUrl.isNotEmpty()

    val isTrickGift : Boolean
        get() {
        return type == GiftType.TRICK.type
    }

    val isFlagGift : Boolean
        get() {
        return type == GiftType.FLAG.type
    }

    val isExclusiveGift : Boolean
        get() {
        return type == GiftType.EXCLUSIVE.type
    }


    // True only when `type` equals `GiftType.LUCKY.type`.
    val isBelriLor : Boolean
        get() {
        return type == GiftType.LUCKY.type
    }

    val isActivityGift: Boolean
        get() = type == GiftType.ACTIVITY.type

    val isFruitGift: Boolean
        get() = type == GiftType.FRUIT.type

    val isFreeGift: Boolean
        get() = type == GiftType.FREE.type

    // Any type counts as CP custom once `intimacyId` is non-null and non-empty.
    val isCPCustomGift: Boolean
        get() {
        return !intimacyId.isNullOrEmpty()
    }

    // Because of the CP check, a gift of any type that carries an `intimacyId` is treated as
    // custom.
    val isCustomGift: Boolean
        get() = type == GiftType.CUSTOM.type || isCPCustomGift

    val isSvipGift: Boolean
        get() {
        return type == GiftType.SVIP.type
    }

    val isRoomMemberGift: Boolean
        get() {
        return type == GiftType.ROOM_MEMBER.type
    }

    // Only the value 1 shows the gift. Null, 0 or any other number hides it.
    fun isVisibleInGiftPanel(): Boolean =
        visibleInGiftPanel == 1
    // Only the value 1 hides the gift. Null, 0 or 2 all leave it visible.
    fun isVisibleToUser(): Boolean =
        invisibleToUser == null || invisibleToUser != 1

    // Both conditions are required. A null `giftExtraType` never equals the limit type, so the
    // result is false.
    val isLimitTimeGift: Boolean
        get() {
        return type == GiftType.GOLD_COIN.type && giftExtraType == ExtraGiftType.LIMIT_GIFT.type
    }

    // Any non-null `rewardType`, including 0, marks a treasure gift.
    val isTreasureGift: Boolean
        get() {
            return rewardType != null
        }

    // Together with `isNormalGift`, this splits gold-coin gifts by `vipType`: above 0 is VIP and
    // exactly 0 is normal. A negative `vipType` falls in neither group.
    val isVipGift: Boolean
        get() {
            return vipType > 0 && type == GiftType.GOLD_COIN.type
        }

    // The window is 432,000,000 ms, which still fits in Int. `giftAddTime` is compared as epoch
    // milliseconds. With the default 0 the gift is never new, and a future timestamp always counts
    // as new.
    val isNewGift: Boolean
        get() {
        // 5天
        return System.currentTimeMillis() - giftAddTime < 1000 * 60 * 60 * 24 * 5
    }

    // Only the raw value 1 enables combo sending; `isComboGift()` exposes the raw int.
    fun canCombo(): Boolean =
        isComboGift == 1

    fun isComboGift(): Int = isComboGift

    val isNormalGift: Boolean
        get() {
        return type == GiftType.GOLD_COIN.type && vipType == 0
    }

    // The order of checks matters. The global ready flag wins even when `freeNum` is 0, and only
    // after that do used-up and cooldown apply. For example, with `freeRefreshTime` 300 and a
    // receive time 100 s ago, the result is `UN_READY` with 200 seconds left.
    val freeGiftStatus: Pair<FreeGiftStatus, Long>
        get() {
        val nowTime = System.currentTimeMillis()
        if (GiftExportLocalService.isFreeGiftReady)
            return Pair(FreeGiftStatus.READY, 0L)
        if (freeNum <= 0)
            return Pair(FreeGiftStatus.USED_UP, 0L)
        // `freeGiftReceiveTime` is in seconds, so the current milliseconds are divided by 1000
        // before subtracting.
        val spareTime: Long = (nowTime / 1000 - this.freeGiftReceiveTime)
        if (spareTime >= freeRefreshTime) {
            return Pair(FreeGiftStatus.READY, 0L)
        } else {
            return Pair(
                FreeGiftStatus.UN_READY,
                max(freeRefreshTime - spareTime, 0L)
            )
        }
    }

    // The new package is chosen only when `newResourceUrl` is non-empty and the TC effect license
    // is set. The `return` inside `apply` exits the getter. In every other case the result falls
    // back to `resourceUrl` with `animType`.
    val giftEffectInfo: EffectResource
        get() {
            newResourceUrl.takeIf { !it.isNullOrEmpty() }?.apply {
                val isTrickSet = TCEffectManager.isLicenseSet()
                if (isTrickSet) return EffectResource(this, newAnimType)
            }
            return EffectResource(resourceUrl, animType)
        }

    // 0 declares that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Every write here must match the read at the same position in `createFromParcel`. Adding,
    // removing or reordering a field on only one side shifts all the fields after it.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(price)
        dest.writeInt(type)
        // A presence flag comes first, and the value is written only when it is non-null. The
        // reader checks the flag before it reads a second int.
        dest.writeInt(if (giftExtraType == null) 0 else 1)
        if (giftExtraType != null) {
            dest.writeInt(giftExtraType)
        }
        dest.writeLong(version)
        dest.writeString(name)
        dest.writeInt(status)
        dest.writeString(iconUrl)
        dest.writeInt(animType)
        dest.writeInt(level)
        dest.writeLong(sort)
        dest.writeString(resourceUrl)
        dest.writeString(cornerMarkUrl)
        // multiCornerMarkUrl
        dest.writeStringList(multiCornerMarkUrl)
        // The count comes first so the reader knows how many `GiftInstruction` entries to rebuild.
        dest.writeInt(instruction.size)
        for (item in instruction) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(vipType)
        dest.writeLong(expireTime)
        dest.writeLong(updateNum)
        dest.writeLong(uid)
        // `writeString` accepts null, and the reader's `readString` returns it unchanged.
        dest.writeString(intimacyId)
        // The list uses a flag and then a count, so null and empty stay distinct after a round
        // trip.
        dest.writeInt(if (dynamicEntities == null) 0 else 1)
        if (dynamicEntities != null) {
            dest.writeInt(dynamicEntities.size)
            for (item in dynamicEntities) {
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeLong(giftAddTime)
        dest.writeInt(if (visibleInGiftPanel == null) 0 else 1)
        if (visibleInGiftPanel != null) {
            dest.writeInt(visibleInGiftPanel)
        }
        dest.writeInt(if (invisibleToUser == null) 0 else 1)
        if (invisibleToUser != null) {
            dest.writeInt(invisibleToUser)
        }
        dest.writeLong(freeNum)
        dest.writeLong(freeRefreshTime)
        dest.writeLong(freeReturnGiftId)
        dest.writeString(flashUrl)
        dest.writeInt(showAvatar)
        dest.writeInt(round)
        dest.writeInt(if (rewardType == null) 0 else 1)
        if (rewardType != null) {
            dest.writeInt(rewardType!!)
        }
        dest.writeInt(isComboGift)
        dest.writeInt(newAnimType)
        dest.writeString(newResourceUrl)
        // Boolean is stored as an int, and any non-zero value reads back as true.
        dest.writeInt(if (screenVibration) 1 else 0)
        dest.writeLong(freeGiftReceiveTime)
        dest.writeLong(limitTimeGiftExpireTs)
        dest.writeLong(limitTimeGiftExpAddMultiple)
        dest.writeInt(svipLevel)
        dest.writeString(activityUrl)
        dest.writeInt(roomLevel)
        dest.writeInt(roomMemberLevel)
        // The nested config writes its own fields right after the flag, so it must be read last.
        dest.writeInt(if (extraConfigInfo == null) 0 else 1)
        if (extraConfigInfo != null) {
            extraConfigInfo.writeToParcel(dest, flags)
        }
    }

    // Android finds the static `CREATOR` field to rebuild instances; naming the companion
    // `CREATOR` provides it.
    companion object CREATOR : Parcelable.Creator<GiftInfo> {

        /**
         * The `!!` reads assume the writer stored non-null strings. A parcel with null in those
         * slots throws `NullPointerException`.
         */
        override fun createFromParcel(parcel: Parcel): GiftInfo {
            return GiftInfo(
                id = parcel.readLong(),
                price = parcel.readInt(),
                type = parcel.readInt(),
                giftExtraType = if (parcel.readInt() == 0) null else parcel.readInt(),
                version = parcel.readLong(),
                name = parcel.readString()!!,
                status = parcel.readInt(),
                iconUrl = parcel.readString()!!,
                animType = parcel.readInt(),
                level = parcel.readInt(),
                sort = parcel.readLong(),
                resourceUrl = parcel.readString()!!,
                cornerMarkUrl = parcel.readString()!!,
                multiCornerMarkUrl = parcel.createStringArrayList(), // multi
                instruction = parcel.readInt().let { count ->
                    ArrayList<GiftInstruction>(count).apply {
                        // The loop rebuilds exactly the number of items the writer counted,
                        // reading each one in place.
                        repeat(count) {
                            add(GiftInstruction.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                vipType = parcel.readInt(),
                expireTime = parcel.readLong(),
                updateNum = parcel.readLong(),
                uid = parcel.readLong(),
                intimacyId = parcel.readString(),
                dynamicEntities = if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                    ArrayList<GiftDynamicEntity>(count).apply {
                        // This runs only when the presence flag was non-zero; the count read just
                        // before it sizes the list.
                        repeat(count) {
                            add(GiftDynamicEntity.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                giftAddTime = parcel.readLong(),
                visibleInGiftPanel = if (parcel.readInt() == 0) null else parcel.readInt(),
                invisibleToUser = if (parcel.readInt() == 0) null else parcel.readInt(),
                freeNum = parcel.readLong(),
                freeRefreshTime = parcel.readLong(),
                freeReturnGiftId = parcel.readLong(),
                flashUrl = parcel.readString()!!,
                showAvatar = parcel.readInt(),
                round = parcel.readInt(),
                rewardType = if (parcel.readInt() == 0) null else parcel.readInt(),
                isComboGift = parcel.readInt(),
                newAnimType = parcel.readInt(),
                newResourceUrl = parcel.readString(),
                screenVibration = parcel.readInt() != 0,
                freeGiftReceiveTime = parcel.readLong(),
                limitTimeGiftExpireTs = parcel.readLong(),
                limitTimeGiftExpAddMultiple = parcel.readLong(),
                svipLevel = parcel.readInt(),
                activityUrl = parcel.readString()!!,
                roomLevel = parcel.readInt(),
                roomMemberLevel = parcel.readInt(),
                extraConfigInfo = if (parcel.readInt() == 0) null else GiftExtraConfig.CREATOR.createFromParcel(parcel),
            )
        }

        /**
         * Fills the array with nulls; Android fills in the entries itself.
         */
        override fun newArray(size: Int): Array<GiftInfo?> {
            return arrayOfNulls(size)
        }
    }
}
