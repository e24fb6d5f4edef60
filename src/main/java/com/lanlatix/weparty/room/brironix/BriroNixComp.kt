/*
 * Shows the gift wish dialog when this room component loads, and a stored show time keeps it from
 * opening again on the same day as judged by daysBetween. onDelayLoad checks that time first, then
 * observes the current user's info from the view model that OperationModule supplies on first use.
 * A successful result with gift wishes and the UnWish status is passed to showWishDialog. That
 * method stores the current time before it opens the routed dialog. onNewIntent runs the load
 * again through onImmediateLoad.
 */
package com.lanlatix.weparty.room.brironix

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateUtils2.daysBetween
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.operation.brironix.data.UserBriroNixInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.brironix.data.BriroNixLocalService
import app.common.data.Result2 as DataResource
import app.common.data.lazyUnsynchronized
import java.util.Date

class BriroNixComp(lifecycleOwner: LifecycleOwner) : BaseRoomComp(lifecycleOwner) {

    private val briroNixViewModel by lazyUnsynchronized { OperationModule.instance.getRewardViewModel(viewModelStoreOwner) }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        onImmediateLoad()
    }

    override fun onDelayLoad() {
        // 一天内只显示一次
        val showBriroNixTime = BriroNixLocalService.instance.showBriroNixTime
        // A stored time of 0 means the dialog was never shown, so the day check is skipped.
        // Otherwise, a result of 0 from daysBetween ends the load before any request is made.
        if (showBriroNixTime > 0L && daysBetween(Date(), Date(showBriroNixTime)) == 0) return
        val rep = briroNixViewModel ?: return
        rep.getUserBriroNixInfo(ProfileModule.instance.getCurrentUid(), false)?.observe(viewLifecycleOwner) { res ->
            if (res is DataResource.Success) {
                val briroNixInfo = res.data
                // With no wishes there is nothing to show, so no dialog opens and no time is
                // stored.
                if (briroNixInfo.giftWishes.isEmpty()) return@observe
                if (briroNixInfo.status == BriroNixStatus.UnWish.status) {
                    showWishDialog(briroNixInfo)
                }
            } else if (res is DataResource.Failure) {

            }
        }
    }

    private fun showWishDialog(briroNixInfo: UserBriroNixInfo) {
        // The time is stored before the fragment is created, so the same-day check takes effect
        // even if the route gives no dialog.
        BriroNixLocalService.instance.showBriroNixTime = System.currentTimeMillis()
        (Router.instance.createInstanceByPath("/operation/gift_wish") as BaseDialogFragment?)?.let {
            val bundle = Bundle()
            bundle.putLong("extra_uid", ProfileModule.instance.getCurrentUid())
            bundle.putParcelable("extra_gift_wish_info", briroNixInfo)
            it.arguments = bundle
            it.show(fragmentManager)
        }
    }
}
