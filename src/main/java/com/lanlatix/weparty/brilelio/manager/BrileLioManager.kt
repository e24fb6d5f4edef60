/*
 * Loads and caches a feature configuration plus the current user's profile, and reacts to three
 * pushed network messages for invites, invite confirmations and guard successes. requestBrileLio
 * reads the local global config first and falls back to a server request. Either way it ends in
 * updateConfig, which stores the config, tells registered listeners through onTreasureUpdated and
 * queues downloads for resource files that are not yet cached. Invite and confirm messages load
 * data first, then show a dialog on the main dispatcher. isOpen and getGuardLevelInfo only read
 * the cached state.
 */
package com.lanlatix.weparty.brilelio.manager

import android.os.Bundle
import app.common.data.Result2
import app.brilelio.api.BrileLioApi
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.fromJson3
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.getFileName
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.config.GetGlobalConfigReq
import com.lanlatix.weparty.config.GlobalConfigApi
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.brilelio.EnterClubRoomDialog
import guardtreasuredata.ConfirmInviteNotify
import com.lanlatix.weparty.brilelio.data.GuardSuccessNotify
import com.lanlatix.weparty.brilelio.data.BrileLioConfig
import com.lanlatix.weparty.brilelio.data.BrileLioLevelConfig
import guardtreasuredata.InviteNotify
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BrileLioManager : BaseFrame<BrileLioManager2.BrileLioListener>(), BrileLioManager2 {

    companion object

    private val brileLioHttpService: BrileLioApi by lazy {
        App.instance.networkService.getService(BrileLioApi::class.java)
    }

    private val configHttpService: GlobalConfigApi by lazy {
        App.instance.networkService.getService(GlobalConfigApi::class.java)
    }

    private var config: BrileLioConfig? = null
    private var userInfo: UserInfo? = null

    private val inviteListener: InviteListener = InviteListener()
    private val confirmInviteListener: ConfirmInviteListener = ConfirmInviteListener()
    private val guardSuccessListener: GuardSuccessListener = GuardSuccessListener()

    /**
     * Listeners are registered when the object is constructed, not in init(), so messages can
     * arrive before any config is loaded. The invite and confirm handlers cover this by calling
     * requestBrileLio(true) before showing UI.
     */
    init {
        App.instance.networkService.addListener<InviteNotify>(inviteListener)
        App.instance.networkService.addListener<ConfirmInviteNotify>(confirmInviteListener)
        App.instance.networkService.addListener(guardSuccessListener)
    }

    override fun init() {
    }

    /**
     * Returns false at the first unmet gate: no config, disabled, app version below
     * minVersionCode, no user info, or not a normal account. Otherwise it compares levels; with
     * minLevel 10, level 9 gives false and level 10 gives true.
     */
    override fun isOpen(): Boolean {
        // 需要保证config 和 userInfo 有数据
        val localConfig = config ?: return false
        if (!localConfig.enabled) return false
        val currentAppVersion = AppContextHolder.versionCode
        if (currentAppVersion < localConfig.minVersionCode) return false
        // Only the server path of requestBrileLio assigns userInfo. After the local-config path
        // this falls back to ProfileModule.currentUserInfo.
        val info = userInfo ?: ProfileModule.currentUserInfo ?: return false
        if (!info.isNormalAccount()) return false
        val currentLv = info.level
        return currentLv >= localConfig.minLevel
    }

    override suspend fun requestBrileLio(isFromNotify: Boolean): Boolean {
        // The early return needs both fields set. After the local-config path userInfo stays null,
        // so notification-driven calls reread the local config each time.
        if (isFromNotify && config != null && userInfo != null) {
            return true
        }
        // 优先使用本地全局配置，没有时再向服务端请求
        val localCfgJson = globalConfigManager()
            .getConfigList(GlobalConfigType.GLOBAL_ROOM_GUARD_TREASURE)
            ?.firstOrNull()
        // A stored local config wins and returns true without fetching user info. If it fails to
        // parse, the method returns false and does not fall back to the server.
        if (localCfgJson != null) {
            val localConfig = localCfgJson.fromJson3(BrileLioConfig::class.java) ?: return false
            updateConfig(localConfig)
            return true
        }
        val res = configHttpService.getGlobalConfig(
            GetGlobalConfigReq(listOf(GlobalConfigType.GLOBAL_ROOM_GUARD_TREASURE.value))
        )

        // User info is fetched whether or not the config request succeeded; a failed fetch resets
        // userInfo to null.
        val currentUid = ProfileModule.currentUid
        val info = ProfileModule.fetchUserInfo(currentUid, false, null)
        this.userInfo = if (info is Result2.Success) info.data else null

        // A failed config request returns false, but only after userInfo has already been updated
        // above.
        if (res !is Result2.Success) return false
        val cfgJson = res.data.data?.configsMap
            ?.get(GlobalConfigType.GLOBAL_ROOM_GUARD_TREASURE.value)
            ?.firstOrNull()
        // A null or empty string is treated the same as an absent config.
        if (cfgJson.isNullOrEmpty()) return false
        val remoteConfig = cfgJson.fromJson3(BrileLioConfig::class.java) ?: return false
        updateConfig(remoteConfig)
        return true
    }

    /**
     * Config is assigned before listeners are notified and before the resource check, because
     * checkBrileLioResource reads the field rather than the argument.
     */
    private fun updateConfig(newConfig: BrileLioConfig) {
        this.config = newConfig
        handleConfigUpdated(newConfig)
        checkBrileLioResource()
    }

    private fun checkBrileLioResource() {
        launch {
            // The coroutine reads the field when it runs, so it works on whichever config is
            // current at that moment.
            val cfg = config ?: return@launch
            // 下载本地还不存在的资源
            cfg.items.filter { it.dynamicUrl.isNotEmpty() }.map { it.dynamicUrl }
                .forEach { url ->
                    url.getUrlCachePath().let { file ->
                        if (getStorageService().fileStorage.getFile(file).exists()) return@forEach
                        // The task id falls back to the full URL when no file name can be taken
                        // from it. Duplicate URLs that are not cached each queue a task with the
                        // same id.
                        val fileName = url.getFileName()
                        val task = Task(
                            id = fileName ?: url,
                            url = url,
                            savePath = file
                        )
                        App.instance.downloadService.addTask(task)
                    }
                }
        }
    }

    private inner class InviteListener : TypedMessage<InviteNotify>() {
        private val uri = "URI_ROOM_BOX_INVITE"

        /**
         * Any non-null invite is accepted. The string returned by getMessageType is what ties this
         * listener to its message.
         */
        override fun isValid(message: InviteNotify?): Boolean {
            return message != null
        }

        override fun getMessageType(): String {
            return uri
        }

        override fun dispatch(message: InviteNotify) {
            handleInviteNotify(message)
        }
    }

    private inner class ConfirmInviteListener : TypedMessage<ConfirmInviteNotify>() {
        private val uri = "URI_ROOM_BOX_CONFIRM_INVITE"

        override fun isValid(message: ConfirmInviteNotify?): Boolean {
            // A confirmation is handled only when the current user is either the inviter or the
            // invitee.
            return message != null && (message.inviterUid == ProfileModule.currentUid || message.inviteeUid == ProfileModule.currentUid)
        }

        override fun getMessageType(): String {
            return uri
        }

        override fun dispatch(message: ConfirmInviteNotify) {
            handleInviteConfirmNotify(message)
        }
    }

    private inner class GuardSuccessListener : TypedMessage<GuardSuccessNotify>() {
        private val uri = "URI_ROOM_BOX_GUARD_SUCCESS"

        override fun isValid(message: GuardSuccessNotify?): Boolean {
            return message != null
        }

        override fun getMessageType(): String {
            return uri
        }

        override fun dispatch(message: GuardSuccessNotify) {
            handleGuardSuccessNotify(message)
        }
    }

    private fun handleConfigUpdated(newConfig: BrileLioConfig) {
        notifyListeners { it.onTreasureUpdated(newConfig) }
    }

    private fun handleInviteConfirmNotify(notify: ConfirmInviteNotify) {
        // The Boolean from requestBrileLio is not checked, so the dialog is attempted even when
        // loading fails. Only the UI step is switched to Dispatcher.main().
        launch {
            requestBrileLio(true)
            withContext(Dispatcher.main()) {
                showEnterClubRoomDialog(notify)
            }
        }
    }

    private fun handleGuardSuccessNotify(notify: GuardSuccessNotify) {
        // Award messages go straight to listeners with no data loading and no user check.
        notifyListeners { it.onTreasureAwarded(notify) }
    }

    private fun handleInviteNotify(notify: InviteNotify) {
        launch {
            requestBrileLio(true)
            withContext(Dispatcher.main()) {
                showInviteDialog(notify)
            }
        }
    }

    private fun showInviteDialog(notify: InviteNotify) {
        // Nothing is shown while the user is already in a club room, when the top activity is not
        // a BaseActivity, or when either id is 0.
        if (RoomModule.getRoomType() == RoomType.CLUB) return

        val activity = AppUtil.getCurrentActivity() as? BaseActivity ?: return
        if (notify.clubRoomId == 0L || notify.inviteId == 0L) return

        // When the router has nothing registered for this path, the cast yields null and the
        // dialog is skipped.
        val dialogFragment =
            Router.instance.createInstanceByPath("/brileLioInvite") as BaseDialogFragment? ?: return

        val bundle = Bundle().apply {
            putLong("extra_club_room_id", notify.clubRoomId)
            putLong("extra_inviter_uid", notify.inviter.uid)
            putLong("extra_invitee_uid", ProfileModule.currentUid)
            // The receiver of an invite notification is always the invitee, so the flag is false
            // and the invitee uid is the current user.
            putBoolean("extra_is_inviter", false)
        }

        dialogFragment.arguments = bundle
        dialogFragment.show(activity.supportFragmentManager, "brileLioInvite")
    }

    private fun showEnterClubRoomDialog(notify: ConfirmInviteNotify) {
        if (RoomModule.getRoomType() == RoomType.CLUB) return

        val activity = AppUtil.getCurrentActivity() as? BaseActivity ?: return
        // Any open "BrileLioDialog" is dismissed before the enter-room dialog is shown.
        val dialog = activity.supportFragmentManager.findFragmentByTag("BrileLioDialog") as? BaseDialogFragment
        dialog?.dismiss()

        val fragmentManager = activity.supportFragmentManager

        val arguments = Bundle().apply {
            putLong("extra_club_room_id", notify.clubRoomId)
        }
        // Creating the dialog through reflection requires EnterClubRoomDialog to have a public
        // no-argument constructor. Its only argument is the club room id.
        val instance =
            EnterClubRoomDialog::class.java.newInstance().apply { setArguments(arguments) }
        instance.show(fragmentManager)
    }

    override fun getGuardLevelInfo(level: Int): BrileLioLevelConfig? {
        // Returns the first item whose level matches. The result is null when no config is loaded
        // or no item has that level.
        return config?.items?.firstOrNull { it.level == level }
    }
}
