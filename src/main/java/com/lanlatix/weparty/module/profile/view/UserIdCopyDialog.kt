package com.lanlatix.weparty.module.profile.view

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.data.GoodIdInfo
import com.lanlatix.weparty.module.profile.data.StrGoodIdInfo
import viewmodel.ToastHelper

/**
 * The choice UserIdView offers for a user with a good id: each id the user has (the string good
 * id, the numeric good id, the short id) as a row; the tapped one is copied.
 */
object UserIdCopyDialog {

    fun show(context: Context, strGoodIdInfo: StrGoodIdInfo?, goodIdInfo: GoodIdInfo?, shortId: String) {
        val ids = listOfNotNull(
            strGoodIdInfo?.strGoodId?.takeIf { it.isNotEmpty() },
            goodIdInfo?.goodId?.takeIf { it != 0 }?.toString(),
            shortId
        )
        AlertDialog.Builder(context)
            .setItems(ids.toTypedArray()) { dialog, which ->
                if (ViewUtils.copyToClipboard(ids[which], ids[which])) {
                    ToastHelper.showToastResDuration(R.string.profile_id_copied, 0)
                }
                dialog.dismiss()
            }
            .show()
    }
}
