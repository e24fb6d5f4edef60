/*
 * Backs the store goods service by passing each suspend call straight to a StoreGoodsApi built
 * lazily from the app's network service, returning its Result2 unchanged. Two calls don't touch
 * the network: one copies skin.zip from assets into the store root directory on an IO coroutine,
 * and the other builds Ludo skin paths under that same root. The directory helpers create their
 * folders each time they are called, so a returned path always exists by then.
 */
package com.lanlatix.weparty.store.manager

import app.storage.assets.AssetVersionCopier
import app.store.api.StoreGoodsApi
import app.store.goods.GiftGoodRequest
import app.store.goods.GoodBuyRequest
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.util.createOrExistsDirByPath
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.store.data.LudoSkinGoodType
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.module.store.data.StoreType
import com.lanlatix.weparty.module.store.data.UserGoodOpType
import com.lanlatix.weparty.storage.file.FilePath
import kotlinx.coroutines.launch
import java.io.File

internal class StoreManager : BaseFrame<FrameCallback>(), StoreGoodsService {
    /**
     * The API proxy is built on the first getStoreHttpService call and then reused for every later
     * request.
     */
    private val storeHttpService = lazy { App.instance.networkService.createService(StoreGoodsApi::class.java) }

    override suspend fun getGiftGoods(giftId: Long) = getStoreHttpService().getGiftGoods(giftId)

    override suspend fun getStoreGoodsByIds(ids: List<Long>) = getStoreHttpService().getGoodsInfoById(ids)

    override suspend fun getGiftGoodsInWindow(startTime: Long, endTime: Long, type: Int) = getStoreHttpService().getGiftGoodsInWindow(startTime, endTime, type)

    override suspend fun getGoodsInfoById(goodId: Long?) =
        getStoreHttpService().getUserGoodsList(goodId)

    override fun downloadGameGoodResource() {
        //将assets中的skin.zip拷贝到getRootDirPath()
        launch(Dispatcher.io) {
            AssetVersionCopier.updateFromAssets(getRootDirPath(), "skin.zip")
        }
    }


    override suspend fun getStoreGoods() = getStoreHttpService().getRingGoodsList()

    /**
     * Only dice, chess and theme give a path; the url and assetName are ignored. For example,
     * LUDO_CHESS with suffix "_red" gives the root path followed directly by "chess_red", with no
     * separator added between them.
     */
    override fun getLudoSkinPath(url: String, assetName: String, goodType: LudoSkinGoodType, chessColorSuffix: String): String? {
        return when (goodType) {
            LudoSkinGoodType.LUDO_DICE,
            LudoSkinGoodType.LUDO_CHESS,
            LudoSkinGoodType.LUDO_THEME -> getResourceDir("") + getLudoSkinDirName(goodType, chessColorSuffix)

            else -> null
        }
    }

    override suspend fun getGoodDetail(goodId: Long) = getStoreHttpService().getUserGoodIdInfo(goodId)

    override suspend fun getGoodIdInfo(goodId: Long) = getStoreHttpService().getGoodIdInfo(goodId)

    override suspend fun operateUserGood(goodId: Long, type: UserGoodOpType) = getStoreHttpService().useGoods(goodId, type.type)

    override suspend fun purchaseGood(request: GiftGoodRequest) = getStoreHttpService().sendGiftGoods(request)

    override suspend fun useGood(request: GoodBuyRequest) = getStoreHttpService().buyGoodId(request)

    /**
     * categoryId is passed as the API's newCpVersion argument, and the two enums are sent as their
     * type values.
     */
    override suspend fun getStoreGoodsByType(goodType: StoreGoodType, storeType: StoreType, categoryId: Int?) = getStoreHttpService().getGoodsList(goodType.type, storeType.type, newCpVersion = categoryId)

    override suspend fun setGoodSelected(goodId: Long, selected: Boolean) = getStoreHttpService().buyGoods(goodId, selected)

    /**
     * Creates the store root directory if needed as a side effect, then returns its path string.
     */
    private fun getRootDirPath() = FilePath.storeRootDir().toString().also {
        createOrExistsDirByPath(it)
    }

    private fun getLudoSkinDirName(type: LudoSkinGoodType, chessColorSuffix: String) = when (type) {
        LudoSkinGoodType.LUDO_DICE -> "dice"
        LudoSkinGoodType.LUDO_CHESS -> "chess$chessColorSuffix"
        LudoSkinGoodType.LUDO_THEME -> "theme"
        else -> ""
    }

    private fun getResourceRootDirPath() = FilePath.storeResourceDir().toString().also {
        createOrExistsDirByPath(it)
    }

    /**
     * An empty name gives the store root directory; any other name gives the resource root plus
     * the name and a trailing separator.
     */
    private fun getResourceDir(dirName: String) = if (dirName.isEmpty()) getRootDirPath() else getResourceRootDirPath() + dirName + File.separator

    private fun getStoreHttpService() = storeHttpService.value
}
