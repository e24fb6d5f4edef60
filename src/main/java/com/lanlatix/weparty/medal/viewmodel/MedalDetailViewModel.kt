/*
 * Holds the state for a medal detail screen: the selectable level items, the chosen medal and the
 * chosen position. loadMedalDetail runs first. It builds the items either as the sub-levels of one
 * medal or as the given medal list sorted by level, refills the shared levels list and publishes
 * the list, the selection and the position. chooseMedalLevel then uses the subLevelMode flag left
 * by that load to match the tapped item, updates the item flags in place and republishes
 * everything.
 */
package com.lanlatix.weparty.medal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData as FrameLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.medal.data.MedalData
import com.lanlatix.weparty.module.medal.data.MedalStatus
import kotlinx.coroutines.launch
import medal.item.MedalSelectionState as MedalLevelItem

class MedalDetailViewModel : BaseViewModel() {

    /**
     * 是否支持展示子等级
     * 子等级模式
     */
    private var subLevelMode : Boolean = false

    //已选择的勋章实体
    val medalSelection = MutableLiveData<MedalDetail>()

    /**
     * Cleared and refilled by each load; chooseMedalLevel changes the flags of these same item
     * objects rather than building new ones.
     */
    private val levels : MutableList<MedalLevelItem> = mutableListOf()
    val levelList = MutableLiveData<List<MedalLevelItem>>()
    //展示等级时选中等级的位置
    private var selectedPosition: Int = -1
    var selectedPositionData: FrameLiveData<Int> = FrameLiveData()

    /**
     * 选择某个等级
     */
    fun chooseMedalLevel(position: Int, item: MedalLevelItem) {
        viewModelScope().launch {
            // Tapping the position that is already selected does nothing; before any load the
            // value is -1, so the first tap always proceeds.
            if (position == selectedPosition) return@launch

            // Every item that matches the tapped item becomes selected and equipped, and every
            // other item is cleared; in sub-level mode userSubLevel must also be equal.
            levels.forEach {
                if (subLevelMode) {
                    if (it.data.medalId == item.data.medalId && it.data.userSubLevel == item.data.userSubLevel) {
                        it.selected = true
                        it.equipped = true
                    } else {
                        it.selected = false
                        it.equipped = false
                    }
                } else {
                    if (it.data.medalId == item.data.medalId) {
                        it.selected = true
                        it.equipped = true
                    } else {
                        it.selected = false
                        it.equipped = false
                    }
                }
            }
            levelList.send(levels)

            medalSelection.send(MedalDetail(item.data, item.data.isObtain), true)

            selectedPosition = position
            selectedPositionData.send(selectedPosition)

        }
    }

    /**
     * Example: subLevel 5 and userSubLevel 3 give items 1 to 3 as OWN and items 4 to 5 as
     * NOT_OBTAIN, with item 3 selected at position 2. If userSubLevel is 0 or greater than
     * subLevel, no item is selected and selectMedal stays null.
     */
    private fun buildSubLevelResult(medalData: MedalData) : MedalDetailResult {
        var selectItem: MedalLevelItem? = null
        var selectPosition = 0
        val items = mutableListOf<MedalLevelItem>()
        val curLevel = medalData.userSubLevel
        val maxLevel = medalData.subLevel
        for (i in 1..maxLevel) {
            val data = medalData.clone()
            data.curSubLevel = i
            data.status = if (i <= curLevel) {
                MedalStatus.OWN.status
            } else {
                MedalStatus.NOT_OBTAIN.status
            }
            val item = MedalLevelItem(data)
            item.selected = i == curLevel
            item.equipped = false
            if (i == curLevel) {
                selectPosition = i - 1
                selectItem = item
            }
            items.add(item)
        }
        return MedalDetailResult(selectItem, selectPosition, items)
    }

    /**
     * Null entries are dropped and the rest are sorted by level. The item whose medalId equals
     * medalData's is selected, and its index in the sorted list becomes the position. If no
     * medalId matches, selectMedal stays null.
     */
    private fun buildMedalListResult(medalData: MedalData, medals: ArrayList<MedalData>) :MedalDetailResult {
        var selectItem: MedalLevelItem? = null
        var selectPosition = 0
        val items = mutableListOf<MedalLevelItem>()
        medals.filterNotNull().sortedWith(MedalLevelComparator()).forEachIndexed { index, mDetail ->
            val item = MedalLevelItem(mDetail)
            item.selected = medalData.medalId == mDetail.medalId
            item.equipped = false
            if (medalData.medalId == mDetail.medalId) {
                selectPosition = index
                selectItem = item
            }
            items.add(item)
        }
        return MedalDetailResult(selectItem, selectPosition, items)
    }

    fun loadMedalDetail(medalData: MedalData?, medals: ArrayList<MedalData>?) {
        // An empty or null medals list also stops sub-level medals, even though
        // buildSubLevelResult never reads it.
        if (medalData == null || medals.isNullOrEmpty()) {
            return
        }
        viewModelScope().launch {
            val result: MedalDetailResult = if (medalData.isSubLevelMedal) {
                subLevelMode = true
                buildSubLevelResult(medalData)
            } else {
                subLevelMode = false
                buildMedalListResult(medalData, medals)
            }
            levels.clear()
            levels.addAll(result.itemList)
            levelList.send(levels)
            var selectItem = result.selectMedal
            var selectPosition = result.selectPosition
            // When nothing matched, the first item is selected at position 0. If the item list is
            // empty, no selection or position is sent.
            if (selectItem == null) {
                result.itemList.firstOrNull()?.apply {
                    this.selected = true
                    selectItem = this
                    selectPosition = 0
                }
            }
            selectItem?.let {
                medalSelection.send(MedalDetail(it.data, it.data.isObtain), true)
                this@MedalDetailViewModel.selectedPosition = selectPosition
                selectedPositionData.send(selectPosition)
            }
        }
    }

    /**
     * Sorts by level in ascending order; sortedWith is stable, so medals with equal levels keep
     * their input order.
     */
    private class MedalLevelComparator : Comparator<MedalData> {
        override fun compare(o1: MedalData, o2: MedalData): Int {
            return o1.level.compareTo(o2.level)
        }

    }

    companion object
}
