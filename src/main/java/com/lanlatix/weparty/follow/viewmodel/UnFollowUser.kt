/*
 * Unfollows a user, first asking for confirmation when the two users share joined rooms. The
 * function asks LevelModule for a room member count between the current user and the target. A
 * failed lookup is passed to handleError on the result live data. A positive count opens a
 * confirmation dialog, and unFollowUserInternal runs only if the user confirms. Otherwise the
 * unfollow runs at once.
 */
package com.lanlatix.weparty.follow.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.common.data.Result2 as DataResource
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import kotlinx.coroutines.launch

private suspend fun FollowViewModel.unFollowUser(
    uid: Long,
    source: FollowOpFrom,
    unfollowUserResultData:SingleLiveData<DataResource<Any>>
) {
    // The count is keyed by the current user's uid first and the target uid second.
    val joinedCountData = LevelModule.getRoomMemberCount(ProfileModule.currentUid, uid)
    when (joinedCountData) {
        is DataResource.Failure -> {
            handleError(unfollowUserResultData, joinedCountData)
        }
        is DataResource.Success -> {
            val data = joinedCountData.data
            // A null or zero count skips the dialog, so the unfollow goes ahead without a prompt.
            if (data != null && data > 0) {
                // 弹窗
                val activity = AppUtil.currentActivity() as? FragmentActivity ?: return
                CommonDialog.Builder()
                    .setTitle(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_unfollow))
                    .setMessage(
                        if(source == FollowOpFrom.ROOM_PAGE || source == FollowOpFrom.ROOM_DETAIL){
                        ResourceUtil.getString(
                        com.lanlatix.weparty.follow.R.string.follow_unfollow_with_unjoin_room_member_confirm_in_room
                    ) }else{ResourceUtil.getString(
                        com.lanlatix.weparty.follow.R.string.follow_unfollow_with_unjoin_room_member_confirm
                    )
                })
                    .setConfirmText(ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_confirm))
                    .setCancelText(ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_cancel))
                    .setConfirmListener {
                        // The confirm listener is not a suspend context and fires after this
                        // function has returned, so the unfollow is started in a new
                        // viewModelScope coroutine.
                        viewModelScope.launch {
                            unFollowUserInternal(uid, source, unfollowUserResultData)
                        }
                    }
                    .show(activity.supportFragmentManager)
            } else {
                unFollowUserInternal(uid, source, unfollowUserResultData)
            }
        }
    }
}
