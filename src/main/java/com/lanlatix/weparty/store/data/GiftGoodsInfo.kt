package com.lanlatix.weparty.store.data

import android.util.Log
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.weparty.module.profile.decorate.data.GoodsExtraConfig
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import ring.RingDesc

/**
 * A good a user received as a gift (store/getGiftGoods): which good, its picture and effect, how
 * many, its price and, for rings, the intimacy type and ring description.
 */
data class GiftGoodsInfo(
    @SerializedName("goodsId")
    val goodsId: Int = 0,
    @SerializedName("goodsType")
    val goodsType: Int = 0,
    @SerializedName("img")
    val img: String = "",
    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String = "",
    @SerializedName("num")
    var num: Int = 0,
    @SerializedName("goldCoins")
    val goldCoins: Int = 0,
    @SerializedName("intimacyType")
    val intimacyType: Int = 0,
    @GsonNullable
    @SerializedName("extraConfig")
    val extraConfig: GoodsExtraConfig? = null,
    @GsonNullable
    @SerializedName("ringDesc")
    val ringDesc: String? = null
) {
    // Parsed from ringDesc on first read; as in StoreGoodsInfo, only a parsed value is kept.
    var parseRingDesc: RingDesc? = null
        get() {
            if (field == null && !ringDesc.isNullOrEmpty()) {
                field = try {
                    getGson().fromJson<RingDesc>(ringDesc, RingDescType().type)
                } catch (e: Exception) {
                    Log.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
            }
            return field
        }
}
