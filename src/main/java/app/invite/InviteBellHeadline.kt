/*
 * Wraps invite-bell headline data as an "invite_bell_headline" list item with a fixed count of 2
 * and inherited validity.
 */
package app.invite

import app.option.ItemData
import app.room.notify.InviteBellHeadlineData

class InviteBellHeadline(val inviteBellHeadlineData: InviteBellHeadlineData) : ItemData {
    override val count: Int
        get() = 2

    override val isValid: Boolean
        get() = super.isValid

    override val type: String
        get() = "invite_bell_headline"
}
