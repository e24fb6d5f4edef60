/*
 * Dispatches a link string by its prefix. Web links open in a sized web dialog or a full-screen
 * page, channel links with open_dialog open a native dialog fragment, openGame links start a game,
 * and other channel links become an ACTION_VIEW intent held to this app's package. The wrappers at
 * the end all forward to handleLink without a dismiss callback.
 */
package com.lanlatix.weparty.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.common.data.AppBaseHolder
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.getQueryParams
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.IGameService
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import app.game.webview.GameWebViewDialogBuilder
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper

fun handleLink(context: Context?, link: String?, onDismissCallback: (() -> Unit)? = null) {
    // A null context or an empty link does nothing.
    if (context == null || link.isNullOrEmpty()) {
        return
    }
    // Any Exception thrown by a handler, such as no activity matching the intent, is caught and
    // discarded.
    try {
        // The open_dialog branch must come before the bare channel branch, or dialog links would
        // be sent as intents; a link matching no branch is ignored.
        when {
            // 跳转到H5中处理
            link.startsWith("http") || link.startsWith("https") -> {
                handleWebLink(context, link, onDismissCallback)
            }
            // H5跳转原生页面
            link.startsWith(AppBaseHolder.channel) && link.contains("open_dialog") -> {
                handleDialogDeepLink(context, link, onDismissCallback)
            }
            // 跳转到游戏
            link.startsWith("openGame") -> {
                handleGameLink(context, link)
            }
            // 这里其他都是跳转到原生的界面处理
            link.startsWith(AppBaseHolder.channel) -> {
                handleAppLink(context, link)
            }
        }
    } catch (e: Exception) {
        // nothing to do
    }
}

fun handleGameLink(context: Context, link: String) {
    // A missing or empty game parameter is ignored silently. Only a game code that DecorType does
    // not know shows the unsupported toast.
    val gameName = Uri.parse(link).getQueryParams()["game"]
    if (gameName.isNullOrEmpty()) return
    // A value that is not an integer, such as "abc", also gets a null decorType and the toast.
    val decorType = gameName.toIntOrNull()?.let { DecorType.fromValue(it) }
    if (decorType != null) {
        GameModule.launchLuckyGame(decorType)
    } else {
        ToastHelper.showToast(ResourceUtil.getString(R.string.common_current_version_does_not_support))
    }
}

fun handleAppLink(context: Context, link: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
    // Limits intent resolution to activities of this app.
    intent.setPackage(context.packageName)
    context.startActivity(intent)
}

fun handleWebLink(context: Context, link: String, onDismissCallback: (() -> Unit)?) {
    val uri = Uri.parse(link)
    val params = uri.getQueryParams()
    // A dialog is used only for a FragmentActivity with a positive ratio, and its height is ratio
    // × screen width; for example, 0.75 on a 1080px screen gives 810px. Any other case opens the
    // full-screen route.
    val aspectRatio = params["aspect_ratio"]?.toFloatOrNull()
    val disableHwAcc = "true" == params["disableHwAcc"]
    val gameScene = IGameService.GameScene.fromValue(params["gameScene"])
    val currentActivity = context as? FragmentActivity
    // A missing dialog_tag becomes an empty string on both paths.
    val dialogTag = params["dialog_tag"] ?: ""
    if (currentActivity != null && aspectRatio != null && aspectRatio > 0) {
        val height = (aspectRatio * DensityUtil.getScreenWidth()).toInt()
        val dialog = GameWebViewDialogBuilder().withHeight(height)
            .withDismissCallback {
                // The dismiss callback is wired only on this dialog path; the full-screen route
                // never calls it.
                onDismissCallback?.invoke()
            }
            .withDialogTag(dialogTag)
            .withScene(gameScene)
            .withDisableHwAcc(disableHwAcc)
            .build()
        // A null from build() leaves nothing shown.
        dialog?.showUrl(currentActivity.supportFragmentManager, link)
    } else {
        //打开全面模式
        Router.createRequest(context, "/web/full_screen")
            .withString("extra_url", link)
            .withString("dialog_tag", dialogTag)
            .withBoolean("extra_h5_game_disable_hw_acc", disableHwAcc)
            .withSerializable("extra_h5_game_scene", gameScene)
            .open()
    }
}

/**
 * 按 page 参数打开原生弹窗，其余参数作为弹窗参数
 */
fun handleDialogDeepLink(context: Context, link: String, onDismissCallback: (() -> Unit)?) {
    // A context that is not a FragmentActivity returns silently.
    val currentActivity = context as? FragmentActivity ?: return
    val uri = Uri.parse(link)
    // getQueryParameter gives the decoded first value of each name. Every parameter, page
    // included, is later copied into the bundle.
    val queryParams = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) }
    val route = queryParams["page"]?.run {
        // Normalises page, so "foo" becomes "/foo".
        if (startsWith("/")) this else "/$this"
    }
    if (route.isNullOrEmpty()) return
    // A null instance shows nothing. When this is reached through handleLink, an instance of
    // another type throws ClassCastException there, and the catch absorbs it.
    val dialogFragment = Router.createInstanceByPath(route) as BaseDialogFragment?
    dialogFragment?.apply {
        val bundle = Bundle()
        queryParams.forEach {
            // Null values are skipped rather than stored.
            if (it.value != null) {
                bundle.putString(it.key, it.value)
            }
        }
        arguments = bundle
        setDismissCallback {
            onDismissCallback?.invoke()
        }
        show(currentActivity.supportFragmentManager)
    }
}

// The other names callers give handleLink: a splash banner's jump url, banner and message links.
fun handleSplashLink(context: Context?, link: String?) = handleLink(context, link)
fun handleInAppLink(context: Context?, link: String?) = handleLink(context, link)
fun handleIntentLink(context: Context?, link: String?) = handleLink(context, link)
fun handleUrl(context: Context?, link: String?) = handleLink(context, link)
/**
 * The name is needed because the extension and the top-level handleInAppLink would otherwise share
 * the JVM signature (Context, String); the other names given by JvmName below are for the same
 * reason.
 */
@JvmName("handleInAppLinkOn")
fun Context?.handleInAppLink(link: String?) = handleLink(this, link)
@JvmName("handleIntentLinkOn")
fun Context?.handleIntentLink(link: String?) = handleLink(this, link)
fun Context?.handleUrlLink(link: String?) = handleLink(this, link)
fun Context?.handleInternalLink(link: String?) = handleLink(this, link)
fun Context?.handleDeepLink(link: String?) = handleLink(this, link)
@JvmName("handleLinkOn")
fun Context?.handleLink(link: String?) = handleLink(this, link)
