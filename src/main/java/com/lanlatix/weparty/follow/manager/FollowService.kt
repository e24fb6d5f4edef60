package com.lanlatix.weparty.follow.manager

import app.common.data.Result2
import app.common.net.ApiResponse
import app.follow.UserBlacklistInfo
import app.follow.UserFollowedTypeInfo
import app.follow.UserFollowingInfo
import com.lanlatix.frame.frame.IFrame as ActivityLifecycleListener
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import follow.list.contract.FollowListView

/**
 * Follows, special follows and the blacklist of the signed-in user; FollowListView listeners hear
 * each follow change.
 */
interface FollowService : ActivityLifecycleListener<FollowListView> {
    /** Puts [uid] on the signed-in user's blacklist. */
    suspend fun addToBlacklist(uid: Long): Result2<Any>

    /** Takes [uid] off the blacklist. */
    suspend fun delBlacklist(uid: Long): Result2<Any>

    /** Forgets the cached follow and blacklist states. */
    fun clear()

    /** 获取黑名单列表 */
    suspend fun getBlacklist(): Result2<ApiResponse<List<UserBlacklistInfo>>>

    /** 获取关注列表 */
    suspend fun getFollowList(): Result2<ApiResponse<List<UserFollowingInfo>>>

    /** Whether [uid] is on the blacklist; [useCache] answers from the last known state. */
    suspend fun checkIsBlacklist(uid: Long, useCache: Boolean): Result2<Boolean>

    /** The follow state last known here (no request). */
    suspend fun isFollowed(uid: Long): Result2<Boolean>

    /** Makes the followed [uid] a special follow. */
    suspend fun specialFollow(uid: Long): Result2<Any>

    /** 批量获取用户关注状态 */
    suspend fun getFollows(uids: Set<Long>, useCache: Boolean = true): Result2<Map<Long, Boolean>>

    suspend fun cancelSpecialFollow(uid: Long): Result2<Any>

    /** 获取用户是否关注 */
    suspend fun getFollow(uid: Long, useCache: Boolean = true): Result2<UserFollowedTypeInfo>

    /** 关注 取消关注 */
    suspend fun follow(
        uid: Long,
        isFollow: Boolean,
        from: FollowOpFrom,
        scene: FromScene = FromScene.INITIATIVE_FOLLOW,
        followInRoom: Long? = null
    ): Result2<ApiResponse<Any>>

    /** Whether [uid] follows each of [uids]; [skipCachedResult] leaves cached ones out. */
    suspend fun getFollows(
        uid: Long,
        uids: Set<Long>,
        useCache: Boolean = true,
        skipCachedResult: Boolean = false
    ): Result2<Map<Long, Boolean>>
}
