/*
 * Shows a remind dialog about inviting a user. It fetches that user's basic profile with
 * forceRefresh set, then on the UI dispatcher fills a user-info view and shows a red-themed
 * CommonDialog. Confirming passes this manager and the fetched user to InviteConfirmListener.
 */
package com.lanlatix.weparty.couple.manager

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.module.couple.data.IntimacyBlockType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserAttr
import couple.databinding.CpDialogUserInfoBinding
import kotlinx.coroutines.withContext
import app.util.resource.ResourceUtil
import app.common.data.Result2

internal suspend fun CoupleManager.loadAndShowNoIntimacyRemindDialog(inviteUid: Long, blockType: IntimacyBlockType) {
    // Without a FragmentActivity on top it stops before any network call, because the dialog is
    // shown through its supportFragmentManager.
    val activity = AppUtil.topActivity() as? FragmentActivity ?: return
    val userInfoRlt = ProfileModule.fetchUserInfo(inviteUid, forceRefresh = true, setOf(UserAttr.Basic))

    // Only SendExclusiveGift gets a message text; every other block type still shows the dialog,
    // with an empty message.
    val contentTip = when (blockType) {
        IntimacyBlockType.SendExclusiveGift -> ResourceUtil.getString(R.string.couple_no_intimacy_invite_tip)
        else -> {
            ""
        }
    }
    // Any non-Success result ends here silently, with no dialog and no toast.
    if (userInfoRlt !is Result2.Success) return
    val userInfo = userInfoRlt.data
    // The view is inflated and the dialog shown on the UI dispatcher, since the fetch above is a
    // suspend call.
    withContext(Dispatcher.uiDispatcher) {
        val binding = CpDialogUserInfoBinding.inflate(LayoutInflater.from(activity))
        binding.ivAvatar.setImageUrl(userInfo.url)
        binding.idText.setText(ResourceUtil.getString(R.string.common_short_id, userInfo.shortId))
        binding.nameText.setText(userInfo.name)
        // With cancelable and canceledOnTouchOutside both true, back press or an outside tap
        // closes the dialog without inviting.
        CommonDialog.Builder()
            .themeColor(CommonThemeColor.RED.value)
            .topIcon(R.drawable.couple_become_dialog_top_ic)
            .title(ResourceUtil.getString(R.string.common_remind))
            .messageColor(R.color.color_FFEC395A)
            .message(contentTip)
            .customView(binding.root)
            .positiveText(ResourceUtil.getString(R.string.common_invite))
            .onConfirm(InviteConfirmListener(this@loadAndShowNoIntimacyRemindDialog, userInfo))
            .cancelable(true)
            .canceledOnTouchOutside(true)
            .build()
            .show(activity.supportFragmentManager)
    }
}
