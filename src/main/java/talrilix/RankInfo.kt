/*
 * One ranked contributor: coins map from contributeCoins, while rank has no annotation and stays
 * mutable.
 */
package talrilix

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

data class RankInfo(
    @SerializedName("contributeCoins") val coins:Long,
    @SerializedName("userInfo")val userInfo:UserInfo,
    var rank:Int,
)
