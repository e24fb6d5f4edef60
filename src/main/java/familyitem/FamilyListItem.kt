package familyitem

/**
 * A row of the family page's small lists (the season stars): [isSameItem] tells whether two rows
 * show the same thing, [isSameContent] whether it looks the same (FamilyItemDiffCallback).
 */
interface FamilyListItem {
    fun isSameItem(other: FamilyListItem): Boolean

    fun isSameContent(other: FamilyListItem): Boolean
}
