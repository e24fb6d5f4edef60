package com.lanlatix.weparty.module.follow

import androidx.lifecycle.o0O0ooO_2
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import app.common.data.Result2
import app.option.ItemData
import app.follow.FollowInfoRes
import app.follow.api.FollowApi

/**
 * Facade over the dynamically delivered follow feature. Each call is forwarded to getImpl().
 */
object FollowModule : BaseDynamicModule<IFollowService>(IFollowService::class), IFollowService {

    override fun reset() {
        // Not preceded by ensureInstall(), so before install this may reach the fallback's no-op
        // reset.
        getImpl().reset()
    }

    override suspend fun getFollowState(uid: Long): Result2<Any> {
        return getImpl().getFollowState(uid)
    }

    override suspend fun getFollowingCount(uid: Long): Result2<Any> {
        return getImpl().getFollowingCount(uid)
    }

    override suspend fun isFollowEnabled(): Result2<Boolean> {
        // ensureInstall() runs first only here, in the two state queries, getFollowInfo and
        // createFollowViewModel. The other methods forward to whatever getImpl() returns at that
        // moment, which may be the EmptyFollowService fallback.
        ensureInstall()
        return getImpl().isFollowEnabled()
    }

    override suspend fun setFollowState(uid: Long, follow: Boolean): Result2<Boolean> {
        return getImpl().setFollowState(uid, follow)
    }

    override suspend fun queryFollowStatesFor(
        zeroIndexFrom: Long,
        toList: Set<Long>
    ): Result2<Map<Long, Boolean>> {
        ensureInstall()
        return getImpl().queryFollowStatesFor(zeroIndexFrom, toList)
    }

    override suspend fun queryFollowStates(uids: Set<Long>): Result2<Map<Long, Boolean>> {
        ensureInstall()
        return getImpl().queryFollowStates(uids)
    }

    override val featureName: String
        get() = "follow"

    /**
     * Fallback whose calls fail with AABModuleNotInitError or return null.
     */
    override fun createImpl(): IFollowService = EmptyFollowService()

    override suspend fun getFollowInfo(uid: Long): Result2<FollowInfoRes> {
        ensureInstall()
        return getImpl().getFollowInfo(uid)
    }

    override suspend fun followUser(uid: Long, followAction: Boolean, from: FollowOpFrom, scene: FromScene, roomId: Long?): Result2<Any> {
        return getImpl().followUser(uid, followAction, from, scene, roomId)
    }

    override fun createFloatView(data: ItemData): BaseFloatView? {
        return getImpl().createFloatView(data)
    }

    override suspend fun getFollowerCount(uid: Long): Result2<Any> {
        return getImpl().getFollowerCount(uid)
    }

    override fun createFollowViewModel(owner: o0O0ooO_2): FollowApi? {
        ensureInstall()
        return getImpl().createFollowViewModel(owner)
    }

    override suspend fun getFollowDetail(uid: Long): Result2<Any> {
        return getImpl().getFollowDetail(uid)
    }
}
