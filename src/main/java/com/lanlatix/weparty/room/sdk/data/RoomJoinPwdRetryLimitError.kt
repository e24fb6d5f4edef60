/*
 * A ServerError whose message is the room_pwd_no_change string, resolved on construction.
 */
package com.lanlatix.weparty.room.sdk.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.room.R

class RoomJoinPwdRetryLimitError : ServerError(ResourceUtil.getString(R.string.room_pwd_no_change))
