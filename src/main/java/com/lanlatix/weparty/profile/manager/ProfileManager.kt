package com.lanlatix.weparty.profile.manager

import android.os.Build
import android.os.SystemClock
import app.common.data.Result2
import app.notename.dao.NoteNameRepository
import app.profile.UserNoteListener
import app.profile.model.ProfileEditPhotoItemData
import app.profile.repo.UserInfoRepo
import app.report.model.ReportUserPhoneModelReq
import app.userlabel.UserLabel
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.profile.data.RegionUserRes
import com.lanlatix.weparty.module.profile.data.RelationshipType
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.data.UserRelationShipReq
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.profile.data.ProfileEditBirthdayLimitError
import com.lanlatix.weparty.profile.datasource.ProfileApi
import com.lanlatix.weparty.profile.decorate.manager.userDecorManager
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The profile manager: users by uid (through the user cache) or by short id, the signed-in
 * user's own info and its edits, note names, online states, regions. Note-name listeners register
 * through addProfileListener; the profile view models (UserInfoRepo) through addUserInfoRepo.
 */
class ProfileManager : BaseFrame<UserNoteListener>(), UserProfileManager {

    private val profileHttpService: ProfileApi by lazy { ProfileHttpServiceProvider() }

    private val userInfoRepos = CopyOnWriteArrayList<UserInfoRepo>()

    /** Follow states set locally since the users were fetched. */
    private val followStates = ConcurrentHashMap<Long, Boolean>()

    /** Online states from the last online-status answers. */
    private val onlineStates = ConcurrentHashMap<Long, Boolean>()

    /** The note names the signed-in user gave others, uid to note. */
    private val noteNames = ConcurrentHashMap<Long, String>()

    init {
        // The new-user reward push stores the game coins the room's game panel then offers.
        App.instance.networkService.registerMessageListener(BuyUserGiftNotify())
    }

    override suspend fun getUserInfoByUid(uid: Long, forceRefresh: Boolean, attrs: Set<UserAttr>?): Result2<UserInfo> {
        return fetchUserInfoByUid(uid, !forceRefresh, attrs)
    }

    override suspend fun getUserInfoByAccount(account: String): Result2<UserInfo> {
        return getUserInfoByGoodOrShortId(account)
    }

    suspend fun getUserInfoByGoodOrShortId(id: String): Result2<UserInfo> {
        return when (val result = profileHttpService.getUserInfoByGoodOrShortId(id)) {
            is Result2.Success -> {
                val info = result.data.data ?: return Result2.Failure(CommonDataNullError())
                Result2.Success(info)
            }
            is Result2.Failure -> result
        }
    }

    /**
     * Sets the note name the signed-in user gives [uid] (an empty [value] removes it), on the
     * server, then locally, then tells the listeners.
     */
    override suspend fun updateUserField(uid: Long, value: String): Result2<Any?> {
        val req = UserRelationShipReq(RelationshipType.NOTE_NAME.type, uid, value)
        return when (val result = profileHttpService.buildRelationShip(req)) {
            is Result2.Success -> {
                if (value.isEmpty()) noteNames.remove(uid) else noteNames[uid] = value
                withContext(Dispatchers.IO) { updateUserNoteName(value, this@ProfileManager, getMyUid(), uid) }
                notifyListeners(NotifyUserNoteNameChanged(uid, value))
                Result2.Success(result.data.data)
            }
            is Result2.Failure -> result
        }
    }

    override suspend fun getUserInfosByAccounts(accounts: List<String>, attrs: Set<UserAttr>?): Result2<List<UserInfo>> {
        val attrIds = attrs?.map { it.attr.toInt() }
        return when (val result = profileHttpService.getUserInfoListByShortId(accounts, attrIds)) {
            is Result2.Success -> Result2.Success(result.data.data.orEmpty().map { it.info })
            is Result2.Failure -> result
        }
    }

    /**
     * Whether [name] is free as a region to change to: the region change is checked on the
     * server.
     */
    override suspend fun checkNameAvailable(name: String): Result2<Boolean> {
        return when (val result = profileHttpService.checkUserChangeRegion()) {
            is Result2.Success -> Result2.Success(true)
            is Result2.Failure -> result
        }
    }

    /** Reports the phone model for [type] (the scene). */
    override suspend fun getProfileConfig(type: Int): Result2<Any?> {
        return when (val result = profileHttpService.reportPhoneModel(ReportUserPhoneModelReq(Build.MODEL.orEmpty(), type))) {
            is Result2.Success -> Result2.Success(result.data.data)
            is Result2.Failure -> result
        }
    }

    override suspend fun getRegionUser(region: String?): Result2<RegionUserRes> {
        return when (val result = profileHttpService.getRegionUserInfo(region)) {
            // closeTs comes as the server's time (ms); the countdowns (ChangeRegionActivity, SearchComp)
            // subtract SystemClock.elapsedRealtime(), so it is kept on that clock.
            is Result2.Success -> result.data.data?.let { Result2.Success(it.copy(closeTs = SystemClock.elapsedRealtime() + it.closeTs - System.currentTimeMillis())) }
                ?: Result2.Failure(CommonDataNullError())
            is Result2.Failure -> result
        }
    }

    override suspend fun getUserInfoMapByUids(uids: Set<Long>, forceRefresh: Boolean, attrs: Set<UserAttr>?): Result2<Map<Long, UserInfo>> {
        return fetchUsersInfoByUid(uids, !forceRefresh, attrs)
    }

    /** The room each of [uids] is in (uid to room id). */
    override suspend fun getUserValueMap(uids: Set<Long>): Result2<Map<Long, Long>> {
        return when (val result = profileHttpService.getUserInRoomStatus(uids.toList())) {
            is Result2.Success -> Result2.Success(result.data.data?.roomIdMap.orEmpty())
            is Result2.Failure -> result
        }
    }

    /** Whether each of [uids] is online; a failed request leaves every user offline. */
    override suspend fun getFollowStateMap(uids: Set<Long>): Map<Long, Boolean> = getUsersOnlineStatus(uids)

    suspend fun getUsersOnlineStatus(uids: Set<Long>): Map<Long, Boolean> {
        val online = when (val result = profileHttpService.getOnlineStatus(uids.toList())) {
            is Result2.Success -> result.data.data.orEmpty()
            is Result2.Failure -> emptySet()
        }
        val states = uids.associateWith { it in online }
        onlineStates.putAll(states)
        return states
    }

    /** The note name the signed-in user gave [uid]. */
    override fun getUserAccount(uid: Long): String? = noteNames[uid]

    /** The tags [uid] chose, over every tag class. */
    override suspend fun getUserTags(uid: Long): Result2<List<UserLabel>> {
        return when (val result = profileHttpService.getUserAllTags(uid)) {
            is Result2.Success -> {
                val classes = result.data.data?.labelClasses.orEmpty()
                Result2.Success(classes.flatMap { c -> c.labels.filter { it.labelId in c.selectLabels } })
            }
            is Result2.Failure -> result
        }
    }

    override fun updateFollowState(uid: Long, isFollow: Boolean) {
        followStates[uid] = isFollow
    }

    override fun getLoginUid(): Long = AccountModule.getUid()

    override fun getMyUserInfo(): UserInfo? = getCachedUserInfo(getMyUid())

    override fun getMyUid(): Long = getLoginUid()

    /** The signed-in user's profile is ready once it is no longer a new user's. */
    override suspend fun isProfileReady(): Boolean {
        val result = getUserInfoByUid(getMyUid(), false, null)
        return result is Result2.Success && !result.data.isNew
    }

    override fun setMyUserInfo(userInfo: UserInfo, dataOrigin: Set<UserAttr>?) {
        if (dataOrigin != null) userInfo.attrSet.addAll(dataOrigin.map { it.attr })
        getUserInfoCacheManager().putBean(userInfo.uid, userInfo)
    }

    override fun getOnlineStateMap(uids: Set<Long>): Map<Long, Boolean> {
        return uids.associateWith { onlineStates[it] ?: false }
    }

    override fun getCachedUserInfo(uid: Long): UserInfo? {
        val info = getUserInfoCacheManager().getData(uid, null, true) ?: return null
        val follow = followStates[uid] ?: return info
        return if (follow == info.isFollow) info else info.copy(isFollow = follow)
    }

    /** Sets the signed-in user's country, region and flag in the local copy. */
    override fun updateLocalProfile(name: String, avatarKey: String, signatureName: String) {
        val info = getMyUserInfo() ?: return
        info.country = name
        info.region = avatarKey
        info.flag = signatureName
        info.attrSet.add(UserAttr.Country.attr)
        getUserInfoCacheManager().putBean(info.uid, info)
    }

    override fun clearUserCache() {
        followStates.clear()
        onlineStates.clear()
        noteNames.clear()
    }

    /**
     * Saves the signed-in user's edited [userInfo] on the server, with the uploaded [avatarUrl]
     * and the photo wall [photos] (their uploaded urls, in order) when given; the answer becomes
     * the local copy.
     */
    suspend fun updateUserInfo(
        userInfo: UserInfo,
        avatarUrl: String? = null,
        photos: List<ProfileEditPhotoItemData>? = null
    ): Result2<UserInfo> {
        val edited = userInfo.copy()
        if (avatarUrl != null) edited.url = avatarUrl
        if (photos != null) edited.photoWall = gson.toJson(photos.mapNotNull { it.photoUrl })
        return save(edited)
    }

    private suspend fun save(edited: UserInfo): Result2<UserInfo> {
        return when (val result = profileHttpService.updateUserInfo(edited)) {
            is Result2.Success -> {
                val info = result.data.data ?: return Result2.Failure(CommonDataNullError())
                updateUserInfoCache(info)
                Result2.Success(info)
            }
            // The birthday's change limit is the editor's own error (EditProfileActivity's branch).
            is Result2.Failure -> if (result.error.serverCode == ServerCode.UPDATE_BIRTHDAY_LIMIT.code) Result2.Failure(ProfileEditBirthdayLimitError()) else result
        }
    }

    /**
     * Saves the signed-in user's profile [covers] (uploaded, in order): as the uploaded-cover config
     * (USER_UPLOAD_COVER), which the profile header and the cover chooser read first, and as the
     * profile's cover list.
     */
    suspend fun updateProfileCover(userInfo: UserInfo, covers: List<ProfileEditPhotoItemData>?): Result2<UserInfo> {
        val urls = covers.orEmpty().mapNotNull { it.photoUrl }
        val decor = userDecorManager.findDecor(DecorType.USER_UPLOAD_COVER, gson.toJson(urls))
        if (decor is Result2.Failure) return decor
        val edited = userInfo.copy()
        edited.personalCoverList = urls.toMutableList()
        return save(edited)
    }

    /** Keeps [userInfo] (a server answer) as the local copy. */
    fun saveUserInfo(userInfo: UserInfo) {
        getUserInfoCacheManager().putBean(userInfo.uid, userInfo)
    }

    /** Whether the signed-in user may change region now; the listeners hear the answer. */
    suspend fun checkEnableChangeRegion(): Boolean {
        val enable = profileHttpService.checkUserChangeRegion() is Result2.Success
        notifyListeners(NotifyEnableChangeRegionChanged(enable))
        return enable
    }

    suspend fun userChangeRegion(region: String): Result2<Boolean> {
        return when (val result = profileHttpService.userChangeRegion(region)) {
            is Result2.Success -> Result2.Success(true)
            is Result2.Failure -> result
        }
    }

    fun addUserInfoRepo(repo: UserInfoRepo) {
        userInfoRepos.addIfAbsent(repo)
    }

    fun removeUserInfoRepo(repo: UserInfoRepo) {
        userInfoRepos.remove(repo)
    }

    fun addProfileListener(listener: UserNoteListener) = addListener(listener)

    fun removeProfileListener(listener: UserNoteListener) = removeListener(listener)

    fun noteNameDaoOf(): NoteNameRepository = NoteNameDaoProvider()
}
