/*
 * Immutable row model for the invite list; sid is optional and is shown only when present.
 */
package com.lanlatix.weparty.room.jaldevik.invite

data class InviteUserItemData(
    val uid: Long,
    val name: String,
    val url: String,
    val sid: Long?,
)
