package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter

/** 消息列表adapter */
private val ListAdapterFactory = {
    MultiTypeListAdapter(SessionDetailDiffCallback())
}
