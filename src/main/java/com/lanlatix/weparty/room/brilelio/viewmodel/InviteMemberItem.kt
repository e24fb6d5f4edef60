/*
 * Common parent type for the rows of the invite member list.
 */
package com.lanlatix.weparty.room.brilelio.viewmodel

sealed class InviteMemberItem
