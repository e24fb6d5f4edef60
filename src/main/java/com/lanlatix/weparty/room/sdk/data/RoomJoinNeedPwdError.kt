/*
 * A ServerError whose message is the room_enter_room_password string, resolved on construction.
 */
package com.lanlatix.weparty.room.sdk.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.room.R

class RoomJoinNeedPwdError : ServerError(ResourceUtil.getString(R.string.room_enter_room_password))
