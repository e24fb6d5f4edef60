package com.lanlatix.weparty.module.profile.data

import com.lanlatix.weparty.App

/**
 * The picture shown for a user without an avatar (the storage's /audit/avatar_default.png).
 */
fun getDefaultAvatar(): String = App.instance.ossService.getFullUrl("/audit/avatar_default.png")
