package com.lanlatix.weparty.room.emotion.data

import kotlinx.parcelize.Parcelize

/**
 * The add tile at the head of the custom emotion package: it opens the picker to upload an
 * emotion.
 */
@Parcelize
object EmotionAddItemData : EmotionItemData()
