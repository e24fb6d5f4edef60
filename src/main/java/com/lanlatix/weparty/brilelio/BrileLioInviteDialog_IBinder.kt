/*
 * Copies a BrileLioInviteDialog's arguments into its clubRoomId, brileLio, inviterUid, inviteeUid
 * and isInviter fields, leaving every field unchanged when the arguments bundle is null. Each Long
 * or Boolean is first read as a typed entry. If that entry is missing, a string under the same key
 * is parsed instead, and if that also fails, the field keeps its current value.
 */
package com.lanlatix.weparty.brilelio

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.brilelio.data.BrileLioData

class BrileLioInviteDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        with(target as BrileLioInviteDialog) {
            this@with.clubRoomId = if (this@with.arguments == null) {
                this@with.clubRoomId
            } else {
                // Example: if the key holds the string "42", getLong finds no Long and returns the
                // parsed default of 42; if the string is absent or unparseable, clubRoomId is
                // kept.
                this@with.arguments?.getLong(
                    "extra_club_room_id",
                    this@with.arguments?.getString("extra_club_room_id")?.toLongOrNull() ?: clubRoomId
                ) ?: this@with.clubRoomId
            }
            this@with.brileLio = if (this@with.arguments == null) {
                this@with.brileLio
            } else {
                // A bundle that lacks this key sets brileLio to null.
                this@with.arguments?.getParcelable<BrileLioData>("extra_guard_treasure")
            }
            this@with.inviterUid = if (this@with.arguments == null) {
                this@with.inviterUid
            } else {
                this@with.arguments?.getLong(
                    "extra_inviter_uid",
                    this@with.arguments?.getString("extra_inviter_uid")?.toLongOrNull() ?: inviterUid
                ) ?: this@with.inviterUid
            }
            this@with.inviteeUid = if (this@with.arguments == null) {
                this@with.inviteeUid
            } else {
                this@with.arguments?.getLong(
                    "extra_invitee_uid",
                    this@with.arguments?.getString("extra_invitee_uid")?.toLongOrNull() ?: inviteeUid
                ) ?: this@with.inviteeUid
            }
            this@with.isInviter = if (this@with.arguments == null) {
                this@with.isInviter
            } else {
                // toBoolean gives true only for "true", ignoring case, so any other stored string
                // gives false.
                this@with.arguments?.getBoolean(
                    "extra_is_inviter",
                    (this@with.arguments?.getString("extra_is_inviter")?.toBoolean() ?: isInviter ?: false)
                ) ?: this@with.isInviter
            }
        }
    }
}
