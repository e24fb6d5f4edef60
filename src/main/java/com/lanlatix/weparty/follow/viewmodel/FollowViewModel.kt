/*
 * Loads follow-relation data (follow counts, followings, fans, recommended users, blacklist,
 * mutual follows, follow state) and publishes each result as a DataResource into LiveData. Each
 * loader launches a coroutine in getOrCreateScope, asks either the lazily built UserRelationApi or
 * the shared followManager, and matches on Success or Failure; a Success whose payload is null is
 * turned into a Failure of NetworkResDataNullError. Long-lived streams are fields that callers
 * read through getters and that several loaders may write to. One-shot actions (follow, unfollow,
 * batch lookups, blacklist removal) return a fresh SingleLiveData per call. The instance is
 * registered with followManager from init until onCleared, and follow and unfollow attempts are
 * reported as FollowStatEvent.
 */
package com.lanlatix.weparty.follow.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2 as DataResource
import app.common.net.ApiResponse
import app.follow.mapFollowError
import app.follow.FollowInfoRes
import app.follow.UserBlacklistInfo
import app.follow.UserFanInfo
import app.follow.UserFollowedTypeInfo
import app.follow.UserFollowingInfo
import app.follow.api.FollowApi
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.data.NetworkResDataNullError
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.follow.manager.followManager
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.follow.stat.FollowStatEvent
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import follow.list.contract.FollowListView
import kotlinx.coroutines.launch
import user.relation.UserRelationApi

/**
 * One object serves both the FollowListView and FollowApi contracts, so several interface methods
 * read or write the same LiveData fields below.
 */
class FollowViewModel : BaseViewModel(), FollowListView, FollowApi {

    /**
     * Each stream is exposed as read-only LiveData and written only through emit.
     * followStateLiveData receives both pushed updates from updateFollowState and query results
     * from queryFollowStatus.
     */
    private val followStateLiveData: LiveData<DataResource<UserFollowedTypeInfo>> = MutableLiveData()
    /**
     * The Long in the pair names whose counts these are: the current user's for refreshFollowList,
     * the requested uid for queryFansInfo. Observers of this shared stream must compare it with
     * the uid they care about.
     */
    private val userFollowInfoLiveData: LiveData<DataResource<Pair<Long, FollowInfoRes>>> = MutableLiveData()
    private val followingListLiveData: LiveData<DataResource<List<UserFollowingInfo>>> = MutableLiveData()
    private val fansListLiveData: LiveData<DataResource<List<UserFanInfo>>> = MutableLiveData()
    private val followFeatureEnabledLiveData: LiveData<DataResource<Boolean>> = MutableLiveData()
    private val recommendUsersLiveData: LiveData<DataResource<List<UserInfo>>> = MutableLiveData()
    private val followingFlagsLiveData: LiveData<DataResource<List<Boolean>>> = MutableLiveData()
    private val followStatusPairLiveData: LiveData<DataResource<Pair<Long, Boolean>>> = MutableLiveData()
    private val followListLiveData: LiveData<DataResource<List<UserBlacklistInfo>>> = MutableLiveData()
    private val followTabListLiveData: LiveData<DataResource<List<UserFanInfo>>> = MutableLiveData()

    /**
     * Created on first use, so a ViewModel that only reads cached streams or goes through
     * followManager never builds the service.
     */
    private val followHttpService: UserRelationApi by lazy {
        createFollowHttpService()
    }

    init {
        // Paired with removeListener in onCleared, so the registration lasts exactly as long as
        // this ViewModel.
        followManager.addListener(this)
    }

    override fun getFollowConfig() = followStateLiveData

    override fun updateFollowState(
        uid: Long,
        isFollowed: Boolean,
        isSpecialFollowed: Boolean
    ) {
        // The three flags are wrapped as a Success, so observers handle pushed state the same way
        // as a result from queryFollowStatus.
        emit(
            followStateLiveData,
            DataResource.Success(
                UserFollowedTypeInfo(
                    uid,
                    isFollowed,
                    isSpecialFollowed
                )
            ),
            idle = false
        )
    }

    override fun getFollowRelations() = userFollowInfoLiveData

    override fun refreshFollowList() {
        getOrCreateScope().launch {
            // The no-argument request is for the logged-in user, which is why the result is keyed
            // with ProfileModule.getCurrentUid() rather than a caller-supplied uid.
            when (val resp = followHttpService.getFollowInfo()) {
                is DataResource.Success -> {
                    val respData = resp.data.data
                    // A successful call with an empty body still reaches observers as a failure.
                    // They never get a Success holding null.
                    if (respData == null) {
                        emit(
                            userFollowInfoLiveData,
                            DataResource.Failure(NetworkResDataNullError()),
                            idle = false
                        )
                    } else {
                        emit(
                            userFollowInfoLiveData,
                            DataResource.Success(
                                ProfileModule.getCurrentUid() to respData
                            ),
                            idle = false
                        )
                    }
                }

                is DataResource.Failure -> {
                    emit(userFollowInfoLiveData, DataResource.Failure(resp.error), idle = false)
                }
            }
        }
    }

    override fun queryFollowStatus(uid: Long) {
        getOrCreateScope().launch {
            // Only a Success is published. On failure nothing is emitted and observers keep
            // whatever state they last saw.
            val res = followManager.getFollow(uid)
            if (res is DataResource.Success) {
                emit(followStateLiveData, res, idle = false)
            }
        }
    }

    /** The same request as queryFansInfo: uid's follow counts. */
    override fun removeFollower(uid: Long) = queryFansInfo(uid)

    override fun queryFansInfo(uid: Long) {
        getOrCreateScope().launch {
            // Same flow as refreshFollowList, but for an arbitrary uid. For example,
            // queryFansInfo(42) ends in Success(42 to counts), or in Failure if the body is null.
            when (val resp = followHttpService.getFollowInfo(uid)) {
                is DataResource.Success -> {
                    val respData = resp.data.data
                    if (respData == null) {
                        emit(
                            userFollowInfoLiveData,
                            DataResource.Failure(NetworkResDataNullError()),
                            idle = false
                        )
                    } else {
                        emit(
                            userFollowInfoLiveData,
                            DataResource.Success(uid to respData),
                            idle = false
                        )
                    }
                }

                is DataResource.Failure -> {
                    emit(userFollowInfoLiveData, DataResource.Failure(resp.error), idle = false)
                }
            }
        }
    }

    override fun setFollowTab(gender: Int) {
        getOrCreateScope().launch {
            // Fetches recommended users for the given gender and keeps only each entry's userInfo.
            // The result is read through getFollowerList.
            when (val resp = followHttpService.getRecommendUsers(gender)) {
                is DataResource.Success -> {
                    val respData = resp.data.data
                    if (respData == null) {
                        emit(
                            recommendUsersLiveData, DataResource.Failure(NetworkResDataNullError())
                        )
                    } else {
                        emit(recommendUsersLiveData, DataResource.Success(respData.map {
                            it.userInfo
                        }))
                    }
                }

                is DataResource.Failure -> {
                    emit(recommendUsersLiveData, resp)
                }
            }
        }
    }

    fun getFollowList() {
        getOrCreateScope().launch {
            // The following list comes from followManager, not directly from the HTTP service, and
            // is read through getFollowingListData.
            when (val resp = followManager.getFollowList()) {
                is DataResource.Success -> {
                    val respData = resp.data.data
                    if (respData == null) {
                        emit(
                            followingListLiveData,
                            DataResource.Failure(NetworkResDataNullError())
                        )
                    } else {
                        emit(followingListLiveData, DataResource.Success(respData))
                    }
                }

                is DataResource.Failure -> {
                    emit(followingListLiveData, resp)
                }
            }
        }
    }

    fun getFansList() {
        getOrCreateScope().launch {
            // The fans list goes to fansListLiveData, which is read through getFansListData.
            when (val resp = followHttpService.getFans()) {
                is DataResource.Success -> {
                    val respData = resp.data.data
                    if (respData == null) {
                        emit(fansListLiveData, DataResource.Failure(NetworkResDataNullError()))
                    } else {
                        emit(fansListLiveData, DataResource.Success(respData))
                    }
                }

                is DataResource.Failure -> {
                    emit(fansListLiveData, resp)
                }
            }
        }
    }

    fun getFansListData(): LiveData<DataResource<List<UserFanInfo>>> {
        return fansListLiveData
    }

    fun getFollowingListData(): LiveData<DataResource<List<UserFollowingInfo>>> {
        return followingListLiveData
    }

    override fun getFollowerList() = recommendUsersLiveData

    override fun getFollowingFlags() = followingFlagsLiveData

    override fun getFollowStatusPair() = followStatusPairLiveData

    override fun batchGetFollowInfo(
        uids: Set<Long>,
        refresh: Boolean
    ): LiveData<Map<Long, Boolean>> {
        // A new SingleLiveData per call means each caller observes only the answer to its own uid
        // set.
        val liveData = SingleLiveData<Map<Long, Boolean>>()
        getOrCreateScope().launch {
            // Any non-Success result collapses to an empty map. For uids {1, 2}, a failed lookup
            // yields {}, which observers cannot tell apart from "follows nobody".
            emit(liveData, (followManager.getFollows(uids, refresh) as? DataResource.Success)?.data ?: emptyMap())
        }
        return liveData
    }

    override fun isFollowFeatureEnabled() = followFeatureEnabledLiveData

    override fun syncFollowState() {
        getOrCreateScope().launch {
            // The showNewFans flag is published to followFeatureEnabledLiveData, which is read
            // through isFollowFeatureEnabled.
            when (val resp = followHttpService.showNewFans()) {
                is DataResource.Success -> {
                    val respData = resp.data.data
                    if (respData == null) {
                        emit(followFeatureEnabledLiveData, DataResource.Failure(NetworkResDataNullError()))
                    } else {
                        emit(followFeatureEnabledLiveData, DataResource.Success(respData))
                    }
                }

                is DataResource.Failure -> {
                    emit(followFeatureEnabledLiveData, resp)
                }
            }
        }
    }

    override fun getBlackList(): LiveData<DataResource<List<UserBlacklistInfo>>> {
        return followListLiveData
    }

    override fun clearFollowData() {
        getOrCreateScope().launch {
            // Fetches the blacklist from followManager into followListLiveData, which is read
            // through getBlackList.
            when (val resp = followManager.getBlacklist()) {
                is DataResource.Success -> {
                    val respData = resp.data.data
                    if (respData == null) {
                        emit(followListLiveData, DataResource.Failure(NetworkResDataNullError()))
                    } else {
                        emit(followListLiveData, DataResource.Success(respData))
                    }
                }

                is DataResource.Failure -> {
                    emit(followListLiveData, resp)
                }
            }
        }
    }

    override fun followUser(
        uid: Long,
        from: FollowOpFrom,
        scene: FromScene,
        followInRoom: Long?
    ): LiveData<DataResource<Any>> {
        val liveData = SingleLiveData<DataResource<Any>>()
        getOrCreateScope().launch {
            // The follow request and its stat report finish inside followUserInner before anything
            // reaches the caller's LiveData.
            when (val resp = followUserInner(uid, from, scene, followInRoom)) {
                is DataResource.Success -> {
                    emit(liveData, resp)
                }

                is DataResource.Failure -> {
                    // The caller sees the error after mapFollowError, while the stat event in
                    // followUserInner records the unmapped error.
                    emit(liveData, DataResource.Failure(mapFollowError(resp.error)))
                }
            }
        }
        return liveData
    }

    override fun unfollowUser(uid: Long, from: FollowOpFrom): LiveData<DataResource<Any>> {
        val liveData = SingleLiveData<DataResource<Any>>()
        getOrCreateScope().launch { unFollowUserInner(uid, from, liveData) }
        return liveData
    }

    private suspend fun followUserInner(
        uid: Long,
        from: FollowOpFrom,
        source: FromScene,
        followInRoom: Long?
    ): DataResource<out ApiResponse<Any>> {
        // The true flag requests a follow. Scene and room id are passed through only on this path;
        // unfollow omits them.
        val resp = followManager.follow(uid, true, from, source, followInRoom)
        val stat = FollowStatEvent(FollowStatEvent.Action.FOLLOW).apply {
            opUid.value = uid
            this.source.value = from.from
            // The stat result is SUCCESS only for a Success response. Every other response counts
            // as FAILED and also records the error's statError.
            result.value = if (resp is DataResource.Success) {
                CommonEventValue.Result.SUCCESS
            } else {
                CommonEventValue.Result.FAILED
            }
            if (resp is DataResource.Failure) {
                error.value = resp.error.statError
            }
        }
        // Reported before returning, so batchFollowUsers produces one stat event per uid.
        stat.report()
        return resp
    }

    override fun batchFollowUsers(
        uidSet: Set<Long>,
        from: FollowOpFrom,
        source: FromScene,
        followInRoom: Long?
    ) {
        getOrCreateScope().launch {
            // map calls the suspend function once per uid in turn, so follows run one after
            // another, not in parallel. The flags follow uidSet's iteration order and carry no
            // uid. For {7, 9} with 9 failing, the result is [true, false], and the consumer must
            // match positions against the same set.
            val results = uidSet.map { uid ->
                followUserInner(uid, from, source, followInRoom) is DataResource.Success
            }
            emit(followingFlagsLiveData, DataResource.Success(results))
        }
    }

    override fun isFollowing(uid: Long): LiveData<Boolean> {
        val liveData = SingleLiveData<Boolean>()
        getOrCreateScope().launch {
            // Any failure is reported as false, the same as "not followed".
            emit(liveData, (followManager.isFollowed(uid) as? DataResource.Success)?.data ?: false)
        }
        return liveData
    }

    override fun cancelFollow(uid: Long): LiveData<DataResource<Any>> {
        val liveData = SingleLiveData<DataResource<Any>>()
        getOrCreateScope().launch {
            // The followManager.specialFollow result is passed to the caller unchanged, with no
            // stat event and no error mapping.
            val resp = followManager.specialFollow(uid)
            emit(liveData, resp)
        }
        return liveData
    }

    private suspend fun unFollowUserInner(
        uid: Long,
        from: FollowOpFrom,
        liveData: SingleLiveData<DataResource<Any>>
    ) {
        // The false flag requests an unfollow. The result is emitted to the caller before the stat
        // event is built, so reporting does not delay the UI.
        val resp = followManager.follow(uid, false, from)
        emit(liveData, resp)
        val stat = FollowStatEvent(FollowStatEvent.Action.UN_FOLLOW).apply {
            opUid.value = uid
            source.value = from.from
            result.value = if (resp is DataResource.Success) {
                CommonEventValue.Result.SUCCESS
            } else {
                CommonEventValue.Result.FAILED
            }
            if (resp is DataResource.Failure) {
                error.value = resp.error.statError
            }
        }
        stat.report()
    }

    override fun removeFollowing(uid: Long): LiveData<DataResource<Any>> {
        val liveData = SingleLiveData<DataResource<Any>>()
        getOrCreateScope().launch {
            // The caller's LiveData gets every result, but the shared status pair is pushed only
            // on success, so a failed removal leaves blacklist observers unchanged.
            val result = followManager.delBlacklist(uid)
            emit(liveData, result)
            // The blacklist page removes a row on this status update (no longer blocked).
            if (result is DataResource.Success) emit(followStatusPairLiveData, DataResource.Success(uid to false))
        }
        return liveData
    }

    override fun getFollowTabList(): LiveData<DataResource<List<UserFanInfo>>> {
        return followTabListLiveData
    }

    override fun unblockUser(uid: Long): LiveData<DataResource<Any>> {
        val liveData = SingleLiveData<DataResource<Any>>()
        getOrCreateScope().launch {
            // The followManager.cancelSpecialFollow result is forwarded unchanged, with no stat
            // reporting.
            val resp = followManager.cancelSpecialFollow(uid)
            emit(liveData, resp)
        }
        return liveData
    }

    /**
     * The room's info bar and info card call this with the room's owner and read the answer from
     * getFollowConfig (a UserFollowedTypeInfo carrying the uid), as queryFollowStatus gives it.
     */
    override fun dismissFollowHint(uid: Long) = queryFollowStatus(uid)

    override fun clearFollowCache() {
        getOrCreateScope().launch {
            // Fetches the mutual-follow list into followTabListLiveData, which is read through
            // getFollowTabList. A null body becomes a NetworkResDataNullError failure, as in the
            // other loaders.
            when (val resp = followHttpService.getFollowEachOthers()) {
                is DataResource.Success -> {
                    val respData = resp.data.data
                    if (respData != null) {
                        emit(followTabListLiveData, DataResource.Success(respData))
                    } else {
                        emit(followTabListLiveData, DataResource.Failure(NetworkResDataNullError()))
                    }
                }

                is DataResource.Failure -> {
                    emit(followTabListLiveData, resp)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters after the base cleanup, ending the listener registration made in init.
        followManager.removeListener(this)
    }
}
