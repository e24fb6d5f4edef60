/*
 * Declares the follow operations that FollowModule forwards and EmptyFollowService stubs. Suspend
 * queries and actions return Result2, alongside a non-suspend reset and two factory methods whose
 * nullable results let an implementation offer no view. It extends ChainedService, parameterised
 * by itself.
 */
package com.lanlatix.weparty.module.follow

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ChainedService
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import app.common.data.Result2
import app.option.ItemData
import app.follow.FollowInfoRes
import app.follow.api.FollowApi

interface IFollowService : ChainedService<IFollowService> {
    /**
     * 重置
     */
    fun reset()

    /**
     * 获取关注状态
     *
     * @param uid Uid
     */
    suspend fun getFollowState(uid: Long): Result2<Any>

    /**
     * 获取关注用户数
     * @param uid Uid
     */
    suspend fun getFollowingCount(uid: Long): Result2<Any>

    /**
     * Because the answer is wrapped in a Result2, a failure stays distinct from false.
     */
    suspend fun isFollowEnabled(): Result2<Boolean>

    /**
     * 设置关注状态
     * @param uid Uid
     * @param follow true：关注，false：取消关注
     */
    suspend fun setFollowState(uid: Long, follow: Boolean): Result2<Boolean>

    /**
     * 批量查询关注状态
     * @param zeroIndexFrom 查询from用户是否关注toList
     * @param toList 用户ID列表
     */
    suspend fun queryFollowStatesFor(zeroIndexFrom: Long, toList: Set<Long>): Result2<Map<Long, Boolean>>

    /**
     * Unlike queryFollowStatesFor, this takes no source user, and the result is keyed by uid.
     */
    suspend fun queryFollowStates(uids: Set<Long>): Result2<Map<Long, Boolean>>

    suspend fun getFollowInfo(uid: Long): Result2<FollowInfoRes>

    suspend fun followUser(uid: Long, followAction: Boolean, from: FollowOpFrom, scene: FromScene, roomId: Long?): Result2<Any>

    fun createFloatView(data: ItemData): BaseFloatView?

    suspend fun getFollowerCount(uid: Long): Result2<Any>

    /**
     * The nullable return lets an implementation that cannot build a FollowApi give null.
     */
    fun createFollowViewModel(owner: ViewModelStoreOwner): FollowApi?

    suspend fun getFollowDetail(uid: Long): Result2<Any>
}
