/*
 * Forwards backpack and gift-item operations to a `GoodsService` HTTP client and returns its
 * `Result2`-wrapped replies unchanged. Request objects are built from `UserPackageInfo` fields. A
 * gift good id can reach the user two ways: a `GIFT_GOOD_ID_NOTIFY` push caught by the typed
 * listener, or a poll through `checkGiftBackpack`. Both funnel into `showGoodIdReceiveDialog`,
 * which builds a routed dialog on the main dispatcher and shows it over the top activity. The
 * listener is registered during construction, so pushes are handled from the moment the manager
 * exists.
 */
package com.lanlatix.weparty.backpack.manager

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.backpack.goods.GoodsService
import app.backpack.data.BackpackGiftData
import app.backpack.data.BatchUseBackpackRequest
import app.backpack.data.GiftGoodIdOpRequest
import app.backpack.data.UseBackpackRequest
import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.backpack.GiftGoodId
import com.lanlatix.weparty.module.backpack.GiftGoodIdOpType
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BackpackManager : BaseFrame<FrameCallback>(), BackpackService {

    /**
     * Lazy, so the network service is looked up only on the first backpack request, not at
     * construction.
     */
    val backpackHttpService: GoodsService by lazy {
        App.instance.networkService.getService(GoodsService::class.java)
    }

    val giftGoodIdListener = object : TypedMessage<GiftGoodId>() {
        override fun getMessageType(): String {
            return "GIFT_GOOD_ID_NOTIFY"
        }

        // Null payloads are rejected here, so `dispatch` can take a non-null `GiftGoodId`.
        override fun isValid(data: GiftGoodId?): Boolean {
            return null != data
        }

        override fun dispatch(data: GiftGoodId) {
            showGoodIdReceiveDialog(data)
        }
    }

    /**
     * This block must stay below the `giftGoodIdListener` declaration. Property initializers and
     * `init` blocks run in source order, so moving it up would register a listener that has not
     * been assigned yet.
     */
    init {
        App.instance.networkService.addListener(giftGoodIdListener)
    }

    override suspend fun getUserPackageList(targetUid: Long?): Result2<ApiResponse<List<UserPackageInfo>>> {
        return backpackHttpService.getUserPackageInfo(targetUid)
    }

    override fun checkGiftBackpack() {
        launch {
            // Only a successful reply leads anywhere; errors and other results are dropped without
            // notice.
            when (val result = backpackHttpService.getGiftGoodId()) {
                is Result2.Success -> {
                    // The inner `data` may be null; `showGoodIdReceiveDialog` then returns without
                    // doing anything.
                    showGoodIdReceiveDialog(result.data.data)
                }

                else -> {
                    // do nothing
                }
            }
        }
    }

    override suspend fun getGiftGoodList(): Result2<ApiResponse<BackpackGiftData>> {
        return backpackHttpService.getUserGoodsList()
    }

    override suspend fun getGiftBackpackList(): Result2<ApiResponse<BackpackGiftData>> {
        return backpackHttpService.getActivityMaxLevelGoodsList()
    }

    override suspend fun useMyPackage(
        uid: Long,
        packageInfo: UserPackageInfo,
        receiverUid: Long?,
        location: String?,
        giftInfo: String?
    ): Result2<ApiResponse<Any>> {
        val request = UseBackpackRequest(
            packageInfo.id, receiverUid, packageInfo.linkId,
            packageInfo.type, uid, location, giftInfo
        )
        return backpackHttpService.useMyPackage(request)
    }

    override suspend fun batchUseMyPackage(
        uid: Long,
        packageInfo: UserPackageInfo,
        packageNum: Int,
        receiverIds: List<Long>,
        scName: Long?,
        scId: Long?,
        position: Int?,
        isGroup: Int?,
        groupId: Long?
    ): Result2<ApiResponse<Any>> {
        // Null `isGroup` and `groupId` are turned into 0, so a call with `isGroup = null` sends
        // `isGroup = 0`, the same as the interface default.
        val request = BatchUseBackpackRequest(
            scName, packageNum, packageInfo.value, packageInfo.linkId, packageInfo.type,
            uid, receiverIds, scId, position = position, isGroup = isGroup ?: 0, groupId = groupId ?: 0
        )
        return backpackHttpService.batchUseMyPackage(request)
    }

    fun showGoodIdReceiveDialog(goodId: GiftGoodId?) {
        // A null id ends the call before any coroutine or dialog is created.
        goodId ?: return
        // A fresh scope on the main dispatcher is used because fragment work must run on the UI
        // thread; the scope is not tied to any lifecycle.
        CoroutineScope(Dispatcher.Main).launch {
            val dialog = Router.createInstanceByPath("/receive_gift_good_id_dialog")
                // If the route does not yield a `BaseDialogFragment`, the safe cast gives null and
                // nothing is shown.
                as? BaseDialogFragment
            dialog?.let {
                val args = Bundle().apply {
                    putParcelable("extra_gift_good_id", goodId)
                }
                it.arguments = args
                // When there is no top activity, or it is not a `FragmentActivity`, the dialog is
                // quietly not shown.
                val fm = (AppUtil.getTopActivity() as? FragmentActivity)?.supportFragmentManager
                fm?.let { fm -> it.show(fm) }
            }
        }
    }

    // The push listener is added when the manager is made and no state is kept per session, so
    // there is nothing to clear.
    override fun reset() {
    }

    override suspend fun operateGiftGoodId(id: Int, type: GiftGoodIdOpType): Result2<ApiResponse<Any>> {
        // Only the raw `type` value of the enum-like `GiftGoodIdOpType` goes into the request.
        return backpackHttpService.hangingGiftGoodId(GiftGoodIdOpRequest(id, type.type))
    }
}
