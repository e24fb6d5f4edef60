/*
 * Holds dialog tasks whose data is ready and shows them one at a time per activity, highest
 * priority first. enqueueDialog adds a task and tries the current activity. The callbacks
 * installed by init retry when an activity resumes and when a BaseDialogFragment's view is
 * destroyed. While shownDialogs has an entry for an activity, that activity is busy and every
 * attempt in it shows nothing. enqueueDialog moves its work onto the main thread, where the
 * lifecycle callbacks also run.
 */
package com.lanlatix.weparty.commonui.dialogchain

import android.app.Activity
import android.os.Bundle
import android.util.Log
import activity.isOwnerAlive
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.util.ActivityLifecycleObserver
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment

object DialogShowManager {
    /**
     * Kept sorted by priority, highest first. A task leaves this list only at the moment it is
     * shown.
     */
    private val pendingTasks = arrayListOf<BaseDialogTask<BaseDialogData>>()

    // 存储activity id对应的当前显示的dialog id
    private val shownDialogs = mutableMapOf<Int, Int>()

    // 使用自定义比较器进行排序
    private class DialogTaskComparator: Comparator<BaseDialogTask<out BaseDialogData>> {
        override fun compare(o1: BaseDialogTask<out BaseDialogData>, o2: BaseDialogTask<out BaseDialogData>): Int {
            // The reversed arguments give descending order: priorities 5 and 999 sort as 999, then
            // 5.
            return o2.priority.compareTo(o1.priority)
        }
    }

    fun enqueueDialog(
        task: BaseDialogTask<BaseDialogData>,
        dialogData: BaseDialogData
    ) {
        runOnMainThread {
            task.dialogData = dialogData
            pendingTasks.add(task)
            // sortWith is stable, so tasks with equal priority keep the order in which they were
            // enqueued.
            if(pendingTasks.size > 1) {
                pendingTasks.sortWith(DialogTaskComparator())
            }
            // If no FragmentActivity is in front, the task just waits; a later resume or dialog
            // close tries it again.
            val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return@runOnMainThread
            activity.isOwnerAlive().takeIf { it }?.let {
                tryShowNextDialog(activity)
            }
        }
    }


    fun init() {
        // Without this call, queued tasks are only tried from enqueueDialog.
        AppUtil.addLifecycleObserver(DialogActivityCallbacks())
    }

    private class DialogActivityCallbacks : ActivityLifecycleObserver {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            super.onActivityCreated(activity, bundle)
            if(activity is FragmentActivity) {
                // Passing true also reports fragments held by child fragment managers.
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object: FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                        super.onFragmentViewDestroyed(fm, f)
                        if (f is BaseDialogFragment ) {
                            // Only the dialog recorded for this activity frees the activity.
                            // Another BaseDialogFragment closing leaves the entry in place but
                            // still triggers a retry.
                            shownDialogs[activity.hashCode()]?.takeIf { it == f.hashCode() }?.let {
                                shownDialogs.remove(activity.hashCode())
                            }
                            tryShowNextDialog(activity)
                        }
                    }
                }, true)
            }

        }

        override fun onActivityDestroyed(activity: Activity) {
            super.onActivityDestroyed(activity)
            // Clears the busy entry of a destroyed activity; its pending tasks stay queued for the
            // next activity.
            shownDialogs.remove(activity.hashCode())
        }

        override fun onActivityResumed(activity: Activity) {
            super.onActivityResumed(activity)
            if(activity is FragmentActivity) {
                tryShowNextDialog(activity)
            }
        }
    }

    private var paused = false

    private fun tryShowNextDialog(activity: FragmentActivity) {
        paused.takeIf { it }?.let {
            Log.i("DialogShowManager", "tryShowNextDialog: paused, not showing dialog")
            return
        }
        val queue = pendingTasks
        Log.i("DialogShowManager", "tryShowNextDialog: size:${queue.size}, queue:$queue，activity：$activity")
        if(queue.isEmpty()) {
            return
        }
        if(!activity.isOwnerAlive()) {
            return
        }

        // Nothing is shown while the app is in the background; onActivityResumed retries once it
        // returns.
        AppUtil.isAppInBackground().takeIf { it }?.let {
            return
        }
        val iterator = queue.iterator()
        while (iterator.hasNext()) {

//            当前activity不是本dialog要显示的acivity
            val activityClz = activity.javaClass.name
            val task = iterator.next()
            // Exclusion is checked first. A non-empty include list then acts as an allow-list of
            // fully qualified class names, and an empty list allows every activity.
            if(task.excludeActivities.isNotEmpty() && task.excludeActivities.contains(activityClz)) {
                continue
            }
            if(task.includeActivities.isNotEmpty() && !task.includeActivities.contains(activityClz)) {
                continue
            }

//           dialog正在显示，不做任何处理，等待他消失
            val currentShownDlgHashCode = shownDialogs[activity.hashCode()] ;

            // While this activity already has a dialog, each task in turn reaches this check and
            // is skipped, so nothing new is shown.
            if(currentShownDlgHashCode != null) {
                continue
            }

            // 显示当前dialog
            val dialogData = task.dialogData ?: continue
            // The task is removed before showDialog runs, so it is never retried, even if showing
            // throws.
            iterator.remove()
            Log.i("DialogShowManager", "tryShowNextDialog show: $task")
            val showedHashCode = task.showDialog(dialogData, activity)
            shownDialogs[activity.hashCode()] = showedHashCode

            // At most one dialog is shown per call.
            break
        }
    }
}
