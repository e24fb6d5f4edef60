/*
 * List item for a PK result; it matches another item only when both are this type and PkInfoUtils
 * reports the same PK info.
 */
package app.pk.items

import app.compare.PkInfoUtils
import com.lanlatix.weparty.module.norvovo.data.PKInfoData

data class PKResultItemData(val data: PKInfoData) : ListItem() {

    override fun isSameItem(newItem: ListItem): Boolean {
        if (newItem !is PKResultItemData) return false
        return PkInfoUtils.isSamePkInfo(data, newItem.data)
    }
}
