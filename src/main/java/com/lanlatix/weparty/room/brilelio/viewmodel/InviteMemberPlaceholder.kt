/*
 * A single shared invite list row that carries no member data.
 */
package com.lanlatix.weparty.room.brilelio.viewmodel

object InviteMemberPlaceholder : InviteMemberItem()
