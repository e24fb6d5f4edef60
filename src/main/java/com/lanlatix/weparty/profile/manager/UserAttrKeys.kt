package com.lanlatix.weparty.profile.manager

import com.lanlatix.weparty.module.profile.data.UserAttr

/**
 * The attribute group a profile request asks for: the server's attr number, which is also the
 * user cache's group key (UserInfoCacheHelper).
 */
internal val UserAttr.attr: String
    get() = when (this) {
        UserAttr.Basic -> "1"
        UserAttr.Country -> "2"
        UserAttr.Vip -> "3"
        UserAttr.SVIP -> "15"
    }
