/*
 * A ServerError built with ServerError's no-argument constructor, so it supplies no message.
 */
package com.lanlatix.weparty.room.sdk.data

import app.common.data.ServerError

class RoomNoInRoomError : ServerError()
