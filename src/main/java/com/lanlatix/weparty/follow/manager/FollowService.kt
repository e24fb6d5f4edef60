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
 * Also receives activity lifecycle callbacks for FollowListView.
 */
interface FollowService : ActivityLifecycleListener<FollowListView> {
    /**
     * 获取关注列表
     */
    suspend fun getFollowList(): Result2<ApiResponse<List<UserBlacklistInfo>?>?>

    /**
     * The result is untyped, so callers must cast the payload themselves.
     */
    suspend fun getFansCount(uid: Long): Result2<Any?>

    /**
     * 获取粉丝列表
     */
    suspend fun getFansList(): Result2<ApiResponse<List<UserFollowingInfo>?>?>

    /**
     * 获取关注数量
     */
    suspend fun getFollowingCount(uid: Long): Result2<Any?>

    /**
     * 获取是否关注
     */
    suspend fun isFollowing(uid: Long): Result2<Boolean>

    /**
     * 关注 取消关注
     */
    suspend fun follow(
            uid: Long,
            follow: Boolean,
            from: FollowOpFrom,
            fromScene: FromScene = FromScene.INITIATIVE_FOLLOW,
            roomId: Long? = null
    ): Result2<ApiResponse<Any?>>

    /**
     * 获取用户是否关注
     */
    suspend fun getFollow(uid: Long, refresh: Boolean = true): Result2<UserFollowedTypeInfo>

    /**
     * 批量获取用户是否关注
     */
    suspend fun getFollows(
            uid: Long,
            uids: Set<Long>,
            refresh: Boolean = true,
            withSpecial: Boolean = false
    ): Result2<Map<Long, Boolean>>

    /**
     * 批量获取用户关注状态
     */
    suspend fun getFollows(uids: Set<Long>, refresh: Boolean = true): Result2<Map<Long, Boolean>>

    /**
     * Removes the given uid from the current user's fans.
     */
    suspend fun removeFan(uid: Long): Result2<Any?>

    /**
     * 开启/关闭关注通知
     */
    suspend fun setFollowNotify(uid: Long, isNotify: Boolean): Result2<Boolean>

    /**
     * 取消关注
     */
    suspend fun unfollow(uid: Long): Result2<Any?>

}
