/*
 * Base for one dialog: the task builds its data asynchronously, and it is shown by priority in an
 * activity that passes its class-name filters.
 */
package com.lanlatix.weparty.commonui.dialogchain

import androidx.fragment.app.FragmentActivity
import app.common.data.Result2 as Result

abstract class BaseDialogTask<DATA: BaseDialogData> {

    abstract val priority: Int

    open val includeActivities: List<String> = listOf()

    open val excludeActivities: List<String> = listOf()

    abstract suspend fun createDialogData():Result<DATA>

    /**
     * The returned id is stored as the shown dialog. That entry is cleared only when the id equals
     * the hashCode of the closing BaseDialogFragment.
     */
    abstract fun showDialog(dialogData: DATA, activity:FragmentActivity):Int

    var dialogData: BaseDialogData? = null
}
