/*
 * Binds an already inflated view to its generated FragmentRoomDetailInfoBinding, for use as a
 * binding factory function.
 */
package com.lanlatix.weparty.room.attr.info

import android.view.View
import com.lanlatix.weparty.room.databinding.FragmentRoomDetailInfoBinding

private object RoomInfoBinder : (View) -> FragmentRoomDetailInfoBinding {
    override fun invoke(view: View) = FragmentRoomDetailInfoBinding.bind(view)
}
