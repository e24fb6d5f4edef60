/*
 * Row holding a package and how many of it are selected.
 */
package app.backpack.item

import com.lanlatix.weparty.module.backpack.UserPackageInfo
import compare.isSamePackageInfo

data class BackpackSelectItem constructor(
    val packageInfo: UserPackageInfo,
    var selectNum: Int
) : BackpackItem() {

    override fun isSameItem(newItem: BackpackItem): Boolean {
        return if (newItem is BackpackSelectItem) {
            isSamePackageInfo(packageInfo, newItem.packageInfo) && selectNum == newItem.selectNum
        } else {
            false
        }
    }

    override fun toString(): String {
        return "BackPackListSelectItemData(packageInfo=$packageInfo, selectNum=$selectNum)"
    }

}
