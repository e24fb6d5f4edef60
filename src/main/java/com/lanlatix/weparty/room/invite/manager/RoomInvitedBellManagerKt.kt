/*
 * Lazily creates one shared RoomInvitedBellManager, exposed only as RoomInvitedBellApi.
 */
package com.lanlatix.weparty.room.invite.manager

val roomInvitedBellManager: RoomInvitedBellApi by lazy { RoomInvitedBellManager() }
