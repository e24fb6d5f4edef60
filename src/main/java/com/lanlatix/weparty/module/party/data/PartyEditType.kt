package com.lanlatix.weparty.module.party.data

/**
 * What the party edit and cover pages do, passed as their extra_edit_type: create a new party or
 * edit an existing one.
 */
enum class PartyEditType(val type: Int) {
    Create(0),
    Edit(1)
}
