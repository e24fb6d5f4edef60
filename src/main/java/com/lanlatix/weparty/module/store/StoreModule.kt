/*
 * Store feature facade: the object is both the dynamic module registered under the name store and
 * an IStoreService that callers use directly. Each method delegates to impl. emptyService supplies
 * a fallback whose methods do nothing, return null, or return a Failure result instead of
 * throwing.
 */
package com.lanlatix.weparty.module.store

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.weparty.store.data.GiftGoodsInfo
import com.lanlatix.weparty.module.store.data.LudoSkinGoodType
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import app.common.data.Result2 as DataResource
import app.common.data.ServerError
import app.backpack.data.BackpackGiftData as UserGoodInfo
import app.store.goods2.StoreGoodsApi

/**
 * Forwards every call to impl and keeps no state itself. Behaviour before loading is whatever
 * emptyService returns.
 */
object StoreModule : BaseDynamicModule<IStoreService>(IStoreService::class),IStoreService {
    override val featureName: String get() = "store"

    // 模块未初始化时的空实现
    override fun emptyService(): IStoreService = object : IStoreService {
        // The fallback silently skips opening the store, so callers get no error signal.
        override fun showStore(intent: Intent, fragmentManager: FragmentManager) {
        }

        // Returns null so the fallback has no further service behind it in the chain.
        override val impl: IStoreService? get() {
            return null
        }

        // Callers must handle a null StoreGoodsApi here.
        override fun getStoreViewModel(owner: ViewModelStoreOwner): StoreGoodsApi? {
            return null
        }

        override suspend fun fetchGiftGoods(goodsId: Long): DataResource<List<GiftGoodsInfo>>  {
            // Fails with AABModuleNotInitError, which lets callers tell an unloaded module apart
            // from a request error.
            return DataResource.Failure(AABModuleNotInitError())
        }

        override suspend fun fetchStoreGoods(goodsIds: List<Long>): DataResource<Map<Long, StoreGoodsInfo>>  {
            return DataResource.Failure(AABModuleNotInitError())
        }

        override suspend fun fetchGiftGoodsGroups(
            pageCount: Long,
            pageSize: Long,
            goodsType: Int
        ): DataResource<Map<String, List<GiftGoodsInfo>>>  {
            // Unlike the other fetches, this one fails with ServerError rather than
            // AABModuleNotInitError, so code that branches on the error type sees an ordinary
            // server failure.
            return DataResource.Failure(ServerError())
        }

        override suspend fun fetchGoodsDetail(goodsId: Long?): DataResource<UserGoodInfo?> {
            return DataResource.Failure(AABModuleNotInitError())
        }

        override fun reset() {
        }

        override fun resolveLudoAssetPath(
            url: String,
            assetName: String,
            goodType: LudoSkinGoodType,
            chessColorSuffix: String
        ): String? {
            // No asset path can be built without the feature, so callers get null.
            return null
        }

    }

    override fun showStore(intent: Intent, fragmentManager: FragmentManager) {
        impl.showStore(intent, fragmentManager)
    }

    override fun getStoreViewModel(owner: ViewModelStoreOwner): StoreGoodsApi? {
        return impl.getStoreViewModel(owner)
    }

    /**
     * Suspending calls forward straight to impl inside the caller's coroutine, with no dispatcher
     * switch or error wrapping here.
     */
    override suspend fun fetchGiftGoods(goodsId: Long): DataResource<List<GiftGoodsInfo>> {
        return impl.fetchGiftGoods(goodsId)
    }

    override suspend fun fetchStoreGoods(goodsIds: List<Long>): DataResource<Map<Long, StoreGoodsInfo>> {
        return impl.fetchStoreGoods(goodsIds)
    }

    override suspend fun fetchGiftGoodsGroups(
        pageCount: Long,
        pageSize: Long,
        goodsType: Int
    ): DataResource<Map<String, List<GiftGoodsInfo>>> {
        return impl.fetchGiftGoodsGroups(pageCount, pageSize, goodsType)
    }

    override suspend fun fetchGoodsDetail(goodsId: Long?): DataResource<UserGoodInfo?> {
        return impl.fetchGoodsDetail(goodsId)
    }

    /**
     * Forwarded like the other calls; in the fallback it does nothing.
     */
    override fun reset() {
        impl.reset()
    }

    override fun resolveLudoAssetPath(
        url: String,
        assetName: String,
        goodType: LudoSkinGoodType,
        chessColorSuffix: String
    ): String? {
        // Arguments pass through unchanged and in the same order.
        return impl.resolveLudoAssetPath(url, assetName, goodType, chessColorSuffix)
    }
}
