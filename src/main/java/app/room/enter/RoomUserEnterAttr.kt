/*
 * Holds the attributes of a user entering a room, filled by Gson from the JSON keys named in each
 * @SerializedName: vehicle animation URLs, levels, nickname, avatar, flags, and CP and family
 * data. The private boolean flags are reachable only through read-only accessors. Two methods
 * choose between a newer URL and a fallback. getCarUrl checks TCEffectManager each time it is
 * called, so the same instance can return different URLs as that state changes.
 */
package app.room.enter

import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.weparty.module.profile.data.UserFamilyInfo
import com.lanlatix.weparty.module.profile.decorate.data.GoodsExtraConfig
import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RoomUserEnterAttr(
    /**
     * 座驾
     */
    @SerializedName("userCarDynamicResourceUrl")
    val userCarUrl: String,

    /**
     * 新版座驾动画
     */
    @SerializedName("newUserCarDynamicResourceUrl")
    @GsonNullable
    val newUserCarUrl: String?,

    /**
     * 新版动画类型
     */
    @SerializedName("newAnimType")
    val newAnimType: Int,

    /**
     * 用户等级
     */
    @SerializedName("userLevel")
    val userLevel: Long,

    /**
     * VIP等级
     */
    @SerializedName("userVipLevel")
    var userVipLevel: Long,

    /**
     * SVIP等级
     */
    @SerializedName("svipLevel")
    var sVipLevel: Int,

    /**
     * 用户昵称
     */
    @SerializedName("userNick")
    val userNick: String,

    /**
     * 用户头像
     */
    @SerializedName("userImgUrl")
    val userImgUrl: String,

    /**
     * 显示新人标签
     */
    @SerializedName("showNewTag")
    private val showNewTag: Boolean = false,

    /**
     * 高潜用户
     */
    @SerializedName("highPotentialUser")
    private val highPotential: Boolean = false,

    /**
     * 高价值用户
     */
    @SerializedName("highValueUser")
    private val highValueUser: Boolean = false,

    /**
     * 币商
     */
    @SerializedName("currencySeller")
    private val currencySeller: Boolean = false,

    /**
     * 房间用户信息
     */
    @SerializedName("userInfo")
    @GsonNullable
    val roomUserInfo: RoomUserInfo? = null,

    /**
     * 用户闪耀照URL
     */
    @SerializedName("flashUrl")
    val flashUrl: String = "",

    /**
     * 用户设置头像展示配置下发，默认0
     */
    @SerializedName("showAvatar")
    private val showAvatar: Int = 0,

    /**
     * 表情轮数
     */
    @SerializedName("round")
    val round: Int = 1,

    /**
     * CP表现形式
     */
    @SerializedName("cpType")
    private val cpType: Boolean = false,

    /**
     * CP等级
     */
    @SerializedName("cpLevel")
    val cpLevel: Int = 0,

    /**
     * 用户动态头像URL
     */
    @SerializedName("userDynamicUrl")
    @GsonNullable
    private val userDynamicUrl: String? = null,

    /**
     * 座驾进场时，座驾的额外配置
     */
    @SerializedName("userCarExtraConfig")
    @GsonNullable
    val userCarExtraConfig: GoodsExtraConfig?,

    /**
     * 用户家族信息
     */
    @SerializedName("familyInfo")
    @GsonNullable
    val familyInfo: UserFamilyInfo? = null,

    /**
     * 家族用户进场，公屏文案配置
     */
    @SerializedName("familyEnterConfig")
    @GsonNullable
    val familyEnterConfig: FamilyEnterConfig? = FamilyEnterConfig(),

    var uid: Long = 0,

    var roomId: Long = 0,

    var flashId: Long = 0,
) {

    // Because this is declared in the body rather than the constructor, it is left out of the
    // generated equals, hashCode, toString and copy, yet Gson still reads it as an ordinary field.
    @SerializedName("roomMemberEnterEffect")
    @GsonNullable
    var roomMemberEnterEffect: String? = null

    fun getCarUrl(): String {
        // Returns newUserCarUrl only when it is non-empty and TCEffectManager.isLicenseSet() is
        // true; for example, an empty newUserCarUrl or a false license check yields userCarUrl.
        // The smart cast after isNullOrEmpty lets the nullable property be returned as String.
        return if (newUserCarUrl.isNullOrEmpty() || !TCEffectManager.isLicenseSet()) userCarUrl else newUserCarUrl
    }

    // userDynamicUrl不为空直接用，为空则回退为现有逻辑（头像）
    fun getUserDynamicUrl(): String = userDynamicUrl?.takeIf { it.isNotEmpty() } ?: userImgUrl

    // These getter-only vals expose the private constructor flags without letting callers change
    // them.
    val isShowNewTag: Boolean get() = showNewTag

    val isHighPotentialUser: Boolean get() = highPotential

    val isCurrencySeller: Boolean get() = currencySeller

    fun isCpType(): Boolean {
        return cpType
    }

    fun isFamilyInfoComplete(): Boolean {
        // A null familyInfo yields false through the elvis; otherwise both tag and coverUrl must
        // be non-empty, so a family with a tag but an empty coverUrl counts as incomplete.
        return familyInfo?.let { it.tag.isNotEmpty() && it.coverUrl.isNotEmpty() } ?: false
    }
}
