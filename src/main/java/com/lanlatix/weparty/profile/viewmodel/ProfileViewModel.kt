/*
 * Backs the profile screens: it answers profile queries for other screens, assembles the scrolling
 * profile page and runs profile edits. It registers itself with profileManager as a user-info
 * repository on creation and unregisters in onCleared. getUserProfileInfo fetches several sections
 * concurrently and writes each into its own StateFlow; init combines those flows, in a fixed
 * order, into profileItemsLiveData. Avatar and photo-wall edits are compressed and uploaded to OSS
 * before profileManager saves them, and every outcome lands on selfUserInfoLiveData. Like state is
 * cached in likeYouInfo and changed locally before the like request is sent.
 */
package com.lanlatix.weparty.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import app.common.data.AppBaseHolder
import app.log.Logger3
import app.common.data.Result2 as Rlt
import app.common.data.lazyUnsynchronized as fastLazy
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.data.NetworkResultNullError
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.imageselect.util.CompressResult
import com.lanlatix.weparty.imageselect.util.compressImage
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftWallItem
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.DynamicAvatarLevelConfig
import com.lanlatix.weparty.module.profile.data.GifAvatarFreeInfo
import com.lanlatix.weparty.module.profile.data.GifFreeTimeType
import com.lanlatix.weparty.module.profile.data.LikePhotoRecordRes
import com.lanlatix.weparty.module.profile.data.LikePhotoReq
import com.lanlatix.weparty.module.profile.data.RegionUserRes
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.data.UserPrivilegeInfo
import com.lanlatix.weparty.module.profile.data.UserSVipConfigReq
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.decorate.data.UploadCoverDecor
import com.lanlatix.weparty.profile.datasource.ProfileApi
import com.lanlatix.weparty.profile.decorate.manager.userDecorManager
import com.lanlatix.weparty.profile.manager.profileManager
import com.lanlatix.frame.oss.ossService
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.notename.schema.LikePhotoInfo
import activity.isGif
import app.moment.data.ProfileMoments as MomentListData
import app.profile.UserNoteListener
import privilege.isGifCoverEnabled
import app.profile.repo.UserInfoRepo
import app.profile.model.GiftWallData as GiftWallGiftItem
import app.profile.model.ProfileEditPhotoItemData as ProfileCoverItem
import app.profile.model.ProfileReceiveGoodData as ProfileGiftGoodsItem
import app.profile.model.ProfileGiftWallData as ProfileGiftWallItem
import app.profile.model.DiffableItem as ProfileListItem
import app.profile.model.ProfileMedalData as ProfileMedalItem
import app.profile.model.ProfileMomentData as ProfileMomentItem
import app.profile.model.ProfileAvatarFrameData as ProfileOwnedGoodsItem
import app.profile.model.ProfilePhotoWallData as ProfilePhotoWallItem
import app.profile.model.ProfileSpaceInfo as ProfileSpaceItem
import app.profile.model.ProfileTagsData as ProfileTagsItem
import app.profile.model.ProfileMoreInfoData as ProfileUserInfoItem
import app.profile.model.ProfileCarData as ProfileUsingGoodsItem
import kotlin.math.max

/**
 * Most one-shot queries return a new SingleLiveData per call, filled when their coroutine
 * finishes. The shared LiveData fields are declared read-only but created as MutableLiveData, and
 * values reach them through emit2.
 */
class ProfileViewModel : BaseViewModel(), UserInfoRepo, UserNoteListener,
    GlobalConfigListener {
    /**
     * Set by getLikeYouInfo and changed in place by likePhoto, which re-emits the same instance.
     * While it is null, likePhoto sends the request without any local update.
     */
    private var likeYouInfo: LikePhotoInfo? = null

    private val userInfoLiveData: LiveData<Rlt<UserInfo>> = MutableLiveData()
    private val selfUserInfoLiveData: LiveData<Rlt<UserInfo>> = MutableLiveData()
    /**
     * Written only by getUserInRoomStatus and exposed through getUserIdMap; getUserInRoomId reads
     * the same roomIdMap keyed by uid.
     */
    private val userInRoomMapLiveData: LiveData<Rlt<Map<Long, Long>>> = MutableLiveData()
    private val ladyPrivilegeLiveData: LiveData<Rlt<Boolean>> = MutableLiveData()
    /**
     * Fed only by onNoteSwitchChanged; isUserOnline reports through its own LiveData, not this
     * one.
     */
    private val onlineStateLiveData: LiveData<Boolean> = MutableLiveData()
    /**
     * Receives the same boolean that checkEnableChangeRegion returns to its caller.
     */
    override val kickOutError: LiveData<Boolean> = MutableLiveData()

    /**
     * onConfigGet emits once for each config entry that parses, so several entries give several
     * emissions in list order.
     */
    val dynamicAvatarLevelLiveData: LiveData<DynamicAvatarLevelConfig> = MutableLiveData()

    /**
     * The flattened concatenation of the six section flows below, rebuilt whenever any of them
     * changes.
     */
    val profileItemsLiveData: LiveData<List<ProfileListItem>> = MutableLiveData()

    val likePhotoInfoLiveData = MutableLiveData<LikePhotoInfo>()

    /**
     * Built on first access from the app's network service.
     */
    private val profileHttpService: ProfileApi by fastLazy {
        App.instance.networkService.create(ProfileApi::class.java)
    }

    // Sections of the profile page, combined in this order
    private val userInfoItemsFlow = MutableStateFlow<List<ProfileListItem>>(emptyList())
    private val momentItemsFlow = MutableStateFlow<List<ProfileListItem>>(emptyList())
    private val userGoodsItemsFlow = MutableStateFlow<List<ProfileListItem>>(emptyList())
    private val giftGoodsItemsFlow = MutableStateFlow<List<ProfileListItem>>(emptyList())
    private val medalItemsFlow = MutableStateFlow<List<ProfileListItem>>(emptyList())
    /**
     * Each flow holds one whole section and is replaced as a unit by emit. An empty list
     * contributes nothing to the page, which hides that section.
     */
    private val giftWallItemsFlow = MutableStateFlow<List<ProfileListItem>>(emptyList())

    /**
     * Registration pairs with removeUserInfoRepo in onCleared. Any dynamic avatar level config
     * already held by globalConfigManager is applied right away through onConfigGet.
     */
    init {
        profileManager.addUserInfoRepo(this)
        val type = GlobalConfigType.GLOBAL_DYNAMIC_AVATAR_LEVEL
        val list = globalConfigManager.getConfigList(type)
        if (list != null) {
            onConfigGet(type, list)
        }
        viewModelScope().launch {
            // All six flows start with emptyList, so the first combined value is an empty page.
            // Each later section emit recomputes the whole list. For example, 3 user-info items, 1
            // moment item and 2 goods items give 6 items in that order. A StateFlow ignores an
            // emit equal to its current value, so such an emit triggers no recompute.
            combine(
                userInfoItemsFlow,
                momentItemsFlow,
                userGoodsItemsFlow,
                giftGoodsItemsFlow,
                medalItemsFlow,
                giftWallItemsFlow,
            ) { array ->
                array.toList().flatten()
            }.collect {
                emit2(profileItemsLiveData, it)
            }
        }
    }

    private var likeTagMap = HashMap<String, String>()

    /**
     * Queries a single uid and publishes into the shared in-room map. A success with a null
     * payload becomes a NetworkResultNullError failure, and a request failure keeps its error.
     */
    override fun getUserInRoomStatus(uid: Long) {
        viewModelScope().launch {
            when (val it = profileHttpService.getUserInRoomStatus(arrayListOf(uid))) {
                is Rlt.Success -> {
                    val data = it.data.data
                    if (data == null) {
                        emit2(getUserIdMap(), Rlt.Failure(NetworkResultNullError()), false)
                    } else {
                        emit2(getUserIdMap(), Rlt.Success(data.roomIdMap), false)
                    }
                }
                is Rlt.Failure -> {
                    emit2(getUserIdMap(), Rlt.Failure(it.error), false)
                }
            }
        }
    }

    override val selfUserInfo: LiveData<Rlt<UserInfo>> get() = selfUserInfoLiveData

    /**
     * A null payload becomes CommonDataNullError here, while the room-status calls use
     * NetworkResultNullError. A request failure is passed through unchanged.
     */
    override fun getUserPrivilegeForChangeRoomCover(): LiveData<Rlt<UserPrivilegeInfo>> {
        val result = SingleLiveData<Rlt<UserPrivilegeInfo>>()
        viewModelScope().launch {
            val rlt = when (val it = profileHttpService.getUserPrivilege()) {
                is Rlt.Success -> {
                    it.data.data?.let { dat ->
                        Rlt.Success(dat)
                    } ?: Rlt.Failure(CommonDataNullError())
                }
                is Rlt.Failure -> it
            }
            emit2(result, rlt)
        }
        return result
    }

    override fun getUserInfoByGoodOrShortId(id: String): LiveData<Rlt<UserInfo>> {
        val result = SingleLiveData<Rlt<UserInfo>>()
        viewModelScope().launch {
            emit2(result, profileManager.getUserInfoByGoodOrShortId(id))
        }
        return result
    }

    /**
     * The outcome goes to selfUserInfoLiveData, the same LiveData that the cover and avatar edit
     * flows report to.
     */
    override fun updateUserInfo(userInfo: UserInfo) {
        viewModelScope().launch {
            emit2(selfUserInfoLiveData, profileManager.updateUserInfo(userInfo))
        }
    }

    /**
     * A uid missing from the returned map yields Success(0L). For example, map {42→1001} and uid 7
     * give 0, while uid 42 gives 1001.
     */
    override fun getUserInRoomId(uid: Long): LiveData<Rlt<Long>> {
        val result = SingleLiveData<Rlt<Long>>()
        viewModelScope().launch {
            when (val it = profileHttpService.getUserInRoomStatus(arrayListOf(uid))) {
                is Rlt.Success -> {
                    val data = it.data.data
                    if (data == null) {
                        emit2(result, Rlt.Failure(NetworkResultNullError()))
                    } else {
                        emit2(result, Rlt.Success(data.roomIdMap[uid] ?: 0L))
                    }
                }
                is Rlt.Failure -> {
                    emit2(result, Rlt.Failure(it.error))
                }
            }
        }
        return result
    }

    override val currentUserInfo: LiveData<Rlt<UserInfo>> get() = userInfoLiveData

    override fun observeOnlineState(): LiveData<Boolean> {
        return onlineStateLiveData
    }

    override fun getRegionUserInfo(otherId: String?): LiveData<Rlt<RegionUserRes>> {
        val result = SingleLiveData<Rlt<RegionUserRes>>()
        viewModelScope().launch {
            emit2(result, profileManager.getRegionUser(otherId))
        }
        return result
    }

    /**
     * The same boolean is emitted to the returned LiveData first and then to kickOutError.
     */
    override fun checkEnableChangeRegion(): LiveData<Boolean> {
        val result = SingleLiveData<Boolean>()
        viewModelScope().launch {
            val enabled = profileManager.checkEnableChangeRegion()
            emit2(result, enabled)
            emit2(kickOutError, enabled)
        }
        return result
    }

    /**
     * The note switch state is pushed straight into the shared online-state LiveData.
     */
    override fun onNoteSwitchChanged(on: Boolean) {
        emit2(observeOnlineState(), on)
    }

    override fun isUserOnline(uid: Long): LiveData<Boolean> {
        val result = SingleLiveData<Boolean>()
        viewModelScope().launch {
            // A uid absent from the returned status map counts as offline.
            val online = profileManager.getUsersOnlineStatus(setOf(uid))[uid] ?: false
            emit2(result, online)
        }
        return result
    }

    override fun getLadyPrivilegeLiveData(): LiveData<Rlt<Boolean>> {
        return ladyPrivilegeLiveData
    }

    /**
     * The cache flag is inverted before the call: cache=true passes false to getUserInfoMapByUids.
     * getUidUserInfo, by contrast, forwards its flag unchanged.
     */
    override fun getUsersInfoByUid(
        uidSet: Set<Long>,
        cache: Boolean,
        attrSet: Set<UserAttr>?
    ): LiveData<Rlt<Map<Long, UserInfo>>> {
        val result = SingleLiveData<Rlt<Map<Long, UserInfo>>>()
        viewModelScope().launch {
            emit2(result, profileManager.getUserInfoMapByUids(uidSet, !cache, attrSet))
        }
        return result
    }

    override fun getUserIdMap(): LiveData<Rlt<Map<Long, Long>>> {
        return userInRoomMapLiveData
    }

    /**
     * Undoes the addUserInfoRepo done in init.
     */
    override fun onCleared() {
        super.onCleared()
        profileManager.removeUserInfoRepo(this)
    }

    /**
     * Only the canChange flag of the response is published. A null payload becomes
     * NetworkResultNullError, and a request failure keeps its error.
     */
    override fun checkLadyPrivilege() {
        viewModelScope().launch {
            val it = profileHttpService.getLadyPrivilege()
            when (it) {
                is Rlt.Success -> {
                    val data = it.data.data
                    if (data == null) {
                        emit2(
                            getLadyPrivilegeLiveData(),
                            Rlt.Failure(NetworkResultNullError())
                        )
                    } else {
                        emit2(getLadyPrivilegeLiveData(), Rlt.Success(data.canChange))
                    }

                }
                is Rlt.Failure -> {
                    emit2(getLadyPrivilegeLiveData(), Rlt.Failure(it.error))
                }
            }
        }
    }

    override fun userChangeRegion(region: String): LiveData<Rlt<Boolean>> {
        val result = SingleLiveData<Rlt<Boolean>>()
        viewModelScope().launch {
            val ok = profileManager.userChangeRegion(region)
            emit2(result, ok)
        }
        return result
    }

    /**
     * Both when branches do the same thing, so every result, success or failure, also overwrites
     * the shared currentUserInfo before being returned.
     */
    override fun getUidUserInfo(uid: Long, cache: Boolean, attrSet: Set<UserAttr>?): LiveData<Rlt<UserInfo>> {
        val result = SingleLiveData<Rlt<UserInfo>>()
        viewModelScope().launch {
            val now = profileManager.getUserInfoByUid(uid, cache, attrSet)
            when (now) {
                is Rlt.Success -> emit2(currentUserInfo, now)
                is Rlt.Failure -> emit2(currentUserInfo, now)
            }
            emit2(result, now)
        }
        return result
    }

    /**
     * A request failure and a success with a null payload both arrive as null, so the caller
     * cannot tell them apart.
     */
    fun getLikePhotoList(page: Long, pageSize: Long): LiveData<LikePhotoRecordRes?> {
        val result = SingleLiveData<LikePhotoRecordRes?>()
        viewModelScope().launch {
            when (val it = profileHttpService.getLikePhotoList(page, pageSize)) {
                is Rlt.Success -> emit2(result, it.data.data)
                is Rlt.Failure -> emit2(result, null)
            }
        }
        return result
    }

    /**
     * On failure or a null payload the info is not liked with both counts 0. The value is cached
     * for likePhoto before it is emitted.
     */
    fun getLikeYouInfo(uid: Long) {
        viewModelScope().launch {
            val rlt = profileHttpService.getLikeYouInfo(uid)
            val data = (rlt as? Rlt.Success)?.data?.data
            val info = LikePhotoInfo(
                data != null && data.liked,
                data?.likeNum ?: 0L,
                data?.unreadNum ?: 0L
            )
            likeYouInfo = info
            emit2(likePhotoInfoLiveData, info)
        }
    }

    /**
     * Cover precedence: the user-uploaded cover decor list when it is non-empty, else
     * personalCover, else the avatar url, else the default profile header image. When info is
     * non-null the list has at least one entry. For example, an empty decor list, a gif
     * personalCover and gif covers disabled give [info.url].
     */
    suspend fun getUserCoverList(info: UserInfo?): List<String> {
        return if (info == null) {
            emptyList()
        } else {
            val decor = userDecorManager.getDecor(
                info.uid,
                DecorType.USER_UPLOAD_COVER,
                false
            )
            val list = mutableListOf<String>()
            if (decor is Rlt.Success) {
                val decorData = decor.data
                if (decorData is UploadCoverDecor) {
                    if (decorData.list.isNotEmpty()) {
                        list.addAll(decorData.list)
                        return list
                    }
                }
            }
            if (!info.personalCover.isNullOrEmpty()) {
                var gifOrImage = info.personalCover
                // A gif cover falls back to the avatar when gif covers are not allowed
                if (gifOrImage.isGif() && !isGifCoverEnabled()) {
                    gifOrImage = info.url
                }
                list.add(gifOrImage ?: "")
            } else if (info.url.isNotEmpty()) {
                list.add(info.url)
            } else {
                // The profile header's default cover (ProfileHeaderBgViewComp.defaultCover)
                list.add(ossService().getUrl("/big_img/profile/profile_header_bg.png"))
            }
            list
        }
    }

    fun updateGiftWallVisible(isGiftWallVisible: Boolean): LiveData<Rlt<Any>> {
        val result = MutableLiveData<Rlt<Any>>()
        viewModelScope().launch {
            // The wall's status is sent inverted: visible sends 0, hidden 1.
            emit2(result, profileHttpService.updateUserSVipConfig(UserSVipConfigReq(if (isGiftWallVisible) 0 else 1)))
        }
        return result
    }

    /**
     * Six fetches start at once, but sections are awaited and emitted in page order, so a slow
     * early section delays the later ones. Sections that fail or come back empty are sometimes not
     * emitted at all: moments, medals and the gift wall then keep whatever value their flow
     * already held.
     */
    fun getUserProfileInfo(uid: Long) {
        viewModelScope().launch {
            val userInfoDef = async { profileManager.getUserInfoByUid(uid, false, null) }
            val userTagsDef = async { profileManager.getUserTags(uid) }
            val userGoodListRltDef = async { getUserProfileInfoUserGoodListRltDef(uid) }
            val giftGoodListRltDef = async { fetchGiftGoodList(uid) }
            val medalListRltDef = async { fetchMedalList(uid) }
            val giftWallDataListDef = async { fetchUserGiftWall(uid) }

            // User info, tags and photo wall
            val userInfoRlt = userInfoDef.await()
            val userTagsRlt = userTagsDef.await()
            // Published before the section is built, even on failure.
            emit2(currentUserInfo, userInfoRlt)
            val userInfoItems = ArrayList<ProfileListItem>()
            if (userInfoRlt is Rlt.Success) {
                val userInfo = userInfoRlt.data
                userInfoItems.add(ProfileUserInfoItem(userInfo))
                if (userTagsRlt is Rlt.Success) {
                    // The own profile shows the tags even when there are none
                    if (userTagsRlt.data.isNotEmpty() || uid == ProfileModule.getMyUid()) {
                        userInfoItems.add(ProfileTagsItem(userTagsRlt.data))
                    }
                }
                // A malformed photoWall string is logged and treated as no photos. The photo wall
                // item is still added, with an empty list.
                val photoWall = try {
                    gson.fromJson<List<String>>(userInfo.photoWall, object : TypeToken<List<String>>() {}.type)
                } catch (e: Exception) {
                    AppBaseHolder.logger.error("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
                val photos = photoWall ?: emptyList()
                // At most 9 photos are shown
                val shownPhotos = if (photos.size > 9) photos.subList(0, 9) else photos
                userInfoItems.add(ProfilePhotoWallItem(shownPhotos, uid))
            }
            // On user-info failure this emits an empty list, which clears the section, including
            // the preview set by getUserProfileInfoFromCache.
            userInfoItemsFlow.emit(userInfoItems)

            // Moments
            val momentDef = async { getUserProfileInfoMomentDef(uid) }
            val momentRlt = momentDef.await()
            if (momentRlt is Rlt.Success) {
                momentItemsFlow.emit(
                    listOf(ProfileMomentItem(momentRlt.data.data ?: MomentListData(0, "", mutableListOf())))
                )
            }

            // Goods of the user
            val userGoodListRlt = userGoodListRltDef.await()
            val userGoodsItems = ArrayList<ProfileListItem>()
            if (userGoodListRlt is Rlt.Success) {
                // On failure both rows are still emitted, with null data.
                userGoodsItems.add(ProfileUsingGoodsItem(userGoodListRlt.data.usingGoods))
                userGoodsItems.add(ProfileOwnedGoodsItem(userGoodListRlt.data.ownedGoods))
            } else {
                userGoodsItems.add(ProfileUsingGoodsItem(null))
                userGoodsItems.add(ProfileOwnedGoodsItem(null))
            }
            userGoodsItemsFlow.emit(userGoodsItems)

            // Goods received as gifts
            val giftGoodListRlt = giftGoodListRltDef.await()
            val giftGoodsItems = ArrayList<ProfileListItem>()
            if (giftGoodListRlt is Rlt.Success) {
                giftGoodsItems.add(ProfileGiftGoodsItem(giftGoodListRlt.data))
            } else {
                // On failure the row is emitted with an empty list.
                giftGoodsItems.add(ProfileGiftGoodsItem(emptyList()))
            }
            giftGoodsItemsFlow.emit(giftGoodsItems)

            // Medals
            val medalListRlt = medalListRltDef.await()
            if (medalListRlt is Rlt.Success) {
                val medals = medalListRlt.data.data
                // A null or empty medal list emits nothing, so the medal flow keeps its previous
                // value.
                if (!medals.isNullOrEmpty()) {
                    medalItemsFlow.emit(listOf(ProfileMedalItem(medals)))
                }
            }

            // Gift wall
            val giftWallRlt = giftWallDataListDef.await()
            val giftItems = ArrayList<GiftWallGiftItem>()
            // A failed gift-wall fetch leaves the gift wall flow unchanged.
            if (giftWallRlt !is Rlt.Success) {
                return@launch
            }
            val giftWallList = giftWallRlt.data.data?.userGiftWall
            // Only an explicit svipHide of true hides the wall. A null payload or a null flag
            // leaves it visible.
            val giftWallVisible = giftWallRlt.data.data?.svipHide != true
            val giftIds = ArrayList<Long>()
            // With duplicate giftIds the later wall entry wins in the map. The id list keeps the
            // duplicates, but toSet removes them before the lookup.
            val giftWallMap = HashMap<Long, GiftWallItem>()
            giftWallList?.let {
                for (item in it) {
                    giftIds.add(item.giftId)
                    giftWallMap[item.giftId] = item
                }
            }
            if (giftIds.isNotEmpty()) {
                val giftInfoRlt = GiftModule.getGiftInfoList(giftIds.toSet())
                if (giftInfoRlt is Rlt.Success) {
                    val giftInfoList = giftInfoRlt.data
                    if (giftInfoList.isNotEmpty()) {
                        // Items follow the order of the returned gift info. A gift with no
                        // matching wall entry gets a count of 0.
                        giftItems.addAll(giftInfoList.map {
                            GiftWallGiftItem(it, giftWallMap[it.id]?.count ?: 0)
                        })
                    }
                }
            }
            val giftWallItems = ArrayList<ProfileListItem>()
            // The gift wall item is added even when no gift info was resolved, carrying an empty
            // list.
            giftWallItems.add(ProfileGiftWallItem(giftItems, uid, giftWallVisible))
            // The trailing space item is added only on other users' profiles.
            if (uid != ProfileModule.getMyUid()) {
                giftWallItems.add(ProfileSpaceItem())
            }
            giftWallItemsFlow.emit(giftWallItems)
        }
    }

    /**
     * A cache miss returns without launching anything. A hit shows only the basic user-info item,
     * with no tags or photo wall.
     */
    fun getUserProfileInfoFromCache(uid: Long) {
        val userInfo = profileManager.getCachedUserInfo(uid) ?: return
        viewModelScope().launch {
            emit2(currentUserInfo, Rlt.Success(userInfo))
            userInfoItemsFlow.emit(arrayListOf(ProfileUserInfoItem(userInfo)))
        }
    }

    /**
     * The cached like info is updated and emitted before the request, and it is not reverted if
     * the request fails. Unliking floors the count at 0: likeNum 0 stays 0, and likeNum 3 becomes
     * 2.
     */
    fun likePhoto(
        uid: Long,
        like: Boolean,
    ): LiveData<Rlt<Any>> {
        val result = SingleLiveData<Rlt<Any>>()
        viewModelScope().launch {
            likeYouInfo?.apply {
                if (like) {
                    liked = true
                    likeNum = likeNum + 1L
                } else {
                    liked = false
                    likeNum = max(0L, likeNum - 1L)
                }
                emit2(likePhotoInfoLiveData, this)
            }
            // If the fetch fails, both the cover and the url are treated as empty, so the request
            // sends an empty photo.
            val userInfoRlt = ProfileModule.fetchUserInfo(uid, false, null)
            val userInfo = (userInfoRlt as? Rlt.Success)?.data
            val personalCover = userInfo?.personalCover ?: ""
            val url = userInfo?.url ?: ""
            // The liked photo is the personal cover, else the avatar
            val photo = if (personalCover.isNotBlank()) {
                personalCover
            } else if (url.isNotBlank()) {
                url
            } else {
                ""
            }
            when (val rlt = profileHttpService.likePhoto(LikePhotoReq(uid, if (like) 1 else 0, photo))) {
                is Rlt.Success -> emit2(result, rlt)
                is Rlt.Failure -> emit2(result, rlt)
            }
        }
        return result
    }

    /**
     * New covers are uploaded first. The first failed upload is emitted to selfUserInfoLiveData,
     * and the profile is not updated.
     */
    fun updateProfileCover(
        userInfo: UserInfo,
        uploadCover: List<ProfileCoverItem>?
    ) {
        viewModelScope().launch {
            val covers = uploadPhotos(uploadCover)
            if (covers is Rlt.Failure) {
                emit2(selfUserInfoLiveData, covers)
                return@launch
            }
            // Only a Success reaches this cast, because a Failure returned above.
            emit2(selfUserInfoLiveData, profileManager.updateProfileCover(userInfo, (covers as Rlt.Success).data))
        }
    }

    /**
     * The avatar is uploaded before the photos, and any failure stops the flow before
     * profileManager is called. avatarUrl stays null when no new avatar path is given.
     */
    fun updateUserInfo(
        userInfo: UserInfo,
        avatarPath: String?,
        uploadCover: List<ProfileCoverItem>?
    ) {
        viewModelScope().launch {
            var avatarUrl: String? = null
            if (!avatarPath.isNullOrEmpty()) {
                val uploadRlt = uploadAvatar(avatarPath)
                if (uploadRlt is Rlt.Failure) {
                    emit2(selfUserInfoLiveData, uploadRlt)
                    return@launch
                }
                avatarUrl = (uploadRlt as Rlt.Success).data
            }
            val photos = uploadPhotos(uploadCover)
            if (photos is Rlt.Failure) {
                emit2(selfUserInfoLiveData, photos)
                return@launch
            }
            emit2(selfUserInfoLiveData, profileManager.updateUserInfo(userInfo, avatarUrl, (photos as Rlt.Success).data))
        }
    }

    /** The photos with each newly picked one (a file, no url yet) uploaded, or the first failed upload. */
    private suspend fun uploadPhotos(photos: List<ProfileCoverItem>?): Rlt<List<ProfileCoverItem>?> {
        // The uploads run one after another. Because map is inline, the return inside it exits
        // uploadPhotos with the first failure, skipping the rest and dropping earlier uploads. For
        // example, in [A with url, B path, C path], A is kept and B is uploaded; if C then fails,
        // C's failure is returned. A null list yields Success(null).
        return Rlt.Success(photos?.map { photo ->
            val path = photo.photoPath
            if (photo.photoUrl != null || path.isNullOrEmpty()) return@map photo
            when (val uploaded = uploadPhotoWall(path)) {
                is Rlt.Success -> photo.copy(photoUrl = uploaded.data)
                is Rlt.Failure -> return uploaded
            }
        })
    }

    /**
     * Non-gif files are compressed first, and a compress failure is logged and returned. Gif files
     * are uploaded unchanged as GIF, with the type decided from the original path. A failed upload
     * is logged, and the result is returned either way.
     */
    private suspend fun uploadPhotoWall(filePath: String): Rlt<String> {
        var path = filePath
        val isGif = filePath.isGif()

        if (!isGif) {
            val result = compressImage(filePath, 750, 1334, 500, 50)
            if (result is Rlt.Failure) {
                Logger3.error(
                    "tag_profile",
                    "uploadPhotoWall, compress failed, filePath:$filePath",
                    result
                )
                return result
            }
            path = (result as Rlt.Success<CompressResult>).data.path
        }

        val ossService = App.instance.ossService
        val fileType = if (isGif) UploadFile.FileType.GIF else UploadFile.FileType.IMAGE
        val uploadData = UploadFile.LocalFile(
            path = path,
            fileType = fileType,
            isPublic = false,
            scene = CommonScenes.PROFILE,
            deleteAfterUploaded = false,
            compress = filePath != path,
        )
        val result = ossService.suspendUploadFile(uploadData)
        if (result is Rlt.Failure) {
            Logger3.error(
                "tag_profile",
                "uploadPhotoWall, upload failed, filePath:$filePath",
                result
            )
        }
        return result
    }

    /**
     * Follows the same steps as uploadPhotoWall with its own compression arguments. Here the file
     * type is decided from the path after compression, not from the original path.
     */
    private suspend fun uploadAvatar(filePath: String): Rlt<String> {
        var path = filePath

        if (!path.isGif()) {
            val result = compressImage(filePath, 300, 300, 100, 50)
            if (result is Rlt.Failure) {
                Logger3.error(
                    "tag_profile",
                    "uploadAvatar, compress failed, filePath:$filePath",
                    result
                )
                return result
            }
            path = (result as Rlt.Success<CompressResult>).data.path
        }

        val ossService = App.instance.ossService
        val fileType = if (path.isGif()) UploadFile.FileType.GIF else UploadFile.FileType.IMAGE
        val uploadData = UploadFile.LocalFile(
            path = path,
            fileType = fileType,
            isPublic = false,
            scene = CommonScenes.PROFILE,
            deleteAfterUploaded = false,
            compress = filePath != path,
        )
        val result = ossService.suspendUploadFile(uploadData)
        if (result is Rlt.Failure) {
            Logger3.error(
                "tag_profile",
                "uploadAvatar, upload failed, filePath:$filePath",
                result
            )
        }
        return result
    }

    /**
     * A success with a null payload is reported as Success(Unit), and a failure is passed through.
     * This call returns a plain MutableLiveData rather than a SingleLiveData.
     */
    override fun updateUserNoteName(uid: Long, note: String): LiveData<Rlt<Any>> {
        val result = MutableLiveData<Rlt<Any>>()
        viewModelScope().launch {
            val r = profileManager.updateUserField(uid, note)
            emit2(result, if (r is Rlt.Success) Rlt.Success(r.data ?: Unit) else r as Rlt.Failure)
        }
        return result
    }

    /**
     * The passed config list is ignored and the list is re-read from globalConfigManager. Each
     * entry is parsed on its own; parse errors are logged and skipped, and each parsed entry is
     * emitted in turn.
     */
    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        val type = GlobalConfigType.GLOBAL_DYNAMIC_AVATAR_LEVEL
        if (configType == type) {
            globalConfigManager.getConfigList(type)?.forEach {
                try {
                    gson.fromJson<DynamicAvatarLevelConfig>(it, object : TypeToken<DynamicAvatarLevelConfig>() {}.type)
                } catch (e: Exception) {
                    AppBaseHolder.logger.error("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }?.let {
                    emit2(dynamicAvatarLevelLiveData, it)
                }
            }
        }
    }

    /**
     * Unlike getUserPrivilegeForChangeRoomCover, a null payload stays a Success(null) here. A
     * failure is passed through unchanged.
     */
    override fun getUserFreeUpdateGifAvatar(type: GifFreeTimeType): LiveData<Rlt<GifAvatarFreeInfo?>> {
        val result = SingleLiveData<Rlt<GifAvatarFreeInfo?>>()
        viewModelScope().launch {
            val rlt = when (val report = profileHttpService.getGifFreeTime(type.type)) {
                is Rlt.Success -> Rlt.Success(report.data.data)
                is Rlt.Failure -> report
            }
            emit2(result, rlt)
        }
        return result
    }
}
