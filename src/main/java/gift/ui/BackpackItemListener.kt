/*
 * Single-method callback that receives a selected backpack package item.
 */
package gift.ui

import com.lanlatix.weparty.module.backpack.UserPackageInfo

interface BackpackItemListener {
    fun onBackpackItemSelected(item: UserPackageInfo)
}
