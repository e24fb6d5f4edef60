/*
 * Contract for the store feature. It opens the store UI and exposes a StoreGoodsApi for a
 * ViewModelStoreOwner. It offers suspending lookups of gift goods, store goods, gift groups and
 * goods detail, each returning a Result2 success or failure, plus a reset and the building of Ludo
 * asset paths.
 */
package com.lanlatix.weparty.module.store

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ChainedService
import com.lanlatix.weparty.store.data.GiftGoodsInfo
import com.lanlatix.weparty.module.store.data.LudoSkinGoodType
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import app.common.data.Result2 as DataResource
import app.backpack.data.BackpackGiftData as UserGoodInfo
import app.store.goods2.StoreGoodsApi

/**
 * Extends ChainedService, so each implementation also exposes an impl of the same type.
 */
interface IStoreService : ChainedService<IStoreService> {

    /**
     * 启动商城页面
     */
    fun showStore(intent: Intent, fragmentManager: FragmentManager)

    /**
     * 获取用于商店的ViewModel
     */
    fun getStoreViewModel(owner: ViewModelStoreOwner): StoreGoodsApi?

    /**
     * 根据id获取礼物商品
     */
    suspend fun fetchGiftGoods(goodsId: Long): DataResource<List<GiftGoodsInfo>>

    /**
     * 根据id列表获取商店商品
     */
    suspend fun fetchStoreGoods(goodsIds: List<Long>): DataResource<Map<Long, StoreGoodsInfo>>
    /**
     * 获取礼物分组列表
     */
    suspend fun fetchGiftGoodsGroups(
        pageCount: Long,
        pageSize: Long,
        goodsType: Int
    ): DataResource<Map<String, List<GiftGoodsInfo>>>

    /**
     * 查询商品详情
     */
    suspend fun fetchGoodsDetail(goodsId: Long?): DataResource<UserGoodInfo?>

    /**
     * Returns nothing; what it clears is left to the implementation.
     */
    fun reset()

    /**
     * Ludo 商品资源拼接
     */
    fun resolveLudoAssetPath(
        url: String,
        assetName: String,
        goodType: LudoSkinGoodType,
        chessColorSuffix: String
    ): String?
}
