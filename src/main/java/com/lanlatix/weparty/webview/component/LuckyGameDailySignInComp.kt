/*
 * Shows a lucky coins reward dialog for a game whose daily sign-in reward is still unclaimed. On
 * creation, if gameTag is "game_dialog_tag" and the WebLocalService flag holds the string "true",
 * it observes activity tasks from a provider bound to the host activity. Only the first daily task
 * is checked, and only a task whose reward is not received leads to the dialog. The dialog is
 * built from a router path and is passed the first reward's number. Failures are ignored.
 */
package com.lanlatix.weparty.webview.component

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.common.data.Result2
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.operation.activity.ActivityTaskRes
import com.lanlatix.weparty.webview.datasource.local.WebLocalService
import game.livedata.GameShowProvider

class LuckyGameDailySignInComp(
    lifecycleOwner: LifecycleOwner
) : ViewComponent(lifecycleOwner) {

    /**
     * If no provider is returned, the safe call in checkAndShowDailySignDialog observes nothing.
     */
    private val gameViewModel: GameShowProvider? by lazy { GameModule.getGameTipProvider(requireHostActivity()) }

    /**
     * This has to be assigned before onCreate runs, or reading it there throws.
     */
    lateinit var gameTag: String

    fun checkAndShowDailySignDialog() {
        gameViewModel?.getActivityTasks()?.observe(this) {
            when (it) {
                is Result2.Failure -> {
                    // ignore
                }

                is Result2.Success -> {
                    it.data.data?.let { res ->
                        val dailyTaskItem = res.dailyTaskItems.getOrNull(0)
                        if (dailyTaskItem != null) {
                            if (!dailyTaskItem.isRewardReceived()) {
                                showRewardDialog(res)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showRewardDialog(res: ActivityTaskRes) {
        // Reading the first daily task again lets this method return without a dialog when that
        // task has no reward list or the list is empty.
        val dailyTaskItem = res.dailyTaskItems.getOrNull(0) ?: return
        val rewardInfo = dailyTaskItem.rewardInfo
        val rewardItem = rewardInfo?.getOrNull(0) ?: return
        val num = rewardItem.rewardNum

        val host = getHostActivity() ?: return
        // If the router has no fragment for this path, the safe call skips creating the dialog.
        Router.instance.createInstanceByPath<BaseDialogFragment>("/operation/lucky_coins_reward")?.apply {
            arguments = Bundle().apply {
                putInt("lucky_coins_num", num)
            }
            show(host.supportFragmentManager)
        }
    }

    override fun onCreate() {
        super.onCreate()
        if (gameTag == "game_dialog_tag" && WebLocalService.luckCoinRegionEnable == "true") {
            checkAndShowDailySignDialog()
        }
    }
}
