/*
 * Routes server push messages about PK invites, accepts, rejects, starts, score additions and
 * results to registered listeners, and keeps a flag taken from the GLOBAL_BETTING_PK config. Each
 * message type has a TypedMessage subscriber whose isValid filters incoming messages. The matching
 * handler then launches a coroutine that calls initData on the notification before notifying
 * listeners. Subscribers are registered with the network service on room entry, or in initialize
 * when the room owner uid is nonzero, and are unregistered on leaving. The flag starts null and is
 * filled from cached config at construction, from config callbacks, or from a fetch in
 * loadShowEntrance.
 */
package com.lanlatix.weparty.norvovo.manager

import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.util.toLongOrDefault
import com.lanlatix.weparty.App
import com.lanlatix.weparty.norvovo.data.AcceptPkNotify
import com.lanlatix.weparty.norvovo.data.InvitePkNotify
import com.lanlatix.weparty.norvovo.data.PkAddScoreNotify
import com.lanlatix.weparty.norvovo.data.PkResultNotify
import com.lanlatix.weparty.norvovo.data.PkStartNotify
import com.lanlatix.weparty.norvovo.data.PkUserStartNotify
import com.lanlatix.weparty.norvovo.data.RejectPkNotify
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigService
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import roomdata.FlowStateInfo
import kotlinx.coroutines.launch
import app.member.callback.RoomStateListener

/**
 * Implements RoomStateListener and GlobalConfigListener so that room entry and exit, and config
 * updates, arrive through the overrides below.
 */
internal class NorvoVoManager : BaseFrame<NorvoVoManager2.NorvoVoEventListener>(), NorvoVoManager2, RoomStateListener, GlobalConfigListener {
    private val invitePkSubscriber = object : TypedMessage<InvitePkNotify>() {
        override val messageType: String = "SUPER_PK_INVITE_NOTIFY"
        override fun dispatch(data: InvitePkNotify) = handleInvitePkNotify(data)
        // Only a null message is rejected, so every invite is passed on whatever room it names.
        override fun isValid(message: InvitePkNotify?) = message != null
    }

    private val acceptPkSubscriber = object : TypedMessage<AcceptPkNotify>() {
        override val messageType: String = "SUPER_PK_ACCEPT_NOTIFY"
        override fun dispatch(data: AcceptPkNotify) = handleAcceptPkNotify(data)
        // Passes only when the notice's ownerUid equals the current user's uid, so accept notices
        // meant for other owners are dropped.
        override fun isValid(message: AcceptPkNotify?) = message?.ownerUid == ProfileModule.getCurrentUid()
    }

    private val rejectPkSubscriber = object : TypedMessage<RejectPkNotify>() {
        override val messageType: String = "SUPER_PK_REJECT_NOTIFY"
        override fun dispatch(data: RejectPkNotify) = handleRejectPkNotify(data)
        override fun isValid(message: RejectPkNotify?) = message != null
    }

    private val pkStartSubscriber = object : TypedMessage<PkStartNotify>() {
        override val messageType: String = "SUPER_PK_START_NOTIFY"
        override fun dispatch(data: PkStartNotify) = handlePkStartNotify(data)
        override fun isValid(message: PkStartNotify?): Boolean {
            message ?: return false
            val currentRoomUid = RoomModule.getOwnerUid()
            // Keeps the message only if the current room owner is one side of the PK. The ids are
            // strings, and any unparsable one becomes 0; for example ownerId "123" and otherId "x"
            // give 123 and 0, which passes in a room owned by 123 and fails in one owned by 456.
            return currentRoomUid == message.ownerId.toLongOrDefault(0L) ||
                currentRoomUid == message.otherId.toLongOrDefault(0L)
        }
    }

    private val pkUserStartSubscriber = object : TypedMessage<PkUserStartNotify>() {
        override val messageType: String = "SUPER_PK_START_USER_NOTIFY"
        override fun dispatch(data: PkUserStartNotify) = handlePkUserStartNotify(data)
        override fun isValid(message: PkUserStartNotify?): Boolean {
            // Only a null check, so user-start notices are not filtered by room.
            message ?: return false
            return true
        }
    }

    private val pkResultSubscriber = object : TypedMessage<PkResultNotify>() {
        override val messageType: String = "SUPER_PK_RESULT_NOTIFY"
        override fun dispatch(data: PkResultNotify) = handlePkResultNotify(data)
        override fun isValid(message: PkResultNotify?): Boolean {
            // Only a null check, so results are not filtered by room.
            message ?: return false
            return true
        }
    }

    private val pkAddScoreSubscriber = object : TypedMessage<PkAddScoreNotify>() {
        override val messageType: String = "SUPER_PK_ADD_SCORE_NOTIFY"
        override fun dispatch(data: PkAddScoreNotify) = handlePkAddScoreNotify(data)
        override fun isValid(message: PkAddScoreNotify?): Boolean {
            message ?: return false
            // Uses the same owner-or-opponent room check as the start notice.
            val currentRoomUid = RoomModule.getOwnerUid()
            return currentRoomUid == message.ownerId.toLongOrDefault(0L) ||
                currentRoomUid == message.otherId.toLongOrDefault(0L)
        }
    }

    init {
        RoomModule.addRoomListener(this)
        // Seeds the flag from whatever config is already cached, then subscribes so that later
        // changes reach onConfigGet.
        globalConfigService().getConfigList(GlobalConfigType.GLOBAL_BETTING_PK)?.also { list ->
            handleShowEntrance(list.firstOrNull())
        }
        globalConfigService().addConfigListener(GlobalConfigType.GLOBAL_BETTING_PK, this)
    }

    // Requests the config only while no value is known yet.
    override suspend fun loadShowEntrance() {
        if (entranceShown != null) return
        // If the fetch returns null, nothing changes, and the next call fetches again because the
        // flag is still null.
        globalConfigService().fetchConfigList(GlobalConfigType.GLOBAL_BETTING_PK)?.also { list ->
            handleShowEntrance(list.firstOrNull())
        }
    }

    /**
     * Returns the config flag, reading an unknown (null) value as false.
     */
    override fun isPkInProgress() = entranceShown ?: false

    // A config value of "1" shows the entrance; a missing value keeps the current state.
    private fun handleShowEntrance(configStr: String?) {
        // The assignment runs inside a coroutine, so the flag may not be updated yet when this
        // method returns. The comparison is exact: "1" gives true, while "01" or "true" give
        // false.
        launch {
            configStr ?: return@launch
            entranceShown = configStr == "1"
        }
    }

    /**
     * Lets subscribers be registered without an onRoomIn callback, as long as the current room has
     * a nonzero owner uid; a null or 0 uid registers nothing.
     */
    override fun initialize() {
        val currentRoomUid = RoomModule.getOwnerUid()
        if (currentRoomUid != null && currentRoomUid != 0L) {
            registerListeners()
        }
    }

    override fun onConfigGet(
        configType: GlobalConfigType,
        config: List<String>
    ) {
        // Config updates of any other type are ignored.
        if (configType == GlobalConfigType.GLOBAL_BETTING_PK) {
            handleShowEntrance(config.firstOrNull())
        }
    }

    /**
     * Null means no config value has been applied yet; true or false comes from the last non-null
     * config string.
     */
    private var entranceShown: Boolean? = null

    private fun handleInvitePkNotify(notify: InvitePkNotify) {
        launch {
            // initData completes before listeners see the notification; every handler below keeps
            // this same order inside its own coroutine.
            notify.initData()
            notifyListeners {
                it.onInvitePk(notify)
            }
        }
    }

    private fun handleAcceptPkNotify(notify: AcceptPkNotify) {
        launch {
            notify.initData()
            notifyListeners { it.onAcceptPk(notify) }
        }
    }

    private fun handleRejectPkNotify(notify: RejectPkNotify) {
        launch {
            notify.initData()
            notifyListeners { it.onRejectPk(notify) }
        }
    }

    private fun handlePkStartNotify(notify: PkStartNotify) {
        launch {
            notify.initData()
            notifyListeners { it.onPkStart(notify) }
        }
    }

    private fun handlePkUserStartNotify(notify: PkUserStartNotify) {
        launch {
            notify.initData()
            notifyListeners { it.onPkUserStart(notify) }
        }
    }

    private fun handlePkResultNotify(notify: PkResultNotify) {
        launch {
            notify.initData()
            notifyListeners { it.onPkResult(notify) }
        }
    }

    private fun handlePkAddScoreNotify(notify: PkAddScoreNotify) {
        launch {
            notify.initData()
            notifyListeners { it.onPkAddScore(notify) }
        }
    }

    private fun registerListeners() {
        // Registers all seven subscribers; unregisterListeners must remove the same set so that
        // none keeps receiving messages after the room is left.
        App.instance.networkService.registerMessage(invitePkSubscriber)
        App.instance.networkService.registerMessage(acceptPkSubscriber)
        App.instance.networkService.registerMessage(rejectPkSubscriber)
        App.instance.networkService.registerMessage(pkStartSubscriber)
        App.instance.networkService.registerMessage(pkUserStartSubscriber)
        App.instance.networkService.registerMessage(pkResultSubscriber)
        App.instance.networkService.registerMessage(pkAddScoreSubscriber)
    }

    private fun unregisterListeners() {
        App.instance.networkService.unregisterMessage(invitePkSubscriber)
        App.instance.networkService.unregisterMessage(acceptPkSubscriber)
        App.instance.networkService.unregisterMessage(rejectPkSubscriber)
        App.instance.networkService.unregisterMessage(pkStartSubscriber)
        App.instance.networkService.unregisterMessage(pkUserStartSubscriber)
        App.instance.networkService.unregisterMessage(pkResultSubscriber)
        App.instance.networkService.unregisterMessage(pkAddScoreSubscriber)
    }

    override fun onRoomIn(channelId: Long, flowStateInfo: FlowStateInfo) {
        // Runs the base room-entry handling before subscribing to PK messages.
        super.onRoomIn(channelId, flowStateInfo)
        registerListeners()
    }

    override fun onRoomLeaved(channelId: Long, flowStateInfo: FlowStateInfo) {
        super.onRoomLeaved(channelId, flowStateInfo)
        // Stops dispatching PK messages once the room is left; the flag is left as it was.
        unregisterListeners()
    }
}
