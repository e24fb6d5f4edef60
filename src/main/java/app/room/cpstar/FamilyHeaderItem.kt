package app.room.cpstar

/**
 * The family square list's header row (the rule button over the header animation).
 */
object FamilyHeaderItem
