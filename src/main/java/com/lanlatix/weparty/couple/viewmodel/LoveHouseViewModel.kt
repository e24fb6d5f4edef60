/*
 * Loads a couple's bless gifts, fetches the invite list for a user (optionally narrowed to one
 * target), and uploads a love house cover photo. Gift groups and recent gifts are fetched
 * concurrently and combined into one MessageOpListener, which is published through blessGiftData.
 * The invite list is published through searchUserData. Each cover upload returns its own LiveData
 * and chains three steps, stopping at the first failure: compress, upload through the app's
 * ossService, then update the profile.
 */
package com.lanlatix.weparty.couple.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import couple.api.CpInviteApi
import app.common.data.Result2 as Rlt
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.imageselect.util.compressImage
import com.lanlatix.weparty.module.couple.data.DialogNorvoVoWinResultBinding
import com.lanlatix.weparty.couple.data.InviteCpListRes
import com.lanlatix.weparty.module.couple.data.MessageOpListener
import com.lanlatix.weparty.module.couple.data.PasswordInputBinding
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.StoreModule
import com.lanlatix.weparty.store.data.GiftGoodsInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger3 as Logger
import viewmodel.ToastHelper

class LoveHouseViewModel: BaseViewModel() {
    /**
     * Created on first use and shared by every request method below.
     */
    private val loveHouseHttpService by lazy { App.instance.networkService.createService(CpInviteApi::class.java) }
    /**
     * Exposed read-only, but backed by MutableLiveData so setLiveData can publish into it; each
     * call replaces the previous value.
     */
    val blessGiftData: LiveData<MessageOpListener> = MutableLiveData()
    val searchUserData: LiveData<Rlt<List<InviteCpListRes>>> = MutableLiveData()

    /**
     * Both requests are started before either is awaited, so they run in parallel. A failure in
     * either one only leaves its part of the listener unset.
     */
    fun getCpBlessGiftList(uid: Long, coupleUid: Long, type: Int) {
        viewModelScope().launch {
            val blessGift = MessageOpListener()
            val ringListResultDef = async {  StoreModule.fetchGiftGoodsGroups(uid, coupleUid, type) }
            val recentGiftListResultDef = async {
                loveHouseHttpService.getCpBlessGiftList(uid)
            }

            val ringResult = ringListResultDef.await()
            if (ringResult is Rlt.Success) {
                val map = ringResult.data
                // Intimacy gifts from both lists, merged by goods id with their counts summed
                val tempMap = hashMapOf<Int, GiftGoodsInfo?>()
                // A missing key yields null, and that side is skipped.
                val sendList = map["send"]
                val receiveList = map["receive"]
                // Only items with intimacyType 1 are kept. For example, if send has goods 7 with
                // num 2 and receive has goods 7 with num 3, the result is one entry with num 5.
                // That entry is the first object seen, changed in place.
                sendList?.map {
                    if (it.intimacyType == 1) {
                        if (tempMap[it.goodsId] == null) {
                            tempMap[it.goodsId] = it
                        } else {
                            tempMap[it.goodsId]?.apply {
                                num = (tempMap[it.goodsId]?.num)!! + it.num
                            }
                        }
                    }
                }
                receiveList?.map {
                    if (it.intimacyType == 1) {
                        if (tempMap[it.goodsId] == null) {
                            tempMap[it.goodsId] = it
                        } else {
                            tempMap[it.goodsId]?.apply {
                                num = (tempMap[it.goodsId]?.num)!! + it.num
                            }
                        }
                    }
                }
                blessGift.setGiftList(ArrayList(tempMap.values))
            }
            // A failed recent-gift request is dropped without a toast or log.
            val recentGift = recentGiftListResultDef.await()
            if (recentGift is Rlt.Success) {
                recentGift.data.data?.let { blessGift.setRecentGifts(it) }
            }
            // Published even when both requests failed, in which case the listener carries no
            // lists.
            setLiveData(blessGiftData, blessGift)
        }
    }

    /**
     * The request carries fromUid and the nullable toUid together; toUid decides how the result is
     * handled below.
     */
    fun getSearchUserList(fromUid: Long, toUid: String? = null) {
        viewModelScope().launch {
            val response = loveHouseHttpService.inviteCpList(DialogNorvoVoWinResultBinding(fromUid, toUid))
            when (response) {
                is Rlt.Success -> {
                    // A success with null data returns without publishing, so observers get no new
                    // value.
                    val userList = response.data.data ?: return@launch
                    // Without toUid the list holds the inviter's friends, who follow each other, so
                    // each is marked followed off the main thread before the list is published. A
                    // searched list carries no follow state and leaves it as it is.
                    if (toUid == null) withContext(Dispatcher.io) {
                        userList.onEach {
                            ProfileModule.setFollowed(it.uid, true)
                        }
                    }
                    setLiveData(searchUserData, Rlt.Success(userList))
                }
                is Rlt.Failure -> {
                    // The failure is shown as a toast and also published unchanged, so observers
                    // receive the error.
                    ToastHelper.showResult(response)
                    setLiveData(searchUserData, response)
                }
                else -> {

                }
            }
        }
    }

    /**
     * A new SingleLiveData is returned per call, so each caller observes only its own upload.
     */
    fun requestUploadCover(path: String): LiveData<Rlt<String>> {
        val liveData = SingleLiveData<Rlt<String>>()
        viewModelScope().launch {
            // async followed at once by await makes the steps strictly sequential.
            val resultUrl = async {
                uploadCoverImpl(path)
            }.await()
            if (resultUrl is Rlt.Success) {
                // The profile is updated with the uploaded URL only after the upload succeeds. On
                // success the URL itself, not the profile response, is delivered.
                val resultUser = async { loveHouseHttpService.updateLoveHouseProfile(PasswordInputBinding(resultUrl.data)) }.await()
                if (resultUser is Rlt.Success) {
                    setLiveData(liveData, Rlt.Success(resultUrl.data))
                } else if (resultUser is Rlt.Failure) {
                    setLiveData(liveData, Rlt.Failure(resultUser.error))
                }
            } else {
                setLiveData(liveData, resultUrl)
            }
        }
        return liveData
    }

    private suspend fun uploadCoverImpl(filePath: String): Rlt<String> {
        // A compression failure is logged and returned unchanged, so it reaches the LiveData in
        // requestUploadCover.
        val compressResult = compressImage(filePath, 750, 750, 500, 50)
        if (compressResult is Rlt.Failure) {
            Logger.error("tag_love_house", "uploadPhotoWall, compress failed, filePath:$filePath", compressResult)
            return compressResult
        }

        val compressedPath = (compressResult as Rlt.Success).data.path

        val ossService = App.instance.ossService
        // The file is already compressed, so the upload skips compression. The uploaded file is
        // deleted only when compression produced a new path, so the caller's original file is
        // kept.
        val uploadResult = ossService.suspendUploadFile(
            UploadFile.LocalFile(
                path = compressedPath,
                fileType = UploadFile.FileType.IMAGE,
                isPublic = true,
                scene = CommonScenes.LOVE_HOUSE,
                compress = false,
                deleteAfterUploaded = filePath != compressedPath
            )
        )

        // Success and failure are both returned to the caller; only a failure is logged, using the
        // original path.
        if (uploadResult is Rlt.Failure) {
            Logger.error("tag_love_house", "uploadPhotoWall, upload failed, filePath:$filePath", uploadResult)
        }
        return uploadResult
    }

}
