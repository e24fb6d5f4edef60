/*
 * Exposes the store's goods, the user's backpack and good-id data, and buy, gift and use actions
 * to the UI. Each action runs a `storeManager` call in the view model's coroutine scope and turns
 * the result into a `DataResource` Success or Failure. Methods returning a `SingleLiveData` create
 * a new holder per call, so callers must observe the object they get back. The list and info
 * loaders return nothing and instead publish into the three shared fields, which observers read
 * through the matching getters.
 */
package com.lanlatix.weparty.store.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.store.data.GiftGoodsInfo
import com.lanlatix.weparty.module.store.data.GoodIdInfo
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.store.data.StoreType
import com.lanlatix.weparty.module.store.data.UserGoodOpType
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.weparty.store.manager.storeManager
import com.lanlatix.weparty.store.util.typeLabel
import app.store.goods.GiftGoodRequest
import app.store.goods.GoodBuyRequest
import app.store.goods.UserGoodIdInfoRes
import app.backpack.data.BackpackGiftData as UserGoodInfo
import goods.toServerError
import kotlinx.coroutines.launch
import app.common.net.ApiResponse
import app.common.data.Result2 as DataResource
import app.store.goods2.StoreGoodsApi

/**
 * Also implements `StoreGoodsApi`, so the overridden members are reachable through that interface
 * as well as directly.
 */
class StoreViewModel : BaseViewModel(), StoreGoodsApi {

    /**
     * One stream serves both the ring list and every typed store list, so each value carries its
     * `StoreType` and `StoreGoodType` to let observers tell which list a result belongs to.
     */
    private val goodsLiveData: LiveData<Triple<StoreType, StoreGoodType, DataResource<List<StoreGoodsInfo>>>?> = MutableLiveData()
    private val userGoodsLiveData: LiveData<DataResource<UserGoodInfo>> = MutableLiveData()
    private val userGoodIdInfoLiveData: LiveData<DataResource<ApiResponse<UserGoodIdInfoRes>>> = MutableLiveData()

    override fun getStoreGoods() = goodsLiveData

    fun getUserGoodInfo(): LiveData<DataResource<UserGoodInfo>> = userGoodsLiveData

    fun getUserGoodIdInfoRes(): LiveData<DataResource<ApiResponse<UserGoodIdInfoRes>>> = userGoodIdInfoLiveData

    /**
     * Failures from `operateUserGood` are forwarded unchanged, and any success is reduced to
     * `Success(true)`, which drops the response payload.
     */
    override fun updateUserGood(goodId: Long, type: UserGoodOpType): LiveData<DataResource<Boolean>> {
        val result = SingleLiveData<DataResource<Boolean>>()
        getOrCreateScope().launch {
            when (val apiResult = storeManager.operateUserGood(goodId, type)) {
                is DataResource.Success -> {
                    result.emit(DataResource.Success(true))
                }
                is DataResource.Failure -> {
                    result.emit(apiResult)
                }
            }
        }
        return result
    }

    /**
     * Makes the same `operateUserGood` call as `updateUserGood` and ignores `goodType` on success;
     * it differs only in how a failure is reported.
     */
    override fun updateUserGoodCount(goodId: Long, type: UserGoodOpType, goodType: Int): LiveData<DataResource<Boolean>> {
        val result = SingleLiveData<DataResource<Boolean>>()
        getOrCreateScope().launch {
            when (val apiResult = storeManager.operateUserGood(goodId, type)) {
                is DataResource.Success -> {
                    result.emit(DataResource.Success(true))
                }
                is DataResource.Failure -> {
                    // The error is rebuilt from the good type's label and the server code alone,
                    // so the original error message is not passed on.
                    result.emit(DataResource.Failure(typeLabel(goodType).toServerError(apiResult.error.serverCode)))
                }
            }
        }
        return result
    }

    override fun buyGood(goodId: Long, price: Long, goodType: Int, useRing: Boolean?): LiveData<DataResource<Boolean>> {
        val result = SingleLiveData<DataResource<Boolean>>()
        // The coin balance is read once and synchronously, before any network work starts.
        val balance = WalletModule.getBalance(Currency.Coin)
        // Not enough coins: fail without calling the server
        if (balance < price) {
            result.emit(DataResource.Failure(CurrencyNotSufficientError()))
            return result
        }
        getOrCreateScope().launch {
            // A null `useRing` is sent as false.
            when (val apiResult = storeManager.setGoodSelected(goodId, useRing ?: false)) {
                is DataResource.Success<*> -> {
                    // The wallet is refreshed before success is emitted, so an observer reacting
                    // to success is not reading a balance taken before the purchase.
                    WalletModule.refreshWallet()
                    result.emit(DataResource.Success(true))
                }

                is DataResource.Failure -> {
                    val label = typeLabel(goodType)
                    // Unlike `updateUserGoodCount`, this failure keeps both the server code and
                    // the server message.
                    result.emit(DataResource.Failure(label.toServerError(apiResult.error.serverCode, apiResult.error.msg)))
                }
            }
        }
        return result
    }

    /**
     * A null `otherId` is passed to `getGoodsInfoById` as it is; the result lands in
     * `userGoodsLiveData` rather than in a returned holder.
     */
    fun getUserGoodList(otherId: Long?) {
        getOrCreateScope().launch {
            when (val apiResult = storeManager.getGoodsInfoById(otherId)) {
                is DataResource.Success -> {
                    getUserGoodInfo().emit(DataResource.Success(apiResult.data.data!!))
                }
                is DataResource.Failure -> {
                    getUserGoodInfo().emit(DataResource.Failure(apiResult.error))
                }
            }
        }
    }

    /** The goods refreshed here are the ring goods (the ring list and the backpack refresh through it). */
    override fun refreshGoods() = getRingGoodsList()

    /**
     * Always tags its results as `StoreType.Love` with `StoreGoodType.RING`, whichever goods the
     * manager returns.
     */
    override fun getRingGoodsList() {
        getOrCreateScope().launch {
            when (val result = storeManager.getStoreGoods()) {
                is DataResource.Success -> {
                    // The same `false` flag is passed here and in `getStoreGoodList`, so both
                    // loaders publish to the shared stream in the same way.
                    getStoreGoods().emit(Triple(StoreType.Love, StoreGoodType.RING, DataResource.Success(result.data.data!!)), false)
                }
                is DataResource.Failure -> {
                    getStoreGoods().emit(Triple(StoreType.Love, StoreGoodType.RING, DataResource.Failure(result.error)), false)
                }
            }
        }
    }

    /**
     * Sends a `GoodBuyRequest` built from the id and discount through `useGood`; success is
     * reduced to `true`, and a failure keeps only its server code.
     */
    fun buyGoodId(goodId: Long, discount: Long): LiveData<DataResource<Any>> {
        val result = SingleLiveData<DataResource<Any>>()
        getOrCreateScope().launch {
            when (val apiResult = storeManager.useGood(GoodBuyRequest(goodId, discount))) {
                is DataResource.Success<*> -> {
                    result.emit(DataResource.Success(true))
                }

                is DataResource.Failure -> {
                    result.emit(DataResource.Failure("".toServerError(apiResult.error.serverCode)))
                }
            }
        }
        return result
    }


    /**
     * Unwraps the `ApiResponse` so that observers receive the bare `GoodIdInfo`; a failure is
     * rebuilt from the server code only.
     */
    fun getGoodIdInfo(goodId: Long) : LiveData<DataResource<GoodIdInfo>> {
        val result = SingleLiveData<DataResource<GoodIdInfo>>()
        getOrCreateScope().launch {
            when (val apiResult = storeManager.getGoodIdInfo(goodId)) {
                is DataResource.Success<ApiResponse<GoodIdInfo>> -> {
                    result.emit(DataResource.Success(apiResult.data.data!!))
                }

                is DataResource.Failure -> {
                    result.emit(DataResource.Failure("".toServerError(apiResult.error.serverCode)))
                }
            }
        }
        return result
    }

    /**
     * Emits the manager's result unchanged, so the `ApiResponse` wrapper and any Failure reach the
     * caller as they are.
     */
    fun getUserGoodIdInfo(userId: Long): LiveData<DataResource<ApiResponse<UserGoodIdInfoRes>>> {
        val result = SingleLiveData<DataResource<ApiResponse<UserGoodIdInfoRes>>>()
        getOrCreateScope().launch {
            result.emit(storeManager.getGoodDetail(userId))
        }
        return result
    }

    /**
     * Same request as `getUserGoodIdInfo`, but for the uid `ProfileModule` reports as current,
     * published to the shared field instead of a new holder.
     */
    fun getMyGoodIdInfo() {
        getOrCreateScope().launch {
            getUserGoodIdInfoRes().emit(storeManager.getGoodDetail(ProfileModule.getCurrentUid()))
        }
    }

    /**
     * The `type` and `storeType` arguments are echoed into the emitted triple, so results from
     * overlapping requests stay distinguishable even if they arrive out of order.
     */
    fun getStoreGoodList(type: StoreGoodType, storeType: StoreType, newCpVersion: Int?) {
        getOrCreateScope().launch {
            when (val result = storeManager.getStoreGoodsByType(type, storeType, newCpVersion)) {
                is DataResource.Success -> {
                    getStoreGoods().emit(Triple(storeType, type, DataResource.Success(result.data.data!!)), false)
                }
                is DataResource.Failure -> {
                    getStoreGoods().emit(Triple(storeType, type, DataResource.Failure(result.error)), false)
                }
            }
        }
    }

    /**
     * Gifting goes through `purchaseGood` with a `GiftGoodRequest`, and its result is emitted with
     * no mapping at all.
     */
    fun giftGood(goodId: Long, targetUid: Long): LiveData<DataResource<Any>> {
        val result = SingleLiveData<DataResource<Any>>()
        getOrCreateScope().launch {
            val apiResult = storeManager.purchaseGood(GiftGoodRequest(goodId, targetUid))
            result.emit(apiResult)
        }
        return result
    }

    /**
     * Of the shown loaders, this is the only one that checks for a missing body before emitting
     * success.
     */
    override fun getGiftGoods(uid: Long, coupleUid: Long): LiveData<DataResource<Map<String, List<GiftGoodsInfo>>>?> {
        val result = SingleLiveData<DataResource<Map<String, List<GiftGoodsInfo>>>?>()
        getOrCreateScope().launch {
            when (val apiResult = storeManager.getGiftGoodsInWindow(uid, coupleUid)) {
                is DataResource.Success<ApiResponse<Map<String, List<GiftGoodsInfo>>>> -> {
                    val data = apiResult.data.data
                    // A successful call with a null body is reported as a `CommonDataNullError`
                    // failure, so a Success seen by observers always holds a map.
                    if (data == null) {
                        result.emit(DataResource.Failure(CommonDataNullError()))
                    } else {
                        result.emit(DataResource.Success(data))
                    }
                }

                is DataResource.Failure -> {
                    result.emit(apiResult)
                }
            }
        }
        return result
    }
}
