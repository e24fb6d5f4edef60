/*
 * Backs a big-support invite screen in three flows. loadBigSupportInviteInfo gathers the current
 * user's profile, fans, medals, invite config and reward records concurrently and publishes them
 * through infoLiveData. getShareLink screenshots a view, compresses it, uploads it and asks the
 * invite API for a share URL, caching the upload between calls until refreshShareData clears it.
 * The per-call methods each return a fresh SingleLiveData that receives that call's result once
 * its coroutine finishes.
 */
package com.lanlatix.weparty.operation.invite.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData as EventLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.util.ViewShotUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.imageselect.util.compressImage
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.storage.file.FilePath
import app.common.data.Result2
import app.common.data.ServerError
import app.common.net.ApiResponse
import app.log.Logger3
import app.util.resource.ResourceUtil
import app.reward.model.BigSupportInviteLinkReq
import app.reward.model.BigSupportInviteRewardItemData
import app.reward.model.RewardRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.lanlatix.weparty.operation.invite.BigRichInviteApi

class BigSupportInviteViewModel : BaseViewModel() {

    /**
     * Invite API proxy built from the app network service; every invite request in this class goes
     * through it.
     */
    private val inviteRepo = App.instance.networkService.create(BigRichInviteApi::class.java)
    /**
     * Set by the caller and passed unchanged, possibly null, into the share link request, as is
     * inviteTags.
     */
    var shareCode: String? = null
    /**
     * Receives the local path of the compressed screenshot (ImageUploadResult.localPath) in
     * getShareLink.
     */
    private var shareImageUrl: String? = null
    /**
     * Receives the uploaded screenshot URL (ImageUploadResult.imgUrl); it is sent as the request
     * image and returned as metaImageUrl.
     */
    private var shareLink: String? = null
    var inviteTags: List<String>? = null
    /**
     * Receives null when there is no current user or the profile fetch yields no data.
     */
    val infoLiveData = MutableLiveData<BigSupportInviteInfo?>()

    fun getInfo() = infoLiveData.value

    val refreshTrigger = EventLiveData<Unit>()
    fun triggerRefresh() {
        emit(refreshTrigger, Unit)
    }

    private suspend fun saveImage(rootView: View): ImageUploadResult {
        return saveImgAndUpload(rootView)
    }

    /**
     * Returns the compressed screenshot's local path, or null if the share directory, the capture
     * or the compression fails; each failure is logged.
     */
    private suspend fun shotViewAndSave(rootView: View): String? {
        val targetFilePath = FilePath.shareImagePath()
        if (targetFilePath.isNullOrEmpty()) {
            Logger3.e("BigSupportInviteViewModel", "shotViewAndSave fail, for shareImagePath is null.")
            return null
        }
        val filePath = ViewShotUtil
            .create(rootView)
            .setPath(targetFilePath)
            .setFileName("big_support_profile_img")
            .setWidth(800)
            .setHeight(800)
            .build()
            .save()


        if (filePath.isNullOrEmpty()) {
            Logger3.e("BigSupportInviteViewModel", "shotViewAndSave fail, for ViewShot fail.")
            return null
        }

        // Passed positionally to compressImage; a Failure returns null, and a success without data
        // also ends as null through dataOrNull.
        val maxSize = 600
        val width = 400
        val height = 300
        val quality = 50
        val result = compressImage(filePath, maxSize, width, height, quality)
        if (result is Result2.Failure) {
            Logger3.logFailure("BigSupportInviteViewModel", "shotViewAndSave fail, for compress failed, filePath:${filePath}", result)
            return null
        }
        return result.dataOrNull()?.path
    }

    /**
     * compress is false because shotViewAndSave has already compressed the file; a failure is
     * logged but still returned so the caller decides.
     */
    private suspend fun uploadImg(localPath: String): Result2<String> {
        val uploadRet = App.instance.ossService.suspendUploadFile(
            UploadFile.LocalFile(
                localPath, UploadFile.FileType.IMAGE,
                scene = CommonScenes.BIG_SUPPORT_INVITE, compress = false
            )
        )
        if (uploadRet is Result2.Failure) {
            Logger3.logFailure("BigSupportInviteViewModel", "uploadShareImg, upload failed, filePath:${localPath}", uploadRet)
        }
        return uploadRet
    }

    /**
     * Yields three shapes: capture failed gives both fields empty; upload failed or returned an
     * empty URL keeps localPath with imgUrl empty; otherwise success with both set.
     */
    suspend fun saveImgAndUpload(rootView: View): ImageUploadResult {
        // clipView
        val localPath = shotViewAndSave(rootView)
        if (localPath.isNullOrEmpty()) {
            return ImageUploadResult(success = false, imgUrl = "", localPath = "")
        }

        // oss upload
        val uploadRet = uploadImg(localPath)
        if (uploadRet is Result2.Failure) {
            return ImageUploadResult(success = false, imgUrl = "", localPath = localPath)
        }
        val imgUrl = uploadRet.dataOrNull()
        if (imgUrl.isNullOrEmpty()) {
            return ImageUploadResult(success = false, imgUrl = "", localPath = localPath)
        }

        return ImageUploadResult(success = true, imgUrl = imgUrl, localPath = localPath)
    }

    /**
     * Each call emits one Result2 on a new SingleLiveData, either a ServerError with the localized
     * failure text or the assembled ShareLinkData.
     */
    fun getShareLink(targetView: View, uid: Long, roomId: Long): LiveData<Result2<ShareLinkData>> {
        val liveData = SingleLiveData<Result2<ShareLinkData>>()
        getOrCreateScope().launch {
            // Capture and upload run only if either cached value is missing; a failure clears
            // both, so the check below emits the failure.
            if (shareLink.isNullOrEmpty() || shareImageUrl.isNullOrEmpty()) {
                val ret = saveImage(targetView)
                if (ret.success) {
                    shareLink = ret.imgUrl
                    shareImageUrl = ret.localPath
                } else {
                    shareLink = null
                    shareImageUrl = null
                }
            }
            if (shareLink.isNullOrEmpty()) {
                emit(liveData, Result2.Failure(ServerError(ResourceUtil.getString(R.string.operation_big_support_invite_get_link_fail))))
                return@launch
            }
            // A failed profile fetch does not stop the flow; the title is then built with an empty
            // name.
            val userInfo = ProfileModule.fetchUserInfo(uid, false, null).dataOrNull()
            val title = ResourceUtil.getString(R.string.operation_big_support_share_link_title, userInfo?.name ?: "")
            val desc = ResourceUtil.getString(R.string.operation_big_support_share_link_desc)
            val req = BigSupportInviteLinkReq(
                uid, roomId, inviteTags, shareCode,
                title, desc, shareLink.orEmpty()
            )

            val ret = inviteRepo.getBigRichInviteUrl(req)
            // Unwraps Result2 first, then the response's data, so a transport failure and a
            // missing url both take the failure branch.
            val dynamicShareUrl = ret.dataOrNull()?.data?.url
            if (dynamicShareUrl.isNullOrEmpty()) {
                emit(liveData, Result2.Failure(ServerError(ResourceUtil.getString(R.string.operation_big_support_invite_get_link_fail))))
                return@launch
            }

            val shareData = ShareLinkData(
                shareLink = dynamicShareUrl,
                metaTitle = title,
                metaDesc = desc,
                metaImageUrl = shareLink.orEmpty(),
                localImagePath = shareImageUrl.orEmpty()
            )
            emit(liveData, Result2.Success(shareData))
        }
        return liveData
    }

    val shareDataTrigger = EventLiveData<Unit>()
    /**
     * Clearing only shareLink is enough, because the check in getShareLink recaptures when either
     * cached value is empty.
     */
    fun refreshShareData() {
        getOrCreateScope().launch {
            shareLink = null
            emit(shareDataTrigger, Unit)
        }
    }

    /**
     * The cache flag is passed inverted as fetchUserInfo's second argument, so cache = true sends
     * false.
     */
    fun loadBigSupportInviteInfo(cache: Boolean) {
        val scope = getOrCreateScope()
        scope.launch {
            val myUid = ProfileModule.getCurrentUid()
            // 1.profile info
            if (myUid == 0L) {
                emit(infoLiveData, null)
                return@launch
            }
            val userInfo = ProfileModule.fetchUserInfo(myUid, !cache, null).dataOrNull()
            if (userInfo == null) {
                emit(infoLiveData, null)
                return@launch
            }
            // The four requests start together as children of this coroutine, after the profile
            // arrives because the medal lookup needs userInfo.
            val fansDef = async { FollowModule.getFollowInfo(myUid) }
            val medalListDef = async { MedalModule.getUserMedals(userInfo) }
            val configDef = async { inviteRepo.getBigRichInviteInfo() }
            val recordsDef = async { inviteRepo.getBigRichInviteRecordList() }

            // Failures degrade instead of aborting: missing fans become 0, and missing rewards or
            // records become empty lists.
            val fansCount = fansDef.await().dataOrNull()?.fans
            val medals = medalListDef.await()
            val configRes = configDef.await()
            val recordListData = recordsDef.await()

            val profileInfo = ProfileData(userInfo, fansCount ?: 0, medals)
            val rewards = configRes.dataOrNull()?.data?.rewards?.map {
                BigSupportInviteRewardItemData(it)
            } ?: emptyList()
            val records = recordListData.dataOrNull()?.data?.map {
                RewardRecord(it)
            } ?: emptyList()

            // With a failed config call both counts are 0 and rewards is empty, while the profile
            // part is still emitted.
            val packageNum = configRes.dataOrNull()?.data?.packageNum ?: 0
            val remainingPackageNum = configRes.dataOrNull()?.data?.remainingPackageNum ?: 0

            val result = BigSupportInviteInfo(profileInfo, rewards.toMutableList(), records.toMutableList(), packageNum, remainingPackageNum)
            emit(infoLiveData, result)
        }
    }

    /**
     * Declared on CoroutineScope so the async calls run as children of the caller's coroutine;
     * unlike loadBigSupportInviteInfo, a failed follow lookup leaves fansCount null here.
     */
    suspend fun CoroutineScope.innerLoadProfileData(uid: Long, useCache: Boolean): ProfileData? {
        val userInfo = ProfileModule.fetchUserInfo(uid, !useCache, null).dataOrNull() ?: return null
        val fansDef = this@innerLoadProfileData.async { FollowModule.getFollowInfo(uid) }
        val medalListDef = this@innerLoadProfileData.async { MedalModule.getUserMedals(userInfo) }
        val fansCount = fansDef.await().dataOrNull()?.fans
        val medals = medalListDef.await()
        return ProfileData(userInfo, fansCount, medals)
    }

    /**
     * Emits null when the profile fetch yields no data; cache defaults to true and is inverted the
     * same way inside innerLoadProfileData.
     */
    fun loadInviterUserInfo(uid: Long, cache: Boolean = true): LiveData<ProfileData?> {
        val liveData = SingleLiveData<ProfileData?>()
        val scope = getOrCreateScope()
        scope.launch {
            val result = this.innerLoadProfileData(uid, cache)
            emit(liveData, result)
        }
        return liveData
    }

    /**
     * The API result is forwarded unchanged, failures included, so the caller handles both
     * outcomes.
     */
    fun takeInviteReward(): LiveData<Result2<ApiResponse<Any>>> {
        val liveData = SingleLiveData<Result2<ApiResponse<Any>>>()
        val scope = getOrCreateScope()
        scope.launch {
            val result = inviteRepo.takeBigRichInviteReward()
            emit(liveData, result)
        }
        return liveData
    }

    companion object
}
