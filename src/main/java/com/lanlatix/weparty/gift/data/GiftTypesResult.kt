/*
 * Gift page types with an index into them marking the selected one; this class does not check its
 * range.
 */
package com.lanlatix.weparty.gift.data

import com.lanlatix.weparty.module.gift.data.GiftPageType

data class GiftTypesResult(
    val types: List<GiftPageType>,
    val selectedIndex: Int
)
