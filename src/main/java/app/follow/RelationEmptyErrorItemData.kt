/*
 * A RelationItem case that carries only a RelationEmptyErrorType value.
 */
package app.follow

import com.lanlatix.weparty.module.follow.data.RelationEmptyErrorType

data class RelationEmptyErrorItemData(
    val type: RelationEmptyErrorType
) : RelationItem()
