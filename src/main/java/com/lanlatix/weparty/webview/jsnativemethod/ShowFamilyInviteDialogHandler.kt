/*
 * Handles "showInviteFriendJoinFamily" by resolving the JS callback at once and then showing the
 * dialog routed at "/family/invite_friend_join_family" with the family id as an argument. The page
 * gets the same empty success whether or not a dialog appears.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import webview.jsbridge.JSCallback
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import app.web.handler.RequestHandler

class ShowFamilyInviteDialogHandler : RequestHandler<ShowFamilyInviteDialogReq, Any> {

    override val methodName: String = "showInviteFriendJoinFamily"
    override fun handle(data: ShowFamilyInviteDialogReq, callback: JSCallback<Any>?) {
        val activity = AppUtil.currentActivity() as? FragmentActivity
        // Without a FragmentActivity the call still resolves successfully, and no dialog is shown.
        if (activity == null) {
            callback?.resolve(Any())
            return
        }
        // Because this resolve happens before the dialog is created, a null route result is also
        // reported to the page as success.
        callback?.resolve(Any())
        val dialogFragment = Router.createInstanceByPath("/family/invite_friend_join_family") as BaseDialogFragment?
        if (dialogFragment != null) {
            dialogFragment.arguments = Bundle().apply {
                putLong("family_id", data.familyId)
            }
            dialogFragment.show(activity.supportFragmentManager)
        }
    }
}
