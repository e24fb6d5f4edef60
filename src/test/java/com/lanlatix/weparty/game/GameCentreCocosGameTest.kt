package com.lanlatix.weparty.game

import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.webview.WebViewDialogFragment
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.ConfigHandlers

/**
 * A Cocos lucky game (Jackpot Slot) launched in a room, as the game centre's entry launches it
 * (GameModule.launchLuckyGame), opens its game dialog on its first launch: the home's start-up
 * fetches the global configs, which hold the game's version (without them: "Info lost").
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
        Launcher.signIn("cocos-centre-owner")
        Launcher.start()
        Launcher.follow()
        Launcher.waitFor { globalConfigManager.getConfigList(GlobalConfigType.GLOBAL_JACKPOT_SLOT_VERSION_INFO) != null }
        val room = enterRoom(createRoom("Cocos centre"))

        GameModule.launchLuckyGame(DecorType.JACKPOT_SLOT) {}
        Launcher.waitFor { room.supportFragmentManager.fragments.any { it is WebViewDialogFragment } }
    }
}
