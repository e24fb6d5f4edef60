/*
 * Registers two user penalty routes: an activity and a confirm dialog.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.superadmin.userpenalty.UserPenaltyActivity
import com.lanlatix.weparty.superadmin.userpenalty.dialog.PenalizeConfirmDialog

class RouterInit_module_superadmin : IRouterInit {
    override val routeMap: Map<String, Class<*>> = HashMap<String, Class<*>>().apply {
        // This longer path is an independent key, not nested under the next one.
        put("/super_admin/user_penalty/confirm_dialog", PenalizeConfirmDialog::class.java)
        put("/super_admin/user_penalty", UserPenaltyActivity::class.java)
    }
}
