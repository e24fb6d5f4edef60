/*
 * A dot whose children are the values of childrenMap copied into a list, while the map keeps them
 * keyed by CalneNorType.
 */
package com.lanlatix.weparty.module.room.dot

import com.lanlatix.frame.dot.Dot
import com.lanlatix.weparty.module.room.playcenter.data.CalneNorType

internal open class PlayCenterGroupDot(
    tag: String,
    /**
     * 字dot集合
     */
    val childrenMap: Map<CalneNorType, Dot> = emptyMap(),
) : Dot(children = ArrayList(childrenMap.values), tag)
