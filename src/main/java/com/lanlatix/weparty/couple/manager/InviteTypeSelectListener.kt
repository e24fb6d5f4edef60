/*
 * Keeps exactly one invite type selected in the adapter's list when an item is tapped, and
 * refreshes only the rows whose selection changed.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import app.couple.callback.CoupleInfoCallback
import com.lanlatix.weparty.couple.data.CoupleTypeData

class InviteTypeSelectListener(private val adapter: MultiTypeListAdapter<CoupleTypeData>) :
    CoupleInfoCallback {
    override fun onCoupleInfoUpdate(item: CoupleTypeData) {
        // Tapping an item that is already selected changes nothing, so no rows are refreshed.
        if (item.isSelected) return
        val needUpdatePosition = mutableListOf<Int>()
        adapter.currentList.forEachIndexed { index, baseData ->
            if (baseData is CoupleTypeData) {
                if (baseData.type == item.type) {
                    baseData.isSelected = true
                    needUpdatePosition.add(index)
                } else if (baseData.isSelected) {
                    baseData.isSelected = false
                    needUpdatePosition.add(index)
                }
            }
        }
        // Rows are notified after the loop, once per changed position. For example, moving the
        // selection from index 0 to index 2 refreshes only rows 0 and 2.
        needUpdatePosition.forEach {
            adapter.notifyItemChanged(it)
        }
    }
}
