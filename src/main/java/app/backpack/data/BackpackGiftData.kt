package app.backpack.data

import app.store.goods.UserGoodInfo2
import com.google.gson.annotations.SerializedName

/**
 * The user's goods as goods/getUserGoodsList and goods/getActivityMaxLevelGoodsList answer them:
 * one list per group, read in order list1 through list11 (the store's StoreGoodsApi reads the same
 * answer for the profile's goods rows).
 */
data class BackpackGiftData(
    @SerializedName("list1") val list1: List<UserGoodInfo2> = emptyList(),
    @SerializedName("list2") val list2: List<UserGoodInfo2> = emptyList(),
    @SerializedName("list3") val list3: List<UserGoodInfo2> = emptyList(),
    @SerializedName("list4") val list4: List<UserGoodInfo2> = emptyList(),
    @SerializedName("list5") val list5: List<UserGoodInfo2> = emptyList(),
    @SerializedName("list6") val list6: List<UserGoodInfo2> = emptyList(),
    @SerializedName("list7") val list7: List<UserGoodInfo2> = emptyList(),
    @SerializedName("list8") val list8: List<UserGoodInfo2> = emptyList(),
    @SerializedName("list9") val list9: List<UserGoodInfo2> = emptyList(),
    @SerializedName("list10") val list10: List<UserGoodInfo2> = emptyList(),
    @SerializedName("list11") val list11: List<UserGoodInfo2> = emptyList(),
) {
    /** The profile page's car row: the user's cars, the first group. */
    val usingGoods: List<UserGoodInfo2> get() = list1

    /** The profile page's avatar frame row: the user's frames, the second group. */
    val ownedGoods: List<UserGoodInfo2> get() = list2
}
