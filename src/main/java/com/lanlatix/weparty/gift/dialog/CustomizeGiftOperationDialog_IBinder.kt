package com.lanlatix.weparty.gift.dialog

import androidx.core.os.BundleCompat
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.gift.data.CustomGiftConfig
import com.lanlatix.weparty.module.gift.data.GiftInfo

/**
 * Copies the dialog's arguments into its fields: the operation ("extra_op_type"), the custom gift
 * settings ("extra_custom_gift_config") and the gift ("extra_custom_gift_info"); a missing key
 * keeps the field's value.
 */
class CustomizeGiftOperationDialog_IBinder : ArgumentBinder {
    override fun injectExtras(target: Any) {
        val t = target as CustomizeGiftOperationDialog
        val args = t.arguments ?: return
        if (args.containsKey("extra_op_type")) t.type = args.getInt("extra_op_type")
        t.customGiftConfig = BundleCompat.getParcelable(args, "extra_custom_gift_config", CustomGiftConfig::class.java) ?: t.customGiftConfig
        t.customGiftInfo = BundleCompat.getParcelable(args, "extra_custom_gift_info", GiftInfo::class.java) ?: t.customGiftInfo
    }
}
