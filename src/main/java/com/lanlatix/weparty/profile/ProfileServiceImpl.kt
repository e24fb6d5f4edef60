/*
 * Serves profile, decoration, country and stat-info requests for the rest of the app by forwarding
 * each call to the shared profileManager, userDecorManager or countryManager objects, apart from
 * fetchStatInfo, which uses a lazily created ProfileApi. The cached data and listeners live in
 * those managers, so this class keeps no state of its own beyond that lazy HTTP service. The
 * observe* methods each build an owner-scoped ViewModelProvider with ProfileViewModelFactory and
 * hand back the view model typed only as a repo or source interface. updateUserInfo and
 * setRefreshInterval start coroutines and return before the work finishes.
 */
package com.lanlatix.weparty.profile

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.IProfileService
import com.lanlatix.weparty.module.profile.data.StatInfoFreqRes
import com.lanlatix.weparty.module.profile.data.StatInfoTagType
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.profile.country.manager.countryManager
import com.lanlatix.weparty.profile.datasource.ProfileApi
import com.lanlatix.weparty.profile.decorate.manager.userDecorManager
import com.lanlatix.weparty.profile.decorate.viewmodel.UserDecorViewModel
import com.lanlatix.weparty.profile.manager.profileManager
import com.lanlatix.weparty.profile.manager.updateUserInfoCache
import com.lanlatix.weparty.profile.tags.viewmodel.UserTagsViewModel
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModelFactory
import app.country.viewmodel.CountrySelectViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.profile.DecorUpdateListener
import app.profile.UserNoteListener
import app.common.net.ApiResponse
import app.profile.repo.ProfileDecorRepo
import app.profile.repo.GaldeToRankSource
import app.profile.repo.TextLiveDataSource
import app.profile.repo.UserInfoRepo
import app.common.data.Result2
import app.userlabel.UserLabel

/**
 * Implements IProfileService with no constructor arguments. Any caller holding an instance reaches
 * the same manager objects.
 */
class ProfileServiceImpl : IProfileService {
    /**
     * The service is built on the first fetchStatInfo call, so App.instance and its networkService
     * must exist by then. Kotlin's default lazy mode is synchronized, so concurrent first calls
     * still create only one ProfileApi.
     */
    private val profileHttpService: ProfileApi by lazy {
        App.instance.networkService.create(ProfileApi::class.java)
    }

    override suspend fun fetchUserTagList(uid: Long): Result2<List<UserLabel>> {
        return profileManager.getUserTags(uid)
    }

    override fun setFollowed(uid: Long, isFollow: Boolean) {
        profileManager.updateFollowState(uid, isFollow)
    }

    override fun getUserInfo(uid: Long): UserInfo? {
        return profileManager.getCachedUserInfo(uid)
    }

    override fun getUserAlias(uid: Long): String? {
        return profileManager.getUserAccount(uid)
    }

    override suspend fun fetchUserInfoMap(
        uidSet: Set<Long>,
        isForce: Boolean,
        cmdAttrList: Set<UserAttr>?
    ): Result2<Map<Long, UserInfo>> {
        // A null cmdAttrList and the isForce flag are passed through unchanged. How each one is
        // used is left to profileManager.
        return profileManager.getUserInfoMapByUids(uidSet, isForce, cmdAttrList)
    }

    override suspend fun fetchDecorMap(
        requestUids: Set<Long>,
        type: DecorType,
        isForce: Boolean
    ): Result2<Map<Long, DecorItem>> {
        // The flag is inverted before it reaches the manager. For example, isForce = true is
        // passed as false, and isForce = false is passed as true.
        return userDecorManager.getDecorMap(requestUids, type, !isForce)
    }

    override fun clearUserCache() {
        profileManager.clearUserCache()
    }

    override suspend fun fetchDecor(type: DecorType, id: String): Result2<DecorItem> {
        return userDecorManager.findDecor(type, id)
    }

    override fun updateConfig(configType: Long, configMap: Map<Int, String>) {
        userDecorManager.updateDecorInfo(configType, configMap)
    }

    override suspend fun fetchUserIdMap(uids: Set<Long>): Result2<Map<Long, Long>> {
        return profileManager.getUserValueMap(uids)
    }

    override fun getCurrentUserInfo(): UserInfo? {
        return profileManager.getMyUserInfo()
    }

    override suspend fun fetchUserInfoList(
        accounts: List<String>,
        cmdAttrList: Set<UserAttr>?
    ): Result2<List<UserInfo>> {
        return profileManager.getUserInfosByAccounts(accounts, cmdAttrList)
    }

    override fun observeUserInfo(owner: ViewModelStoreOwner): TextLiveDataSource {
        // ViewModelProvider returns the instance already stored for this owner and class. The
        // factory runs only when none exists yet, so repeated calls with one owner share a single
        // view model.
        val viewModelProvider = ViewModelProvider(owner, ProfileViewModelFactory())
        return viewModelProvider.get(CountrySelectViewModel::class.java)
    }

    override fun getCurrentUid(): Long {
        return profileManager.getMyUid()
    }

    override fun removeUserListener(listener: DecorUpdateListener) {
        userDecorManager.removeListener(listener)
    }

    override fun observeUserState(owner: ViewModelStoreOwner): GaldeToRankSource {
        // Same owner-scoped lookup as getSettingsViewModel. Callers see the view model only
        // through the GaldeToRankSource type.
        val viewModelProvider = ViewModelProvider(owner, ProfileViewModelFactory())
        // The type asked of the provider decides which view model is created. The declared return
        // type only narrows what callers can reach.
        return viewModelProvider.get(UserTagsViewModel::class.java)
    }

    override fun updateUserInfo(userInfo: UserInfo) {
        // Callers hand in a server answer (the login's, a seat user's): it becomes the local copy.
        profileManager.launch { updateUserInfoCache(userInfo) }
    }

    override suspend fun fetchStatInfo(type: StatInfoTagType): Result2<ApiResponse<StatInfoFreqRes>> {
        // type.type sends the enum's raw value. The Result2 wrapping the ApiResponse is returned
        // without unwrapping, so callers check both layers.
        return profileHttpService.getStatInfoFreq(type.type)
    }

    override suspend fun fetchUserDecor(uid: Long, type: DecorType): Result2<DecorItem> {
        return userDecorManager.getDecor(uid, type)
    }

    override suspend fun checkDecorOwned(uid: Long, type: DecorType): Result2<Boolean> {
        return userDecorManager.deleteAccount(uid, type)
    }

    override fun setRefreshInterval(scene: Int) {
        // A new scope is created for each call on the IO dispatcher and is not tied to any
        // lifecycle. The value getProfileConfig returns is dropped, and errors are not reported
        // back to the caller.
        CoroutineScope(Dispatcher.io()).launch {
            profileManager.getProfileConfig(scene)
        }
    }

    override fun addAttrListener(listener: UserNoteListener) {
        profileManager.addProfileListener(listener)
    }

    override fun removeAttrListener(listener: UserNoteListener) {
        profileManager.removeProfileListener(listener)
    }

    override fun observeUserRelation(owner: ViewModelStoreOwner): ProfileDecorRepo {
        val viewModelProvider = ViewModelProvider(owner, ProfileViewModelFactory())
        // The owner-scoped lookup works the same way as in the other observe* methods. Only the
        // requested class differs.
        return viewModelProvider.get(UserDecorViewModel::class.java)
    }

    override fun addUserListener(listener: DecorUpdateListener) {
        userDecorManager.addListener(listener)
    }

    override fun observeDecorState(owner: ViewModelStoreOwner): UserInfoRepo {
        val viewModelProvider = ViewModelProvider(owner, ProfileViewModelFactory())
        return viewModelProvider.get(ProfileViewModel::class.java)
    }

    override fun updateLocation(country: String, region: String, countryFlag: String) {
        // All three strings are handed over as given. This method does not validate them or check
        // them against countryManager.
        profileManager.updateLocalProfile(country, region, countryFlag)
    }

    override suspend fun fetchUserInfo(
        uid: Long,
        isForce: Boolean,
        cmdAttrList: Set<UserAttr>?
    ): Result2<UserInfo> {
        return profileManager.getUserInfoByUid(uid, isForce, cmdAttrList)
    }

    override fun getCountryName(countryCode: String): String {
        // Returns a non-null String for any code. What an unknown code produces is decided by
        // countryManager.
        return countryManager.getCountryName(countryCode)
    }

    override fun getLoggedInUid(): Long {
        // Reads getLoginUid, while getCurrentUid reads getMyUid. The two are separate manager
        // calls and are not compared here.
        return profileManager.getLoginUid()
    }

    override fun checkFriendStatus(uids: Set<Long>): Map<Long, Boolean> {
        // Not a suspend function, so the map comes back from the manager on the calling thread.
        return profileManager.getOnlineStateMap(uids)
    }
}
