package com.lanlatix.weparty.room.attr.setting

import com.lanlatix.frame.router.ArgumentBinder

/**
 * Reads the welcome message extra from the intent into the activity.
 */
class WelcomeMsgSettingActivity_IBinder: ArgumentBinder {
  override fun bind(target: Any) {
    val t = target as WelcomeMsgSettingActivity
    // A missing extra keeps the current value instead of overwriting it with null.
    val value = t.intent?.getStringExtra("extra_welcome_msg") ?: t.savedWelcomeMsg
    t.savedWelcomeMsg = value
  }
}
