/*
 * Gates entry into a room's lucky game behind a chain of permission checks and reports the result
 * through optional callbacks. Building an EnterLuckyGameUriInterceptor starts the work at once.
 * intercept needs the request's context to be a FragmentActivity. It shows a loading dialog, runs
 * checkPermission, dismisses the dialog and then invokes at most one callback. checkPermission
 * finds the lucky game config, maps it to a game type and then a decor type, and checks user
 * level, game visibility and the probability-room flag, returning false at the first check that
 * fails.
 */
package com.lanlatix.weparty.room.chatroom.interceptor

import androidx.fragment.app.FragmentActivity
import app.common.data.ServerError
import app.log.Logger3 as Logger
import app.room.notify.getMicMode
import routerequest.RouteRequest
import app.util.resource.ResourceUtil
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.ProgressDialog
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.game.data.getDecorType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.RoomLuckyGamePermissionError
import com.lanlatix.weparty.room.luckygame.permission.getLuckyGamePermissionManager
import com.lanlatix.weparty.room.sdk.service.getRoomService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private const val tag: String = "tag_room_enter_lucky_game_uri_interceptor"

/**
 * Either callback may be null, in which case that outcome is only logged.
 */
class EnterLuckyGameUriInterceptor(
    private val request: RouteRequest,
    private val onSuccess: (() -> Unit)?,
    private val onError: ((ServerError) -> Unit)?
) {

    /**
     * Calling intercept from init means constructing the object is enough to run the whole check.
     */
    init {
        intercept()
    }

    private suspend fun checkPermission(): Boolean {

        val roomInfo = getRoomService().joinController.getRoomInfo()
        // The room info's config takes precedence, and the seat controller's mic mode info is read
        // only when room info or its luckyGameInfo is null.
        val currentLuckyGameConfig = roomInfo?.luckyGameInfo ?: getRoomService().seatController.micModeInfo?.luckyGameInfo
        if (currentLuckyGameConfig == null) {
            Logger.info(tag, "checkPermission: currentGameConfig is null")
            return false
        }

        val gameType = LuckyGameType.fromType(currentLuckyGameConfig.luckyGameType)
        if (gameType == null) {
            Logger.warn(tag, "checkPermission: unknown game type: ${currentLuckyGameConfig.luckyGameType}")
            return false
        }

        val decorType = gameType.getDecorType()
        if (decorType == null) {
            Logger.warn(tag, "checkPermission: cannot map to DecorType: $gameType")
            return false
        }

        // A missing profile counts as level 0; for example, level 3 against a required room level
        // of 5 fails here.
        val userLevel = ProfileModule.getCurrentUserInfo()?.level ?: 0
        if (userLevel < getLuckyGamePermissionManager().getGameRoomLevel()) {
            Logger.info(tag, "checkPermission: userLevel: $userLevel")
            return false
        }

        // Refresh the game display info before reading it below
        GameModule.isGameShow(listOf(decorType), false)
        // Missing decor game info counts as no permission.
        val hasPermission = GameModule.getDecorGameInfo(decorType)?.let { it.show } ?: false

        if (!hasPermission) {
            Logger.info(tag, "checkPermission: No hasPermission, gameType=$gameType, decorType=$decorType")
            return false
        }

        // This is the last gate: the check passes only when the manager returns true here.
        val isProbabilityGame = getLuckyGamePermissionManager().getProbabilityGameRoom()
        if (!isProbabilityGame) {
            Logger.info(tag, "checkPermission: it is ProbabilityGameRoom version")
            return false
        }


        return true
    }

    private fun intercept() {
        val activity = request.context as? FragmentActivity
        if (activity == null) {
            Logger.warn(tag, "intercept: activity is null")
            // This path reports CommonDataNullError rather than RoomLuckyGamePermissionError, and
            // no dialog is shown.
            onError?.invoke(CommonDataNullError())
            return
        }
        // mainImmediate lets the dialog show without an extra dispatch when the caller is already
        // on the main thread.
        CoroutineScope(Dispatcher.mainImmediate).launch {
            val progressDialog = ProgressDialog.Builder()
                .setText(ResourceUtil.getString(R.string.common_loading))
                .build()
            progressDialog.show(activity.supportFragmentManager)
            val hasPermission = checkPermission()
            progressDialog.dismiss()
            if (hasPermission) {
                Logger.info(tag, "intercept: permission check passed")
                onSuccess?.invoke()
            } else {
                Logger.warn(tag, "intercept: permission check failed")
                onError?.invoke(RoomLuckyGamePermissionError())
            }
        }
    }
}
