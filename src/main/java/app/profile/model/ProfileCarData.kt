/*
 * Holds an optional list of user goods as one diffable section; any two instances are the same
 * item, and contents match only when the lists agree entry by entry through isSameUserGood.
 */
package app.profile.model

import app.store.goods.isSameUserGood
import app.store.goods.UserGoodInfo

data class ProfileCarData(var carList: List<UserGoodInfo>? = null) : DiffableItem {

    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem is ProfileCarData
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        if (newItem !is ProfileCarData) {
            return false
        }
        val oldList = this.carList
        val newList = newItem.carList

        // Two null lists count as equal; one null and one non-null list, even an empty one, do
        // not.
        if (oldList == null && newList == null) {
            return true
        }

        if (oldList == null || newList == null) {
            return false
        }
        if (oldList.size != newList.size) {
            return false
        }
        oldList.forEachIndexed { index, car ->
            if (!car.isSameUserGood(newList[index])) {
                return false
            }
        }

        return true
    }
}
