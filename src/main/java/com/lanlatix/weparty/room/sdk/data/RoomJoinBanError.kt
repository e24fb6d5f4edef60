/*
 * A ServerError whose message is the room_kick_out_tip string, resolved when constructed.
 */
package com.lanlatix.weparty.room.sdk.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.room.R

class RoomJoinBanError : ServerError(ResourceUtil.getString(R.string.room_kick_out_tip))
