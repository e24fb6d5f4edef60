/*
 * Copies the "couple_invite_user_type" argument into InviteCPDialogFragment.type. If the bundle is
 * null or lacks the key, the current type is kept.
 */
package com.lanlatix.weparty.couple.dialog

import com.lanlatix.frame.router.ArgumentBinder

class InviteCPDialogFragment_IBinder : ArgumentBinder {
  override fun inject(target: Any) {
    val finder = target as InviteCPDialogFragment
    val bundle = finder.arguments
    var value: Int = finder.type
    if (bundle != null) {
      val key = "couple_invite_user_type"
      value = bundle.getString(key)?.toIntOrNull() ?: value
      val key2 = "couple_invite_user_type"
      // A String under the key is parsed first and becomes the default here. getInt returns that
      // default unless an Int is stored under the key, so either form works, e.g. "3" gives 3.
      value = bundle.getInt(key2, value)
    }
    finder.type = value
  }
}
