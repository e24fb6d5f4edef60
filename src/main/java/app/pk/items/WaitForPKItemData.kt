/*
 * List item for a PK still waiting to start; it matches another item only when both are this type
 * and PkInfoUtils reports the same PK info.
 */
package app.pk.items

import app.compare.PkInfoUtils
import com.lanlatix.weparty.module.norvovo.data.PKInfoData

data class WaitForPKItemData(val data: PKInfoData) : ListItem() {

    override fun isSameItem(newItem: ListItem): Boolean {
        if (newItem !is WaitForPKItemData) return false
        return PkInfoUtils.isSamePkInfo(data, newItem.data)
    }
}
