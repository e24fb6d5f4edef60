/*
 * Turns an inflated view into its FragmentRoomMemberInfoBinding through the generated bind method,
 * which expects that layout's views.
 */
package com.lanlatix.weparty.room.member

import android.view.View
import com.lanlatix.weparty.room.databinding.FragmentRoomMemberInfoBinding

internal object RoomUserInfoBindingFactory : Function1<View, FragmentRoomMemberInfoBinding> {
    override fun invoke(view: View): FragmentRoomMemberInfoBinding {
        return FragmentRoomMemberInfoBinding.bind(view)
    }
}
