/*
 * Declares the follow-relation operations: reading follow settings and status, fan, following, tab
 * and blacklist lists, and changing relations (follow, unfollow, batch follow, remove a fan,
 * unblock, clear caches). Results come back as LiveData, mostly wrapping Result2. Several query
 * and command methods return Unit, so the caller gets nothing from the call itself and can only
 * see an effect through the LiveData getters.
 */
package app.follow.api

import androidx.lifecycle.LiveData
import app.common.data.Result2
import app.follow.FollowInfoRes
import app.follow.UserBlacklistInfo
import app.follow.UserFanInfo
import app.follow.UserFollowedTypeInfo
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * Default argument values declared here (needCheckServer = true, scene = INITIATIVE_FOLLOW,
 * sceneId = null) apply to every call through this interface, and Kotlin forbids implementations
 * from redeclaring them.
 */
interface FollowApi {

    /**
     * 获取关注配置
     */
    fun getFollowConfig(): LiveData<Result2<UserFollowedTypeInfo>>

    /**
     * 获取关注状态
     */
    fun getFollowStatusPair(): LiveData<Result2<Pair<Long, Boolean>>>

    /**
     * 更新当前是否选中关注
     */
    fun setFollowTab(tab: Int)

    /**
     * 获取粉丝列表
     */
    fun getFollowerList(): LiveData<Result2<List<UserInfo>>>

    /**
     * 获取当前关注用户
     */
    fun getFollowRelations(): LiveData<Result2<Pair<Long, FollowInfoRes>>>


    /**
     * 获取当前分组关注
     */
    fun getFollowingFlags(): LiveData<Result2<List<Boolean>>>

    /**
     * 获取关注tab列表
     */
    fun getFollowTabList(): LiveData<Result2<List<UserFanInfo>>>

    /**
     * 获取黑名单
     */
    fun getBlackList(): LiveData<Result2<List<UserBlacklistInfo>>>

    /**
     * 是否点开关注了主播
     */
    fun isFollowFeatureEnabled(): LiveData<Result2<Boolean>>

    /**
     * 粉丝tab 取消关注
     */
    fun removeFollower(userId:Long)

    /**
     * Loads whether the current user follows uid; the answer comes through getFollowConfig.
     */
    fun queryFollowStatus(uid: Long)

    /**
     * Loads uid's follow and fan counts; the answer comes through getFollowRelations.
     */
    fun queryFansInfo(uid: Long)

    /**
     * 黑名单 取消拉黑
     */
    fun unblockUser(userId:Long): LiveData<Result2<Any>>

    /**
     * 用户列表--取消关注
     */
    fun removeFollowing(userId: Long): LiveData<Result2<Any>>

    /**
     * 清空关注列表状态
     */
    fun refreshFollowList()

    /**
     * 检查参数用户是否为关注者
     */
    fun batchGetFollowInfo(
        userIds: Set<Long>,
        needCheckServer: Boolean = true
    ): LiveData<Map<Long, Boolean>>

    /**
     * 是否关注了主播
     */
    fun isFollowing(userId: Long): LiveData<Boolean>

    /**
     * 关注用户
     */
    fun followUser(
        userId: Long,
        from: FollowOpFrom,
        scene: FromScene = FromScene.INITIATIVE_FOLLOW,
        sceneId: Long? = null
    )
            : LiveData<Result2<Any>>

    /**
     * Takes a FollowOpFrom like followUser but no FromScene or scene id, so an unfollow cannot be
     * tagged with a scene.
     */
    fun unfollowUser(userId: Long, from: FollowOpFrom): LiveData<Result2<Any>>

    /**
     * 进行批量关注
     */
    fun batchFollowUsers(userIds: Set<Long>, from: FollowOpFrom, scene: FromScene, sceneId: Long?)

    /**
     * 取消关注
     */
    fun cancelFollow(userId: Long): LiveData<Result2<Any>>

    /**
     * 清理缓存
     */
    fun clearFollowCache()

    /**
     * Like clearFollowCache, this returns nothing, so its effect shows only through the getters.
     */
    fun clearFollowData()

    fun syncFollowState()

    /**
     * 删除提示view
     */
    fun dismissFollowHint(uid:Long)

}
