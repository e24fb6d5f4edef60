/*
 * Fills CallActivity's enter-call info from the extra in its launching Intent.
 */
package com.lanlatix.weparty.call

import android.os.Parcelable
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.call.data.EnterCallInfo

/**
 * 从 Intent 中读取参数并写入 CallActivity
 */
class CallActivity_IBinder : ArgumentBinder {
    /**
     * Keeps the current value when there is no Intent; a missing extra, or one of another type,
     * yields null through the safe cast.
     */
    override fun bind(target: Any) {
        (target as CallActivity).enterCallInfo = if (target.getIntent() == null) target.enterCallInfo else target.getIntent().getParcelableExtra<Parcelable>("extra_enter_call_info") as? EnterCallInfo
    }
}
