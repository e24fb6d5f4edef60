/*
 * Backs the family management screens. Each request method creates a one-shot SingleLiveData,
 * launches a coroutine in the view-model scope that calls the family manager, the remote family
 * API, the profile module or the upload service, and emits the outcome into it. The UI sets the
 * join mode and the message-remind type in LiveData, and they are read when a family is created or
 * updated. Cover images are uploaded before a create or update, and their URLs are cached per
 * local path. The view model registers as a family listener on construction and unregisters in
 * onCleared, turning manager callbacks into id emissions on its public LiveData.
 */
package com.lanlatix.weparty.family.viewmodel.manage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2 as DataResource
import app.common.data.LazyUtils
import app.family.data.FamilyMemberRoleReq
import app.room.cpstar.FamilyJoinApply
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.util.deleteIfExists
import com.lanlatix.weparty.App
import com.lanlatix.weparty.error.CommonUploadResourceError
import com.lanlatix.weparty.family.datasource.remote.FamilyRemoteApi
import com.lanlatix.weparty.family.manager.FamilyListener
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.module.family.data.AnnouncementInfo
import com.lanlatix.weparty.family.data.FamilyInfo
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.module.family.data.FamilyReviewOp
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import family.service.FamilyManageService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FamilyManageViewModel : BaseViewModel(), FamilyManageService, FamilyListener {

    var joinModeLiveData: LiveData<FamilyJoinMode> = MutableLiveData()
    val msgRemindTypeLiveData: LiveData<Int> = MutableLiveData()
    val joinedFamilyIdLiveData: LiveData<Long> = MutableLiveData()
    val familyIdLiveData: LiveData<Long> = MutableLiveData()
    val targetLiveData: LiveData<Long> = MutableLiveData()
    val inviterLiveData: LiveData<Long> = MutableLiveData()
    /**
     * Returned by quitFamily, and signalled after each successful invite in
     * inviteFriendToJoinFamily.
     */
    private val inviteSentLiveData: LiveData<Unit> = MutableLiveData()

    init {
        // Registered here and removed in onCleared, so the listener callbacks below fire only
        // while this view model lives.
        familyManager.addListener(this)
    }

    fun clearFiles(filePaths: List<String>) {
        // Uses a standalone IO scope rather than the view-model scope, so clearing this view model
        // does not cancel the deletions; the caller gets no result.
        CoroutineScope(Dispatcher.io).launch {
            for (path in filePaths) {
                path.deleteIfExists()
            }
        }
    }

    override fun joinFamily(familyId: Long, inviter: Long?): LiveData<DataResource<FamilyInfo>> {
        val result = SingleLiveData<DataResource<FamilyInfo>>()
        getOrCreateScope().launch {
            // The manager's result is emitted unchanged, whether it is a success or a failure.
            result.emit(familyManager.joinFamily(familyId, inviter))
        }
        return result
    }

    override fun quitFamily(): LiveData<Unit> {
        return inviteSentLiveData
    }

    /**
     * Built on first use without synchronization, from the app's network service.
     */
    private val familyHttpService: FamilyRemoteApi by LazyUtils.lazyUnsynchronized {
        App.instance.networkService.getService(FamilyRemoteApi::class.java)
    }
    // Uploaded cover URLs keyed by local file path, so a cover is uploaded only once
    private val uploadedCoverUrls = HashMap<String, String>()

    // Next page of join applications to request
    private var pageIndex: Int = 1
    /**
     * Each successful call fetches the page at pageIndex and then advances it, so repeated calls
     * page forward. A failed call leaves the index unchanged and emits an empty list, so the
     * caller sees the same thing as for an empty page.
     */
    fun getApplyJoinFamilyRecords(): LiveData<List<FamilyJoinApply>> {
        val result = SingleLiveData<List<FamilyJoinApply>>()
        getOrCreateScope().launch {
            val totalReq = familyHttpService.getApplyJoinFamilyRecords(pageIndex)
            when (totalReq) {
                is DataResource.Success -> {
                    pageIndex += 1
                    val apply = totalReq.data.data?.list ?: mutableListOf()
                    if (apply.isEmpty()) {
                        result.emit(apply)
                    } else {
                        // Duplicate applicants collapse into one profile lookup; for example,
                        // applications from uids 5, 5 and 9 query the set {5, 9}.
                        val uids = apply.map { it.uid }.toSet()
                        // If the profile lookup is not a Success, uiInfos is null and every
                        // application gets a null userInfo, but the list is still emitted.
                        val uiInfos = (ProfileModule.getUserInfos(uids) as? DataResource.Success)?.data
                        for (a in apply) {
                            a.userInfo = uiInfos?.get(a.uid)
                        }
                        result.emit(apply)
                    }
                }
                else -> {
                    result.emit(mutableListOf())
                }
            }
        }
        return result
    }

    fun inviteFriendToJoinFamily(familyId: Long, invitee: Long, inviter: Long): LiveData<DataResource<Any>> {
        val result = SingleLiveData<DataResource<Any>>()
        getOrCreateScope().launch {
            val rlt = familyManager.operateFamilyMember(familyId, invitee, inviter)
            if (rlt is DataResource.Success) {
                // quitFamily returns the private invite-sent stream, so observers of quitFamily
                // are notified of each successful invite before the result itself is emitted.
                quitFamily().emit(Unit)
            }
            result.emit(rlt)
        }
        return result
    }

    override fun removeMember(uid: Long): LiveData<DataResource<Any>> {
        val result = SingleLiveData<DataResource<Any>>()
        getOrCreateScope().launch {
            // A success is replaced by a Success wrapping a fresh Any, which drops the server
            // payload; any other result is passed through as it is.
            result.emit(familyHttpService.removeMember(uid).let { dataSource ->
                when (dataSource) {
                    is DataResource.Success -> {
                        DataResource.Success(Any())
                    }
                    else -> {
                        dataSource
                    }
                }
            })
        }
        return result
    }

    fun getJoinMode(): FamilyJoinMode {
        // joinModeLiveData starts empty, so FREE_JOIN is used until setJoinMode emits a value.
        return joinModeLiveData.value ?: FamilyJoinMode.FREE_JOIN
    }

    fun getMsgRemindType(): Int {
        // 0 is the fallback until setMsgRemindType has been called.
        return msgRemindTypeLiveData.value ?: 0
    }

    fun createFamily(
        coverPath: String,
        name: String,
        tag: String,
        declaration: String
    ): LiveData<DataResource<FamilyInfo>> {
        val result = SingleLiveData<DataResource<FamilyInfo>>()
        getOrCreateScope().launch {
            // A path that was already uploaded reuses its URL, so retrying after a failed create
            // does not upload the image again; an empty cached URL counts as missing.
            val url = uploadedCoverUrls[coverPath]
            val coverUrl = if (!url.isNullOrEmpty()) {
                url
            } else {
                when (val dataSource = App.instance.ossService.suspendUploadFile(
                    UploadFile.LocalFile(
                        coverPath,
                        UploadFile.FileType.IMAGE,
                        scene = CommonScenes.FAMILY
                    )
                )) {
                    is DataResource.Failure -> {
                        // An upload failure ends the coroutine here with a generic upload error,
                        // and createFamily on the manager is never called.
                        result.emit(DataResource.Failure(CommonUploadResourceError()))
                        return@launch
                    }
                    is DataResource.Success -> {
                        val uploadUrl = dataSource.data
                        uploadedCoverUrls[coverPath] = uploadUrl
                        uploadUrl
                    }
                }
            }

            // Join mode and remind type are read only now, after the upload, so any values set
            // while the upload was running are the ones sent.
            result.emit(familyManager.createFamily(
                coverUrl,
                name,
                tag,
                declaration,
                getJoinMode(),
                getMsgRemindType()
            ))

        }
        return result
    }

    override fun updateFamily(
        coverPath: String?,
        name: String?,
        declaration: String?,
        familyTag: String?,
        announcementInfo: AnnouncementInfo?
    ): LiveData<DataResource<FamilyInfo>> {
        val result = SingleLiveData<DataResource<FamilyInfo>>()
        getOrCreateScope().launch {
            // 如果local path 不为空，重新上传
            var url: String? = null
            // A null or empty path leaves url null, and null is then sent as the cover URL; the
            // other nullable arguments are passed to the manager as given.
            if (!coverPath.isNullOrEmpty()) {
                val uploadUrl = uploadedCoverUrls[coverPath]
                if (uploadUrl.isNullOrEmpty()) {
                    val data = App.instance.ossService.suspendUploadFile(
                        UploadFile.LocalFile(
                            coverPath,
                            UploadFile.FileType.IMAGE,
                            scene = CommonScenes.FAMILY
                        )
                    )
                    if (data is DataResource.Failure) {
                        result.emit(DataResource.Failure(CommonUploadResourceError()))
                        return@launch
                    } else {
                        // The non-failure case is cast to Success, matching the two cases that the
                        // when in createFamily covers.
                        url = (data as DataResource.Success).data
                        uploadedCoverUrls[coverPath] = url
                    }
                } else {
                    url = uploadUrl
                }
            }
            // Join mode and remind type are always sent, even when the caller only changes another
            // field.
            result.emit(familyManager.updateFamily(
                coverUrl = url,
                name = name,
                description = declaration,
                joinMode = getJoinMode(),
                notifyMode = getMsgRemindType(),
                familyTags = familyTag,
                announcement = announcementInfo
            ))
        }
        return result
    }

    fun updateFamilyMemberRole(familyId: Long, addAdminList: List<Long>, addMemberList: List<Long>) : LiveData<DataResource<Any>>{
        val result = SingleLiveData<DataResource<Any>>()
        getOrCreateScope().launch {
            // Both uid lists go in one FamilyMemberRoleReq, so admins and members change in a
            // single request, whose result is emitted as is.
            result.emit(familyHttpService.updateFamilyMemberRole(FamilyMemberRoleReq(addAdminList,addMemberList)))
        }
        return result
    }

    fun review(id: Int, op: FamilyReviewOp) : LiveData<DataResource<Any>> {
        val result = SingleLiveData<DataResource<Any>>()
        getOrCreateScope().launch {
            result.emit(familyManager.reviewFamilyApply(id, op))
        }
        return result
    }

    override fun updateAnnouncement(announcementInfo: AnnouncementInfo): LiveData<DataResource<FamilyInfo>> {
        val result = SingleLiveData<DataResource<FamilyInfo>>()
        getOrCreateScope().launch {
            // The arguments are positional: only the last one, the announcement, is set, and join
            // mode and remind type are sent as null, unlike in updateFamily.
            result.emit(familyManager.updateFamily(
                null,
                null,
                null,
                null,
                null,
                null,
                announcementInfo
            ))
        }
        return result
    }

    override fun leaveFamily(familyId: Long): LiveData<DataResource<Any>> {
        val result = SingleLiveData<DataResource<Any>>()
        getOrCreateScope().launch {
            val r = familyManager.leaveFamily(familyId)
            result.emit(r)
        }
        return result
    }

    fun setJoinMode(model: FamilyJoinMode) {
        joinModeLiveData.emit(model)
    }

    fun setMsgRemindType(mode: Int) {
        // Unlike setJoinMode, this passes false as a second argument to emit.
        msgRemindTypeLiveData.emit(mode, false)
    }

    override fun getFamilyDecorations(): LiveData<DataResource<DecorItem?>> {
        val result = SingleLiveData<DataResource<DecorItem?>>()
        getOrCreateScope().launch {
            // Fetches the current user's decoration of the family group chat type, keyed by
            // currentUid rather than by a family id.
            result.emit(ProfileModule.fetchUserDecor(
                ProfileModule.currentUid,
                DecorType.USER_CONFIG_FAMILY_GROUP_CHAT
            ))
        }
        return result
    }

    override fun onFamilyJoined(familyInfo: FamilyInfo?) {
        // A null family info is ignored; otherwise only its id is forwarded.
        if (familyInfo == null) return
        joinedFamilyIdLiveData.emit(familyInfo.id)
    }

    override fun onFamilyUpdated(familyInfo: FamilyInfo?) {
        // A null family info is ignored; otherwise only the updated family's id reaches
        // familyIdLiveData.
        if (familyInfo == null) return
        familyIdLiveData.emit(familyInfo.id)
    }

    override fun onFamilyLeft(familyId: Long) {
        // The id of the family that was left is forwarded into targetLiveData.
        targetLiveData.emit(familyId)
    }

    override fun onFamilyCreated(familyId: Long) {
        // The new family's id is forwarded into inviterLiveData.
        inviterLiveData.emit(familyId)
    }

    override fun onCleared() {
        super.onCleared()
        // Balances the addListener call in init.
        familyManager.removeListener(this)
    }
}
