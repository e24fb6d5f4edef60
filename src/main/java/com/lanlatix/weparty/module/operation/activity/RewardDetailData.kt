/*
 * Holds one reward entry that arrives as JSON, keyed by the Gson field names, and is passed
 * between Android components as a Parcelable. It turns the raw fields into display text: a count
 * or duration line, and a name. The name comes either from a per-language JSON map or from local
 * string resources chosen by reward type. equals and hashCode cover only the constructor fields.
 * areItemsTheSame lets list diffing match entries by id alone.
 */
package com.lanlatix.weparty.module.operation.activity

import android.os.Parcelable
import app.session.LocaleManagerHolder
import app.util.resource.ResourceUtil
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.level.data.UsableRewardStatus
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.google.gson.annotations.SerializedName
import diff.ItemDiffCallback
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import kotlin.math.max

/**
 * Reward entry whose constructor fields are what Gson fills and what Parcelize writes. The
 * properties declared in the body are not part of either.
 */
@Parcelize
data class RewardDetailData(
    @SerializedName("rewardResourceType")
    val rewardResourceType: Int = 0,
    @SerializedName("rewardResourceId")
    val rewardResourceId: Long = 0L,
    @SerializedName("rewardResourceName")
    val rewardResourceName: String = "",
    @SerializedName("rewardResourceUrl")
    val rewardResourceUrl: String = "", // 静态资源地址
    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String = "",
    @SerializedName("rewardNum")
    val rewardNum: Int = 0,
    @SerializedName("rewardEffectTime")
    val rewardEffectTime: Long = 0L,
    @SerializedName("rewardDuration")
    val rewardDuration: Long = 0L, // 有效期（秒） 0代表永久有效
    @SerializedName("num")
    val num: Long = 0L, // 中奖数量
    @SerializedName("id")
    val id: Long,  // 奖励唯一id
    @SerializedName("jumpId")
    val jumpId: Long,
    @SerializedName("status")
    var status: Int,
    @SerializedName("issueToPackage")
    val issueToPackage: Int = 0,
    @SerializedName("carveUpNum")
    val carveUpNum: Long = 0L, // 分碎数量，issueToPackage为-1时展示
    @SerializedName("goodIdLengthType")
    val goodIdLengthType : Int = -1, // 靓号长度类型，对应 GoodIdLengthType 或 StrGoodIdLengthType
    @SerializedName("showExtra")
    val showExtra: Int = 0


) : Parcelable,ItemDiffCallback {

  /**
   * Declared in the body, so Parcelize does not write it and it comes back null after unparceling.
   * It is also left out of toString, equals and hashCode, so entries that differ only here compare
   * equal.
   */
  var storeGoodsInfo: StoreGoodsInfo? = null

  /**
   * True for any positive rewardDuration, meaning a time-limited reward. Zero means permanent, per
   * the field comment; for example, 86400 gives true and 0 gives false.
   */
  val isExpiredReward get() = rewardDuration > 0

  /**
   * Compares status with the Used value of UsableRewardStatus. status is a var, so this can change
   * on the same instance.
   */
  val isWinning get() = status == UsableRewardStatus.Used.status

  /**
   * Lists the sixteen constructor fields and leaves out storeGoodsInfo.
   */
  override fun toString(): String {
    return "RewardDetailData(rewardResourceType=$rewardResourceType, rewardResourceId=$rewardResourceId, rewardResourceName=$rewardResourceName, rewardResourceUrl=$rewardResourceUrl, dynamicResourceUrl=$dynamicResourceUrl, rewardNum=$rewardNum, rewardEffectTime=$rewardEffectTime, rewardDuration=$rewardDuration, num=$num, id=$id, jumpId=$jumpId, status=$status, issueToPackage=$issueToPackage, carveUpNum=$carveUpNum, goodIdLengthType=$goodIdLengthType, showExtra=$showExtra)"
  }

  /** 获取个数描述 */
  fun getCountDesc(withDetail: Boolean = false): String {
    // The carve-up branch wins over the duration and count branches, but only when issueToPackage
    // is exactly -1 and carveUpNum is positive; carveUpNum 0 falls through.
    return if (issueToPackage == -1 && carveUpNum > 0) {
      ResourceUtil.getString(R.string.commonui_carveUp_num, carveUpNum.toString())
    } else if (isExpiredReward) {
      // rewardDuration is in seconds, so it is multiplied by 1000 to give the milliseconds
      // DateUtils2.toDays takes. The day figure is then multiplied by num, with 0 treated as 1: if
      // toDays yields 7 and num is 3, the text shows 21.
      val fullDays = DateUtils2.toDays(rewardDuration * 1000)
      ResourceUtil.getString(R.string.commonui_x_days, (fullDays * max(num, 1)).toString())
    } else {
      // A permanent reward shows rewardNum times num, with num floored at 1 and the product
      // widened to Long. For example, rewardNum 5 with num 0 shows 5, and with num 2 shows 10.
      ResourceUtil.getString(R.string.commonui_count, (rewardNum * max(1L, num)).toString())
    }
  }

  /**
   * Looks up the type name through ProductTypeConstant and passes on whatever it returns, null
   * included.
   */
  fun getResourceTypeName(): String? {
    return ProductTypeConstant.getNameBy(rewardResourceType)
  }

  /**
   * Treats rewardResourceName as a JSON object mapping language tags to names. It returns the
   * entry for languageTag if present, otherwise the Language.EN entry, which optString turns into
   * "" when that key is also absent. A name that is not valid JSON makes the parse throw, and the
   * result is "".
   */
  fun getRewardName(languageTag: String? = LocaleManagerHolder.getInstance()?.getLanguageTag()): String {
    return try {
      val json = JSONObject(rewardResourceName)
      if (json.has(languageTag)) json.optString(languageTag)
      else json.optString(Language.EN.code)
    } catch (e: Exception) {
      ""
    }
  }

  /**
   * Unlike getRewardName, it has no English fallback. When the JSON lacks languageTag or cannot be
   * parsed, it picks a local string resource by rewardResourceType, optionally prefixed with a
   * level for some types. It returns "" when no branch matches.
   */
  fun getRewardNameWithLocalString(languageTag: String? = LocaleManagerHolder.getInstance()?.getLanguageTag(),level : Int? = null): String {
    try {
      val json = JSONObject(rewardResourceName)
      // The exception is swallowed on purpose, so a name that is not JSON still reaches the
      // type-based fallback below.
      if (json.has(languageTag)) return json.optString(languageTag)
    }catch (e :Exception){}
    // 没有对应语言的名称时，按奖励类型取本地字符串兜底
      if (rewardResourceType == ProductTypeConstant.VIP1.type) {
        return ResourceUtil.getString(R.string.reward_resource_name_vip1)
      }else if (rewardResourceType == ProductTypeConstant.VIP2.type) {
        return ResourceUtil.getString(R.string.reward_resource_name_vip2)
      }else if (rewardResourceType == ProductTypeConstant.VIP3.type) {
        return ResourceUtil.getString(R.string.reward_resource_name_vip3)
      }else if (rewardResourceType == ProductTypeConstant.VIP4.type) {
        return ResourceUtil.getString(R.string.reward_resource_name_vip4)
      }else if (rewardResourceType == ProductTypeConstant.VIP5.type) {
        return ResourceUtil.getString(R.string.reward_resource_name_vip5)
      }else if (rewardResourceType == ProductTypeConstant.VIP6.type) {
        return ResourceUtil.getString(R.string.reward_resource_name_vip6)
      }else if (rewardResourceType == ProductTypeConstant.PIN_MESSAGE.type) {
        return ResourceUtil.getString(R.string.reward_resource_name_pin_message)
      }else if (rewardResourceType == ProductTypeConstant.CUSTOM_THEME.type) {
        return ResourceUtil.getString(R.string.reward_resource_name_custom_room_themes)
      }else if (rewardResourceType == ProductTypeConstant.CUSTOM_PROFILE_BG.type) {
        return ResourceUtil.getString(R.string.reward_resource_name_custom_profile_background)
      }else if (rewardResourceType == ProductTypeConstant.CUSTOM_GIFT.type) {
        return ResourceUtil.getString(R.string.reward_resource_name_custom_gift)
      }else if(rewardResourceType == ProductTypeConstant.CUSTOM_PROFILE_MULTIPLE_PIC.type){
        return ResourceUtil.getString(R.string.reward_resource_name_multiple_profile_backgrounds)
      } else if(rewardResourceType == ProductTypeConstant.NOTE_NICK_NAME.type){
        return ResourceUtil.getString(R.string.reward_resource_name_note_nick_name)
      } else if(rewardResourceType == ProductTypeConstant.SPECIAL_FOLLOW.type){
        return ResourceUtil.getString(R.string.reward_resource_name_special_follow)
      } else if(rewardResourceType == ProductTypeConstant.SUPER_MIC.type){
        return ResourceUtil.getString(R.string.reward_resource_name_super_mic_deluxe)
      }else if(rewardResourceType == ProductTypeConstant.ID_SKIN.type){
        return ResourceUtil.getString(R.string.reward_resource_name_id_skin)
      }else if(rewardResourceType == ProductTypeConstant.ROOM_CURTAIN.type){
        return ResourceUtil.getString(R.string.reward_resource_name_room_curtain_motion_effect)
      }else if(rewardResourceType == ProductTypeConstant.ROOM_DECORATION_CLUB.type){
        return ResourceUtil.getString(R.string.reward_resource_name_basic_mic_decoration)
      }else if(rewardResourceType == ProductTypeConstant.ROOM_DECORATION_ROYAL.type){
        return ResourceUtil.getString(R.string.reward_resource_name_luxure_mic_decoration)
      }else if(rewardResourceType == ProductTypeConstant.OFFICAL_UPGRADE_FULL_SERVICE.type){
        return ResourceUtil.getString(R.string.reward_resource_name_upgrade_banner_and_meesage)
      }else if(rewardResourceType == ProductTypeConstant.GoodId.type){
        // This when has no else branch. A goodIdLengthType that matches none of these values, such
        // as the default -1, leaves the if chain and ends at the final return "".
        when(goodIdLengthType){
          GoodIdLengthType.GoodId3.type -> {
            return ResourceUtil.getString(R.string.reward_resource_name_good_id_3)
          }
          GoodIdLengthType.GoodId4.type -> {
            return ResourceUtil.getString(R.string.reward_resource_name_good_id_4)
          }
          GoodIdLengthType.GoodId5.type -> {
            return ResourceUtil.getString(R.string.reward_resource_name_good_id_5)
          }
          GoodIdLengthType.GoodId6.type -> {
            return ResourceUtil.getString(R.string.reward_resource_name_good_id_6)
          }
          GoodIdLengthType.GoodId7_8.type -> {
            return ResourceUtil.getString(R.string.reward_resource_name_good_id_7_8)
          }
        }
      }else if(rewardResourceType == ProductTypeConstant.SID.type){
        // For SID rewards the same goodIdLengthType field is read against StrGoodIdLengthType, not
        // GoodIdLengthType. The same number can therefore select a different string here than in
        // the GoodId branch.
        when(goodIdLengthType){
          StrGoodIdLengthType.GoodId6.type -> {
            return ResourceUtil.getString(R.string.reward_resource_name_sid_6)
          }
          StrGoodIdLengthType.GoodId7.type -> {
            return ResourceUtil.getString(R.string.reward_resource_name_sid_7)
          }
          StrGoodIdLengthType.GoodId8_12.type -> {
            return ResourceUtil.getString(R.string.reward_resource_name_sid_8_12)
          }
        }
      }else if(rewardResourceType == ProductTypeConstant.Car.type){
        // With a level, the text is the level string formatted with that number, a space, then the
        // item name; without one it is just the item name. The five branches below use the same
        // pattern.
        return  level?.let { ResourceUtil.getString(R.string.level_user_level,it)+" "+ ResourceUtil.getString(R.string.reward_resource_name_vehicle) }?: run{ResourceUtil.getString(R.string.reward_resource_name_vehicle) }
      }else if(rewardResourceType == ProductTypeConstant.AvatarFrame.type){
        return  level?.let { ResourceUtil.getString(R.string.level_user_level,it)+" "+ ResourceUtil.getString(R.string.reward_resource_name_frame) }?: run{ResourceUtil.getString(R.string.reward_resource_name_frame) }
      }else if(rewardResourceType == ProductTypeConstant.MEDAL.type){
        return  level?.let { ResourceUtil.getString(R.string.level_user_level,it)+" "+ ResourceUtil.getString(R.string.reward_resource_name_medal) }?: run{ResourceUtil.getString(R.string.reward_resource_name_medal) }
      }else if(rewardResourceType == ProductTypeConstant.MOMENT_BG.type){
        return  level?.let { ResourceUtil.getString(R.string.level_user_level,it)+" "+ ResourceUtil.getString(R.string.reward_resource_name_moment_bg) }?: run{ResourceUtil.getString(R.string.reward_resource_name_moment_bg) }
      }else if(rewardResourceType == ProductTypeConstant.PROFILE_HOME_DYNAMIC.type){
        return  level?.let { ResourceUtil.getString(R.string.level_user_level,it)+" "+ ResourceUtil.getString(R.string.reward_resource_name_profile_dynamic_theme) }?: run{ResourceUtil.getString(R.string.reward_resource_name_profile_dynamic_theme) }
      }else if(rewardResourceType == ProductTypeConstant.CHAT_BUBBLE.type){
        return  level?.let { ResourceUtil.getString(R.string.level_user_level,it)+" "+ ResourceUtil.getString(R.string.reward_resource_name_chat_bubble) }?: run{ResourceUtil.getString(R.string.reward_resource_name_chat_bubble) }
      }
    // Reached for any reward type not listed above, and for GoodId or SID entries whose length
    // type did not match.
    return ""
  }

  /**
   * Checks all sixteen constructor fields in order, stopping at the first difference. status is
   * mutable, so changing it changes equality for an instance already stored in a set or map.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RewardDetailData) return false

    if (rewardResourceType != other.rewardResourceType) return false
    if (rewardResourceId != other.rewardResourceId) return false
    if (rewardResourceName != other.rewardResourceName) return false
    if (rewardResourceUrl != other.rewardResourceUrl) return false
    if (dynamicResourceUrl != other.dynamicResourceUrl) return false
    if (rewardNum != other.rewardNum) return false
    if (rewardEffectTime != other.rewardEffectTime) return false
    if (rewardDuration != other.rewardDuration) return false
    if (num != other.num) return false
    if (id != other.id) return false
    if (jumpId != other.jumpId) return false
    if (status != other.status) return false
    if (issueToPackage != other.issueToPackage) return false
    if (carveUpNum != other.carveUpNum) return false
    if (goodIdLengthType != other.goodIdLengthType) return false
    if (showExtra != other.showExtra) return false

    return true
  }

  /**
   * Built from the same sixteen fields as equals, so equal objects hash alike. It folds them with
   * the multiplier 31, adding Int fields directly and Long and String fields through their
   * hashCode.
   */
  override fun hashCode(): Int {
    var result = rewardResourceType
    result = 31 * result + rewardResourceId.hashCode()
    result = 31 * result + rewardResourceName.hashCode()
    result = 31 * result + rewardResourceUrl.hashCode()
    result = 31 * result + dynamicResourceUrl.hashCode()
    result = 31 * result + rewardNum
    result = 31 * result + rewardEffectTime.hashCode()
    result = 31 * result + rewardDuration.hashCode()
    result = 31 * result + num.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + jumpId.hashCode()
    result = 31 * result + status
    result = 31 * result + issueToPackage
    result = 31 * result + carveUpNum.hashCode()
    result = 31 * result + goodIdLengthType
    result = 31 * result + showExtra
    return result
  }

  /**
   * Matches only on id, so an entry with the same id but a changed status or count is treated as
   * the same item. Anything that is not a RewardDetailData never matches.
   */
  override fun areItemsTheSame(newItem: Any): Boolean {
    return newItem is RewardDetailData && newItem.id == id
  }
}
