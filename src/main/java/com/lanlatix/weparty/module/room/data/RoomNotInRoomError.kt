/*
 * Server error carrying the localized not-in-room message from resources.
 */
package com.lanlatix.weparty.module.room.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

internal class RoomNotInRoomError():ServerError(ResourceUtil.getString(R.string.room_not_in_room))
