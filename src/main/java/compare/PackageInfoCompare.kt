package compare

import com.lanlatix.weparty.module.backpack.UserPackageInfo

/**
 * Whether two backpack items show the same (every field of the item, count and validity included).
 */
fun isSamePackageInfo(data: UserPackageInfo, other: UserPackageInfo): Boolean = data == other
