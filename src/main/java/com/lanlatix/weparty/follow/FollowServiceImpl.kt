/*
 * Implements IFollowService by forwarding most calls to the object returned by getFollowManager()
 * and answering two queries itself through a lazily created UserRelationApi network service. The
 * two HTTP-backed methods unwrap the inner data of a successful Result2 and pass a Failure back
 * unchanged. It also builds a float view from an ItemData notice and hands out a FollowViewModel
 * scoped to a caller's ViewModelStoreOwner. The only state held here is the lazy service, and
 * reset() only clears the manager.
 */
package com.lanlatix.weparty.follow

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.follow.manager.getFollowManager
import com.lanlatix.weparty.follow.view.SpecialFollowOnlineFloatView
import com.lanlatix.weparty.follow.viewmodel.FollowViewModel
import com.lanlatix.weparty.follow.viewmodel.FollowViewModelFactory
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.IFollowService
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import app.common.data.Result2
import com.lanlatix.frame.base.CommonDataNullError
import app.follow.FollowInfoRes
import app.follow.SpecialFollowOnlineNotify2
import app.follow.UserFollowedTypeInfo
import app.option.ItemData
import user.relation.UserRelationApi
import app.follow.api.FollowApi

class FollowServiceImpl: IFollowService {
    override fun reset() {
        // Only the manager is cleared; the lazily created HTTP service stays cached for the life
        // of this object.
        getFollowManager().clear()
    }

    // HTTP 相关
    private val followHttpService: UserRelationApi by lazy { App.instance.networkService.getService(UserRelationApi::class.java) }

    suspend fun isUserFollowed(uid: Long): Result2<UserFollowedTypeInfo> {
        return getFollowManager().getFollow(uid)
    }

    override suspend fun getFollowState(uid: Long): Result2<Any> {
        return getFollowManager().addToBlacklist(uid)
    }

    override suspend fun getFollowingCount(uid: Long): Result2<Any> {
        return getFollowManager().delBlacklist(uid)
    }

    override suspend fun isFollowEnabled(): Result2<Boolean> {
        // A successful response must carry data; a null value throws NullPointerException here.
        return when (val result = followHttpService.showNewFans()) {
            is Result2.Success -> Result2.Success(result.data.data!!)
            is Result2.Failure -> result
        }
    }

    override suspend fun setFollowState(uid: Long, isFollow: Boolean): Result2<Boolean> {
        return getFollowManager().checkIsBlacklist(uid, isFollow)
    }

    override suspend fun queryFollowStatesFor(uid: Long, targetList: Set<Long>) : Result2<Map<Long, Boolean>> {
        // The map is keyed by target id; this form passes uid along with the targets, while
        // queryFollowStates below uses the manager overload without it.
        return getFollowManager().getFollows(uid, targetList)
    }

    override suspend fun queryFollowStates(targetList: Set<Long>) : Result2<Map<Long, Boolean>> {
        return getFollowManager().getFollows(targetList)
    }

    override suspend fun getFollowInfo(uid: Long): Result2<FollowInfoRes> {
        // Unlike isFollowEnabled, a Success whose inner data is null is turned into a Failure
        // carrying CommonDataNullError instead of throwing.
        return when (val result = followHttpService.getFollowInfo(uid)) {
            is Result2.Success -> result.data.data?.let { Result2.Success(it) } ?: Result2.Failure(CommonDataNullError())
            is Result2.Failure -> result
        }
    }

    override suspend fun followUser(
        uid: Long,
        isFollow: Boolean,
        from: FollowOpFrom,
        fromScene: FromScene,
        seqNo: Long?
    ): Result2<Any> {
        // seqNo may be null and is forwarded as given, along with both the from and fromScene
        // markers.
        return getFollowManager().follow(uid, isFollow, from, fromScene, seqNo)
    }

    override fun createFloatView(data: ItemData): BaseFloatView {
        // The cast is unchecked, so passing any ItemData other than SpecialFollowOnlineNotify2
        // throws ClassCastException.
        return SpecialFollowOnlineFloatView(data as SpecialFollowOnlineNotify2)
    }

    override suspend fun getFollowerCount(uid: Long): Result2<Any> {
        return getFollowManager().specialFollow(uid)
    }

    override fun createFollowViewModel(owner: ViewModelStoreOwner): FollowApi {
        // ViewModelProvider returns the FollowViewModel already held in owner's store if one
        // exists, so repeated calls with the same owner share one instance and the factory only
        // runs on first creation.
        return ViewModelProvider(owner, FollowViewModelFactory())[FollowViewModel::class.java]
    }

    override suspend fun getFollowDetail(uid: Long): Result2<Any> {
        return getFollowManager().cancelSpecialFollow(uid)
    }
}
