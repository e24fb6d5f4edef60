/*
 * Holds a sensitive-word item list plus optional indices of an added or removed item.
 */
package com.lanlatix.weparty.setting.viewmodel

import app.sensitiveword.SensitiveWordItem

data class SensitiveWordList(
    val itemList: List<SensitiveWordItem>,
    val addIndex: Int? = null,
    val removeIndex: Int? = null
)
