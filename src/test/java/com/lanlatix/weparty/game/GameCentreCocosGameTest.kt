package com.lanlatix.weparty.game

import android.view.View
import android.widget.TextView
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.operation.activity.ActivityTask
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.operation.dialog.LuckyCoinsRewardDialog
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.webview.WebViewDialogFragment
import com.lanlatix.weparty.webview.datasource.local.WebLocalService
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.ConfigHandlers
import server.standin.RoomTaskHandlers

/**
 * A Cocos lucky game (Jackpot Slot) launched in a room, as the game centre's entry launches it
 * (GameModule.launchLuckyGame), opens its game dialog on its first launch: the home's start-up
 * fetches the global configs, which hold the game's version (without them: "Info lost"). Where lucky
 * coins are on (show config 92), the game's page offers the day's sign-in reward (the first daily task
 * of activity 91, its reward not yet taken): the lucky coins reward dialog shows its count and closes
 * on its button.
 */
@RunWith(RobolectricTestRunner::class)
class GameCentreCocosGameTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun cocosLuckyGameOpensOnItsFirstLaunch() {
        ConfigHandlers.putShowConfig(DecorType.JACKPOT_SLOT.value, mapOf("show" to true))
        ConfigHandlers.putGlobalConfig(GlobalConfigType.GLOBAL_JACKPOT_SLOT_VERSION_INFO.value,
            listOf("""{"version":"1.0.0","versionCode":1,"resourceUrl":"${Launcher.server.httpUrl()}jackpot.zip"}"""))
        ConfigHandlers.putShowConfig(DecorType.CONFIG_ENABLE_LUCKY_COIN_SUPPORT.value, mapOf("show" to true))
        val owner = Launcher.signIn("cocos-centre-owner")
        RoomTaskHandlers.putTasks(Launcher.server, owner, ActivityTask.LUCKY_GAME_DAILY_SIGN_IN.code, listOf(
            mapOf("taskId" to 1, "taskDimensionProgress" to 1, "taskDimensionTarget" to 1,
                "rewardInfo" to listOf(mapOf("rewardResourceType" to 0, "rewardNum" to 50))),
        ))
        Launcher.start()
        Launcher.follow()
        Launcher.waitFor { globalConfigManager.getConfigList(GlobalConfigType.GLOBAL_JACKPOT_SLOT_VERSION_INFO) != null }
        Launcher.waitFor { WebLocalService.luckCoinRegionEnable == "true" }
        val room = enterRoom(createRoom("Cocos centre"))

        GameModule.launchLuckyGame(DecorType.JACKPOT_SLOT) {}
        Launcher.waitFor { room.supportFragmentManager.fragments.any { it is WebViewDialogFragment } }

        var reward: LuckyCoinsRewardDialog? = null
        Launcher.waitFor {
            reward = room.supportFragmentManager.fragments.filterIsInstance<LuckyCoinsRewardDialog>().firstOrNull()
            reward?.dialog?.isShowing == true
        }
        val dialog = reward!!.dialog!!
        val num = dialog.findViewById<TextView>(com.lanlatix.weparty.operation.R.id.tv_reward_num)
        assertEquals("50", num.text.toString())
        dialog.findViewById<View>(com.lanlatix.weparty.operation.R.id.tv_button).performClick()
        Launcher.waitFor { room.supportFragmentManager.fragments.none { it is LuckyCoinsRewardDialog } }
    }
}
