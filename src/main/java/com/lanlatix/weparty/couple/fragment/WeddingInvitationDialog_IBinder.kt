/*
 * Copies the user stored under "wedding_invitation_card_user_info" in a WeddingInvitationDialog's
 * arguments into userInfo.
 */
package com.lanlatix.weparty.couple.fragment

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.couple.data.CPUserInfo

internal class WeddingInvitationDialog_IBinder : ArgumentBinder {
  override fun inject(target: Any) {
    val t = target as WeddingInvitationDialog
    t.userInfo = if (t.arguments == null) {
      t.userInfo
    } else {
      // A missing entry, or one of another type, yields null and replaces any userInfo set
      // earlier.
      t.arguments?.getParcelable("wedding_invitation_card_user_info") as? CPUserInfo
    }
  }
}
