/*
 * Adapts FragmentRoomBottomOperateBinding.bind into a (View) -> binding function, and bind throws
 * if the expected child views are missing.
 */
package com.lanlatix.weparty.room.operate

import android.view.View
import databinding.FragmentRoomBottomOperateBinding

internal object BindRoomBottomOperate : (View) -> FragmentRoomBottomOperateBinding {
    override fun invoke(p1: View): FragmentRoomBottomOperateBinding {
        return FragmentRoomBottomOperateBinding.bind(p1)
    }
}
