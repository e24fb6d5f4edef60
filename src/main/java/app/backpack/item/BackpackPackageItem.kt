/*
 * Row wrapping one UserPackageInfo. Identity is delegated to isSamePackageInfo, and equals
 * compares packageInfo. A row of another subclass never counts as the same item.
 */
package app.backpack.item

import com.lanlatix.weparty.module.backpack.UserPackageInfo
import compare.isSamePackageInfo

data class BackpackPackageItem constructor(
    val packageInfo: UserPackageInfo
) : BackpackItem() {

    override fun isSameItem(newItem: BackpackItem): Boolean {
        return if (newItem is BackpackPackageItem) {
            isSamePackageInfo(packageInfo, newItem.packageInfo)
        } else {
            false
        }
    }

    override fun toString(): String {
        return "BackPackListItemData(packageInfo=$packageInfo)"
    }

}
