/*
 * Model of a good a user holds, filled from JSON by Gson through the serialized names, with
 * getExpireLabel turning expireTime into display text. equals compares all fifteen constructor
 * fields, and hashCode folds the same fields with multiplier 31, so equal goods hash alike. status
 * is the only var, so changing it on an object already stored in a hash-based collection changes
 * that object's hash. toString prints under the name UserGoodInfo, which the typealias also gives
 * this class.
 */
package app.store.goods

import app.sentinel.isMinusOneLong
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.decorate.data.GoodsExtraConfig
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/** The callers that name the good UserGoodInfo (its toString's name) get this class. */
typealias UserGoodInfo = UserGoodInfo2

class UserGoodInfo2(
    @GsonNullable
    @SerializedName("newDynamicResourceUrl")
    val newDynamicResourceUrl: String?,
    @SerializedName("expireTime") val expireTime: Long,  //过期时间（秒）
    @SerializedName("goodsId") val goodsId: Long,   //商品ID
    @SerializedName("goodsType") val goodsType: Int,  //物品类型
    @SerializedName("previewUrl") val previewUrl: String, //预览地址
    @SerializedName("uid") val uid: Long,        //用户ID
    @SerializedName("status") var status: Int, //状态
    @SerializedName("url") val url: String,
    @SerializedName("dynamicResourceUrl") val dynamicResourceUrl: String,//动画资源地址
    @SerializedName("newAnimType") val newAnimType: Int, // 新动效类型
    @SerializedName("scaleRatio") val scaleRatio: Float,
    @GsonNullable
    @SerializedName("extraConfig") val extraConfig: GoodsExtraConfig?,
    @GsonNullable
    @SerializedName("activityType") val activityType: Int?,
    @GsonNullable
    @SerializedName("ringDesc") val ringDesc: String?,
    @GsonNullable
    @SerializedName("activityLevel") val activityLevel: Int?
) {
    /**
     * Returns the permanent text when isMinusOneLong(expireTime) holds; otherwise returns the days
     * text filled with a day count from DateUtils2.
     */
    fun getExpireLabel(): String {
        return if (isMinusOneLong(expireTime)) {
            ResourceUtil.getString(R.string.commonui_permanent)
        } else {
            ResourceUtil.getString(
                R.string.commonui_days,
                DateUtils2.toDays(expireTime * 1000L)
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserGoodInfo2) return false

        if (expireTime != other.expireTime) return false
        if (goodsId != other.goodsId) return false
        if (goodsType != other.goodsType) return false
        if (previewUrl != other.previewUrl) return false
        if (status != other.status) return false
        if (uid != other.uid) return false
        if (url != other.url) return false
        if (dynamicResourceUrl != other.dynamicResourceUrl) return false
        if (newDynamicResourceUrl != other.newDynamicResourceUrl) return false
        if (newAnimType != other.newAnimType) return false
        // compareTo treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches the
        // bit-based Float.hashCode used below.
        if (scaleRatio.compareTo(other.scaleRatio) != 0) return false
        if (extraConfig != other.extraConfig) return false
        if (ringDesc != other.ringDesc) return false
        if (activityType != other.activityType) return false
        if (activityLevel != other.activityLevel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = expireTime.hashCode()
        result = 31 * result + goodsId.hashCode()
        // Int fields are their own hash, so they are added directly.
        result = 31 * result + goodsType
        result = 31 * result + previewUrl.hashCode()
        result = 31 * result + status
        result = 31 * result + uid.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + dynamicResourceUrl.hashCode()
        // For a null value, Kotlin's nullable hashCode() gives 0, so the nullable fields here and
        // below need no null check.
        result = 31 * result + newDynamicResourceUrl.hashCode()
        result = 31 * result + newAnimType
        result = 31 * result + scaleRatio.hashCode()
        result = 31 * result + extraConfig.hashCode()
        result = 31 * result + ringDesc.hashCode()
        result = 31 * result + activityType.hashCode()
        result = 31 * result + activityLevel.hashCode()
        return result
    }

    override fun toString(): String {
        // The label says UserGoodInfo, the typealias name, rather than the class name.
        return "UserGoodInfo(expireTime=$expireTime, goodsId=$goodsId, goodsType=$goodsType, previewUrl=$previewUrl, status=$status, uid=$uid, url=$url, dynamicResourceUrl=$dynamicResourceUrl, newDynamicResourceUrl=$newDynamicResourceUrl, newAnimType=$newAnimType, scaleRatio=$scaleRatio, extraConfig=$extraConfig, ringDesc=$ringDesc, activityType=$activityType, activityLevel=$activityLevel)"
    }
}
