/*
 * Opens the super-mic settings dialog with the fetched config when the Result2 is a success
 * carrying data; a null payload and any non-success result are ignored without feedback.
 */
package com.lanlatix.weparty.room.attr.setting

import app.common.data.Result2
import app.room.api2.GetVipMicConfigInfoRes

internal class ShowSuperMicSettingHandler(private val fragment: RoomSettingFragment) : Function1<Result2<GetVipMicConfigInfoRes?>, Unit> {
    override fun invoke(result: Result2<GetVipMicConfigInfoRes?>) {
        when (result) {
            is Result2.Success -> result.data?.let { fragment.showSuperMicSettingDialog(it) }
            else -> {}
        }
    }
}
