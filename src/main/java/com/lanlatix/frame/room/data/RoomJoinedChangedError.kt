/*
 * Empty ServerError subtype; callers recognize this failure by its type.
 */
package com.lanlatix.frame.room.data

import app.common.data.ServerError

class RoomJoinedChangedError : ServerError()
