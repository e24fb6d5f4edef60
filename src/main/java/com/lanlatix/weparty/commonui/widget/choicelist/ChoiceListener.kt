package com.lanlatix.weparty.commonui.widget.choicelist

/**
 * Told by CommonChoiceListView, after each change, which choice models are checked now (in list
 * order; empty when none).
 */
interface ChoiceListener {
    fun onCheckChanged(chosenModel: MutableList<ChoiceModel>)
}
