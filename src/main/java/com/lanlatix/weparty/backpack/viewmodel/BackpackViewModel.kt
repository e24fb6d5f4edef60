/*
 * Backs the backpack screen: it loads the user's package list and the goods in use through
 * backpackManager and publishes them on LiveData streams, keeps the selected package, tab index
 * and couple status in memory, and runs the use, send, receive and reject operations. Each
 * operation launches in getOrCreateScope and answers on a fresh SingleLiveData created for that
 * call. Successful use and send calls also post true to the stream returned by observeLoading.
 * refreshPackages repeats the last getMyBackpack call, so getMyBackpack should run first; before
 * that the stored scene is null.
 */
package com.lanlatix.weparty.backpack.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.backpack.BackpackRepository
import app.backpack.item.BackpackEmptyItem
import app.backpack.item.BackpackItem
import app.backpack.item.BackpackUsingItem
import app.common.data.Result2
import app.gift.error.ErrorMapper
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.backpack.data.BackpackListErrorEmptyType
import com.lanlatix.weparty.backpack.manager.backpackManager
import com.lanlatix.weparty.module.backpack.GiftGoodId
import com.lanlatix.weparty.module.backpack.GiftGoodIdOpType
import com.lanlatix.weparty.module.backpack.PackageItemType
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.skin.SkinModule
import kotlinx.coroutines.launch
import viewmodel.ToastHelper.showFailure

/**
 * Callers that hold only a BackpackRepository reach the overridden members; the extra public
 * functions need the concrete view model.
 */
class BackpackViewModel : BaseViewModel(), BackpackRepository {

    /**
     * Held only in memory; reduceSelectedCount swaps in a data-class copy instead of changing the
     * object that selectPackage stored.
     */
    private var selectedPackage: UserPackageInfo? = null

    /**
     * Tab index written by selectTab and read back by getPackageCount.
     */
    private var page = 0

    // The scene (uid) the backpack was last fetched for, which refreshPackages fetches again
    private var scene: Long? = null

    /**
     * Only stored and returned here; nothing in this class fetches or changes it besides
     * setCoupleStatus.
     */
    private var coupleStatus = 0

    /**
     * These are typed as read-only LiveData, so their values arrive only through postState.
     */
    private val myBackpackLiveData: LiveData<Result2<List<UserPackageInfo>>> = MutableLiveData()
    /**
     * Carries only true: one emission for each successful use or send, and for each
     * postSendCompleted call.
     */
    private val sendCompletedLiveData: LiveData<Boolean> = MutableLiveData()
    private val usingItemsLiveData: LiveData<List<BackpackUsingItem>> = MutableLiveData()
    private val backpackGroupsLiveData: LiveData<List<BackpackItem>> = MutableLiveData()

    /**
     * The scene is saved before launching, so a refresh repeats this exact request even while it
     * is still running. On success the nested payload (result.data.data) is unwrapped into a new
     * Success holding just the list; a Failure is forwarded unchanged.
     */
    override fun getMyBackpack(scene: Long?) {
        this.scene = scene
        getOrCreateScope().launch {
            when (val result = backpackManager.getUserPackageList(scene)) {
                is Result2.Success -> {
                    postState(observePackages(), Result2.Success(result.data.data!!))
                }

                is Result2.Failure -> {
                    postState(observePackages(), result)
                }
            }
        }
    }

    override fun selectPackage(packageInfo: UserPackageInfo?) {
        this.selectedPackage = packageInfo
    }

    override fun selectTab(index: Int) {
        this.page = index
    }

    override fun observePackages(): LiveData<Result2<List<UserPackageInfo>>> = myBackpackLiveData

    /**
     * Emits true after a completed use or send; it never posts false.
     */
    override fun observeLoading(): LiveData<Boolean> = sendCompletedLiveData

    override fun getSelectedPackage(): UserPackageInfo? = selectedPackage

    // The backpack and the goods in use are fetched again (after a good is used or worn)
    override fun refreshPackages() {
        getMyBackpack(scene)
        getMyUsingBackpack()
    }

    override fun getCoupleStatus(): Int = coupleStatus

    override fun setCoupleStatus(status: Int) {
        coupleStatus = status
    }

    override fun reduceSelectedCount(count: Long) {
        // The count is subtracted as a Long and clamped at zero before narrowing to Int: num 5
        // with count 2 gives 3, and count 7 gives 0 rather than -2. With no selection it stays
        // null, but the refresh still runs.
        selectedPackage = selectedPackage?.let { it.copy(num = (it.num - count).coerceAtLeast(0L).toInt()) }
        refreshPackages()
    }

    override fun getPackageCount(): Int = page

    fun getUsingItemsLiveData(): LiveData<List<BackpackUsingItem>> = usingItemsLiveData

    fun getBackpackGroupsLiveData(): LiveData<List<BackpackItem>> = backpackGroupsLiveData

    /**
     * needPersonalNotify is passed on as isGroup. A Failure reaches the caller with its raw error,
     * without the ErrorMapper step that the custom-id variants apply.
     */
    override fun batchSendMyPackage(
        userId: Long,
        packageInfo: UserPackageInfo,
        count: Int,
        receivers: List<Long>,
        goodId: Long?,
        roomId: Long?,
        needPersonalNotify: Int?,
    ): LiveData<Result2<Any>> {
        // A new one-shot LiveData for each call, so concurrent sends each report on their own
        // stream.
        val liveData = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            when (val result = backpackManager.batchUseMyPackage(
                userId, packageInfo, count, receivers, goodId, roomId,
                isGroup = needPersonalNotify
            )) {
                is Result2.Success -> {
                    // The completion signal goes out before the caller's own result is posted.
                    notifySendCompleted()
                    postState(liveData, Result2.Success(true))
                }

                is Result2.Failure -> {
                    postState(liveData, result)
                }
            }
        }
        return liveData
    }

    /**
     * Both lists are fetched before either result is handled. Items from the first become plain
     * BackpackUsingItem and items from the second get maxLevel = true. They are combined in order:
     * list1 to list11 of the first, then list1 to list11 of the second.
     */
    fun getMyUsingBackpack() {
        getOrCreateScope().launch {
            val result = backpackManager.getGiftGoodList()
            val backpackResult = backpackManager.getGiftBackpackList()
            // Shared by both result branches, so goods from the first list always come before the
            // max-level ones.
            val data = mutableListOf<BackpackUsingItem>()
            when (result) {
                is Result2.Success -> {
                    // Clears the NetError placeholder an earlier failed load left in the groups
                    // stream.
                    postState(backpackGroupsLiveData, emptyList())
                    // A null payload adds no items, but the empty groups list has already been
                    // posted above.
                    result.data.data?.let {
                        data.addAll(it.list1.map { item ->
                            BackpackUsingItem(item)
                        })
                        data.addAll(it.list2.map { item ->
                            BackpackUsingItem(item)
                        })
                        data.addAll(it.list3.map { item ->
                            BackpackUsingItem(item)
                        })
                        data.addAll(it.list4.map { item ->
                            BackpackUsingItem(item)
                        })
                        data.addAll(it.list5.map { item ->
                            BackpackUsingItem(item)
                        })
                        data.addAll(it.list6.map { item ->
                            BackpackUsingItem(item)
                        })
                        data.addAll(it.list7.map { item ->
                            BackpackUsingItem(item)
                        })
                        data.addAll(it.list8.map { item ->
                            BackpackUsingItem(item)
                        })
                        data.addAll(it.list9.map { item ->
                            BackpackUsingItem(item)
                        })
                        data.addAll(it.list10.map { item ->
                            BackpackUsingItem(item)
                        })
                        data.addAll(it.list11.map { item ->
                            BackpackUsingItem(item)
                        })
                    }
                }

                is Result2.Failure -> {
                    // A failed first list shows a toast and marks the groups stream as a network
                    // error. Items from the second list are still collected and posted below.
                    showFailure(result)
                    postState(
                        backpackGroupsLiveData,
                        listOf(BackpackEmptyItem(BackpackListErrorEmptyType.NetError))
                    )
                }
            }
            // This branch alone decides whether usingItemsLiveData receives anything.
            when (backpackResult) {

                is Result2.Success -> {
                    backpackResult.data.data?.let {
                        data.addAll(it.list1.map { item ->
                            BackpackUsingItem(item, maxLevel = true)
                        })
                        data.addAll(it.list2.map { item ->
                            BackpackUsingItem(item, maxLevel = true)
                        })
                        data.addAll(it.list3.map { item ->
                            BackpackUsingItem(item, maxLevel = true)
                        })
                        data.addAll(it.list4.map { item ->
                            BackpackUsingItem(item, maxLevel = true)
                        })
                        data.addAll(it.list5.map { item ->
                            BackpackUsingItem(item, maxLevel = true)
                        })
                        data.addAll(it.list6.map { item ->
                            BackpackUsingItem(item, maxLevel = true)
                        })
                        data.addAll(it.list7.map { item ->
                            BackpackUsingItem(item, maxLevel = true)
                        })
                        data.addAll(it.list8.map { item ->
                            BackpackUsingItem(item, maxLevel = true)
                        })
                        data.addAll(it.list9.map { item ->
                            BackpackUsingItem(item, maxLevel = true)
                        })
                        data.addAll(it.list10.map { item ->
                            BackpackUsingItem(item, maxLevel = true)
                        })
                        data.addAll(it.list11.map { item ->
                            BackpackUsingItem(item, maxLevel = true)
                        })

                        postState(usingItemsLiveData, data)
                    } ?: return@launch
                }

                is Result2.Failure -> {
                    // The second list failed, so only the items gathered from the first list are
                    // posted, and no toast is shown here.
                    postState(usingItemsLiveData, data)
                }
            }


        }
    }

    /**
     * Sends the Receive operation for the good's id. Success is reduced to Success(true) and a
     * Failure is passed through unchanged.
     */
    fun receiveGiftGoodId(giftGoodId: GiftGoodId): LiveData<Result2<Any>> {
        val liveData = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            when (val result = backpackManager.operateGiftGoodId(giftGoodId.id, GiftGoodIdOpType.Receive)) {
                is Result2.Success -> {
                    postState(liveData, Result2.Success(true))
                }

                is Result2.Failure -> {
                    postState(liveData, result)
                }
            }
        }
        return liveData
    }

    /**
     * Sends from the current user to toUserId with customId as the location. A failure is
     * rewritten by ErrorMapper.mapGiftError into a new Failure.
     */
    fun sendPackageCustomId(
        packageInfo: UserPackageInfo,
        customId: String,
        toUserId: Long,
    ): LiveData<Result2<Any>> {
        val liveData = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            when (val result = backpackManager.useMyPackage(
                ProfileModule.getCurrentUid(), packageInfo, toUserId, location = customId
            )) {
                is Result2.Success -> {
                    notifySendCompleted()
                    postState(liveData, Result2.Success(true))
                }

                is Result2.Failure -> {
                    val errorMsg = ErrorMapper.mapGiftError(
                        result.error
                    )
                    postState(liveData, Result2.Failure(errorMsg))
                }
            }
        }
        return liveData
    }

    /**
     * Same flow as receiveGiftGoodId, but with the Reject operation.
     */
    fun rejectGiftGoodId(giftGoodId: GiftGoodId): LiveData<Result2<Any>> {
        val liveData = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            when (val result = backpackManager.operateGiftGoodId(giftGoodId.id, GiftGoodIdOpType.Reject)) {
                is Result2.Success -> {
                    postState(liveData, Result2.Success(true))
                }

                is Result2.Failure -> {
                    postState(liveData, result)
                }
            }
        }
        return liveData
    }

    /**
     * Uses the good on the current user, who is both sender and receiver. A Failure is returned
     * raw, without ErrorMapper.
     */
    fun usePackageGood(packageInfo: UserPackageInfo): LiveData<Result2<Any>> {
        val liveData = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            when (val result = backpackManager.useMyPackage(
                ProfileModule.getCurrentUid(), packageInfo, ProfileModule.getCurrentUid()
            )) {
                is Result2.Success -> {
                    notifySendCompleted()
                    // This check reads goodsType, while usePackageLetterId compares type; skins
                    // turn on SkinModule only after the server call succeeds.
                    if (packageInfo.goodsType == PackageItemType.SKIN.type) {
                        SkinModule.setEnabled(true)
                    }
                    postState(liveData, Result2.Success(true))
                }

                is Result2.Failure -> {
                    postState(liveData, result)
                }
            }
        }
        return liveData
    }

    /**
     * Self-use with customId sent as the location; errors are mapped like sendPackageCustomId.
     */
    fun usePackageCustomId(
        packageInfo: UserPackageInfo,
        customId: String
    ): LiveData<Result2<Any>> {
        val liveData = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            when(val result =backpackManager.useMyPackage(
                ProfileModule.getCurrentUid(), packageInfo, ProfileModule.getCurrentUid(), location = customId
            )) {
                is Result2.Success -> {
                    notifySendCompleted()
                    postState(liveData, Result2.Success(true))
                }
                is Result2.Failure -> {
                    val errorMsg = ErrorMapper.mapGiftError(
                        result.error
                    )
                    postState(liveData, Result2.Failure(errorMsg))
                }
            }
        }

        return liveData
    }

    fun usePackageLetterId(
        packageInfo: UserPackageInfo,
        strGoodIdInfo: String
    ): LiveData<Result2<Any>> {
        val liveData = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            // The same string goes to a different parameter depending on type. For ROOM_GOOD_ID it
            // is sent as giftInfo with a null location; for any other type it is sent as the
            // location with a null giftInfo.
            val result =if (packageInfo.type != PackageItemType.ROOM_GOOD_ID.type) {
                backpackManager.useMyPackage(
                    ProfileModule.getCurrentUid(), packageInfo, ProfileModule.getCurrentUid(),
                    location = strGoodIdInfo, giftInfo = null
                )
            } else {
                backpackManager.useMyPackage(
                    ProfileModule.getCurrentUid(), packageInfo, ProfileModule.getCurrentUid(),
                    location = null, giftInfo = strGoodIdInfo
                )
            }
            when(result) {
                is Result2.Success -> {
                    notifySendCompleted()
                    postState(liveData, Result2.Success(true))
                }
                is Result2.Failure -> {
                    val errorMsg = ErrorMapper.mapGiftError(
                        result.error
                    )
                    postState(liveData, Result2.Failure(errorMsg))
                }
            }
        }

        return liveData
    }

    /**
     * Unlike the public variants, it writes into a LiveData the caller supplies instead of
     * returning a new one.
     */
    private fun sendPackageGood(
        toUserId: Long,
        packageInfo: UserPackageInfo,
        liveData: SingleLiveData<Result2<Any>>
    ) {
        getOrCreateScope().launch {
            when (val result = backpackManager.useMyPackage(
                ProfileModule.getCurrentUid(), packageInfo, toUserId
            )) {
                is Result2.Success -> {
                    notifySendCompleted()
                    postState(liveData, Result2.Success(true))
                }

                is Result2.Failure -> {
                    postState(liveData, result)
                }
            }
        }
    }

    /**
     * Delegates to the public postSendCompleted, so outside callers can raise the same completion
     * signal.
     */
    private fun notifySendCompleted() {
        postSendCompleted()
    }

    fun postSendCompleted() {
        // Posts through observeLoading(), which is the same object as sendCompletedLiveData.
        postState(observeLoading(), true)
    }
}
