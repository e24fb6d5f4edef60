/*
 * Creates one shared InvitedBellManager lazily, the first time it is read.
 */
package com.lanlatix.weparty.room.invite.manager

val invitedBellManager: InvitedBellManager by lazy { InvitedBellManager() }
