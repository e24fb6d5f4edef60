/*
 * Collects display options for an H5 game web view dialog through chainable with* setters. build()
 * then packs them into a Bundle that becomes the arguments of a new WebViewDialogFragment. Each
 * setter only stores its field, so setters may be called in any order before build(), and unset
 * options keep the defaults declared below. The dismiss callback is not put in the Bundle but is
 * handed to the fragment by a direct call.
 */
package app.game.webview

import activity.intToInt
import android.os.Bundle
import com.lanlatix.weparty.module.game.IGameService
import com.lanlatix.weparty.webview.data.OfflineH5GameInfo
import com.lanlatix.weparty.webview.WebViewDialogFragment

/**
 * @property disableHwAcc 是否禁用硬件加速
 */
class GameWebViewDialogBuilder {
    /**
     * Stays 0 unless withHeight is called, and build() writes it under the "height" key unchanged.
     */
    private var height = 0
    private var transparent = false
    private var topRadius: Int = 16.intToInt()
    private var loadingUrl: String? = null
    private var offlineGameInfo: OfflineH5GameInfo? = null
    private var dialogTag: String? = null
    private var disableHwAcc = false
    private var scene: IGameService.GameScene? = null
    private var dim = 0.2f
    private var dismissListener: (() -> Unit)? = null

    /**
     * 设置弹框关闭回调
     */
    fun withDismissCallback(listener: () -> Unit): GameWebViewDialogBuilder {
        dismissListener = listener
        return this
    }

    /**
     * Each call creates a new fragment from the current field values, so one builder can produce
     * several dialogs. Later setter calls do not rewrite arguments already stored in an earlier
     * fragment's Bundle.
     */
    fun build(): WebViewDialogFragment {
        val dialog = WebViewDialogFragment()
        val bundle = Bundle().apply {
            putInt("height", height)
            putInt("extra_top_radius", topRadius)
            putBoolean("extra_transparent", transparent)
            putString("extra_loading_url", loadingUrl)
            putParcelable("extra_offline_h5_game_info", offlineGameInfo)
            putString("dialog_tag", dialogTag)
            putBoolean("extra_h5_game_disable_hw_acc", disableHwAcc)
            putSerializable("extra_h5_game_scene", scene)
            putFloat("extra_dim_amount", dim)
        }
        dialog.arguments = bundle
        // Copied to a local val so the null check smart-casts, since a var property cannot be
        // smart-cast. When no listener was set, setDismissCallback is not called at all.
        val listener = dismissListener
        if (listener != null) {
            dialog.setDismissCallback(listener)
        }
        return dialog
    }

    fun withDialogTag(tag: String?) = apply {
        dialogTag = tag
    }

    fun withDimAmount(dim: Float) = apply {
        this.dim = dim
    }

    /**
     * @param disable 是否禁用 webview 硬件加速，默认不禁用
     */
    fun withDisableHwAcc(disable: Boolean) = apply {
        disableHwAcc = disable
    }

    fun withHeight(height: Int) = apply {
        this.height = height
    }

    fun withScene(scene: IGameService.GameScene?) = apply {
        this.scene = scene
    }

    fun withLoadingUrl(loadingUrl: String?) = apply {
        this.loadingUrl = loadingUrl
    }

    fun withOfflineGameInfo(info: OfflineH5GameInfo?) = apply {
        this.offlineGameInfo = info
    }

    fun withTopRadius(radius: Int) = apply {
        topRadius = radius
    }

    fun withTransparent(transparent: Boolean) = apply {
        this.transparent = transparent
    }

    companion object
}
