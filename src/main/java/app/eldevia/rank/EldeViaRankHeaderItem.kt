/*
 * Single header entry; any header instance counts as the same item.
 */
package app.eldevia.rank

object EldeViaRankHeaderItem : DiffableItem() {
    override fun isSameItem(other: DiffableItem): Boolean {
        return other is EldeViaRankHeaderItem
    }
}
