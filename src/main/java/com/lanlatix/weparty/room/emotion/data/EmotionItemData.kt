/*
 * Sealed parcelable base for emotion list items, where by default any other item counts as the
 * same item.
 */
package com.lanlatix.weparty.room.emotion.data

import android.os.Parcelable
import diff.ItemDiffCallback

sealed class EmotionItemData : ItemDiffCallback, Parcelable {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return true
    }
}
