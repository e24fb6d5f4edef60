/*
 * Implements the store service by forwarding calls to the shared storeManager and adapting its
 * replies. Each fetch method passes a Failure through unchanged and unwraps the inner data of a
 * Success. A Success whose inner data is null becomes a Failure carrying CommonDataNullError.
 * showStore rebuilds a StoreGoodsInfo from Intent extras and asks StoreDialogFactory for a preview
 * dialog, and getStoreViewModel supplies a StoreViewModel scoped to the given owner.
 */
package com.lanlatix.weparty.store

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.weparty.module.profile.decorate.data.GoodsExtraConfig
import com.lanlatix.weparty.module.store.IStoreService
import com.lanlatix.weparty.store.data.GiftGoodsInfo
import com.lanlatix.weparty.module.store.data.LudoSkinGoodType
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.lanlatix.weparty.store.manager.storeManager
import com.lanlatix.weparty.store.util.StoreDialogFactory
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import app.common.data.Result2
import app.backpack.data.BackpackGiftData as UserGoodInfo
import app.store.goods2.StoreGoodsApi

class StoreServiceImpl : IStoreService {

    /**
     * Returns this same instance rather than a separate delegate.
     */
    override val impl: IStoreService get() = this

    override suspend fun fetchGiftGoods(
        goodsType: Long,
    ): Result2<List<GiftGoodsInfo>> {
        return when (val result = storeManager.getGiftGoods(goodsType)) {
            is Result2.Failure -> result
            is Result2.Success -> {
                // The elvis return exits the whole function, so callers never receive Success
                // wrapping a null payload.
                val data = result.data.data ?: return Result2.Failure(CommonDataNullError())
                Result2.Success(data)
            }
        }
    }

    override suspend fun fetchStoreGoods(goodIds: List<Long>): Result2<Map<Long, StoreGoodsInfo>> {
        return when (val result = storeManager.getStoreGoodsByIds(goodIds)) {
            is Result2.Failure -> {
                result
            }

            is Result2.Success -> {
                val data = result.data.data ?: return Result2.Failure(CommonDataNullError())
                Result2.Success(data)
            }
        }
    }

    override suspend fun fetchGiftGoodsGroups(
        type: Long,
        windowId: Long,
        needGroupId: Int
    ): Result2<Map<String, List<GiftGoodsInfo>>> {
        // The manager is always queried with 1, whatever value is passed in.
        return when (val result = storeManager.getGiftGoodsInWindow(type, windowId, 1)) {
            is Result2.Failure -> result
            is Result2.Success -> {
                val data = result.data.data ?: return Result2.Failure(CommonDataNullError())
                Result2.Success(data)
            }
        }
    }

    /**
     * The return type allows null, but null inner data still yields Failure, so a Success from
     * here always holds a non-null value.
     */
    override suspend fun fetchGoodsDetail(goodsId: Long?): Result2<UserGoodInfo?> {
        return when (val result = storeManager.getGoodsInfoById(goodsId)) {
            is Result2.Failure -> result
            is Result2.Success -> {
                val data = result.data.data ?: return Result2.Failure(CommonDataNullError())
                Result2.Success(data)
            }
        }
    }

    override fun reset() {
        // Resetting only starts the manager's game goods resource download; no state in this class
        // is cleared.
        storeManager.downloadGameGoodResource()
    }

    override fun resolveLudoAssetPath(
        url: String,
        assetName: String,
        goodType: LudoSkinGoodType,
        chessColorSuffix: String
    ): String? {
        // The manager's answer is returned as is, so callers must handle null.
        return storeManager.getLudoSkinPath(url, assetName, goodType, chessColorSuffix)
    }

    override fun showStore(intent: Intent, fragmentManager: FragmentManager) {
        // Missing string extras become empty strings, except newdynamicResourceUrl, which stays
        // null. Missing numbers default to 0, and goodsType defaults to OTHER_GOODS. The keys must
        // match the sender's spelling and casing exactly, or the defaults are used silently.
        val info = StoreGoodsInfo(
            goodsType = intent.getIntExtra("goodsType", StoreGoodType.OTHER_GOODS.type),
            resUrl = intent.getStringExtra("resUrl") ?: "",
            dynamicResourceUrl = intent.getStringExtra("dynamicResourceUrl") ?: "",
            newDynamicResourceUrl = intent.getStringExtra("newdynamicResourceUrl"),
            newAnimType = intent.getIntExtra("new_anim_type", 0),
            validPeriod = intent.getLongExtra("validPeriod", 0),
            scaleRatio = intent.getFloatExtra("scaleRatio", 0f),
            extraConfig = intent.getParcelableExtra<GoodsExtraConfig>("extraConfig"),
            ringDesc = intent.getStringExtra("ringDesc") ?: "",
            id = intent.getLongExtra("extraConfigGoodsId", 0),
        )
        // The safe call means no preview is shown, and no error is raised, when the factory
        // returns null.
        StoreDialogFactory.createReviewDialog(
            info,
            intent.getIntExtra("extraScene", 0),
            intent.getIntExtra("level", 0),
            intent.getIntExtra("subLevel", 0),
            intent.getLongExtra("uid", 0),
            intent.getBooleanExtra("extraConfigUsedStatus", false),
        )?.startPreview(fragmentManager)
    }

    /**
     * ViewModelProvider returns the StoreViewModel already stored for this owner and calls
     * StoreViewModelFactory only when none exists yet. Repeated calls with the same owner
     * therefore share one instance, exposed as StoreGoodsApi.
     */
    override fun getStoreViewModel(owner: ViewModelStoreOwner): StoreGoodsApi = ViewModelProvider(
        owner,
        StoreViewModelFactory(),
    )[StoreViewModel::class.java]

}
