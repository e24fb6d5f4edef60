/*
 * A ServerError whose message formats retryCount into the room_wrong_pwd string resource.
 */
package com.lanlatix.weparty.room.sdk.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.room.R

class RoomJoinPwdError(retryCount: Int) : ServerError(ResourceUtil.getString(R.string.room_wrong_pwd, retryCount))
