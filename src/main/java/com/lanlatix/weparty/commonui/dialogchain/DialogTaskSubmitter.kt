/*
 * Submits a dialog task by router path, with an optional bundle, tag and priority.
 */
package com.lanlatix.weparty.commonui.dialogchain

import android.os.Bundle

interface DialogTaskSubmitter {
    fun submit(routerPath: String, bundle: Bundle? = null, tag: String? = null, priority: DialogTaskPriority? = null)
}
