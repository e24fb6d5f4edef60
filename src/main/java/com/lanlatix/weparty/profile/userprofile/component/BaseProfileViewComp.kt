/*
 * Base view component for one user's profile, keyed by uid; subclasses override the open hooks.
 * onCreate runs initView, onPreLoad, observeViewModel and loadUserInfo in that order, so observers
 * exist before any info is applied. The observers and loadUserInfo keep the latest userInfo,
 * isMutual and isFollowed in fields. A level-upgrade notice for this uid reloads the profile, and
 * the result returns through currentUserInfo.
 */
package com.lanlatix.weparty.profile.userprofile.component

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel
import app.common.data.LazyUtils
import app.common.data.Result2

abstract class BaseProfileViewComp(lifecycleOwner: LifecycleOwner, val uid: Long) : ViewComponent(lifecycleOwner) {
    /**
     * Evaluated once on first access, against the current uid at that moment.
     */
    val isSelf: Boolean by LazyUtils.lazyUnsynchronized { uid == ProfileModule.getCurrentUid() }

    var isMutual = false
    var isFollowed = false
    var userInfo: UserInfo? = null

    /**
     * Uses the fragment's store if present, otherwise the host activity's; throws if both are
     * null.
     */
    val profileViewModel: ProfileViewModel by createViewModelLazy(
        ProfileViewModel::class,
        { (fragment ?: hostActivity!!).viewModelStore },
        null
    )
    val followViewModel by LazyUtils.lazyUnsynchronized {
        FollowModule.createFollowViewModel(viewModelStoreOwner)
    }
    val levelViewModel by LazyUtils.lazyUnsynchronized {
        LevelModule.observeLevelInfo(viewModelStoreOwner)
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        onPreLoad()
        observeViewModel()
        loadUserInfo()
    }

    open fun initView() {
    }

    open fun onPreLoad() {
    }

    open fun loadUserInfo() {
        // When nothing is returned, the UI waits for currentUserInfo instead.
        ProfileModule.getUserInfo(uid)?.let {
            userInfo = it
            updateUIWithUserInfo(it, true)
        }
    }

    open fun updateUIWithUserInfo(
        userInfo: UserInfo,
        forceUpdate: Boolean = false
    ) {
    }

    open fun onRelationChanged(isMutual: Boolean, isFollowed: Boolean) {
    }

    open fun observeViewModel() {
        // Non-Success results and null data are ignored, keeping the previous userInfo.
        profileViewModel.currentUserInfo.observe(viewLifecycleOwner) { result ->
            (result as? Result2.Success)?.data?.let {
                userInfo = it
                updateUIWithUserInfo(it)
            }
        }
        // A null view model or config skips this observer.
        followViewModel?.getFollowConfig()?.observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success) {
                // Configs for other uids are ignored.
                if (result.data.uid == uid) {
                    isMutual = result.data.isFollowed
                    isFollowed = result.data.isSpecialFollowed
                    onRelationChanged(isMutual, isFollowed)
                }
            }
        }
        // Notifications for other users, or null ones, return early.
        levelViewModel?.observeLevelUpgradeNotify()?.observe(viewLifecycleOwner) { notify ->
            if (notify?.uid != uid) {
                return@observe
            }
            // Reload the profile after this user's level has changed
            profileViewModel.getUserProfileInfo(uid)
        }
    }
}
