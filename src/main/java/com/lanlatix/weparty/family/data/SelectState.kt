package com.lanlatix.weparty.family.data

/**
 * Whether a family member row is picked in a selection list (admins, invitees); Disable cannot be picked.
 */
enum class SelectState {
    UnSelect,
    Selected,
    Disable
}
