package com.lanlatix.weparty.module.operation.supergift

import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.CommonDialog

/**
 * The anchor's super gift energy box message, written from its caller: a prompt whose button runs
 * onGo (the caller opens the family level page) and whose close mark runs onClose.
 */
object SuperGiftEnergyBoxDialog {
    fun create(onGo: () -> Unit, onClose: () -> Unit): CommonDialog.Builder = CommonDialog.Builder()
        .setTitle(ResourceUtil.getString(R.string.room_super_gift))
        .setPositiveText(ResourceUtil.getString(R.string.common_go))
        .setOnConfirm(onGo)
        .setShowCancel(false)
        .setShowCloseButton(true)
        .setNegativeListener(onClose)
}
