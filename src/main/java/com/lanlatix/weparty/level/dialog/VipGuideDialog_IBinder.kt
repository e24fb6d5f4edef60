/*
 * Copies the dialog's Bundle arguments into its blockType and blockVipLevel fields.
 */
package com.lanlatix.weparty.level.dialog

import com.lanlatix.frame.router.ArgumentBinder

class VipGuideDialog_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        with(target as VipGuideDialog) {
            // The default lets a number stored as a String count, for example "3" gives 3.
            // Otherwise the current value stays, or 0 if it is null. Nothing is set when arguments
            // is null.
            arguments?.getInt("extra_block_type", (arguments?.getString("extra_block_type")?.toIntOrNull() ?: blockType ?: 0))?.let { it0 -> blockType = it0 }
            arguments?.getInt("extra_block_vip_level", (arguments?.getString("extra_block_vip_level")?.toIntOrNull() ?: blockVipLevel ?: 0))?.let { it0 -> blockVipLevel = it0 }
        }
    }
}
