/*
 * Wraps an EmotionInfo as a parcelable list item, and two such items count as the same item when
 * their emotion ids are equal.
 */
package com.lanlatix.weparty.room.emotion.data

import com.lanlatix.weparty.emotion.data.EmotionInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmotionInfoItemData(val emotionInfo: EmotionInfo) : EmotionItemData()  {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is EmotionInfoItemData && emotionInfo.id == newItem.emotionInfo.id
    }
}
