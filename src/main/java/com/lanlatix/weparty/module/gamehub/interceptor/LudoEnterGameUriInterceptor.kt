/*
 * Runs the enter-game check for Game.LUDO as soon as it is constructed, and forwards the outcome
 * to optional callbacks; a null callback drops that outcome silently.
 */
package com.lanlatix.weparty.module.gamehub.interceptor

import com.lanlatix.weparty.zalvovo.data.Game
import app.common.data.ServerError
import routerequest.RouteRequest

class LudoEnterGameUriInterceptor(
    request: RouteRequest,
    private val successCallback: (() -> Unit)?,
    private val errorCallback: ((ServerError) -> Unit)?,
) : AbsEnterGameUriInterceptor(Game.LUDO, request) {
    override fun onError(error: ServerError) {
        errorCallback?.invoke(error)
    }

    override fun onSuccess() {
        successCallback?.invoke()
    }
}
