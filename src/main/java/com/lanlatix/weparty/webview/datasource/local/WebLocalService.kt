/*
 * Keeps web-view and lucky-game settings in preferences through the property delegates of
 * TypeDelegationPrefs, whose base class gets a preferences provider and a lambda giving the
 * current uid as text. Settings using UserPrefKey are declared beside that uid lambda, while
 * PrefKey ones are not. Yes/no flags are stored as strings that default to "false". The two
 * setters turn null into "", so callers can pass nullable server values.
 */
package com.lanlatix.weparty.webview.datasource.local

import app.log.Logger3
import app.prefs.TypeDelegationPrefs
import app.prefs.TypeDelegationPrefs.PrefKey
import app.prefs.TypeDelegationPrefs.UserPrefKey
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.profile.ProfileModule

object WebLocalService :
    TypeDelegationPrefs({ TypeDelegationPrefs.defaultPrefsProvider() }, {
        ProfileModule.currentUid.toString()
    }) {
    var needToShowLuckyDialog: String by UserPrefKey("key_need_to_show_lucky_dialog", "false")
    // Defaults to 0L when nothing has been stored yet.
    var lastUpdateTime: Long by UserPrefKey("key_last_get_lucky_dialog_time", 0L)
    var luckCoinRegionEnable: String by UserPrefKey("key_luck_coin_region_enable", "false")
    var webVersion: String by PrefKey("key_web_version", "")
    var offlineH5UrlsJson by PrefKey("key_offline_urls_json", "")
    var luckGameRankRegionEnable: String by UserPrefKey("key_luck_game_rank_region_enable", "false")
    var luckyGameRankRegionTimeZone: String by UserPrefKey("key_luck_game_rank_region_time_zone", "0")
    var luckyGameRankType: String? by PrefKey("key_luck_game_rank_type", "8")

    var luckyFruitConfig by UserPrefKey("lucky_game_config_lucky_fruit", "")
    var luckyProConfig by UserPrefKey("lucky_game_config_lucky_pro", "")
    var bannerConfig by UserPrefKey("lucky_game_room_banner_config", "")

    // A Kotlin object is set up on its first access, so this reset runs once per process, the
    // first time WebLocalService is touched.
    init {
        // Rank settings are reset to their defaults on every start.
        luckyGameRankType = "8"
        luckGameRankRegionEnable = "false"
    }

    fun initWebVersion() {
        // The log is written before the default is applied, so on first run it shows an empty
        // version.
        Logger3.info("tag_web_view", "initWebVersion, webVersion:$webVersion")
        // Only an empty stored value is replaced, so a version that was saved earlier stays as it
        // is.
        if (webVersion.isEmpty()) {
            webVersion = "1.0.0"
        }
    }
    @JvmStatic
    fun setLuckyGameConfig(luckyGame : LuckyGameType,config: String?){
        // LUCKY_FRUIT and LUCKY_PRO each have their own key, and any other game type writes
        // nothing.
        when(luckyGame){
            LuckyGameType.LUCKY_FRUIT->{ luckyFruitConfig = config ?: "" }
            LuckyGameType.LUCKY_PRO->{ luckyProConfig = config ?: "" }
            else->{}
        }
    }

    @JvmStatic
    fun setBannerConfigOrEmpty(value: String?){
        bannerConfig = value ?: ""
    }
}
