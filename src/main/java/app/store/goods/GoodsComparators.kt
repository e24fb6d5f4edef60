/*
 * Field-by-field checks for three goods types; each returns false at the first field that differs
 * and true only when every listed field matches. They compare a chosen subset of fields rather
 * than calling equals, so two items can pass one of these checks yet differ in fields that are not
 * listed.
 */
package app.store.goods

import com.lanlatix.weparty.store.data.GiftGoodsInfo
import com.lanlatix.weparty.store.data.StoreGoodsInfo

/**
 * Compares six fields of the two gift goods.
 */
fun GiftGoodsInfo.isSameGiftGoods(other: GiftGoodsInfo): Boolean {
    if (goodsId != other.goodsId) return false
    if (goodsType != other.goodsType) return false
    if (img != other.img) return false
    if (intimacyType != other.intimacyType) return false
    if (num != other.num) return false
    if (goldCoins != other.goldCoins) return false
    return true
}

/**
 * Compares seven fields of the two store goods.
 */
fun StoreGoodsInfo.isSameStoreGoods(other: StoreGoodsInfo): Boolean {
    if (goldCoins != other.goldCoins) return false
    if (goodsType != other.goodsType) return false
    if (id != other.id) return false
    if (payType != other.payType) return false
    if (previewUrl != other.previewUrl) return false
    if (resUrl != other.resUrl) return false
    if (validPeriod != other.validPeriod) return false
    return true
}

/**
 * Leaves out extraConfig, which UserGoodInfo2.equals does compare, so two goods differing only in
 * extraConfig pass this check but are not equal.
 */
fun UserGoodInfo2.isSameUserGood(other: UserGoodInfo2): Boolean {
    if (status != other.status) return false       //状态
    if (goodsId != other.goodsId) return false     //商品ID
    if (goodsType != other.goodsType) return false    //物品类型
    if (uid != other.uid) return false          //用户ID
    if (url != other.url) return false
    if (previewUrl != other.previewUrl) return false    //预览地址
    if (expireTime != other.expireTime) return false  //过期时间（秒）
    if (dynamicResourceUrl != other.dynamicResourceUrl) return false //动画资源地址
    if (newDynamicResourceUrl != other.newDynamicResourceUrl) return false
    if (newAnimType != other.newAnimType) return false
    // Uses Float != rather than compareTo as equals does, so a NaN scaleRatio differs from itself
    // here, and 0.0f matches -0.0f here but not under equals.
    if (scaleRatio != other.scaleRatio) return false
    if (activityLevel != other.activityLevel) return false
    if (activityType != other.activityType) return false
    if (ringDesc != other.ringDesc) return false
    return true
}
