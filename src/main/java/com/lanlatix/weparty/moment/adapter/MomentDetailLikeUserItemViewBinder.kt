/*
 * Holds a MultiTypeListAdapter for LikeUserInfo items that is built on the first access of
 * momentAdapter.
 */
package com.lanlatix.weparty.moment.adapter

import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.moment.data.LikeUserInfo

class MomentDetailLikeUserItemViewBinder {

    private val momentAdapter by lazy {
        MultiTypeListAdapter<LikeUserInfo>()
    }
}
