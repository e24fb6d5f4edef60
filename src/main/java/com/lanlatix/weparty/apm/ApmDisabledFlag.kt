/*
 * An AppFlag whose isDisabled check always reports false.
 */
package com.lanlatix.weparty.apm

import appflags.AppFlag

class ApmDisabledFlag : AppFlag {
    override fun isDisabled(): Boolean {
        return false
    }
}
