/*
 * Shows a cancelable, red-themed confirmation dialog about releasing the existing Couple-type
 * relationship with originCpUserInfo. Confirming it asks the manager to relieve that intimacy.
 */
package com.lanlatix.weparty.couple.manager

import androidx.fragment.app.FragmentActivity
import couple.getCoupleTypeName
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.data.CoupleUserInfo

internal class InviteNewCpRemindDialogAction(
    private val activity: FragmentActivity,
    private val manager: CoupleManager,
    private val originCpUserInfo: CoupleUserInfo
) {

    /**
     * Each call builds and shows a new dialog. No negative handler is registered, so cancelling
     * makes no manager call.
     */
    operator fun invoke() {
        val dialog = CommonDialog.Builder()
            .themeColor(CommonThemeColor.RED.value)
            .content(ResourceUtil.getString(R.string.couple_release_relationship, CoupleType.Couple.getCoupleTypeName()))
            .cancelable(true)
            .negativeText(ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_cancel))
            .positiveText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_relieve))
            .onPositive {
                // The intimacy id and the user id both come from the stored user info. The type is
                // fixed to Couple, which matches the type named in the dialog text.
                manager.callRelieveIntimacyAndTip(originCpUserInfo.intimacyId, CoupleType.Couple, originCpUserInfo.uid)
            }
            .build()
        dialog.show(activity.supportFragmentManager)
    }
}
