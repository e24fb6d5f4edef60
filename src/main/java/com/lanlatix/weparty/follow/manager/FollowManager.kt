/*
 * Caches and serves follow, special-follow and blacklist relations for other users, and shows
 * special-follow online notices. Each network method calls UserRelationApi and, on success, writes
 * the outcome into three separate time-limited caches keyed by uid. A failure is returned as it
 * came and leaves the caches untouched. Reads that take useCache answer from the cache where they
 * can and request only the rest. Follow changes are also pushed to listeners. A message listener
 * registered at construction queues incoming notices, which are shown one at a time as float
 * views; each removal triggers the next.
 */
package com.lanlatix.weparty.follow.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.storage.cache.TimeoutLruCache
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.weparty.follow.view.SpecialFollowOnlineFloatView
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.follow.data.FollowOpType
import com.lanlatix.weparty.module.profile.data.RelationshipType
import com.lanlatix.weparty.module.profile.data.UserRelationShipReq
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as unsafeLazy
import follow.list.contract.FollowListView
import floatview.FloatView as FloatViewFactory
import app.follow.FollowRelationShipReq
import app.follow.FollowUserReq
import app.follow.SpecialFollowOnlineNotify
import app.follow.SpecialFollowOnlineNotify2
import app.follow.UserBlacklistInfo
import app.follow.UserFollowedTypeInfo
import app.follow.UserFollowingInfo
import kotlinx.coroutines.launch
import app.log.Logger3
import app.common.net.ApiResponse
import user.relation.UserRelationApi
import java.util.LinkedList

/**
 * Without this JVM name, Java would see the property getter as getFollowManager(), which clashes
 * with the top-level function below of the same signature.
 */
@get:JvmName("followManagerValue")
val followManager: FollowService by lazy {
    FollowManager()
}

fun getFollowManager(): FollowService = followManager

/** Follow and blacklist states stay known for ten minutes, for up to 500 users. */
private fun createStateCache() = TimeoutLruCache<Long, Boolean>(500, 10 * 60 * 1000L)

/**
 * Each call builds a new cache, so the blacklist, follow and special-follow caches never share
 * entries.
 */
private fun createUserInBlackListCache() = createStateCache()

private fun createFollowCache() = createStateCache()

private fun createSpecialFollowCache() = createStateCache()

class FollowManager : BaseFrame<FollowListView>(), FollowService {

    // true while a special-follow online notice is being shown
    private var notifying = false

    private val followHttpService: UserRelationApi by lazy {
        App.instance.networkService.getService(UserRelationApi::class.java)
    }

    // Holds the last known blacklist state per uid; false means the user is known not to be
    // blacklisted, and null means unknown or expired.
    private val userInBlackListCache: TimeoutLruCache<Long, Boolean> by lazy {
        createUserInBlackListCache()
    }

    private val followCache: TimeoutLruCache<Long, Boolean> by lazy {
        createFollowCache()
    }

    private val specialFollowCache: TimeoutLruCache<Long, Boolean> by lazy {
        createSpecialFollowCache()
    }

    // Notices wait here in arrival order until the notice on screen is removed.
    private var pendingNotifies = LinkedList<SpecialFollowOnlineNotify>()

    private val floatViewFactory: FloatViewFactory by unsafeLazy {
        FloatViewFactory()
    }

    private val specialFriendEnterRoomListener = object : TypedMessage<SpecialFollowOnlineNotify>() {
        override fun getMessageType(): String = "URI_SPECIAL_FRIEND_ENTER_ROOM_NOTIFY"

        override fun isValid(data: SpecialFollowOnlineNotify): Boolean = data != null

        override fun dispatch(data: SpecialFollowOnlineNotify) {
            handleSpecialFollowOnlineNotify(data)
        }
    }

    // Registering here means notices are delivered from the moment the singleton is first touched.
    init {
        App.instance.networkService.addListener(specialFriendEnterRoomListener)
    }

    override suspend fun addToBlacklist(uid: Long): Result2<Any> {
        val result = followHttpService.addBlacklist(uid)
        // Only a success is cached; on failure the cached state stays as it was.
        when (result) {
            is Result2.Success -> userInBlackListCache.put(uid, true)
            is Result2.Failure -> {}
        }
        return result
    }

    override suspend fun delBlacklist(uid: Long): Result2<Any> {
        val result = followHttpService.removeBlacklist(uid)
        when (result) {
            is Result2.Success -> userInBlackListCache.put(uid, false)
            is Result2.Failure -> {}
        }
        return result
    }

    // The special-follow cache and the pending notice queue are left as they are.
    override fun clear() {
        userInBlackListCache.clear()
        followCache.clear()
    }

    override suspend fun getBlacklist(): Result2<ApiResponse<List<UserBlacklistInfo>>> {
        val result = followHttpService.getBlacklists()
        when (result) {
            is Result2.Success -> {
                // Only listed users are marked true; users missing from the list keep whatever
                // state is cached, so removals made elsewhere are not reflected.
                result.data.data?.forEach { info ->
                    userInBlackListCache.put(info.uid, true)
                }
            }
            is Result2.Failure -> {}
        }
        return result
    }

    override suspend fun getFollowList(): Result2<ApiResponse<List<UserFollowingInfo>>> {
        val result = followHttpService.getFollowings()
        when (result) {
            is Result2.Success -> {
                // Every listed user is cached as followed, and the special flag comes from the
                // same entry, so both caches become usable together by getFollow.
                result.data.data?.forEach { info ->
                    followCache.put(info.uid.toLong(), true)
                    specialFollowCache.put(info.uid.toLong(), info.isSpecialFollowed)
                }
            }
            is Result2.Failure -> {}
        }
        return result
    }

    override suspend fun checkIsBlacklist(uid: Long, useCache: Boolean): Result2<Boolean> {
        if (useCache) {
            // A cached false is returned just like a cached true; only a missing entry goes to the
            // network.
            val cache = userInBlackListCache.get(uid)
            if (cache != null) return Result2.Success(cache)
        }
        val result = followHttpService.checkIsBlacklist(uid)
        return when (result) {
            is Result2.Success -> {
                val data = result.data.data
                // A successful response without a body is turned into a failure and nothing is
                // cached.
                if (data == null) {
                    Result2.Failure(CommonDataNullError())
                } else {
                    userInBlackListCache.put(uid, data)
                    Result2.Success(data)
                }
            }
            is Result2.Failure -> result
        }
    }

    override suspend fun isFollowed(uid: Long): Result2<Boolean> {
        // This never calls the network, so an unknown or expired uid reads as not followed.
        return Result2.Success(followCache.get(uid) ?: false)
    }

    override suspend fun specialFollow(uid: Long): Result2<Any> {
        val relationship = UserRelationShipReq(RelationshipType.SPECIAL_FOLLOW.type, uid)
        val result = followHttpService.buildRelationShip(relationship)
        return when (result) {
            is Result2.Failure -> result
            is Result2.Success -> {
                specialFollowCache.put(uid, true)
                followCache.put(uid, true) // special follow will set followed to true
                notifyFollowChanged(uid, true, true)
                // The response body is dropped; callers only learn that the call succeeded.
                Result2.Success(Any())
            }
        }
    }

    override suspend fun getFollows(uids: Set<Long>, useCache: Boolean): Result2<Map<Long, Boolean>> {
        val result = LinkedHashMap<Long, Boolean>()
        // Uids served from the cache are removed from this list, and only those left are
        // requested. For example, uids {1,2,3} with 1 cached as true sends [2,3].
        val requestList = uids.toMutableList()
        if (useCache) {
            for (uid in uids) {
                if (followCache.get(uid) != null) {
                    result[uid] = followCache.get(uid)!!
                    requestList.remove(uid)
                }
            }
        }
        // When every uid is cached, no request is made.
        if (requestList.isEmpty()) return Result2.Success(result)
        val response = followHttpService.getBatchUserRelationShips(requestList)
        return when (response) {
            is Result2.Success -> {
                // Uids the server leaves out are absent from the map. A null body still gives a
                // success holding only the cached entries.
                response.data.data?.forEach { info ->
                    result[info.uid] = info.isFollowing
                    followCache.put(info.uid, info.isFollowing)
                }
                Result2.Success(result)
            }
            is Result2.Failure -> response
        }
    }

    override suspend fun cancelSpecialFollow(uid: Long): Result2<Any> {
        val relationship = UserRelationShipReq(RelationshipType.SPECIAL_FOLLOW.type, uid)
        val result = followHttpService.removeRelationShip(relationship)
        return when (result) {
            is Result2.Success -> {
                specialFollowCache.put(uid, false)
                // The follow state is taken from the cache, so an uncached uid is reported to
                // listeners as not followed.
                notifyFollowChanged(uid, followCache.get(uid) ?: false, false)
                Result2.Success(Any())
            }
            is Result2.Failure -> result
        }
    }

    override suspend fun getFollow(uid: Long, useCache: Boolean): Result2<UserFollowedTypeInfo> {
        if (useCache) {
            val followed = followCache.get(uid)
            val specialFollowed = specialFollowCache.get(uid)
            // The cache is used only when both caches hold an entry; if either is missing or
            // expired, both are refetched.
            if (followed != null && specialFollowed != null) {
                return Result2.Success(UserFollowedTypeInfo(uid, followed, specialFollowed))
            }
        }
        val result = followHttpService.getUserRelationShipById(uid)
        return when (result) {
            is Result2.Success -> {
                // A null body returns a failure before either cache is written.
                val info = result.data.data ?: return Result2.Failure(CommonDataNullError())
                followCache.put(uid, info.isFollowed)
                specialFollowCache.put(uid, info.isSpecialFollowed)
                Result2.Success(UserFollowedTypeInfo(uid, info.isFollowed, info.isSpecialFollowed))
            }
            is Result2.Failure -> result
        }
    }

    override suspend fun follow(uid: Long, isFollow: Boolean, from: FollowOpFrom, scene: FromScene, followInRoom: Long?): Result2<ApiResponse<Any>> {
        // A null followInRoom is passed through unchanged into the request.
        val request = FollowUserReq((if (isFollow) FollowOpType.FOLLOW else FollowOpType.UN_FOLLOW).op, uid, scene.scene, followInRoom)
        val result = followHttpService.follow(request)
        // On failure the caches are unchanged and no listener is notified.
        if (result is Result2.Success) {
            followCache.put(uid, isFollow)
            // follow or unfollow will set specialFollow to false
            specialFollowCache.put(uid, false)
            notifyFollowChanged(uid, isFollow, false)
        }
        return result
    }

    private fun notifyFollowChanged(uid: Long, followed: Boolean, specialFollowed: Boolean) {
        // Sends the new state through BaseFrame's notifyListeners to each FollowListView's
        // updateFollowState.
        notifyListeners {
            it.updateFollowState(uid, followed, specialFollowed)
        }
    }

    private fun handleSpecialFollowOnlineNotify(notify: SpecialFollowOnlineNotify) {
        // The notice is queued inside the frame's coroutine before the queue is checked, so a
        // notice that arrives while another is shown waits its turn.
        launch {
            pendingNotifies.add(notify)
            showNextSpecialFollowNotice()
        }
    }

    /**
     * Only one notice is shown at a time. The flag is set before the view is built, and the float
     * view's self-removed callback, or a notice that yields no usable float view, clears it and
     * pulls the next item from the queue.
     */
    private fun showNextSpecialFollowNotice() {
        if (notifying) return
        // An empty queue returns here with the flag still clear, ready for the next arrival.
        val next = pendingNotifies.poll() ?: return
        notifying = true
        showSpecialFollowOnlineNotice(next)
    }

    private fun showSpecialFollowOnlineNotice(notify: SpecialFollowOnlineNotify) {
        launch(Dispatcher.main()) {
            val dataWrapper = SpecialFollowOnlineNotify2(2, notify.userInfo, notify.roomId)
            // The create call can return null or a view of another type; both cases end in the
            // else branch below.
            val floatView = floatViewFactory.create(dataWrapper)
            // The callback is set before the view is added, so removal always reaches it and
            // releases the flag.
            floatView?.setOnSelfRemovedCallback {
                Logger3.i("tag_follow", "onSelfRemovedCallback")
                notifying = false
                showNextSpecialFollowNotice()
            }
            if (floatView is SpecialFollowOnlineFloatView) {
                // The flag stays set until this view removes itself.
                WindowManagerProxy.windowModeManager.addView(floatView)
            } else {
                // With nothing shown, the flag is cleared here and the next queued notice is tried
                // at once, so one bad notice does not stall the queue.
                notifying = false
                showNextSpecialFollowNotice()
            }
        }
    }

    override suspend fun getFollows(
        uid: Long,
        uids: Set<Long>,
        useCache: Boolean,
        skipCachedResult: Boolean
    ): Result2<Map<Long, Boolean>> {
        val result = LinkedHashMap<Long, Boolean>()
        val requestList = uids.toMutableList()
        if (useCache) {
            for (buid in uids) {
                if (followCache.get(buid) != null) {
                    // When skipCachedResult is true, cached uids are neither requested nor
                    // returned. For example, uids {1,2} with 1 cached gives a map holding only 2.
                    if (!skipCachedResult) {
                        result[buid] = followCache.get(buid)!!
                    }
                    requestList.remove(buid)
                }
            }
        }
        // If every uid is cached, the result may be empty when skipCachedResult is set.
        if (requestList.isEmpty()) return Result2.Success(result)
        // The viewer uid goes into the request with the remaining uids, and results are keyed by
        // buid.
        val response = followHttpService.getUserRelationShips(FollowRelationShipReq(uid, requestList))
        return when (response) {
            is Result2.Success -> {
                response.data.data?.forEach { r ->
                    result[r.buid] = r.followed
                    followCache.put(r.buid, r.followed)
                }
                Result2.Success(result)
            }
            is Result2.Failure -> response
        }
    }
}
