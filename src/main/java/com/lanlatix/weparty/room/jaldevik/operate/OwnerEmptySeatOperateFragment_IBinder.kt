/*
 * Copies "extra_mic_seat_index" from the owner sheet's arguments into micIndex. Without arguments
 * the field is kept, and a missing or wrong-typed entry becomes null.
 */
package com.lanlatix.weparty.room.jaldevik.operate

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.room.sdk.data.MicIndex

class OwnerEmptySeatOperateFragment_IBinder: ArgumentBinder {
    @Suppress("UNCHECKED_CAST")
    override fun bind(target: Any) {
        val instance = target as OwnerEmptySeatOperateFragment
        //micIndex
        instance.micIndex = if(instance.arguments == null) instance.micIndex else (instance.arguments?.getSerializable("extra_mic_seat_index") as? MicIndex) 
    }
}
