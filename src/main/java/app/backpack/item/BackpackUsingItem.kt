/*
 * Row for a good in use: UserGoodInfo2 plus a maxLevel flag that defaults to false. Two rows are
 * the same item only when isSameUserGood matches and their maxLevel values agree.
 */
package app.backpack.item

import app.store.goods.isSameUserGood
import app.store.goods.UserGoodInfo2

data class BackpackUsingItem constructor(
    val packageInfo: UserGoodInfo2,
    val maxLevel: Boolean = false
) : BackpackItem() {

    override fun isSameItem(newItem: BackpackItem): Boolean {
        return if (newItem is BackpackUsingItem) {
            packageInfo.isSameUserGood(newItem.packageInfo) && maxLevel == newItem.maxLevel
        } else {
            false
        }
    }

    override fun toString(): String {
        return "BackPackListUsingItemData(packageInfo=$packageInfo, maxLevel=$maxLevel)"
    }

}
