/*
 * Declares store goods operations whose results come back as LiveData. Store goods arrive on one
 * shared stream tagged with store and goods type. getRingGoodsList returns nothing, and by its doc
 * posts its list to that stream, so observe getStoreGoods before calling it.
 */
package app.store.goods2

import androidx.lifecycle.LiveData
import app.common.data.Result2
import com.lanlatix.weparty.store.data.GiftGoodsInfo
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.store.data.StoreType
import com.lanlatix.weparty.module.store.data.UserGoodOpType

/**
 * Purchases and user goods updates each return their own Boolean result stream. The Triple lets
 * one observer tell which store and goods type a list belongs to.
 */
interface StoreGoodsApi {
    /**
     * 获取商城商品
     */
    fun getStoreGoods(): LiveData<Triple<StoreType, StoreGoodType, Result2<List<StoreGoodsInfo>>>?>

    /**
     * 购买商品
     * @param goodId 商品id
     * @param receiverUid 接收方uid
     */
    fun buyGood(goodId: Long, receiverUid: Long, count: Int, useBalance: Boolean? = false): LiveData<Result2<Boolean>>

    /**
     * 拉取戒指商品：结果以 (Love, RING, 商品列表) 发到 getStoreGoods
     */
    fun getRingGoodsList()

    /**
     * 刷新商品数据
     */
    fun refreshGoods()

    /**
     * 更新用户商品状态
     */
    fun updateUserGood(goodId: Long, type: UserGoodOpType): LiveData<Result2<Boolean>>

    /**
     * 更新用户商品状态
     */
    fun updateUserGoodCount(goodId: Long, type: UserGoodOpType, count: Int): LiveData<Result2<Boolean>>

    /**
     * 获取可赠送的礼物商品
     * @param uid 用户uid
     * @param roomId 房间id
     */
    fun getGiftGoods(uid: Long, roomId: Long): LiveData<Result2<Map<String, List<GiftGoodsInfo>>>?>
}
