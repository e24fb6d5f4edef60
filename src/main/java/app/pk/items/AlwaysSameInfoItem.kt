/*
 * Singleton info item whose identity check matches every other item.
 */
package app.pk.items

object AlwaysSameInfoItem : InfoItem() {

    override fun isSameItem(newItem: InfoItem): Boolean {
        return true
    }
}
