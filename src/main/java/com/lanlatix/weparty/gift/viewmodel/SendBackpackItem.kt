/*
 * Sends a backpack item to a set of target users and reports errors through the supplied LiveData.
 * Targets are checked first: the set must not be empty, and the current user may be dropped.
 * Ordinary items then go straight to BackpackModule.batchUseMyPackage. A customId item must have
 * exactly one target and enough stock. For that target, the user's profile is fetched and a routed
 * dialog is opened to finish the send, so nothing is posted on that success path.
 */
package com.lanlatix.weparty.gift.viewmodel

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.common.data.Result2
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.backpack.BackpackModule
import com.lanlatix.weparty.module.backpack.PackageItemOpType
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftBackpackItemInsufficientInventory
import com.lanlatix.weparty.module.gift.data.GiftSendCustomIdUserLimitedError
import com.lanlatix.weparty.module.gift.data.GiftSendOnlySelfError
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomNoSelectMicOnMemberError

internal suspend fun GiftViewModel.sendBackpackItem(
    toUidSet: MutableSet<Long>,
    viewModel: GiftViewModel,
    liveData: LiveData<Result2<Any>>,
    packageInfo: UserPackageInfo,
    count: Int,
    fromScene: Int,
    needPersonalNotify: Int?,
    topicId: Long?
) {
    // An empty target set fails at once, before any module is asked.
    if (toUidSet.isEmpty()) {
        viewModel.updateLiveData(liveData, Result2.Failure(RoomNoSelectMicOnMemberError()))
        return
    }
    // 排除不可赠送的
    if (!GiftModule.isAvailable()) {
        // When GiftModule reports unavailable, the current user cannot be a target. If they are
        // the only one, the send fails. Otherwise they are removed from the caller's mutable set
        // itself.
        val currentUid = ProfileModule.getCurrentUid()
        if (toUidSet.contains(currentUid)) {
            if (toUidSet.size == 1) {
                viewModel.updateLiveData(liveData, Result2.Failure(GiftSendOnlySelfError()))
                return
            }
            toUidSet.remove(currentUid)
        }
    }
    // 非customId
    if (!packageInfo.isCustomId()) {
        val currentUid = ProfileModule.getCurrentUid()
        val roomId = RoomModule.getOwnerUid()
        // The target set is passed as a list, and whatever result the backpack call returns is
        // posted as is.
        val result = BackpackModule.batchUseMyPackage(currentUid, packageInfo, count, toUidSet.toList(), roomId, topicId, fromScene, needPersonalNotify)
        viewModel.updateLiveData(liveData, result)
        return
    }
    // customId 只能送给一个人
    if (toUidSet.size > 1) {
        // Reaching this point means the item is a customId item, which allows only one target.
        viewModel.updateLiveData(liveData, Result2.Failure(GiftSendCustomIdUserLimitedError()))
        return
    }
    // customId 需要验证库存
    if (packageInfo.num < toUidSet.size * count) {
        // 库存不足
        viewModel.updateLiveData(liveData, Result2.Failure(GiftBackpackItemInsufficientInventory()))
        // Stock must cover targets times count. For example, num 2 with count 3 and one target
        // gives 2 < 3, so the send fails here.
        return
    }
    // Only the single remaining target is fetched, and this profile is handed to the dialog as a
    // Parcelable.
    when (val toUserRes = ProfileModule.fetchUserInfo(toUidSet.first(), true, null)) {
        is Result2.Success -> {
            val fragment = (Router.instance.createInstanceByPath("/custom_id_op_dialog") as BaseDialogFragment?)?.apply {
                val args = Bundle().apply {
                    putParcelable("extra_package_info", packageInfo)
                    putParcelable("extra_give_to_user_info", toUserRes.data as Parcelable)
                    putInt("extra_op_type", PackageItemOpType.Send.type)
                    putInt("extra_give_to_count", count)
                    // When there is no room owner UID, 0 is passed as the room ID.
                    putLong("extra_room_id", RoomModule.getOwnerUid() ?: 0L)
                }
                arguments = args
            }
            // If the current activity is not a FragmentActivity, the function returns without
            // showing the dialog and without posting to the LiveData.
            val fragmentManager = AppUtil.currentActivity().let { if (it is FragmentActivity) it.supportFragmentManager else null } ?: return
            fragment?.show(fragmentManager)
        }

        is Result2.Failure -> {
            // A profile fetch failure is posted as the outcome of the send.
            viewModel.updateLiveData(liveData, toUserRes)
        }
    }
}
