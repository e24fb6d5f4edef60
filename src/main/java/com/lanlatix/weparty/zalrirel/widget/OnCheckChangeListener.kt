package com.lanlatix.weparty.zalrirel.widget

import app.chat.report.ChatChoiceModel

/**
 * Called with the checked choice models whenever a click changes the selection.
 */
interface OnCheckChangeListener {

    fun onCheckedListChanged(checkedList: List<ChatChoiceModel>)
}
