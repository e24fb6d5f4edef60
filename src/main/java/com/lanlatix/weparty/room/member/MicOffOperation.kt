/*
 * Sends a MIC_OFF seat operation for the fragment's opMicIndex and opUid, and dismisses the
 * fragment when it succeeds.
 */
package com.lanlatix.weparty.room.member

import com.lanlatix.weparty.module.room.data.MicOperate
import app.common.data.Result2
import app.common.net.ApiResponse

internal class MicOffOperation(private val fragment: RoomUserInfoFragment) : Function0<Unit> {
    override fun invoke() {
        // Returns early without a view, because viewLifecycleOwner below would throw.
        if (!this.fragment.isViewCreated()) {
            return
        }
        // The observer is bound to the view lifecycle, so it stops receiving results once the view
        // is destroyed.
        this.fragment.seatViewModel.operateSeatMic(MicOperate.MIC_OFF, this.fragment.opMicIndex, this.fragment.opUid)
            .observe(this.fragment.viewLifecycleOwner, FunctionObserver { result: Result2<out ApiResponse<Any>> ->
                if (result is Result2.Success) {
                    this.fragment.dismiss()
                }
            })
    }
}
