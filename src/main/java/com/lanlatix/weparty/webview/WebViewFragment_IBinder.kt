/*
 * Copies the fragment's argument Bundle into WebViewFragment fields when the router binds
 * arguments. A missing string key keeps the field's current value. When arguments exist, the
 * offline game info, game scene and loading mode become null if their key is missing or has
 * another type. The "dialog_tag" key fills fgTag.
 */
package com.lanlatix.weparty.webview

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.game.IGameService
import com.lanlatix.weparty.webview.data.OfflineH5GameInfo
import com.lanlatix.weparty.module.webview.data.WebLoadingMode

class WebViewFragment_IBinder : ArgumentBinder {
    override fun bind(host: Any) {
        host as WebViewFragment
        host.loadingUrl = host.arguments?.getString("extra_loading_url") ?: host.loadingUrl
        host.offlineH5GameInfo = if (host.arguments == null) host.offlineH5GameInfo else host.arguments?.getParcelable<OfflineH5GameInfo>("extra_offline_h5_game_info") as? OfflineH5GameInfo
        host.fgTag = host.arguments?.getString("dialog_tag") ?: host.fgTag
        host.bridgeName = host.arguments?.getString("extra_bridge_name") ?: host.bridgeName
        host.gameScene = if (host.arguments == null) host.gameScene else host.arguments?.getSerializable("extra_h5_game_scene") as? IGameService.GameScene
        host.loadingMode = if (host.arguments == null) host.loadingMode else host.arguments?.getSerializable("extra_loading_mode") as? WebLoadingMode
        // A Boolean argument wins. Otherwise a string argument that reads "true" in any case
        // counts as true, and with neither present the current value or false is used.
        host.h5GameDisableHwAcc = host.arguments?.getBoolean("extra_h5_game_disable_hw_acc", host.arguments?.getString("extra_h5_game_disable_hw_acc")?.toBoolean() ?: (host.h5GameDisableHwAcc ?: false)) ?: host.h5GameDisableHwAcc
    }
}
