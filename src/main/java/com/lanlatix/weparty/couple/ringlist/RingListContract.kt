/*
 * Builds the intent that opens RingListActivity with the current ring under the
 * "RingPreviewRingInfo" extra, and reads a ring back from that same key when the activity returns.
 * A result code other than RESULT_OK yields null, while an OK result always yields a
 * RingListResult, even when its ring is null.
 */
package com.lanlatix.weparty.couple.ringlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import com.lanlatix.weparty.couple.data.RingInfo

class RingListContract : ActivityResultContract<RingListRequest, RingListResult?>() {
    override fun createIntent(context: Context, input: RingListRequest): Intent {
        val intent = Intent(context, RingListActivity::class.java)
        intent.putExtra("RingPreviewRingInfo", input.ringInfo)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): RingListResult? {
        if (resultCode != Activity.RESULT_OK) return null
        // The class-typed getParcelableExtra overload exists only from API 33, so older versions
        // use the untyped one.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            RingListResult(
                intent?.getParcelableExtra(
                    "RingPreviewRingInfo",
                    RingInfo::class.java
                )
            )
        } else {
            RingListResult(intent?.getParcelableExtra("RingPreviewRingInfo"))
        }
    }
}
