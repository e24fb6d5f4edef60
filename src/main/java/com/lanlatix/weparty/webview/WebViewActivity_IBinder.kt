/*
 * Copies the launch intent's extras into WebViewActivity fields when the router binds arguments. A
 * missing string extra keeps the field's current value. With an intent present, the Parcelable and
 * Serializable fields become null when their extra is missing or has another type. With no intent,
 * every field keeps its value.
 */
package com.lanlatix.weparty.webview

import android.os.Parcelable
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.game.IGameService
import com.lanlatix.weparty.webview.data.OfflineH5GameInfo

class WebViewActivity_IBinder : ArgumentBinder {
    override fun bind(host: Any) {
        host as WebViewActivity
        host.url = host.intent?.getStringExtra("extra_url") ?: host.url
        host.loadingUrl = host.intent?.getStringExtra("extra_loading_url") ?: host.loadingUrl
        host.offlineH5GameInfo = if (host.intent == null) host.offlineH5GameInfo else host.intent.getParcelableExtra<Parcelable>("extra_offline_h5_game_info") as? OfflineH5GameInfo
        host.dialogTag = host.intent?.getStringExtra("dialog_tag") ?: host.dialogTag
        // Accepts the flag either as a Boolean extra or as a string, where only "true" in any case
        // parses true. If neither is present, the current value is used, or false when it is null.
        host.h5GameDisableHwAcc = if (host.intent == null) host.h5GameDisableHwAcc else host.intent.getBooleanExtra("extra_h5_game_disable_hw_acc", host.intent.getStringExtra("extra_h5_game_disable_hw_acc")?.toBoolean() ?: (host.h5GameDisableHwAcc ?: false))
        host.gameScene = if (host.intent == null) host.gameScene else host.intent.getSerializableExtra("extra_h5_game_scene") as? IGameService.GameScene
        host.bridgeName = host.intent?.getStringExtra("extra_bridge_name") ?: host.bridgeName
    }
}
