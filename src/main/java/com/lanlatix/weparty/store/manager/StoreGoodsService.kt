package com.lanlatix.weparty.store.manager

import app.common.data.Result2
import app.common.net.ApiResponse
import app.store.goods.GiftGoodRequest
import app.store.goods.GoodBuyRequest
import app.store.goods.UserGoodIdInfoRes
import app.backpack.data.BackpackGiftData as UserGoodInfo
import com.lanlatix.weparty.store.data.GiftGoodsInfo
import com.lanlatix.weparty.module.store.data.GoodIdInfo
import com.lanlatix.weparty.module.store.data.LudoSkinGoodType
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.store.data.StoreType
import com.lanlatix.weparty.module.store.data.UserGoodOpType

/**
 * 统一商品中心
 */
interface StoreGoodsService {
    /**
     * 根据礼物id获取礼物配件
     */
    suspend fun getGiftGoods(giftId: Long): Result2<ApiResponse<List<GiftGoodsInfo>>>

    /**
     * 根据id批量获取商品
     */
    suspend fun getStoreGoodsByIds(ids: List<Long>): Result2<ApiResponse<Map<Long, StoreGoodsInfo>>>

    /**
     * 获取一段时间内的礼物配件信息
     */
    suspend fun getGiftGoodsInWindow(startTime: Long, endTime: Long, type: Int = 0): Result2<ApiResponse<Map<String, List<GiftGoodsInfo>>>>

    /**
     * 根据id获取用户商品信息
     */
    suspend fun getGoodsInfoById(goodId: Long?): Result2<ApiResponse<UserGoodInfo>>

    /**
     * 从assets中拷贝游戏皮肤资源包
     */
    fun downloadGameGoodResource()

    /**
     * 获取商城所有商品
     */
    suspend fun getStoreGoods(): Result2<ApiResponse<List<StoreGoodsInfo>>>

    /**
     * 获取Ludo皮肤资源路径
     *
     * @param url      资源包下载地址
     * @param assetName assets中名字
     * @param goodType 资源类型
     * @param chessColorSuffix 该参数只有类型为[LudoSkinGoodType.LUDO_CHESS]时使用
     *
     * @return 返回资源存放地址
     */
    fun getLudoSkinPath(url: String, assetName: String, goodType: LudoSkinGoodType, chessColorSuffix: String): String?

    /**
     * 获取商品详情
     */
    suspend fun getGoodDetail(goodId: Long): Result2<ApiResponse<UserGoodIdInfoRes>>

    /**
     * 通过id获取单个商品详情
     */
    suspend fun getGoodIdInfo(goodId: Long): Result2<ApiResponse<GoodIdInfo>>

    /**
     * 对用户商品执行[type]操作
     */
    suspend fun operateUserGood(goodId: Long, type: UserGoodOpType): Result2<ApiResponse<Any>>

    /**
     * 购买商品
     */
    suspend fun purchaseGood(request: GiftGoodRequest): Result2<ApiResponse<Any>>

    /**
     * 使用商品
     */
    suspend fun useGood(request: GoodBuyRequest): Result2<ApiResponse<Any>>

    /**
     * 根据商品类型和商城类型获取商品
     */
    suspend fun getStoreGoodsByType(goodType: StoreGoodType, storeType: StoreType, categoryId: Int?): Result2<ApiResponse<List<StoreGoodsInfo>>>

    /**
     * 设置商品选中状态
     */
    suspend fun setGoodSelected(goodId: Long, selected: Boolean): Result2<ApiResponse<Any>>
}
