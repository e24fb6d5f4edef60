/*
 * Builds a placeholder UserInfo from 0L and the resource URI of the message_official_ic drawable,
 * anew on each invocation.
 */
package com.lanlatix.weparty.message.manager

import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.module.profile.data.UserInfo
import util.UriUtil

internal object OfficialInfoInitializer : () -> UserInfo {

    override fun invoke(): UserInfo {
        return UserInfo.createPlaceholder(0L, UriUtil.getResourceUri(R.drawable.message_official_ic).toString())
    }

}
