/*
 * Stands in for the profile service when no real one is present: every suspend fetch returns
 * Result2.Failure without doing any work, every lookup returns null, 0 or an empty value, and
 * every update or listener method does nothing. No state is kept, so calls can arrive in any order
 * and repeating a call gives an equivalent result. ProfileModule.emptyService() builds an instance
 * of this class, and callers reach it through that object's forwarding members.
 */
package com.lanlatix.weparty.module.profile

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.weparty.module.profile.data.StatInfoFreqRes
import com.lanlatix.weparty.module.profile.data.StatInfoTagType
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import app.common.data.Result2
import app.common.data.ServerError
import app.common.net.ApiResponse
import app.profile.DecorUpdateListener
import app.profile.UserNoteListener
import app.profile.repo.ProfileDecorRepo
import app.profile.repo.GaldeToRankSource
import app.profile.repo.TextLiveDataSource
import app.profile.repo.UserInfoRepo
import app.userlabel.UserLabel

/**
 * Fallback used while the profile module is not available: requests fail, lookups return nothing.
 */
class EmptyProfileService : IProfileService {

    /**
     * Null because this class has no implementation behind it. Code that unwraps impl must
     * allow for null.
     */
    override val impl: IProfileService? get() = null

    /**
     * Fails with a new ServerError, the same failure most fetches here use. Callers take their
     * usual error path rather than receiving an empty list.
     */
    override suspend fun fetchUserTagList(uid: Long): Result2<List<UserLabel>> {
        return Result2.Failure(ServerError())
    }

    /**
     * The follow change is dropped, and nothing here can read it back later.
     */
    override fun setFollowed(uid: Long, followed: Boolean) {
    }

    override fun getUserInfo(uid: Long): UserInfo? = null

    override fun getUserAlias(uid: Long): String? = null

    override suspend fun fetchUserInfoMap(
        uids: Set<Long>,
        noCache: Boolean,
        attr: Set<UserAttr>?
    ): Result2<Map<Long, UserInfo>> {
        // Fails for the whole set, even when uids is empty, instead of returning a map with keys
        // missing.
        return Result2.Failure(ServerError())
    }

    override suspend fun fetchDecorMap(uids: Set<Long>, type: DecorType, noCache: Boolean): Result2<Map<Long, DecorItem>> {
        return Result2.Failure(ServerError())
    }

    /**
     * Nothing is cached here, so there is nothing to clear.
     */
    override fun clearUserCache() {

    }

    override suspend fun fetchDecor(type: DecorType, countryCode: String): Result2<DecorItem> {
        return Result2.Failure(ServerError())
    }

    override fun updateConfig(id: Long, configMap: Map<Int, String>) {
    }

    override suspend fun fetchUserIdMap(uids: Set<Long>): Result2<Map<Long, Long>> {
        return Result2.Failure(ServerError())
    }

    override fun getCurrentUserInfo(): UserInfo? = null

    override suspend fun fetchUserInfoList(accounts: List<String>, attrs: Set<UserAttr>?): Result2<List<UserInfo>> {
        return Result2.Failure(ServerError())
    }

    /**
     * Null rather than an empty source, as in observeUserState, observeUserRelation and
     * observeDecorState, so callers must check before observing.
     */
    override fun observeUserInfo(owner: ViewModelStoreOwner): TextLiveDataSource? = null

    /**
     * 0 here stands for no current user, and ProfileModule's uid aliases pass this 0 through
     * unchanged.
     */
    override fun getCurrentUid(): Long = 0

    override fun addUserListener(listener: DecorUpdateListener) {

    }

    override fun observeUserState(owner: ViewModelStoreOwner): GaldeToRankSource? = null

    override fun updateUserInfo(userInfo: UserInfo) {

    }

    /**
     * Unlike the other fetches, this one fails with AABModuleNotInitError. Code that checks the
     * error type can see that the module is missing here, but sees only a server error from every
     * other fetch.
     */
    override suspend fun fetchStatInfo(type: StatInfoTagType): Result2<ApiResponse<StatInfoFreqRes>> {
        return Result2.Failure(AABModuleNotInitError())
    }

    override suspend fun fetchUserDecor(uid: Long, type: DecorType): Result2<DecorItem> {
        return Result2.Failure(ServerError())
    }

    override suspend fun checkDecorOwned(uid: Long, type: DecorType): Result2<Boolean> {
        return Result2.Failure(ServerError())
    }

    override fun setRefreshInterval(hours: Int) {

    }

    override fun addAttrListener(listener: UserNoteListener) {

    }

    override fun removeAttrListener(listener: UserNoteListener) {

    }

    override fun observeUserRelation(owner: ViewModelStoreOwner): ProfileDecorRepo? = null

    override fun removeUserListener(listener: DecorUpdateListener){

    }

    override fun observeDecorState(owner: ViewModelStoreOwner): UserInfoRepo? = null

    override fun updateLocation(country: String, region: String, countryFlag: String) {

    }

    override suspend fun fetchUserInfo(uid: Long, noCache: Boolean, attrs: Set<UserAttr>?): Result2<UserInfo> {
        return Result2.Failure(ServerError())
    }

    /**
     * Gives an empty name for every country code.
     */
    override fun getCountryName(countryCode: String): String = ""

    override fun getLoggedInUid(): Long = 0

    /**
     * An empty map, so looking up any uid in the result yields null, not false.
     */
    override fun checkFriendStatus(uids: Set<Long>): Map<Long, Boolean> = mapOf()

}
