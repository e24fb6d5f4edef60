/*
 * A ServerError whose message is the room_enter_vip_service_not_enough string, resolved at
 * construction.
 */
package com.lanlatix.weparty.room.sdk.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.room.R

class RoomVipLevelNotEnoughError : ServerError(ResourceUtil.getString(R.string.room_enter_vip_service_not_enough))
