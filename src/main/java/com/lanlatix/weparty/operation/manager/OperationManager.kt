/*
 * Turns server push messages about app rating, recharge task rewards, lucky game daily rank
 * settlements, returning player rewards and global activity broadcasts into listener callbacks or
 * dialogs. init registers the five message handlers and restores a per-game-type next settlement
 * time map from local storage, and reset clears that map in memory. Rank settlement data arrives
 * either by push or through getLastLuckyGameRankSettlementDialogIfNeed fetching it over HTTP. Both
 * paths end in handleLuckyGameRankSettlementNotify, which uses the map to decide whether to queue
 * a dialog and then writes the map back to storage.
 */
package com.lanlatix.weparty.operation.manager

import android.os.Bundle
import android.util.Log
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.download.manager.getResourceDownloader
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogchain.DialogTaskManager
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.operation.activity.ProgressRewardInfo
import com.lanlatix.weparty.module.operation.luckygameranksettlement.data.LuckyGameRankSettlementNotify
import com.lanlatix.weparty.module.operation.luckygameranksettlement.data.PlayerBackRewardNotify
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.operation.datasource.local.OperationLocalService
import com.lanlatix.weparty.webview.datasource.local.WebLocalService
import com.lanlatix.weparty.operation.data.ActivitySubUri
import app.activity.config.ActivityGlobalNotify
import app.activity.config.ActivityProgressTaskRewardNotify
import app.activity.config.RateAppNotify
import app.common.data.AppBaseHolder
import app.common.data.Result2
import app.dialog.task.LuckyGameRankSettlementDialogTask as LuckyGameRankDialogTask
import activity.api.OperationApi
import viewmodel.ToastHelper.showFailure
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * Registered listeners get onRateAppNotify and onPlayerBackRewardNotify; the other messages are
 * handled here and end in dialogs.
 */
class OperationManager : BaseFrame<OperationService.OperationListener>(), OperationService  {
    // key: game type; value:next settlement reward time millis.
    private val nextLuckyGameRankSettlementTimeMap = hashMapOf<Int, Long>()

    /**
     * Lazy, so the network service is asked for the API only on the first HTTP fetch.
     */
    private val operationHttpService by lazy { App.instance.networkService.getService(OperationApi::class.java) }

    override fun reset() {
        // Only the in-memory map is cleared; the stored JSON stays, so the next init loads it
        // again.
        nextLuckyGameRankSettlementTimeMap.clear()
    }

    override fun init() {
        App.instance.networkService.addListener(appScoringListener)
        App.instance.networkService.addListener(taskRewardListener)
        App.instance.networkService.addListener(luckyGameRankListener)
        App.instance.networkService.addListener(playerBackRewardListener)
        App.instance.networkService.addListener(activityGlobalListener)
        // Clearing first drops any key that is not in the stored JSON, so a second init does not
        // keep old entries.
        nextLuckyGameRankSettlementTimeMap.clear()
        val nextLuckyGameRankSettlementTimeMapJson = OperationLocalService.nextLuckyGameRankSettlementTimeMap
        // A parse error is logged and becomes null, which leaves the map empty, so every game type
        // counts as due.
        val timeMap = try {
            gson.fromJson<HashMap<Int, Long>>(nextLuckyGameRankSettlementTimeMapJson, GameRankTimeMapType().type)
        } catch (e: Exception) {
            AppBaseHolder.logger.error("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        timeMap?.let {
            nextLuckyGameRankSettlementTimeMap.putAll(it)
            Log.i("OperationManager", "init nextLuckyGameRankSettlementTimeMap:$nextLuckyGameRankSettlementTimeMap")
        }
    }

    override fun getLastLuckyGameRankSettlementDialogIfNeed() {
        launch {
            Log.i("OperationManager", "getLastLuckyGameRankSettlementDialogIfNeed luckGameRankRegionEnable: ${WebLocalService.luckGameRankRegionEnable}")
            // Only the exact string "false" stops the check; any other value of the flag lets it
            // go on.
            if (WebLocalService.luckGameRankRegionEnable == "false") return@launch

            // If the current decor has no lucky game type, nothing is fetched.
            val gameType = LuckyGameType.fromDecorType(GameModule.getCurrentDecor()) ?: return@launch
            val nextLuckyGameRankSettlementTime = nextLuckyGameRankSettlementTimeMap[gameType.type] ?: 0L
            Log.i("OperationManager", "getLastLuckyGameRankSettlementDialogIfNeed ${gameType.type}, nextLuckyGameRankSettlementTime: $nextLuckyGameRankSettlementTime ${System.currentTimeMillis()}")
            // Example: stored 1_000_000 and now 999_000 skips the request; now 1_000_000 or later,
            // or a stored 0, makes the request.
            if (nextLuckyGameRankSettlementTime > 0 && System.currentTimeMillis() < nextLuckyGameRankSettlementTime) return@launch
            when (val result = operationHttpService.getLastLuckyGameRankDailyReward(gameType.type)) {
                is Result2.Success -> {
                    // A successful response with no payload ends quietly, and the map is not
                    // updated.
                    val luckyGameRankSettlementNotify = result.data.data ?: return@launch
                    handleLuckyGameRankSettlementNotify(luckyGameRankSettlementNotify)
                }
                is Result2.Failure -> {
                    // A failure only reports to the user; the time map is unchanged, so the next
                    // call tries again.
                    result.showFailure()
                }
            }
        }
    }

    private fun handleLuckyGameRankSettlementNotify(luckyGameRankSettlementNotify: LuckyGameRankSettlementNotify) {
        Log.i("OperationManager", "handleLuckyGameRankSettlementNotify luckGameRankRegionEnable: ${WebLocalService.luckGameRankRegionEnable}")
        // The flag is checked again here because pushed notifications reach this method without
        // going through the fetch path.
        if (WebLocalService.luckGameRankRegionEnable == "false") return

        // 将当前游戏置顶处理
        val currentGameType = LuckyGameType.fromDecorType(GameModule.getCurrentDecor())

        // 这里按照LuckyGameType.index排序
        val luckyGameTypeIndexMap = buildList {
            // The map pairs each game type value with its position after sorting by index. For
            // example, index order A, B, C gives A→0, B→1, C→2.
            addAll(LuckyGameType.getPrimaryTypes())
            addAll(LuckyGameType.getSecondaryTypes())
        }.sortedBy { it.index }.map {
            it.type
        }.withIndex().associate { it.value to it.index }

        // The current game sorts first with key -1, other known types follow by position, and
        // unknown types go last with Int.MAX_VALUE. sortedBy is stable, so equal keys keep the
        // server's order. Example: current C with positions A0 B1 gives C, A, B.
        val gameTypeRankBoards = luckyGameRankSettlementNotify.gameTypeRankBoards.sortedBy {
            if (currentGameType != null && currentGameType.type == it.gameType) -1 else luckyGameTypeIndexMap[it.gameType]
                ?: Int.MAX_VALUE
        }
        for (gameTypeRankBoard in gameTypeRankBoards) {
            // 判断时间
            val nextLuckyGameRankSettlementTime = nextLuckyGameRankSettlementTimeMap[gameTypeRankBoard.gameType] ?: 0L
            Log.i("OperationManager", "handleLuckyGameRankSettlementNotify: $gameTypeRankBoard, nextLuckyGameRankSettlementTime: $nextLuckyGameRankSettlementTime ${System.currentTimeMillis()}")
            // This is the same gate as in the fetch path, applied to each board, so a board
            // already shown in this period is skipped.
            if (nextLuckyGameRankSettlementTime > 0 && System.currentTimeMillis() < nextLuckyGameRankSettlementTime) continue

            // 达到展示条件，展示弹窗
            if (gameTypeRankBoard.userRankBoardInfo.rankBoardList.isNotEmpty()) {
                // Dialog tasks are enqueued in the sorted order, so the current game's dialog is
                // enqueued first.
                DialogTaskManager.enqueue(LuckyGameRankDialogTask(gameTypeRankBoard))
            }

            // 更新时间
            nextLuckyGameRankSettlementTimeMap[gameTypeRankBoard.gameType] = luckyGameRankSettlementNotify.nextRewardMillis
        }
        // Every board that passed the gate, even one with an empty rank list, has its time set to
        // the notify's single nextRewardMillis. The whole map is then saved once, and a null JSON
        // result is stored as an empty string.
        OperationLocalService.nextLuckyGameRankSettlementTimeMap = nextLuckyGameRankSettlementTimeMap.toJson() ?: ""
    }

    private fun handleRateAppNotify() {
        // No payload is passed; listeners only learn that a rating prompt was requested for the
        // current user.
        notifyListeners { it.onRateAppNotify() }
    }

    private fun handlePlayerBackRewardNotify(playerBackRewardNotify: PlayerBackRewardNotify) {
        notifyListeners { it.onPlayerBackRewardNotify(playerBackRewardNotify) }
    }

    private fun handleTaskRewardNotify(activityProgressTaskRewardNotify: ActivityProgressTaskRewardNotify) {
        // Runs on the main dispatcher because the dialog fragment is created and shown here.
        launch(Dispatcher.main()) {
            // If the front activity is missing or is not a BaseActivity, the reward is dropped and
            // not retried.
            val activity = AppUtil.currentActivity() as? BaseActivity
                ?: return@launch
            (Router.createInstanceByPath("/operation/recharge_rewards") as BaseDialogFragment?)?.apply {
                // The arguments are set before show so the fragment can read them when it is
                // created.
                arguments = Bundle().apply {
                    putParcelable(
                        "extra_recharge_reward",
                        ProgressRewardInfo(
                            activityProgressTaskRewardNotify.progressId,
                            activityProgressTaskRewardNotify.chargeCoinNum,
                            0,
                            activityProgressTaskRewardNotify.list,
                            1
                        )
                    )
                }
                // If the router returns null or the cast gives null, the apply block is skipped
                // and nothing is shown.
                show(activity.supportFragmentManager)
            }
        }
    }

    private fun handleActivityGlobalNotify(activityGlobalNotify: ActivityGlobalNotify) {
        launch {
            // Only the flash screen broadcast URI is handled; other global activity notifications
            // are ignored.
            if (activityGlobalNotify.broadcastUri != ActivitySubUri.ACTIVITY_FLASH_SCREEN_NOTIFY.uri) return@launch

            // The main resource is downloaded first. After that, each non-null subject URL is
            // downloaded in parallel and the code waits for all of them, but their results are not
            // used.
            val videoResult = getResourceDownloader().downloadResource(activityGlobalNotify.activityInfo.notifyDyUrl)
            activityGlobalNotify.activityInfo.subjectInfoList.mapNotNull { it?.url?.let { url ->
                async { getResourceDownloader().downloadResource(url) }
            } }.awaitAll()
            // Only the main download decides whether the full screen dialog is submitted; subject
            // download results do not matter here.
            if (videoResult is Result2.Success) {
                val path = videoResult.data.use()
                DialogTaskManager.submit("/operation/activity_full_screen", Bundle().apply {
                    putString("extra_bg_path", path)
                    putParcelable("extra_item_info", activityGlobalNotify.activityInfo)
                })
            } else {
                Log.e("OperationManager", "handleActivityGlobalNotify: svga fail:$videoResult")
            }
        }
    }

    /**
     * Subclassing TypeToken keeps HashMap<Int, Long> at runtime, so Gson turns the JSON object's
     * string keys back into Int.
     */
    private class GameRankTimeMapType : TypeToken<HashMap<Int, Long>>()
    private val appScoringListener = object : TypedMessage<RateAppNotify>() {
        override fun getMessageType(): String = "APP_SCORING"
        /**
         * Rate-app pushes for any user other than the current uid are dropped before dispatch.
         */
        override fun isValid(message: RateAppNotify?) = message != null && message.uid == ProfileModule.getCurrentUid()
        override fun dispatch(message: RateAppNotify) {
            handleRateAppNotify()
        }
    }

    private val taskRewardListener = object : TypedMessage<ActivityProgressTaskRewardNotify>() {
        override fun getMessageType(): String = "URI_ACTIVITY_PROGRESS_TASK_REWARD_NOTIFY"
        // These listeners only reject null messages; all other checks happen in the handler
        // methods.
        override fun isValid(message: ActivityProgressTaskRewardNotify?) = message != null
        override fun dispatch(message: ActivityProgressTaskRewardNotify) {
            handleTaskRewardNotify(message)
        }
    }

    private val luckyGameRankListener = object : TypedMessage<LuckyGameRankSettlementNotify>() {
        override fun getMessageType(): String = "URI_LUCKY_GAME_DAILY_RANK_AWARD_NOTIFY"
        override fun isValid(message: LuckyGameRankSettlementNotify?) = message != null
        override fun dispatch(message: LuckyGameRankSettlementNotify) {
            handleLuckyGameRankSettlementNotify(message)
        }
    }

    private val playerBackRewardListener = object : TypedMessage<PlayerBackRewardNotify>() {
        override fun getMessageType(): String = "AD_BUY_USER_RETURN_REWARD_NOTIFY"
        override fun isValid(message: PlayerBackRewardNotify?) = message != null
        override fun dispatch(message: PlayerBackRewardNotify) {
            handlePlayerBackRewardNotify(message)
        }
    }

    private val activityGlobalListener = object : TypedMessage<ActivityGlobalNotify>() {
        override fun getMessageType(): String = "URI_ACTIVITY_GLOBAL_NOTIFY"
        override fun isValid(message: ActivityGlobalNotify?) = message != null
        override fun dispatch(message: ActivityGlobalNotify) {
            handleActivityGlobalNotify(message)
        }
    }

    companion object
}
