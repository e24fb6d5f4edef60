/*
 * A ServerError with ServerCode.IS_NOT_FRIEND as its code and a localized string resource, looked
 * up when constructed, as its message.
 */
package com.lanlatix.weparty.module.couple.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.network.data.ServerCode

class IsNotFriend: ServerError(message = ResourceUtil.getString(R.string.couple_repeat_invite), code = ServerCode.IS_NOT_FRIEND.code)
