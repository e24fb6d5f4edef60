/*
 * Diffable profile row wrapping one car good.
 */
package app.profile.model

import app.store.goods.isSameUserGood
import app.store.goods.UserGoodInfo2

data class ProfileCarItemData(
    var car: UserGoodInfo2
) : DiffableItem {
    /**
     * Same item only when data-class equality finds the cars equal.
     */
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem == this
    }

    /**
     * Contents match when isSameUserGood holds for both cars.
     */
    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        val newData = newItem as? ProfileCarItemData ?: return false
        return car.isSameUserGood(newData.car)
    }
}
