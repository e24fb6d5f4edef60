/*
 * Acts as a callback that passes only successful results holding a RoomGiftLevelUpSpeedUpDecor to
 * the component's showSpeedUpDialogIfNeeded. Failed results and other DecorItem types are ignored.
 */
package com.lanlatix.weparty.room.partyacityity

import app.common.data.Result2 as DataResource
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.RoomGiftLevelUpSpeedUpDecor

internal class RoomSpeedUpInfoHandler(private val comp: RoomPartyActivityComp) : (DataResource<out DecorItem>) -> Unit {

    override fun invoke(value: DataResource<out DecorItem>) {
        if(value is DataResource.Success) {
            val item = value.data as? RoomGiftLevelUpSpeedUpDecor ?: return
            comp.showSpeedUpDialogIfNeeded(item)
        }
    }
}
