/*
 * A ServerError whose message is the room_join_fail string, resolved when it is constructed.
 */
package com.lanlatix.weparty.room.sdk.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.room.R

class RoomJoinNotSameRegionError : ServerError(ResourceUtil.getString(R.string.room_join_fail))
