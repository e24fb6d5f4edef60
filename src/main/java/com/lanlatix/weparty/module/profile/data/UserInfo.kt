/*
 * UserInfo holds a user record that is read from JSON through Gson annotations, stored as a
 * CacheBean, passed between Android components as a Parcelable, and compared during list diffing.
 * writeToParcel writes every field in one fixed order. ParcelCreator.createFromParcel reads them
 * back in exactly that order, so any field added, removed or reordered must change both sides the
 * same way. Each nullable object, number or collection is preceded by an int flag, 0 for null and
 * 1 for present. The derived properties build display strings, and the companion factories build
 * minimal records with no server data.
 */
package com.lanlatix.weparty.module.profile.data

import android.os.Parcel
import android.os.Parcelable
import app.room.notify.DiffableItem
import com.lanlatix.frame.cache.bean.CacheBean
import com.lanlatix.frame.locale.country.Region
import com.lanlatix.weparty.module.rank.data.MarkItem
import com.lanlatix.weparty.ui.tab.HomeTab
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtCacheEntityAdapterFactory
import rocket.util.ageInYears

@JsonAdapter(ExtCacheEntityAdapterFactory::class)
data class UserInfo(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("sid")
    val shortId: Long,
    @SerializedName("name")
    var name: String,
    @SerializedName("url")
    var url: String,
    @SerializedName("birthday")
    var birthday: Long,
    @SerializedName("gender")
    var gender: Int = Gender.NO_INIT.gender,
    @SerializedName("extraInfo")
    val extraInfo: Map<String, String>? = null,
    @SerializedName("profile")
    var profile: String? = "",
    @SerializedName("country")
    var country: String? = "",
    @SerializedName("flag")
    var flag: String? = "",
    @SerializedName("photoWall")
    var photoWall: String? = "",
    @SerializedName("isNew")
    var isNew: Boolean = false,
    @SerializedName("role")
    var role: Int = UserRole.NORMAL.role,
    @SerializedName("level")
    var level: Int = 0,
    @SerializedName("vipLevel")
    var vipLevel: Int = 0,
    @SerializedName("svipLevel")
    var sVipLevel: Int = 0,
    // svip内部等级配置信息
    @GsonNullable
    @SerializedName("userSvipConfigInfo")
    var userSvipConfigInfo: UserSvipConfigInfo? = null,
    @GsonNullable
    @SerializedName("goodIdInfo")
    var goodIdInfo: GoodIdInfo? = null,
    @GsonNullable
    @SerializedName("strGoodIdInfo")
    var strGoodIdInfo: StrGoodIdInfo? = null,
    @SerializedName("showNewTag")
    var showNewTag: Boolean = false,
    @SerializedName("highPotential")
    var highPotential: Boolean = false,
    @SerializedName("currencySeller")
    var currencySeller: Boolean = false,
    @GsonNullable
    @SerializedName("registerTs")
    var registerTs: Long? = null,
    @GsonNullable
    @SerializedName("familyInfo")
    var familyInfo: UserFamilyInfo? = null,
    @GsonNullable
    @SerializedName("accountType")
    var accountType: Int? = null,
    // 星座
    @GsonNullable
    @SerializedName("constellation")
    var constellation: Int? = null,
    @GsonNullable
    @SerializedName("isBanned")
    var isBanned: Boolean = false,
    // 勋章id
    @GsonNullable
    @SerializedName("medals")
    var medalIds: MutableList<Long>? = null,
    // 标签ids
    @GsonNullable
    @SerializedName("tagIds")
    var tagIds: MutableList<Long>? = null,
    // 勋章id - 等级
    @GsonNullable
    @SerializedName("medalLevels")
    var medalLevels: MutableMap<Long, Int>? = null,
    // 大背景
    @GsonNullable
    @SerializedName("personalCover")
    var personalCover: String? = null,
    @GsonNullable
    @SerializedName("personalCoverList")
    var personalCoverList: MutableList<String>? = null,
    // 地区code
    @GsonNullable
    @SerializedName("region")
    var region: String? = null,
    // 首页类型
    @GsonNullable
    @SerializedName("homeTab")
    var homeTab: Int? = null,
    // 游戏类型
    @GsonNullable
    @SerializedName("gameType")
    var gameType: Int? = null,
    // 用户财富等级
    @SerializedName("wealthLevel")
    val wealthLevel: Int = 0,
    // 用户财富等级配置
    @GsonNullable
    @SerializedName("userWealthLevelInfo")
    val userWealthLevelInfo: UserWealthLevelInfo? = null,
    // 是否是财富充值用户
    @SerializedName("wealthChargeView")
    var wealthChargeView: Boolean = false,
    // 家族长
    @SerializedName("isFamilyOwner")
    val isFamilyOwner: Boolean = false,
    // 家族管理员
    @SerializedName("isFamilyAdmin")
    val isFamilyAdmin: Boolean = false,
    // 是否关注
    @SerializedName("isFollow")
    val isFollow: Boolean = false,
    // 是否在排行模版中不展示的用户
    @SerializedName("invisibleRankboardUser")
    val invisibleRankBoardUser: Boolean = false,
    // 是否是当前登录用户
    @SerializedName("isMyself")
    val isMyself: Boolean = false,
    // 标记列表
    var markList: List<MarkItem>? = null,
) : CacheBean(), Parcelable, DiffableItem {
    // The companion holds the Parcelable creator and the factories that build records by hand.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = ParcelCreator()
        /**
         * Only uid and url are meaningful here. gender is set to FEMALE rather than the NO_INIT
         * default, and every parameter left out keeps its constructor default.
         */
        fun createPlaceholder(uid: Long, url: String) = UserInfo(
            uid = uid,
            shortId = 0,
            name = "",
            url = url,
            birthday = 0,
            gender = Gender.FEMALE.gender,
            extraInfo = null,
            profile = "",
            country = "",
            flag = "",
            photoWall = "",
            isNew = false,
            role = UserRole.NORMAL.role,
            level = 0
        )

        // The other names callers give the placeholder.
        fun create(uid: Long, url: String) = createPlaceholder(uid, url)
        fun createCacheBean(uid: Long, url: String) = createPlaceholder(uid, url)

        /**
         * role OFFICIAL makes isOfficial() return true. uid is 0 and url is empty, so this record
         * is told apart by role, not by id.
         */
        fun createOfficial() = UserInfo(
            uid = 0,
            shortId = 0,
            name = "Lumo",
            url = "",
            birthday = 0,
            gender = Gender.FEMALE.gender,
            role = UserRole.OFFICIAL.role,
            level = 0,
            goodIdInfo = null
        )
    }

    // A birthday of 0 counts as unset and gives an empty string. Any other value is passed to
    // ageInYears, and the result is turned into text.
    val age: String
        get() = if (birthday == 0L) "" else ageInYears(birthday).toString()

    // The order of preference is a non-empty string good id, then a non-zero numeric good id, then
    // shortId. For example, with strGoodId "", goodId 0 and shortId 12345, the result is "12345".
    val goodIdOrSid: String
        get() {
            return if (hasStrGoodInfo()) {
                // checkNotNull is needed because strGoodIdInfo is a mutable property and Kotlin
                // cannot smart-cast it. hasStrGoodInfo() has already confirmed it is non-null.
                checkNotNull(this.strGoodIdInfo).strGoodId
            } else if (hasGoodId()) {
                checkNotNull(this.goodIdInfo).goodId.toString()
            } else {
                this.shortId.toString()
            }
        }

    // The name match ignores case, but the id matches are plain substring checks on the decimal or
    // string id. Keyword "23" matches shortId 12345. An empty keyword matches every user, because
    // contains("") is always true.
    fun containsKeywordBySearch(keyword: String): Boolean {
        return this.name.contains(keyword, true) ||
            this.shortId.toString().contains(keyword) ||
            goodIdInfo?.goodId?.toString()?.contains(keyword) == true ||
            strGoodIdInfo?.strGoodId?.contains(keyword) == true
    }

    // A present strGoodIdInfo with an empty strGoodId counts as absent, so goodIdOrSid falls
    // through to the numeric id.
    fun hasStrGoodInfo(): Boolean {
        return strGoodIdInfo != null && checkNotNull(strGoodIdInfo).strGoodId.isNotEmpty()
    }

    // A goodId of 0 counts as absent, just as an empty string does in hasStrGoodInfo.
    fun hasGoodId(): Boolean {
        return goodIdInfo != null && checkNotNull(goodIdInfo).goodId != 0
    }

    // Only accountType exactly 1 returns true. Null and every other value return false.
    fun isNormalAccount(): Boolean {
        return accountType?.let { it == 1 } ?: false
    }

    fun isOfficial(): Boolean {
        return role == UserRole.OFFICIAL.role
    }

    // Two region codes both count as this region. A null region matches neither and returns false.
    fun isRURegion(): Boolean {
        return region == Region.RU.region || region == Region.RU2.region
    }

    // All four conditions must hold. A null gameType and a gameType of 0 both make the result
    // false.
    fun isLuckyGameBuyUser(): Boolean {
        return showNewTag && homeTab == HomeTab.ROOM_LIST.index && gameType != null && gameType != 0
    }

    // 0 means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Each write here has a matching read in ParcelCreator.createFromParcel at the same position.
    // Plain Int, Long and Boolean fields are written without a flag, and booleans are stored as 1
    // or 0.
    override fun writeToParcel(out: Parcel, flags: Int): Unit = out.run {
        writeLong(uid)
        writeLong(shortId)
        writeString(name)
        writeString(url)
        writeLong(birthday)
        writeInt(gender)
        // Flag 0 means null. Otherwise the writer sends the entry count, then each key and value
        // as a pair of strings.
        if (extraInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(extraInfo.size)
            extraInfo.forEach {
                writeString(it.key)
                writeString(it.value)
            }
        }
        // writeString accepts null for these nullable strings, so they need no presence flag.
        writeString(profile)
        writeString(country)
        writeString(flag)
        writeString(photoWall)
        writeInt(if (isNew) 1 else 0)
        writeInt(role)
        writeInt(level)
        writeInt(vipLevel)
        writeInt(sVipLevel)
        // Nested parcelables are written inline after the flag. The reader calls that type's
        // CREATOR directly, so the nested type's own read and write order must match too.
        if (userSvipConfigInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            userSvipConfigInfo?.writeToParcel(out, flags)
        }
        if (goodIdInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            goodIdInfo?.writeToParcel(out, flags)
        }
        if (strGoodIdInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            strGoodIdInfo?.writeToParcel(out, flags)
        }
        writeInt(if (showNewTag) 1 else 0)
        writeInt(if (highPotential) 1 else 0)
        writeInt(if (currencySeller) 1 else 0)
        if (registerTs == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The !! is needed because registerTs is a var and cannot be smart-cast, even though
            // the null check was just made.
            writeLong(registerTs!!)
        }
        if (familyInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            familyInfo?.writeToParcel(out, flags)
        }
        if (accountType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(accountType!!)
        }
        if (constellation == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(constellation!!)
        }
        writeInt(if (isBanned) 1 else 0)
        // Lists are written as flag, size, then each element. The reader reads the size once
        // before its loop.
        if (medalIds == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(medalIds!!.size)
            medalIds?.forEach { item ->
                writeLong(item)
            }
        }
        if (tagIds == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(tagIds!!.size)
            tagIds?.forEach { item ->
                writeLong(item)
            }
        }
        // Each map entry is written as a Long key followed by an Int value, and the reader puts
        // them back in the same pairs.
        if (medalLevels == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(medalLevels!!.size)
            medalLevels?.forEach { key, value ->
                writeLong(key)
                writeInt(value)
            }
        }
        writeString(personalCover)
        // personalCoverList has no presence flag because writeStringList encodes null itself.
        // createStringArrayList on the read side turns that back into null.
        writeStringList(personalCoverList)
        writeString(region)
        if (homeTab == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(homeTab!!)
        }
        if (gameType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(gameType!!)
        }
        // wealthLevel is a non-null Int, so it is written directly without a flag.
        writeInt(wealthLevel)
        if (userWealthLevelInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            userWealthLevelInfo?.writeToParcel(out, flags)
        }
        writeInt(if (wealthChargeView) 1 else 0)
        writeInt(if (isFamilyOwner) 1 else 0)
        writeInt(if (isFamilyAdmin) 1 else 0)
        writeInt(if (isFollow) 1 else 0)
        writeInt(if (invisibleRankBoardUser) 1 else 0)
        writeInt(if (isMyself) 1 else 0)
        // Each MarkItem writes itself, and the reader rebuilds each one with MarkItem.CREATOR.
        if (markList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(markList!!.size)
            markList?.forEach { item ->
                item.writeToParcel(out, flags)
            }
        }
    }

    // Identity depends on uid alone, so two records for the same user count as the same item even
    // when other fields differ.
    override fun areItemsTheSame(other: DiffableItem): Boolean =
        other is UserInfo && other.uid == uid

    // Content comparison is handed to UserInfoDiffUtil. Any other DiffableItem type is never equal
    // in content.
    override fun areContentsTheSame(other: DiffableItem): Boolean = when (other) {
        is UserInfo -> {
            UserInfoDiffUtil.isContentsTheSame(this, other)
        }
        else -> false
    }

    // This defers to the interface's default payload and adds nothing specific to UserInfo.
    override fun getChangePayload(other: DiffableItem): Any? =
        super.getChangePayload(other)

    // The read sequence below mirrors writeToParcel step by step. A read out of order would shift
    // every later field.
    class ParcelCreator : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo = with(parcel) {
            // The !! on name and url relies on both being non-null Strings, so writeString never
            // wrote null for them.
            UserInfo(
                uid = readLong(),
                shortId = readLong(),
                name = readString()!!,
                url = readString()!!,
                birthday = readLong(),
                gender = readInt(),
                extraInfo = if (readInt() == 0) {
                    null
                } else {
                    // The count is read before the loop, so the next key and value reads start
                    // right after it.
                    val size = readInt()
                    val map = mutableMapOf<String, String>()
                    repeat(size) {
                        // orEmpty maps any null key or value to "". The writer only sends non-null
                        // strings from a Map<String, String>.
                        map[readString().orEmpty()] = readString().orEmpty()
                    }
                    map
                },
                profile = readString(),
                country = readString(),
                flag = readString(),
                photoWall = readString(),
                isNew = readInt() != 0,
                role = readInt(),
                level = readInt(),
                vipLevel = readInt(),
                sVipLevel = readInt(),
                userSvipConfigInfo = if (readInt() == 0) null else UserSvipConfigInfo.CREATOR.createFromParcel(this),
                goodIdInfo = if (readInt() == 0) null else GoodIdInfo.CREATOR.createFromParcel(this),
                strGoodIdInfo = if (readInt() == 0) null else StrGoodIdInfo.CREATOR.createFromParcel(this),
                showNewTag = readInt() != 0,
                highPotential = readInt() != 0,
                currencySeller = readInt() != 0,
                registerTs = if (readInt() == 0) null else readLong(),
                familyInfo = if (readInt() == 0) null else UserFamilyInfo.CREATOR.createFromParcel(this),
                accountType = if (readInt() == 0) null else readInt(),
                constellation = if (readInt() == 0) null else readInt(),
                isBanned = readInt() != 0,
                medalIds = if (readInt() == 0) {
                    null
                } else {
                    mutableListOf<Long>().apply {
                        // repeat takes readInt() once, as the element count, and then reads that
                        // many Longs.
                        repeat(readInt()) {
                            add(readLong())
                        }
                    }
                },
                tagIds = if (readInt() == 0) {
                    null
                } else {
                    mutableListOf<Long>().apply {
                        repeat(readInt()) {
                            add(readLong())
                        }
                    }
                },
                medalLevels = if (readInt() == 0) {
                    null
                } else {
                    // The size is read first, then size pairs of Long key and Int value.
                    val size = readInt()
                    mutableMapOf<Long, Int>().apply {
                        repeat(size) {
                            put(readLong(), readInt())
                        }
                    }
                },
                personalCover = readString(),
                personalCoverList = createStringArrayList(),
                region = readString(),
                homeTab = if (readInt() == 0) null else readInt(),
                gameType = if (readInt() == 0) null else readInt(),
                wealthLevel = readInt(),
                userWealthLevelInfo = if (readInt() == 0) null else UserWealthLevelInfo.CREATOR.createFromParcel(this),
                wealthChargeView = readInt() != 0,
                isFamilyOwner = readInt() != 0,
                isFamilyAdmin = readInt() != 0,
                isFollow = readInt() != 0,
                invisibleRankBoardUser = readInt() != 0,
                isMyself = readInt() != 0,
                markList = if (readInt() == 0) {
                    null
                } else {
                    val size = readInt()
                    mutableListOf<MarkItem>().apply {
                        repeat(size) {
                            // this@with is needed because inside apply, this is the list being
                            // filled. The parcel must be named through the outer with receiver.
                            add(MarkItem.CREATOR.createFromParcel(this@with))
                        }
                    }
                }
            )
        }

        // The array starts filled with nulls, as the Parcelable.Creator contract expects.
        override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
    }
}
