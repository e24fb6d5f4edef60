/*
 * Holds a user's profile as a Gson-mapped, parcelable data class, plus a record in attrSet of
 * which attribute groups have been loaded into it. isCacheValid compares that record against a
 * requested set of groups. updateWithUserAttr merges the named groups from another instance into
 * this one and widens the record. Callers would typically check isCacheValid first and call
 * updateWithUserAttr after fetching the missing groups.
 */
package com.lanlatix.weparty.profile.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserInfo(
    @SerializedName("uid") val uid: Long,
    @SerializedName("sid") val shortId: Long,
    @SerializedName("name") var name: String,
    @SerializedName("url") var url: String,
    @SerializedName("birthday") var birthday: Long,
    @SerializedName("gender") var gender: Int = Gender.NO_INIT.gender,
    @SerializedName("extraInfo") val extraInfo: Map<String, String>? = null,
    @SerializedName("profile") var profile: String? = "",
    @SerializedName("country") var country: String? = "",
    @SerializedName("flag") var flag: String? = "",
    @SerializedName("photoWall") var photoWall: String? = "",
    @SerializedName("isNew") var isNew: Boolean = false,
    @SerializedName("role") var role: Int = UserRole.NORMAL.role,
    @SerializedName("level") var level: Int = 0,
    @SerializedName("vipLevel") var vipLevel: Int = 0,
    @SerializedName("svipLevel") var sVipLevel: Int = 0,
    @SerializedName("userSvipConfigInfo") @GsonNullable val userSvipConfigInfo: UserSvipConfigInfo? = null,
    @SerializedName("goodIdInfo") @GsonNullable var goodIdInfo: GoodIdInfo? = null,
    @SerializedName("showNewTag") var showNewTag: Boolean = false,
    @SerializedName("highPotential") var highPotential: Boolean = false,
    @SerializedName("currencySeller") var currencySeller: Boolean = false,
    @SerializedName("registerTs") @GsonNullable var registerTs: Long? = null,
    @SerializedName("familyInfo") @GsonNullable var familyInfo: UserFamilyInfo? = null,
    @SerializedName("accountType") @GsonNullable var accountType: Int? = null, // 账号类型,1真实
    @SerializedName("constellation") @GsonNullable var constellation: Int? = null,
    @SerializedName("isBanned") @GsonNullable var isBanned: Boolean = false,
    @SerializedName("medals") @GsonNullable var medalIds: List<Long>? = null,
    @SerializedName("tagIds") @GsonNullable var tagIds: List<Long>? = null,
    @SerializedName("medalLevels") @GsonNullable var medalLevels: Map<Long, Int>? = null,
    // 个人封面
    @SerializedName("personalCover") @GsonNullable var personalCover: String? = null,
    @SerializedName("region") @GsonNullable var region: String? = null,
    @SerializedName("agreeUsingCoinToUpload") @GsonNullable var agreeUsingCoinToUpload: Int? = null,
    var attrSet: Set<UserAttr>? = null
) : Parcelable {
    // Falls back to shortId whenever goodIdInfo, or its goodId, is null.
    val goodIdOrSid: Long
        get() {
            return goodIdInfo?.goodId ?: shortId
        }

    val isOfficial: Boolean
        get() = role == UserRole.OFFICIAL.role

    // A null accountType or any value other than 1 yields false.
    val isNormalAccount: Boolean
        get() = accountType == 1

    // Both sets null counts as valid; a cache already holding every UserAttr value is valid for
    // any request. Otherwise the request must be non-null and a subset of the cached set. For
    // example, cached {Basic, Vip} with request {Basic} gives true, while cached {Basic} with a
    // null request gives false.
    fun isCacheValid(attrSet: Set<UserAttr>?) : Boolean {
        if (this.attrSet == null && attrSet == null) return true
        // all attributes cached
        if (this.attrSet?.containsAll(UserAttr.values().toList()) == true) return true
        return attrSet != null && this.attrSet?.containsAll(attrSet) == true
    }

    // Only fields belonging to the listed groups are overwritten; every other property keeps its
    // current value, so the source instance only needs those groups filled in.
    fun updateWithUserAttr(userInfo: UserInfo, attrSet: Set<UserAttr>) {
        // The recorded groups become the union of the old and new sets, built as a new set. For
        // example, {Basic} merged with {Vip} becomes {Basic, Vip}. Groups that fall into the else
        // branch are still recorded even though no field is copied for them.
        this.attrSet = if (this.attrSet == null) {
            attrSet.toMutableSet()
        } else {
            val tempSet = mutableSetOf<UserAttr>()
            tempSet.addAll(this.attrSet ?: emptySet())
            tempSet.addAll(attrSet)
            tempSet
        }
        attrSet.forEach {
            when (it) {
                // Basic covers nine fields, from name through profile; vip and country data are
                // handled by their own groups.
                UserAttr.Basic -> {
                    this.name = userInfo.name
                    this.url = userInfo.url
                    this.birthday = userInfo.birthday
                    this.gender = userInfo.gender
                    this.role = userInfo.role
                    this.level = userInfo.level
                    this.registerTs = userInfo.registerTs
                    this.photoWall = userInfo.photoWall
                    this.profile = userInfo.profile
                }
                UserAttr.Country -> {
                    this.flag = userInfo.flag
                    this.country = userInfo.country
                    this.region = userInfo.region
                }
                UserAttr.Vip -> {
                    this.vipLevel = userInfo.vipLevel
                }
                UserAttr.GoodId -> {
                    this.goodIdInfo = userInfo.goodIdInfo
                }
                UserAttr.New -> {
                    this.showNewTag = userInfo.showNewTag
                }
                UserAttr.HighPotential -> {
                    this.highPotential = userInfo.highPotential
                }
                UserAttr.CurrencySeller -> {
                    this.currencySeller = userInfo.currencySeller
                }
                else -> {

                }
            }
        }
    }

    companion object {
        /**
         * Builds a minimal instance with zero ids, an empty name and FEMALE gender. attrSet stays
         * null, so isCacheValid returns true for it only when the request is also null.
         */
        fun createWithUidAndUrl(uid: Long, url: String): UserInfo {
            return UserInfo(
                uid = uid,
                shortId = 0L,
                name = "",
                url = url,
                birthday = 0L,
                gender = Gender.FEMALE.gender,
                country = "",
                photoWall = "",
                role = UserRole.NORMAL.role,
                level = 0,
                sVipLevel = 0,
                vipLevel = 0
            )
        }
    }
}
