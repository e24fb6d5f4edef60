/*
 * Exposes the profile service as one global object: each IProfileService member passes its
 * arguments unchanged to the inherited impl and returns that call's result. featureName and
 * emptyService() are the hooks this object overrides from BaseDynamicModule. emptyService()
 * supplies an EmptyProfileService; when that is behind impl, fetches fail, lookups give null or 0,
 * and updates are dropped. The object keeps no state of its own, so call order matters only as far
 * as the implementation behind impl needs it. At the end come aliases that rename the same calls
 * and fill in default arguments.
 */
package com.lanlatix.weparty.module.profile

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.weparty.module.profile.data.StatInfoFreqRes
import com.lanlatix.weparty.module.profile.data.StatInfoTagType
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import app.common.data.Result2
import app.common.net.ApiResponse
import app.profile.DecorUpdateListener
import app.profile.UserNoteListener
import app.profile.repo.ProfileDecorRepo
import app.profile.repo.GaldeToRankSource
import app.profile.repo.TextLiveDataSource
import app.profile.repo.UserInfoRepo
import app.userlabel.UserLabel

/**
 * Every member forwards unchanged to impl. This object adds no caching, checks or retries, so
 * results and failures come entirely from the implementation returned there.
 */
object ProfileModule : BaseDynamicModule<IProfileService>(IProfileService::class), IProfileService {

    override val featureName: String get() = "profile"

    /**
     * Builds a new EmptyProfileService on every call. That class keeps no state, so any two
     * instances behave the same.
     */
    override fun emptyService(): IProfileService = EmptyProfileService()

    /**
     * A plain, non-suspend map result. With the empty service the map is empty, so a uid missing
     * from it means unknown, not "not a friend".
     */
    override fun checkFriendStatus(uids: Set<Long>): Map<Long, Boolean> {
        return impl.checkFriendStatus(uids)
    }

    /**
     * Returns 0 when EmptyProfileService is behind impl, so 0 has to be read as "no user"
     * here and in getCurrentUid().
     */
    override fun getLoggedInUid(): Long = impl.getLoggedInUid()

    override fun getCountryName(countryCode: String): String = impl.getCountryName(countryCode)

    /**
     * noCache and attrs pass through as given. This object gives a null attrs no meaning of its
     * own.
     */
    override suspend fun fetchUserInfo(uid: Long, noCache: Boolean, attrs: Set<UserAttr>?): Result2<UserInfo> {
        return impl.fetchUserInfo(uid, noCache, attrs)
    }

    override fun updateLocation(country: String, region: String, countryFlag: String) {
        impl.updateLocation(country, region, countryFlag)
    }

    override fun observeDecorState(owner: ViewModelStoreOwner): UserInfoRepo? = impl.observeDecorState(owner)

    /**
     * Uses an expression body, so the Unit from impl's call is returned directly;
     * setRefreshInterval does the same.
     */
    override fun removeUserListener(listener: DecorUpdateListener) = impl.removeUserListener(listener)

    override fun observeUserRelation(owner: ViewModelStoreOwner): ProfileDecorRepo? {
        return impl.observeUserRelation(owner)
    }

    override fun removeAttrListener(listener: UserNoteListener){
        impl.removeAttrListener(listener)
    }

    override fun addAttrListener(listener: UserNoteListener) {
        impl.addAttrListener(listener)
    }

    override fun setRefreshInterval(hours: Int) = impl.setRefreshInterval(hours)

    override suspend fun checkDecorOwned(uid: Long, type: DecorType): Result2<Boolean> {
        return impl.checkDecorOwned(uid, type)
    }

    override suspend fun fetchUserDecor(uid: Long, type: DecorType): Result2<DecorItem> {
        return impl.fetchUserDecor(uid, type)
    }

    /**
     * The failure type depends on impl: the empty service returns AABModuleNotInitError here, but
     * ServerError from its other fetches.
     */
    override suspend fun fetchStatInfo(type: StatInfoTagType): Result2<ApiResponse<StatInfoFreqRes>> {
        return impl.fetchStatInfo(type)
    }

    override fun updateUserInfo(userInfo: UserInfo) {
        impl.updateUserInfo(userInfo)
    }

    override fun observeUserState(owner: ViewModelStoreOwner): GaldeToRankSource? {
        return impl.observeUserState(owner)
    }

    override fun addUserListener(listener: DecorUpdateListener) {
        impl.addUserListener(listener)
    }

    override fun getCurrentUid(): Long = impl.getCurrentUid()

    override fun observeUserInfo(owner: ViewModelStoreOwner): TextLiveDataSource? {
        return impl.observeUserInfo(owner)
    }

    override suspend fun fetchUserInfoList(accounts: List<String>, attrs: Set<UserAttr>?): Result2<List<UserInfo>> {
        return impl.fetchUserInfoList(accounts, attrs)
    }

    override fun getCurrentUserInfo(): UserInfo? = impl.getCurrentUserInfo()

    override suspend fun fetchUserIdMap(uids: Set<Long>): Result2<Map<Long, Long>> {
        return impl.fetchUserIdMap(uids)
    }

    override fun updateConfig(id: Long, configMap: Map<Int, String>) {
        impl.updateConfig(id, configMap)
    }

    override suspend fun fetchDecor(type: DecorType, countryCode: String): Result2<DecorItem> {
        return impl.fetchDecor(type, countryCode)
    }

    override fun clearUserCache() {
        impl.clearUserCache()
    }

    override suspend fun fetchDecorMap(
        uids: Set<Long>,
        type: DecorType,
        noCache: Boolean
    ): Result2<Map<Long, DecorItem>> {
        return impl.fetchDecorMap(uids, type, noCache)
    }

    override suspend fun fetchUserInfoMap(uids: Set<Long>, noCache: Boolean, attr: Set<UserAttr>?): Result2<Map<Long, UserInfo>> {
        return impl.fetchUserInfoMap(uids, noCache, attr)
    }

    override fun getUserAlias(uid: Long): String? = impl.getUserAlias(uid)

    override fun getUserInfo(uid: Long): UserInfo? = impl.getUserInfo(uid)

    override fun setFollowed(uid: Long, followed: Boolean) {
        impl.setFollowed(uid, followed)
    }

    override suspend fun fetchUserTagList(uid: Long): Result2<List<UserLabel>> {
        return impl.fetchUserTagList(uid)
    }

    // The other names callers give these calls.
    @get:JvmName("currentUidValue")
    val currentUid: Long get() = getCurrentUid()
    val uid: Long get() = getCurrentUid()
    /**
     * The default getter name getLoggedInUid would clash on the JVM with the getLoggedInUid()
     * function above, so it is renamed. currentUid and currentUserInfo are renamed for the same
     * reason.
     */
    @get:JvmName("loggedInUidValue")
    val loggedInUid: Long get() = getLoggedInUid()
    @get:JvmName("currentUserInfoValue")
    val currentUserInfo: UserInfo? get() = getCurrentUserInfo()
    /**
     * These read the uid again through impl on every call and store nothing. Their result changes
     * whenever impl's answer changes.
     */
    fun getMyUid() = getCurrentUid()
    fun myUid() = getCurrentUid()
    fun getMyUserInfo() = getCurrentUserInfo()
    fun getCachedUserInfo(uid: Long) = getUserInfo(uid)
    /**
     * The only alias that passes attrs. With the defaults, getUserInfos(setOf(7L)) calls
     * fetchUserInfoMap(setOf(7L), false, null).
     */
    suspend fun getUserInfos(uids: Set<Long>, noCache: Boolean = false, attrs: Set<UserAttr>? = null) = fetchUserInfoMap(uids, noCache, attrs)
    /**
     * This alias, loadProfiles and refreshUserInfo always pass attrs as null. Only fetchUserInfos
     * defaults noCache to false, and refreshUserInfo forces nothing unless the caller passes
     * noCache as true.
     */
    suspend fun fetchUserInfos(uids: Set<Long>, noCache: Boolean = false) = fetchUserInfoMap(uids, noCache, null)
    suspend fun loadProfiles(uids: Set<Long>, noCache: Boolean) = fetchUserInfoMap(uids, noCache, null)
    suspend fun refreshUserInfo(uids: Set<Long>, noCache: Boolean) = fetchUserInfoMap(uids, noCache, null)
    /**
     * Passes attrs as null to fetchUserInfoList; no search is done beyond that list lookup.
     */
    suspend fun searchUsers(accounts: List<String>) = fetchUserInfoList(accounts, null)
    /**
     * Returns observeDecorState's UserInfoRepo?, so null must be handled just as with the direct
     * call.
     */
    fun getProfileViewModel(owner: ViewModelStoreOwner) = observeDecorState(owner)
    /**
     * Both observerDecor and userRelationService return observeUserRelation's nullable
     * ProfileDecorRepo.
     */
    fun observerDecor(owner: ViewModelStoreOwner) = observeUserRelation(owner)
    fun userRelationService(owner: ViewModelStoreOwner) = observeUserRelation(owner)
    /**
     * Returns this object, not impl, so calls on the result still go through the forwarding
     * members above.
     */
    fun getExtraProfileRepository(): IProfileService = this

    /** The facade itself, for callers that write ProfileModule.instance. */
    val instance: ProfileModule get() = this
}
