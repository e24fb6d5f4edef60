/*
 * Info item wrapping one package info; it matches another item only when both are this type and
 * PkInfoUtils reports the same package.
 */
package app.pk.items

import app.compare.PkInfoUtils
import app.compare.PkPackageInfos as PkPackageInfo

data class BetInfoItemData(val info: PkPackageInfo) : InfoItem() {

    override fun isSameItem(newItem: InfoItem): Boolean {
        if (newItem !is BetInfoItemData) return false
        return PkInfoUtils.isSamePkPackage(info, newItem.info)
    }
}
