/*
 * Checks through gameHubManager whether a game can be entered, and shows a loading dialog on the
 * request's activity while it waits. Building an instance starts the check at once. The outcome
 * goes to the subclass's onError or onSuccess, chosen by the type of the result.
 */
package com.lanlatix.weparty.module.gamehub.interceptor

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.R
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.commonui.widget.ProgressDialog
import com.lanlatix.weparty.module.game.data.GameAppVersionOldCanPlayGameError
import com.lanlatix.weparty.module.game.data.GameDownloadError
import com.lanlatix.weparty.module.game.data.GameNotExistError
import com.lanlatix.weparty.module.game.data.GameVersionNotMatchError
import com.lanlatix.weparty.module.game.gamehub.gameHubManager
import app.common.data.Result2
import app.common.data.ServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log.Logger3
import app.util.resource.ResourceUtil
import routerequest.RouteRequest

abstract class AbsEnterGameUriInterceptor(val game: Game, val request: RouteRequest) {

    /**
     * intercept runs inside the superclass constructor, before subclass properties such as
     * callbacks are assigned, so onError and onSuccess must only be reached from the launched
     * coroutines.
     */
    init {
        intercept()
    }

    /**
     * This is public, so calling it again starts another fetch with its own dialog.
     */
    fun intercept() {
        // The loading dialog needs a FragmentManager, so a context that is not a FragmentActivity
        // ends with CommonDataNullError, posted so that it arrives after construction completes.
        val activity = request.context as? FragmentActivity
        if (activity == null) {
            Logger3.e("tag_game_interceptor", "EnterGameUriInterceptor, activity is null")
            CoroutineScope(Dispatcher.main()).launch { onError(CommonDataNullError()) }
            return
        }
        // Each call builds a fresh scope on the main dispatcher. The dialog is shown before
        // fetchItemInfo suspends and is dismissed on every result branch.
        CoroutineScope(Dispatcher.main()).launch {
            val loadingDialog = ProgressDialog.Builder().setText(ResourceUtil.getString(R.string.common_loading_game)).build()
            loadingDialog.show(activity.supportFragmentManager)
            when (val result = gameHubManager.fetchItemInfo(game)) {
                is Result2.Success -> {
                    loadingDialog.dismiss()
                    onSuccess()
                }
                is Result2.Failure -> {
                    val error = result.error
                    Logger3.e("tag_game_interceptor", "EnterGameUriInterceptor($game) fail, for $error")
                    loadingDialog.dismiss()
                    // Despite the name, a true value still leads to onError. GameDownloadError,
                    // for instance, is true here and is passed to onError below.
                    val canForceEnterGame = when (error) {
                        is GameNotExistError, is GameVersionNotMatchError -> true
                        is GameDownloadError -> true
                        else -> false
                    }
                    if (canForceEnterGame) {
                        loadingDialog.dismiss()
                        onError(result.error)
                    } else if (error is GameAppVersionOldCanPlayGameError) {
                        loadingDialog.dismiss()
                        onSuccess()
                    } else {
                        loadingDialog.dismiss()
                        onError(result.error)
                    }
                }
            }
        }
    }

    abstract fun onError(error: ServerError)

    abstract fun onSuccess()
}
