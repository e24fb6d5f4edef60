/*
 * Callback that receives the seat action tapped in the operation list.
 */
package com.lanlatix.weparty.room.jaldevik.operate

interface OperateItemClickListener {

    // 操作项点击
    fun onOperateItemClick(operateItem: OperateItem)
}
