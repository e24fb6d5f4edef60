package app.allalix.model

/**
 * A blank row of the scrolling contribution list; SpacerAdapter draws it at the list's height.
 */
class SpacerItem
