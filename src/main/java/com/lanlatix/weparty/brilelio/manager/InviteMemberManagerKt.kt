/*
 * One lazily created, process-wide invite store shared by all callers.
 */
package com.lanlatix.weparty.brilelio.manager

val inviteManager: InviteLimit by lazy { InviteMemberManager() }
