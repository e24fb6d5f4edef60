/*
 * Central level service. It registers seven push-message listeners on the network service, keeps
 * VIP configs in memory, and keeps SVIP configs in memory and in a local cache. It also exposes
 * fetch calls to the level API. Most push handlers launch a coroutine, drop the work while the
 * user is in a room or when no suitable current activity exists, and otherwise show a dialog or
 * float view. SVIP data is read from cached JSON during construction, then merged with server data
 * by getSVipConfigs, which persists the result and notifies listeners. One lazy instance is
 * exposed through levelManager.
 */
package com.lanlatix.weparty.level.manager

import android.os.Bundle
import android.text.format.DateUtils
import androidx.fragment.app.FragmentActivity
import app.common.data.AppBaseHolder
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.common.net.ApiResponse
import floatview.FloatView
import app.level.*
import app.level.api.LevelApi
import app.level.callback.LevelUpgradeListener
import app.level.config.CommonLevelConfigRes
import app.level.config.CommonLevelInfoRes
import app.level.config.CongratulateUserLevelUpNotify
import app.level.config.ReceiveBirthdayBagReq
import app.level.config.SVipConfig
import app.level.config.ServerLevelRewardNotify
import app.level.config.ServerLevelUpgradeNotify
import app.level.config.SvipPrivilegeMinLevelConfig
import app.level.config.UserLevelData
import app.level.config.VipConfig
import app.log.Logger3.error as logError
import app.log.Logger3.i as logMessage
import app.log.Logger3.logResult as resultLog
import app.option.ItemData
import app.util.resource.ResourceUtil
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.download.manager.getResourceDownloader
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.level.GameAwCompensateDialog
import com.lanlatix.weparty.level.GameLevelUpgradeDialog
import com.lanlatix.weparty.level.LevelUpgradeRewardDialogFragment
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.data.AddLevelExpType
import com.lanlatix.weparty.level.datasource.local.LevelLocalService
import com.lanlatix.weparty.level.floatview.LevelUpgradeData
import com.lanlatix.weparty.level.floatview.LevelUpgradeHeadlineFloatView
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.level.data.CommonLevelInfoReq
import com.lanlatix.weparty.module.level.data.FamilyLevelChangeNotify
import com.lanlatix.weparty.module.level.data.GameAwCompensateNotify
import com.lanlatix.weparty.module.level.data.GameLevelChangeNotify
import com.lanlatix.weparty.module.level.data.LevelType
import com.lanlatix.weparty.level.data.LevelUpgradeNotify
import com.lanlatix.weparty.level.data.SVIPLevelChangeNotify
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import room.level.LevelUpgradeDialogBuilder

/**
 * Builds on BaseFrame, whose launch and notifyListeners are used throughout. Construction
 * registers listeners and reads the local cache, and the file exposes a single lazy instance
 * through levelManager.
 */
class LevelManager : BaseFrame<LevelUpgradeListener>(), LevelService {

    /**
     * Minimum-level privilege config. It is filled from the cache in init and replaced by server
     * data; while it is null, getLevelStatus re-reads the cache.
     */
    private var sVipConfig: SvipPrivilegeMinLevelConfig? = null

    /**
     * VIP configs keyed by level. The map is seeded with levels 1 to 6 in init, then overwritten
     * per level by pullVipConfigs.
     */
    private val levelConfigs = hashMapOf<Int, VipConfig>()

    /**
     * Created on first use, which happens in showLevelUpgradeHeadline.
     */
    private val floatViewFactory by lazyUnsynchronized { FloatView() }

    /**
     * Each listener below pairs a push message type string with a handler; isValid drops null
     * payloads, and all seven are registered in init.
     */
    val levelUpNotifyListener = object : TypedMessage<ServerLevelUpgradeNotify>() {
        override fun getMessageType(): String = "URI_LEVEL_UP_NOTIFY"

        override fun isValid(data: ServerLevelUpgradeNotify): Boolean = data != null

        override fun dispatch(data: ServerLevelUpgradeNotify) {
            handleLevelUpgradeNotify(data)
        }
    }

    val congratulateLevelUpdateNotify = object : TypedMessage<CongratulateUserLevelUpNotify>() {
        override fun getMessageType(): String = "URI_CONGRATULATE_LEVEL_UP_NOTIFY"

        override fun isValid(data: CongratulateUserLevelUpNotify): Boolean = data != null

        override fun dispatch(data: CongratulateUserLevelUpNotify) {
            // The headline is shown from a launched coroutine instead of inside the dispatch call.
            launch { congratulateLevelUpdateAction(this@LevelManager,data) }
        }
    }

    val levelUpRewardNotifyListener = object : TypedMessage<ServerLevelRewardNotify>() {
        override fun getMessageType(): String = "URI_LEVEL_UP_REWARD_NOTIFY"

        override fun isValid(data: ServerLevelRewardNotify): Boolean = data != null

        override fun dispatch(data: ServerLevelRewardNotify) {
            handleLevelUpRewardNotify(data)
        }
    }

    val svipChangeNotifyListener = object : TypedMessage<SVIPLevelChangeNotify>() {
        override fun getMessageType(): String = "SVIP_CHANGE_NOTIFY"

        override fun isValid(notify: SVIPLevelChangeNotify): Boolean = notify != null

        override fun dispatch(data: SVIPLevelChangeNotify) {
            handleSVIPLevelChangedMessage(data)
        }
    }

    val familyLevelChangeNotify = object : TypedMessage<FamilyLevelChangeNotify>() {
        override fun getMessageType(): String = "FAMILY_LEVEL_CHANGE_NOTIFY"

        override fun isValid(notify: FamilyLevelChangeNotify): Boolean = notify != null

        override fun dispatch(data: FamilyLevelChangeNotify) {
            // Runs on the IO dispatcher; the family helper checks the room state and the top
            // activity itself.
            launch(Dispatcher.io) {
                familyLevelChangeNotifyAction(this@LevelManager, data)
            }
        }
    }

    val gameAwCompensateNotifyListener = object : TypedMessage<GameAwCompensateNotify>() {
        override fun getMessageType(): String = "GAME_AW_COMPENSATE_NOTIFY"

        override fun isValid(notify: GameAwCompensateNotify): Boolean = notify != null

        override fun dispatch(data: GameAwCompensateNotify) {
            handleGameAwCompensateNotify(data)
        }
    }

    val gameLevelChangeNotifyListener = object : TypedMessage<GameLevelChangeNotify>() {
        override fun getMessageType(): String = "GAME_LEVEL_CHANGE_NOTIFY"

        override fun isValid(notify: GameLevelChangeNotify): Boolean = notify != null

        override fun dispatch(data: GameLevelChangeNotify) {
            handleGameLevelUpgradeNotify(data)
        }
    }

    /**
     * Built on first access through LevelHttpServiceFactory, so the API client is created only
     * when a request is first made.
     */
    private val levelHttpService by lazy { LevelHttpServiceFactory() }

    /**
     * Starts from the cached JSON. A parse exception is logged and gives an empty map, and so does
     * a null parse result. Later updates change this same instance and never reassign it.
     */
    private val svipLevelConfigs: HashMap<Int, SVipConfig> =
        try {
            getGson().fromJson<HashMap<Int, SVipConfig>>(
                LevelLocalService.sVipConfigs,
                object : TypeToken<HashMap<Int, SVipConfig>>() {}.type
            )
        } catch (e: Exception) {
            AppBaseHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        } ?: hashMapOf()
    /**
     * Seeded from the cached value and replaced by the server's miniCustomEmojiNum; getLevelCount
     * returns it.
     */
    private var svipLevel =
        LevelLocalService.defaultCustomEmojiNum

    /**
     * Runs after the property initializers above, so the cached SVIP map and count are already
     * loaded. Listeners are registered first, then the default VIP configs and the cached
     * privilege config are set.
     */
    init {
        App.instance.networkService.run {
            registerMessageListener(levelUpRewardNotifyListener)
            registerMessageListener(levelUpNotifyListener)
            registerMessageListener(svipChangeNotifyListener)
            registerMessageListener(gameAwCompensateNotifyListener)
            registerMessageListener(gameLevelChangeNotifyListener)
            registerMessageListener(familyLevelChangeNotify)
            registerMessageListener(congratulateLevelUpdateNotify)
        }
        initDefaultLevelConfigs()
        loadCachedSVipConfig()
    }

    /**
     * Returns at once. getSVipConfigs also calls this to schedule a retry after a failed request.
     */
    override fun pullSVipConfigs() {
        launch {
            getSVipConfigs()
        }
    }

    /**
     * Sends the LevelType's value as the request type.
     */
    override suspend fun fetchLevelInfo(type: LevelType): Result2<ApiResponse<CommonLevelConfigRes>> {
        return levelHttpService.getCommonLevelConfig(CommonLevelInfoReq(type.value))
    }

    override fun getLevelInfo(level: Int): VipConfig? {
        return levelConfigs[level]
    }

    /**
     * Reads the in-memory SVIP map, which holds only cached data until getSVipConfigs succeeds.
     */
    override fun getLevelConfig(level: Int): SVipConfig? {
        return svipLevelConfigs[level]
    }

    override suspend fun fetchUserLevel(userId: Long): Result2<ApiResponse<UserLevelData>> {
        return levelHttpService.getUserLevel(userId)
    }

    /**
     * Grants share-room experience at most once per calendar day per room key; a stored time of 0
     * means no earlier share. A null roomId becomes the key "null". The time is saved only after a
     * successful call, so a failure lets a later share try again.
     */
    override fun onShareRoom(roomId: Long?) {
        LevelLocalService.getRoomEnterTime(roomId.toString()).let {
            if (it != 0L && DateUtils.isToday(it)) return
        }
        launch {
            val result = addLevelExp(AddLevelExpType.SHARE_ROOM)
            resultLog("tag_level", "onShareRoom", result)
            if (result is Result2.Success) {
                LevelLocalService.saveRoomEnterTime(roomId.toString(), System.currentTimeMillis())
            }
        }
    }

    /**
     * Overlays server VIP configs onto levelConfigs by level; if the request fails, the built-in
     * defaults stay. A config with a custom gradient gets a fixed palette by level: 2 or 3 take
     * vipGradientColors, 4 and above take otherGradientColors, and any lower level gets null. For
     * example, a level 5 entry ends up with otherGradientColors.
     */
    override fun pullVipConfigs() {
        launch {
            val result = levelHttpService.getVipConfig()
            if (result is Result2.Success) {
                result.data.data?.vipConfigs?.forEach { vip ->
                    levelConfigs[vip.level] = vip
                    if (vip.hasCustomGradient()) {
                        vip.gradientColors = when (vip.level) {
                            in 2..3 -> {
                                vipGradientColors
                            }
                            in 4..Int.MAX_VALUE -> {
                                otherGradientColors
                            }
                            else -> null
                        }
                    }
                }
            }
        }
    }

    /**
     * Expects LevelUpgradeData; any other ItemData subtype makes the cast throw
     * ClassCastException.
     */
    override fun createFloatView(data: ItemData): BaseFloatView {
        return LevelUpgradeHeadlineFloatView(data as LevelUpgradeData)
    }

    /**
     * Returns the smallest SVIP level whose config enables customChatEmoji. For example, with
     * levels 3 and 5 enabled it returns 3; with none enabled or an empty map it returns
     * Int.MAX_VALUE.
     */
    override fun getCurrentLevel(): Int {
        return svipLevelConfigs.filterValues { it.customChatEmoji }.keys.minOrNull()
            ?: Int.MAX_VALUE
    }

    /**
     * Same once-per-day rule as onShareRoom, but with one global timestamp instead of one per
     * room.
     */
    override fun onEnterRoom() {
        LevelLocalService.enterRoomTime.let {
            if (it != 0L && DateUtils.isToday(it)) return
        }
        launch {
            val result = addLevelExp(AddLevelExpType.ENTER_ROOM)
            resultLog("tag_level", "onEnterRoom", result)
            if (result is Result2.Success) {
                LevelLocalService.enterRoomTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * The level number is sent as a one-element string list; for example, 7 becomes listOf("7").
     */
    override suspend fun fetchLevelReward(type: LevelType, levelNum: Long): Result2<ApiResponse<CommonLevelInfoRes>> {
        return levelHttpService.getCommonLevelInfo(CommonLevelInfoReq(type.value, listOf("$levelNum")))
    }

    /**
     * Fire-and-forget: the reply's result is not examined.
     */
    override fun doReceiveBirthdayBag(msgId: Long) {
        launch { levelHttpService.replyAnchorMessage(ReceiveBirthdayBagReq(messageId = msgId)) }
    }

    /**
     * Returns a shallow copy, so callers can change the map without touching the manager's own;
     * the SVipConfig objects inside are shared.
     */
    override fun getLevelConfigMap(): HashMap<Int, SVipConfig> {
        return HashMap(svipLevelConfigs)
    }

    /**
     * Returns false when there is no current FragmentActivity. The dialog appears only when
     * RoomModule reports recording while the user is not on the mic. True is returned as soon as
     * the dialog is shown, and the confirm button later launches breakInvisibleMode.
     */
    override fun showBreakInvisibleDialog(): Boolean {
        val act = AppUtil.getCurrentActivity() as? FragmentActivity
        val manager = act?.supportFragmentManager
        act ?: return false
        manager ?: return false
        if (!RoomModule.isSelfOnMic() && RoomModule.isRecording()) {
            CommonDialog.Builder().setMessage(
                ResourceUtil.getString(R.string.level_break_invisible_tip)
            ).setNegativeText(
                ResourceUtil.getString(R.string.level_continue_invisible)
            ).setPositiveText(ResourceUtil.getString(R.string.level_confirm_op))
                .setPositiveClickListener {
                    launch { breakInvisibleMode() }
                }.build().show(manager)
            return true
        }
        return false
    }

    /**
     * Reads the downloaded data through use(). A failed download and a null or empty text all
     * become a Failure carrying CommonDataNullError.
     */
    override suspend fun fetchLevelText(url: String): Result2<String> {
        val result = getResourceDownloader().downloadResource(url)
        val text = if (result is Result2.Success) {
            result.data.use()
        } else{
            null
        }
        return if (text?.isNotEmpty() == true) {
            Result2.Success(text.toString())
        } else {
            Result2.Failure(CommonDataNullError())
        }
    }

    private suspend fun breakInvisibleMode() {
        weShowBreakInvisibleDialog()
    }

    private suspend fun familyLevelChangeNotifyAction(level: LevelManager, change: FamilyLevelChangeNotify) {
        level.familyLevelChangeOnNotify(change)
    }

    /**
     * Shows the headline directly, without the 200 ms delay that congratulateLevelUpdateOnNotify
     * adds.
     */
    private suspend fun congratulateLevelUpdateAction(level: LevelManager, change: CongratulateUserLevelUpNotify) {
        level.showLevelUpgradeHeadline(change)
    }

    /**
     * Shared by onShareRoom and onEnterRoom; sends the enum's type code and returns the API result
     * holding UserLevelData.
     */
    suspend fun addLevelExp(type: AddLevelExpType): Result2<ApiResponse<UserLevelData>> {
        return levelHttpService.addExp(type.type)
    }

    /**
     * The push-notification dialogs skip their work while this returns true.
     */
    internal fun isInRoom(): Boolean = RoomModule.isChannelJoined()

    private fun handleLevelUpgradeNotify(notify: ServerLevelUpgradeNotify) {
        launch { handleLevelUpgradeNotifyAction(notify,this@LevelManager) }
    }

    private suspend fun handleLevelUpgradeNotifyAction(notify: ServerLevelUpgradeNotify, notLevel: LevelManager) {
        notLevel.dispatchLevelUpgradeNotify(notify)
    }

    /**
     * Shared by all getSVipConfigs calls and never reset. After three failed retries, later
     * failures are only logged.
     */
    private var retryCount = 0

    /**
     * Fetches the SVIP configs from the server. On success it updates the map, the count and the
     * privilege config, both in memory and in the local cache; on failure it schedules a retry.
     */
    private suspend fun getSVipConfigs() {
        val result = levelHttpService.getSvipConfig()
        logMessage("tag_level", "getSVipConfigs")
        if (result is Result2.Success) {
            // Server entries replace configs of the same level, and levels the server omits keep
            // their earlier config.
            val newMap = HashMap(svipLevelConfigs)
            result.data.data?.svipConfigMap?.forEach { (level, config) ->
                newMap[level] = config
            }
            // clear and putAll keep the same map instance that getLevelConfig, getCurrentLevel and
            // getLevelConfigMap read.
            svipLevelConfigs.clear()
            svipLevelConfigs.putAll(newMap)

            // Listeners are told before the map is persisted, and the map is persisted only when
            // toJson2 returns non-null.
            notifyListeners { it.onSVipConfigsChanged() }
            svipLevelConfigs.toJson2()?.let {
                LevelLocalService.sVipConfigs = it
            }
            // The count and the privilege config change only when the response contains them;
            // otherwise the previous values remain.
            result.data.data?.miniCustomEmojiNum?.let {
                this.svipLevel = it
                LevelLocalService.defaultCustomEmojiNum = it
            }
            result.data.data?.privilegeMinLevel?.let {
                this.sVipConfig = it
                it.toJson2()?.let { json ->
                    LevelLocalService.svipPrivilegeMinLevelConfigJson = json
                }
            }
        } else if (result is Result2.Failure) {
            logError("tag_level_manager", "getRemoteSVipConfigs: failed", result.error)
            // Retry a few times, 5 seconds apart
            if (retryCount > 2) return
            retryCount++
            delay(5000)
            // The retry runs in a new coroutine, so this call returns without waiting for its
            // outcome.
            pullSVipConfigs()
        }
    }

    /**
     * Served from memory when present. Otherwise it waits for one fetch and looks again; if that
     * fetch fails it returns null, because the retry runs separately.
     */
    suspend fun getSVipLevelConfig(level: Int): SVipConfig? {
        svipLevelConfigs[level]?.let { return it }
        getSVipConfigs()
        return svipLevelConfigs[level]
    }

    /**
     * Shows the compensation dialog with the coin amount passed as a string argument; nothing is
     * shown in a room or without a BaseActivity.
     */
    private fun handleGameAwCompensateNotify(notify: GameAwCompensateNotify) {
        launch(Dispatcher.io) {
            if (isInRoom()) return@launch
            val act = AppUtil.getCurrentActivity() as? BaseActivity ?: return@launch
            val fragmentManager = act.supportFragmentManager
            val bundle = Bundle()
            bundle.putString(
                "extra_coin_amount",
                notify.coinAmount.toString()
            )
            (GameAwCompensateDialog::class.java.newInstance() as BaseDialogFragment)
                .apply {
                    arguments = bundle
                }
                .show(fragmentManager)
        }
    }

    /**
     * Same flow as handleGameAwCompensateNotify, except that the whole notice is passed as a
     * parcelable.
     */
    private fun handleGameLevelUpgradeNotify(notify: GameLevelChangeNotify) {
        launch(Dispatcher.io) {
            if (isInRoom()) return@launch
            val act = AppUtil.getCurrentActivity() as? BaseActivity ?: return@launch
            val fragmentManager = act.supportFragmentManager
            val bundle = Bundle()
            bundle.putParcelable(
                "extra_upgrade_data",
                notify
            )
            (GameLevelUpgradeDialog::class.java.newInstance() as BaseDialogFragment)
                .apply {
                    arguments = bundle
                }
                .show(fragmentManager)
        }
    }

    /**
     * Only positive levels reach the reward dialog.
     */
    private fun handleLevelUpRewardNotify(notify: ServerLevelRewardNotify) {
        if (notify.level > 0) {
            showLevelUpgradeRewardDialogFragment(
                level = notify.level
            )
        }
    }

    /**
     * Called from dispatchLevelUpgradeNotify on the main dispatcher; nothing is shown when
     * openDialog returns null.
     */
    internal fun showLevelUpgradeDialog(msg: LevelUpgradeNotify) {
        if (isInRoom()) return
        val act = AppUtil.getCurrentActivity() as? BaseActivity ?: return
        val builder = LevelUpgradeDialogBuilder().withNotify(msg)
        builder.openDialog()?.showDialog(act.supportFragmentManager)
    }

    /**
     * The guards run in order: the app being in the background, being in a room, having no
     * BaseActivity, or having an activity that is finishing or destroyed each ends the work. The
     * dialog comes from a router path and is skipped if that returns null. The level refresh and
     * the profile update still run once the guards have passed.
     */
    private fun handleSVIPLevelChangedMessage(notify: SVIPLevelChangeNotify) {
        launch(Dispatcher.io) {
            if (AppUtil.isAppInBackground()) return@launch
            if (isInRoom()) return@launch

            val act = AppUtil.getCurrentActivity() as? BaseActivity ?: return@launch
            if (act.isFinishing || act.isDestroyed) return@launch

            (Router.instance.createInstanceByPath("/level/sivp_upgrade_dialog") as BaseDialogFragment?)
                ?.apply {
                    arguments = Bundle().apply {
                        putParcelable(
                            "extra_upgrade_data",
                            notify
                        )
                    }
                    show(act.supportFragmentManager)
                }

            LevelModule.refreshLevel()

            // Writes nextLevel into the cached current user, if one is loaded.
            ProfileModule.currentUserInfo?.apply {
                sVipLevel = notify.nextLevel
            }
        }
    }

    /**
     * Reads the cached privilege config; a parse exception is logged and leaves sVipConfig null,
     * and getLevelStatus later tries again.
     */
    private fun loadCachedSVipConfig() {
        sVipConfig = try {
            getGson().fromJson<SvipPrivilegeMinLevelConfig>(
                LevelLocalService.svipPrivilegeMinLevelConfigJson,
                object : TypeToken<SvipPrivilegeMinLevelConfig>() {}.type
            )
        } catch (e: Exception) {
            AppBaseHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
    }

    /**
     * The level is passed as a string argument; for example, 3 becomes "3".
     */
    private fun showLevelUpgradeRewardDialogFragment(level: Int) {
        launch(Dispatcher.io) {
            if (isInRoom()) return@launch
            val act = AppUtil.getCurrentActivity() as? BaseActivity ?: return@launch

            val fragmentManager = act.supportFragmentManager
            val bundle = Bundle()
            bundle.putString(
                "extra_target_vip_level",
                level.toString()
            )
            (LevelUpgradeRewardDialogFragment::class.java.newInstance() as BaseDialogFragment)
                .apply {
                    arguments = bundle
                }
                .show(fragmentManager)
        }
    }

    /**
     * Adds the headline float view to the window manager when create returns one; unlike the
     * dialogs, this does not check isInRoom.
     */
    internal fun showLevelUpgradeHeadline(notify: CongratulateUserLevelUpNotify) {
        launch(Dispatcher.io) {
            floatViewFactory.create(LevelUpgradeData(2, notify))?.let {
                logMessage("LevelUpgradeNotify", "add LevelUpgradeHeadlineFloatView")
                WindowManagerProxy.windowModeManager.addView(it)
            }
        }
    }

    /**
     * Built-in configs for levels 1 to 6, so getLevelInfo has values before pullVipConfigs
     * finishes; level 1 has no gradient, style or background.
     */
    private fun initDefaultLevelConfigs() {
        val lv1 = VipConfig(level = 1, medalJson = medal1Json)

        val lv2 = VipConfig(
            level = 2,
            medalJson = medal2Json,
            gradientColors = vipGradientColors
        )

        val lv3 = VipConfig(
            level = 3,
            medalJson = medal4Json,
            styleJson = vip3BorderJson,
            gradientColors = vipGradientColors
        )

        val lv4 = VipConfig(
            level = 4,
            onlineBackgroundUrl = vip4OnlineBackgroundUrl,
            medalJson = medal3Json,
            styleJson = vip4ProfileCardJson,
            gradientColors = otherGradientColors
        )

        val lv5 = VipConfig(
            level = 5,
            onlineBackgroundUrl = vip5OnlineBackgroundUrl,
            medalJson = medal5Json,
            styleJson = vip5ProfileCardJson,
            gradientColors = otherGradientColors
        )

        val lv6 = VipConfig(
            level = 6,
            onlineBackgroundUrl = vip6OnlineBackgroundUrl,
            medalJson = medal6Json,
            styleJson = vip6ProfileCardJson,
            gradientColors = otherGradientColors
        )

        levelConfigs[1] = lv1
        levelConfigs[2] = lv2
        levelConfigs[3] = lv3
        levelConfigs[4] = lv4
        levelConfigs[5] = lv5
        levelConfigs[6] = lv6
    }

    /**
     * Returns the in-memory config if set. Otherwise it parses the cached JSON again and keeps the
     * result. A parse failure is logged and returns null, so the next call tries again.
     */
    override fun getLevelStatus(): SvipPrivilegeMinLevelConfig? {
        if (this.sVipConfig != null) {
            return this.sVipConfig
        }
        this.sVipConfig = try {
            getGson().fromJson<SvipPrivilegeMinLevelConfig>(
                LevelLocalService.svipPrivilegeMinLevelConfigJson,
                object : TypeToken<SvipPrivilegeMinLevelConfig>() {}.type
            )
        } catch (e: Exception) {
            AppBaseHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        return this.sVipConfig
    }

    /**
     * Returns svipLevel, which holds the latest miniCustomEmojiNum.
     */
    override fun getLevelCount(): Int = svipLevel

}

/**
 * Lazily creates the single manager; on the JVM its getter is named levelManagerInstance.
 */
@get:JvmName("levelManagerInstance")
val levelManager: LevelService by lazy { LevelManager() }

/**
 * Returns the same lazy instance as levelManager, exposed as a plain function.
 */
fun getLevelManager(): LevelService = levelManager
