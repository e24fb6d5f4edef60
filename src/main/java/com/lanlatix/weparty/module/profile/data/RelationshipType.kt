package com.lanlatix.weparty.module.profile.data

/**
 * The kinds of one-sided relation a user builds with another (user/buildRelationShip).
 */
enum class RelationshipType(val type: Int) {
    /** A note name the user gives the other user. */
    NOTE_NAME(1),

    /** The other user is a special follow. */
    SPECIAL_FOLLOW(2),
}
