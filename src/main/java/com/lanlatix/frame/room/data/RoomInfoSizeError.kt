/*
 * Empty ServerError subtype that callers tell apart by its type alone.
 */
package com.lanlatix.frame.room.data

import app.common.data.ServerError

class RoomInfoSizeError : ServerError()
