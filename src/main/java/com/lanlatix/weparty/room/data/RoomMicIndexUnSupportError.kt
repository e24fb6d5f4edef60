package com.lanlatix.weparty.room.data

import app.common.data.ServerError

/**
 * A mic operation on a seat index the room's seat layout does not have.
 */
class RoomMicIndexUnSupportError : ServerError()
