package com.lanlatix.weparty.commonui.widget.choicelist

/**
 * Told the checked images of a CommonImageChoiceListView, in list order, after each change.
 */
interface ChoiceCheckListener {
    fun onCheckChanged(chosenModelList: List<ImageChoiceModel>)

    /** The name the image choice list calls it under. */
    fun onCheckChange(chosenModelList: List<ImageChoiceModel>) = onCheckChanged(chosenModelList)
}
