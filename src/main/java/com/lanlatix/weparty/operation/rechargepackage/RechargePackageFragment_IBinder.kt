/*
 * Copies the "extra_source" argument of a RechargePackageFragment into its source field, reading
 * it as an int or as a numeric string.
 */
package com.lanlatix.weparty.operation.rechargepackage

import com.lanlatix.frame.router.ArgumentBinder

class RechargePackageFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        target as com.lanlatix.weparty.operation.rechargepackage.RechargePackageFragment
        val arguments = target.arguments
        // Without arguments, source is kept; if the key is missing or not numeric, the current
        // source is kept, else 0.
        target.source = if (arguments != null) arguments.getInt("extra_source", arguments.getString("extra_source")?.toIntOrNull()
                ?: target.source ?: 0) else target.source
    }
}
