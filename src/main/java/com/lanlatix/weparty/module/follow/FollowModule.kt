package com.lanlatix.weparty.module.follow

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import app.common.data.Result2
import app.option.ItemData
import app.follow.FollowInfoRes
import app.follow.api.FollowApi

/**
 * Facade over the dynamically delivered follow feature. Each call is forwarded to impl.
 */
object FollowModule : BaseDynamicModule<IFollowService>(IFollowService::class), IFollowService {

    override fun reset() {
        // Not preceded by requestInstallThen(), so before install this may reach the fallback's no-op
        // reset.
        impl.reset()
    }

    override suspend fun getFollowState(uid: Long): Result2<Any> {
        return impl.getFollowState(uid)
    }

    override suspend fun getFollowingCount(uid: Long): Result2<Any> {
        return impl.getFollowingCount(uid)
    }

    override suspend fun isFollowEnabled(): Result2<Boolean> {
        // requestInstallThen() runs first only here, in the two state queries, getFollowInfo and
        // createFollowViewModel. The other methods forward to whatever impl returns at that
        // moment, which may be the EmptyFollowService fallback.
        requestInstallThen()
        return impl.isFollowEnabled()
    }

    override suspend fun setFollowState(uid: Long, follow: Boolean): Result2<Boolean> {
        return impl.setFollowState(uid, follow)
    }

    override suspend fun queryFollowStatesFor(
        zeroIndexFrom: Long,
        toList: Set<Long>
    ): Result2<Map<Long, Boolean>> {
        requestInstallThen()
        return impl.queryFollowStatesFor(zeroIndexFrom, toList)
    }

    override suspend fun queryFollowStates(uids: Set<Long>): Result2<Map<Long, Boolean>> {
        requestInstallThen()
        return impl.queryFollowStates(uids)
    }

    override val featureName: String
        get() = "follow"

    /**
     * Fallback whose calls fail with AABModuleNotInitError or return null.
     */
    override fun createImpl(): IFollowService = EmptyFollowService()

    override suspend fun getFollowInfo(uid: Long): Result2<FollowInfoRes> {
        requestInstallThen()
        return impl.getFollowInfo(uid)
    }

    override suspend fun followUser(uid: Long, followAction: Boolean, from: FollowOpFrom, scene: FromScene, roomId: Long?): Result2<Any> {
        return impl.followUser(uid, followAction, from, scene, roomId)
    }

    override fun createFloatView(data: ItemData): BaseFloatView? {
        return impl.createFloatView(data)
    }

    override suspend fun getFollowerCount(uid: Long): Result2<Any> {
        return impl.getFollowerCount(uid)
    }

    override fun createFollowViewModel(owner: ViewModelStoreOwner): FollowApi? {
        requestInstallThen()
        return impl.createFollowViewModel(owner)
    }

    override suspend fun getFollowDetail(uid: Long): Result2<Any> {
        return impl.getFollowDetail(uid)
    }

    /** The signed-out user's state goes (LoginManager's logout). */
    fun onLogout() = reset()
}
