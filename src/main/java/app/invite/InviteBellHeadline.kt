package app.invite

import app.option.ItemData
import app.room.notify.InviteBellHeadlineData

/**
 * The count is always two, whatever the wrapped headline data holds.
 */
class InviteBellHeadline(val inviteBellHeadlineData: InviteBellHeadlineData) : ItemData {
    override fun getCount(): Int {
        return 2
    }

    override fun isValid(): Boolean {
        return super.isValid()
    }

    override fun getType(): String {
        return "invite_bell_headline"
    }
}
