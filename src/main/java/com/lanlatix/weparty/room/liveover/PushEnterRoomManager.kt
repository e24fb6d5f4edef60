/*
 * Declares an empty class with no members, state or behavior.
 */
package com.lanlatix.weparty.room.liveover

class PushEnterRoomManager
