/*
 * List row for the error or empty state, carrying which case applies.
 */
package app.store.item

import com.lanlatix.weparty.store.data.StoreListErrorEmptyType

data class StoreListErrorEmptyData(
    val emptyType: StoreListErrorEmptyType,
) : StoreListItem()
