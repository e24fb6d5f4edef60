package com.lanlatix.weparty.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.module.brilelio.BrileLioModule
import com.lanlatix.weparty.module.call.CallModule
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.rank.RankModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.wallet.WalletModule

/**
 * The home screen's start-up for a signed-in user, a fragment without a view on MainActivity: the
 * modules that keep state for the session (their socket listeners, configs and caches) start here,
 * once per activity.
 */
class MainStartUpFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RoomModule.init()
        OperationModule.init()
        GameModule.init()
        WalletModule.init()
        MedalModule.init()
        RankModule.init()
        BrileLioModule.init()
        // The level manager listens for level-up pushes (the level-up dialog) from its creation;
        // refreshLevel creates it and pulls the SVIP configs.
        LevelModule.refreshLevel()
        // The level service's clearCache pulls the room and member level configs (the member
        // medals and privileges) and creates the room level manager, which hears level changes.
        LevelModule.clearCache()
        // The call service's hideCallWindow only creates the call match manager, which listens for
        // call orders (MATCH_ORDER_NOTIFY) from then on.
        CallModule.hideCallWindow()
        // The global configs (the Cocos lucky games' versions among them) are fetched now and every
        // 15 minutes; logout's clearConfig stops it.
        globalConfigManager.setAutoRefresh(true)
    }

    companion object {
        private const val TAG = "MainStartUpFragment"

        fun show(activity: FragmentActivity) {
            val manager = activity.supportFragmentManager
            if (manager.findFragmentByTag(TAG) != null) return
            manager.beginTransaction().add(MainStartUpFragment(), TAG).commitAllowingStateLoss()
        }
    }
}
