/*
 * Stands in for the follow feature when its dynamic module is not available, and FollowModule's
 * createImpl returns it as the fallback. Every suspend query and action returns Result2.Failure
 * carrying a new AABModuleNotInitError. The two factory methods return null, reset does nothing
 * and impl is null, so callers must handle failures and null results instead of expecting follow
 * data.
 */
package com.lanlatix.weparty.module.follow

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import app.common.data.Result2
import app.option.ItemData
import app.follow.FollowInfoRes
import app.follow.api.FollowApi

class EmptyFollowService : IFollowService {

    /**
     * Nothing is held here, so there is no state to clear.
     */
    override fun reset() {
    }

    override val impl: IFollowService? get() = null

    override suspend fun getFollowState(uid: Long): Result2<Any> = Result2.Failure(AABModuleNotInitError())

    override suspend fun getFollowingCount(uid: Long): Result2<Any> = Result2.Failure(AABModuleNotInitError())

    override suspend fun isFollowEnabled(): Result2<Boolean> = Result2.Failure(AABModuleNotInitError())

    override suspend fun setFollowState(uid: Long, follow: Boolean): Result2<Boolean> = Result2.Failure(AABModuleNotInitError())

    /**
     * The ids in toList are ignored, and even an empty set gets a failure rather than an empty
     * map.
     */
    override suspend fun queryFollowStatesFor(
        zeroIndexFrom: Long,
        toList: Set<Long>
    ): Result2<Map<Long, Boolean>> = Result2.Failure(AABModuleNotInitError())

    override suspend fun queryFollowStates(uids: Set<Long>): Result2<Map<Long, Boolean>> = Result2.Failure(AABModuleNotInitError())

    override suspend fun getFollowInfo(uid: Long): Result2<FollowInfoRes> = Result2.Failure(AABModuleNotInitError())

    override suspend fun followUser(uid: Long, followAction: Boolean, from: FollowOpFrom, scene: FromScene, roomId: Long?): Result2<Any> = Result2.Failure(
        AABModuleNotInitError()
    )

    /**
     * Returning null tells callers there is no view or view model to show, without throwing.
     */
    override fun createFloatView(data: ItemData): BaseFloatView? = null

    override suspend fun getFollowerCount(uid: Long): Result2<Any> = Result2.Failure(AABModuleNotInitError())

    override fun createFollowViewModel(owner: ViewModelStoreOwner): FollowApi? = null

    override suspend fun getFollowDetail(uid: Long): Result2<Any>  = Result2.Failure(AABModuleNotInitError())
}
