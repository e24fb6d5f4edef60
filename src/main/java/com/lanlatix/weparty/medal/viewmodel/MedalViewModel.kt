/*
 * Backs the medal screens by loading the user's equipped medals and the full medal catalogue at
 * the same time and holding them in memory. The equipped list is kept in display order and the
 * catalogue is grouped by medal type, and both reach the UI through LiveData. Equipped medals are
 * reordered locally first, and updateEquippedMedalToNet later sends that order to the server. The
 * class can also capture a view as an image, then save it to the album or upload it. Each async
 * request returns a fresh SingleLiveData that its coroutine posts to, and per-view-holder loading
 * and checked flags are kept in two maps.
 */
package com.lanlatix.weparty.medal.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import app.log.Logger3
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.util.ViewShotUtil
import com.lanlatix.frame.util.getFileName
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.imageselect.util.compressImage
import com.lanlatix.weparty.medal.manager.MedalManager2 as MedalManager
import com.lanlatix.weparty.medal.manager.medalManager
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.medal.data.MedalData
import com.lanlatix.weparty.module.medal.data.MedalStatus
import com.lanlatix.weparty.module.medal.data.MedalType
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.storage.file.FilePath
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import medal.api.MedalApi
import medal.data.UpdateMyEquippedPosition
import medal.item.AllMedalItem
import medal.item.EmptyMedalListItem
import medal.item.EquippedMedalItem
import medal.item.MedalListItem
import medal.profile.MedalProfileRepository
import medal.view.MedalDisplayConfig
import com.lanlatix.weparty.medal.viewmodel.unEquipMedal as unEquipMedalAction

/**
 * Registers itself with medalManager in init and unregisters in onCleared, so achievement
 * callbacks keep arriving until the view model is cleared.
 */
class MedalViewModel: BaseViewModel(), MedalProfileRepository, MedalManager.MedalAchieveListener {
    companion object {
        private const val TAG = "MedalViewModel"
    }

    init {
        medalManager.addListener(this)
    }

    internal val medalHttpService: MedalApi by lazy(MedalHttpServiceLambda)

    /**
     * Equipped medals in display order, changed in place by loadMedalInfo and
     * adjustEquippedMedalPosition. medalItemsLiveData and medalList hand out this same list
     * instance, not a copy.
     */
    internal val medalItems = ArrayList<EquippedMedalItem>()
    val medalItemsLiveData = MutableLiveData<List<EquippedMedalItem?>>()
    /**
     * Filled only after a successful catalogue load, and then replaced as a whole.
     */
    internal val medalDataById = mutableMapOf<Long, MedalData>()
    /**
     * Each list is sorted by CreateTimeComparator and keyed by MedalType.fromValue of the item's
     * raw type.
     */
    private val medalsByType = mutableMapOf<MedalType, MutableList<AllMedalItem>>()
    val loadedLiveData = MutableLiveData<Boolean>()
    internal var selectedType = MedalType.OTHER
    val selectedMedalListLiveData = MutableLiveData<List<MedalListItem>>()
    val moveLiveData = MutableLiveData<Pair<Int, Int>>()

    /**
     * Entries are created lazily per view holder and leave the map only through the matching
     * remove call.
     */
    private val holderLoadingStates = ConcurrentHashMap<BindingViewHolder<*>, MutableLiveData<Boolean>>()
    private val holderCheckedStates = ConcurrentHashMap<BindingViewHolder<*>, MutableLiveData<Boolean>>()
    val countLiveData = MutableLiveData<Int>()
    val levelLiveData = MutableLiveData<Int>()

    val medalList: List<MedalListItem>
        get() = medalItems

    /**
     * Returned by getMedalData and fed by onMedalAchieved.
     */
    private val equippedMedalLiveData = MutableLiveData<MedalData>()
    override fun getMedalData(): MutableLiveData<MedalData> = equippedMedalLiveData

    public override fun onCleared() {
        super.onCleared()
        medalManager.removeListener(this)
    }

    override fun onMedalAchieved(medal: MedalData) {
        getMedalData().postValueSafely(medal)
    }

    override fun loadMedalMembers(vipLevel: Int, medalIds: List<Long>?, medalLevels: Map<Long, Int?>?): LiveData<List<MedalDisplayConfig>> {
        val liveData = SingleLiveData<List<MedalDisplayConfig>>()
        getOrCreateScope().launch {
            // Drops entries whose level is null, so {1 to 3, 2 to null} becomes {1 to 3}. A null
            // map stays null.
            val levels = medalLevels?.mapNotNull { (id, level) -> level?.let { id to it } }?.toMap()
            liveData.postValueSafely(MedalModule.getMedalItems(vipLevel, medalIds, levels))
        }
        return liveData
    }

    override fun getUserMedals(userInfo: UserInfo): LiveData<List<MedalDisplayConfig>> {
        val liveData = SingleLiveData<List<MedalDisplayConfig>>()
        getOrCreateScope().launch {
            liveData.postValueSafely(MedalModule.getUserMedals(userInfo))
        }
        return liveData
    }

    fun adjustEquippedMedalPosition(fromPosition: Int, toPosition: Int) {
        // Rejects negative positions and any position at or past the list size before the move is
        // scheduled.
        if (fromPosition < 0 || toPosition < 0 ||
            fromPosition >= medalItems.size || toPosition >= medalItems.size) {
            return
        }
        // Bounds are checked against the size at call time, but the move itself runs inside the
        // coroutine. Only local state changes here; nothing is sent to the server.
        getOrCreateScope().launch {
            // 同步本地
            val medal = medalItems.removeAt(fromPosition)
            medalItems.add(toPosition, medal)
            // 本地更新
            moveLiveData.postValueSafely(Pair(fromPosition, toPosition))
        }
    }

    fun equipMedal(medal: MedalData) {
        getOrCreateScope().launch {
            // The equip work is handed to EquipMedalCoroutine along with this view model.
            EquipMedalCoroutine(medal, this@MedalViewModel).invoke()
        }
    }

    fun getMedalDataByType(type: Int): List<MedalData> {
        // The bucket is found by MedalType, then filtered to items whose raw type equals the
        // argument. The result is empty if no bucket exists, for example before loading finishes.
        return medalsByType[MedalType.fromValue(type)]?.filter {
            it.data.type == type
        }?.map { it.data } ?: emptyList()
    }

    fun saveImageToAlbum(targetView: View): LiveData<Pair<Boolean, String>> {
        val liveData = SingleLiveData<Pair<Boolean, String>>()

        getOrCreateScope().launch {
            val filePath = shotViewAndSave(targetView)
            // Posts (false, "") when capture or the file name fails. After the save on
            // Dispatcher.io returns, it posts (true, filePath).
            if (filePath.isNullOrEmpty()) {
                liveData.postValueSafely(Pair(false, ""))
                return@launch
            }

            val fileName = getFileName(filePath)
            if (fileName.isNullOrEmpty()) {
                liveData.postValueSafely(Pair(false, ""))
                return@launch
            }

            withContext(Dispatcher.io) {
                SaveImageToAlbumCoroutine(filePath, fileName).invoke()
            }
            liveData.postValueSafely(Pair(true, filePath))
        }

        return liveData
    }

    fun loadMedalInfo() {
        getOrCreateScope().launch {
            // 并发加载用户配戴的勋章和所有勋章
            val equippedMedalDef = async { EquippedMedalRltDefCoroutine(this@MedalViewModel).invoke() }
            val allMedalDef = async { AllMedalRltDefCoroutine(this@MedalViewModel).invoke() }

            // 等待两个请求都完成，然后进行逻辑拼接
            val equippedResult = equippedMedalDef.await()
            val allResult = allMedalDef.await()

            // 1. 处理当前佩戴的勋章
            val equippedMedalIds = mutableSetOf<Long>()
            if (equippedResult is Result2.Success) {
                // A success with null data clears the equipped list.
                val sortedEquippedList = equippedResult.data.data?.map { medalData ->
                    EquippedMedalItem(medalData)
                } ?: emptyList()

                medalItems.clear()
                medalItems.addAll(sortedEquippedList)
                equippedMedalIds.addAll(sortedEquippedList.map { it.data.medalId })

                medalItemsLiveData.postValueSafely(medalItems)
            }

            // 2. 处理所有可用勋章
            if (allResult is Result2.Success) {
                val allMedalItems = mutableListOf<AllMedalItem>()
                val tempMedalDataById = mutableMapOf<Long, MedalData>()
                allResult.data.data?.forEach { medalData ->
                    // 【关键逻辑】: 如果这个勋章的ID在配戴勋章的ID集合中，就更新它的状态
                    if (equippedMedalIds.contains(medalData.medalId)) {
                        // Mutates the MedalData from the response in place. A status is only ever
                        // raised to EQUIPPED here, never reset.
                        medalData.status = MedalStatus.EQUIPPED.status
                    }
                    val medalItem = AllMedalItem(medalData)
                    allMedalItems.add(medalItem)
                    // If a medalId appears more than once, the later entry replaces the earlier
                    // one in the map.
                    tempMedalDataById[medalItem.data.medalId] = medalData
                }

                if (allMedalItems.size > 1) {
                    allMedalItems.sortWith(CreateTimeComparator())
                }

                val tempMedalsByType = mutableMapOf<MedalType, MutableList<AllMedalItem>>()
                allMedalItems.forEach { item ->
                    val type = MedalType.fromValue(item.data.type)
                    tempMedalsByType.getOrPut(type) { mutableListOf() }.add(item)
                }

                // 同时更新所有相关的数据字段
                medalDataById.clear()
                medalDataById.putAll(tempMedalDataById)
                medalsByType.clear()
                medalsByType.putAll(tempMedalsByType)

                // 4. 发布最终的数据完成通知
                loadedLiveData.postValueSafely(true)
            }
        }
    }

    /**
     * Returns the same LiveData for a holder on every call until removeHolderLoadingState drops
     * it.
     */
    fun getHolderLoadingState(viewHolder: BindingViewHolder<*>): MutableLiveData<Boolean> {
        var liveData = holderLoadingStates[viewHolder]
        if (liveData == null) {
            liveData = MutableLiveData()
            holderLoadingStates[viewHolder] = liveData
        }
        return liveData
    }

    fun getHolderCheckedState(viewHolder: BindingViewHolder<*>): MutableLiveData<Boolean> {
        var liveData = holderCheckedStates[viewHolder]
        if (liveData == null) {
            liveData = MutableLiveData()
            holderCheckedStates[viewHolder] = liveData
        }
        return liveData
    }

    fun saveImgAndUpload(targetView: View): LiveData<Pair<Boolean, String>> {
        val liveData = SingleLiveData<Pair<Boolean, String>>()
        getOrCreateScope().launch {
            val filePath = shotViewAndSave(targetView)
            if (filePath.isNullOrEmpty()) {
                liveData.postValueSafely(Pair(false, ""))
                return@launch
            }

            // On failure it posts (false, ""). On success it posts true with the string returned
            // by uploadImg.
            when(val result = uploadImg(filePath)) {
                is Result2.Failure -> {
                    liveData.postValueSafely(Pair(false, ""))
                }

                is Result2.Success -> {
                    liveData.postValueSafely(Pair(true, result.data))
                }
            }
        }
        return liveData
    }

    /**
     * Reaches only holders registered through getHolderLoadingState and not yet removed.
     */
    fun setAllLoading(isLoading: Boolean) {
        holderLoadingStates.values.forEach { liveData ->
            liveData.postValueSafely(isLoading)
        }
    }

    fun selectMedalListByType(type: MedalType) {
        getOrCreateScope().launch {
            selectedType = type
            // A missing or empty bucket is shown as a single EmptyMedalListItem placeholder.
            medalsByType[type]?.takeIf { it.isNotEmpty() }?.let {
                selectedMedalListLiveData.postValueSafely(it)
            } ?: run {
                selectedMedalListLiveData.postValueSafely(listOf(EmptyMedalListItem()))
            }
        }
    }

    fun unEquipMedal(medal: MedalData) {
        getOrCreateScope().launch {
            // The aliased import points to the package-level unEquipMedal extension. Without the
            // alias, this call would resolve to this member and recurse.
            this@MedalViewModel.unEquipMedalAction(medal)
        }
    }

    fun removeHolderLoadingState(viewHolder: BindingViewHolder<*>) {
        holderLoadingStates.remove(viewHolder)
    }

    fun removeHolderCheckedState(viewHolder: BindingViewHolder<*>) {
        holderCheckedStates.remove(viewHolder)
    }

    fun setAllChecked() {
        holderCheckedStates.values.forEach { liveData ->
            liveData.postValueSafely(true)
        }
    }

    fun updateEquippedMedalToNet() {
        getOrCreateScope().launch {
            // Sends the ids in the current local order of medalItems, including any moves made by
            // adjustEquippedMedalPosition.
            val sortedIds = medalItems.map { it.data.medalId }
            medalHttpService.updateUserMedal(UpdateMyEquippedPosition(sortedIds))
        }
    }

    /**
     * Works as a pipeline: get the share-image directory, capture the view as "medal_share", then
     * compress to 600x1068, at most 500 KB, with quality no lower than 50. Each failing step logs
     * and returns null. On success it returns the path of the compressed file.
     */
    private suspend fun shotViewAndSave(view: View): String? {
        val savePath = FilePath.shareImagePath()
        if (savePath.isNullOrEmpty()) {
            Logger3.w(TAG, "shotViewAndSave fail, for shareImagePath is null.")
            return null
        }

        val viewShot = ViewShotUtil.create(view)
            .setPath(savePath)
            .setName("medal_share")
            .setQuality(300)
            .build()

        val filePath = viewShot.save()
        if (filePath.isNullOrEmpty()) {
            Logger3.w(TAG, "shotViewAndSave fail, for ViewShot fail.")
            return null
        }

        val compressResult = compressImage(
            path = filePath,
            reqWidth = 600,
            reqHeight = 1068,
            maxSizeKB = 500,
            minQuality = 50
        )

        if (compressResult is Result2.Failure) {
            Logger3.e(TAG, "shotViewAndSave fail, for compress failed, filePath:$filePath", compressResult)
            return null
        }

        // A Success whose data is null also produces null.
        return (compressResult as? Result2.Success)?.data?.path
    }

    /**
     * Uploads the file as a public image in the medal scene, with compress set to false. A Failure
     * is logged and returned unchanged to the caller.
     */
    private suspend fun uploadImg(path: String): Result2<String> {
        val ossService = App.instance.ossService

        val result = ossService.suspendUploadFile(
            UploadFile.LocalFile(
                path = path,
                fileType = UploadFile.FileType.IMAGE,
                isPublic = true,
                scene = CommonScenes.medal,
                compress = false,
            )
        )

        if (result is Result2.Failure) {
            Logger3.e(TAG, "uploadShareImg, upload failed, filePath:$path", result)
        }
        return result
    }
}
