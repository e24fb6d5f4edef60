/*
 * Copies the Parcelable stored under "extra_share_data" into a BottomShareDialog's shareData; with
 * no arguments the current value is kept, and a non-ShareData value becomes null.
 */
package com.lanlatix.weparty.share.ui

import android.os.Parcelable
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.share.data.ShareData

internal class BottomShareDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        target as BottomShareDialog
        target.shareData =
            if (target.arguments == null) target.shareData
            else target.arguments?.getParcelable<Parcelable>("extra_share_data") as? ShareData
    }
}
