/*
 * Each invocation reads AccountModule's uid and returns it as a string.
 */
package com.lanlatix.weparty.zalvovo.datasource.local

import com.lanlatix.weparty.module.account.AccountModule

object AccountUidProvider : () -> String {
    override fun invoke(): String {
        return AccountModule.getUid().toString()
    }
}
