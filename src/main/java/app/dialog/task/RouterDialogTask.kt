/*
 * Shows any dialog fragment that the router can build from a path. The data step only produces a
 * CommonDialog that carries the resolved tag. showDialog then creates the fragment, attaches the
 * caller's arguments if there are any, and shows it under that same tag.
 */
package app.dialog.task

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.common.data.Result2
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogchain.BaseDialogData
import com.lanlatix.weparty.commonui.dialogchain.BaseDialogTask
import com.lanlatix.weparty.commonui.dialogchain.DialogTaskPriority
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment

/** 路由 dialog 任务
 * 通过路由 path 创建并展示 dialog
 * */
class RouterDialogTask(
    val routerPath: String,
    val arguments: Bundle?,
    val tag: String?,
    priority: DialogTaskPriority?
) : BaseDialogTask<BaseDialogData>() {
    /**
     * A null priority falls back to NORMAL.
     */
    override val priority: Int = (priority ?: DialogTaskPriority.NORMAL).priority

    override suspend fun createDialogData(): Result2<BaseDialogData.CommonDialog> {
        return Result2.Success(BaseDialogData.CommonDialog(resolveTag()))
    }


    override fun showDialog(dialogData: BaseDialogData, fragmentActivity: FragmentActivity): Int {
        val dialog = Router.instance.createInstanceByPath(routerPath) as BaseDialogFragment?
        if (arguments != null) {
            // Arguments are only set when given, so a null Bundle leaves whatever the fragment was
            // created with.
            dialog?.arguments = arguments
        }
        dialog?.show(fragmentActivity.supportFragmentManager, resolveTag())
        return dialog?.hashCode() ?: 0
    }

    /**
     * Falls back to the router path, so two tasks on the same path without tags share one tag.
     */
    fun resolveTag() = tag ?: routerPath


}
