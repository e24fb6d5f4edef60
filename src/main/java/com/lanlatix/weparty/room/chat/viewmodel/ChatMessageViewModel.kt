/*
 * Backs a room's chat panel by turning chat manager callbacks, network push notices, room HTTP
 * calls and global config into LiveData for the UI. Construction registers three push listeners
 * and hooks this instance into chatMessageManager and globalConfigManager, and onCleared removes
 * each of those registrations. Most actions launch a coroutine on getOrCreateScope, resolve the
 * room id through joinController.getRoomIdFlow, call roomHttpService and emit a Result2. That
 * result goes either into a fresh LiveData returned to the caller or into the shared fields,
 * sometimes both. Message list changes are handed to package-level functions imported under
 * aliases.
 */
package com.lanlatix.weparty.room.chat.viewmodel

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chat.message.ChatMessage
import app.chat.message.ChatOperateRequest
import app.chat.message.ChatOperateResult
import app.chat.message.ChatStatusNotify
import app.chat.message.EnterNotificationMsgContent
import app.chat.message.SayHiConfig
import app.chat.panel.ChatMessageSender
import com.lanlatix.frame.data.json.fromJson3
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData as ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.chat.data.ChatOperate
import com.lanlatix.weparty.room.chat.manager.chatMessageManager
import com.lanlatix.weparty.room.data.AdminPermissionSetting
import com.lanlatix.weparty.room.sdk.service.roomService
import app.room.listener3.RoomChannelListener
import kotlinx.coroutines.launch
import app.common.net.ApiResponse
import app.common.data.Result2
import app.room.api.RoomHttpApi
import app.room.api.RoomSocketApi
import app.room.notify.AdminPermissionSettingMap
import app.room.notify.AtMeMessage
import room.listener.RoomChangeListener
import app.room.api2.AdminPrivilegeNotify
import app.room.api2.ClearRoomChatData
import app.room.api2.SetAdminPermission
import app.share.state.ShareStateProvider
import com.lanlatix.weparty.room.chat.viewmodel.addMessage as addMessageInternal
import com.lanlatix.weparty.room.chat.viewmodel.addMessages as addMessagesInternal
import com.lanlatix.weparty.room.chat.viewmodel.addNoAllowRepeatMessages as addNoRepeatMessagesInternal
import com.lanlatix.weparty.room.chat.viewmodel.clearChatMes as clearChatMessagesInternal
import com.lanlatix.weparty.room.chat.viewmodel.handleAdminPrivilegeNotify as handleAdminPrivilegeNotifyInternal
import com.lanlatix.weparty.room.chat.viewmodel.loadSayHiConfig as loadSayHiConfigInternal

/**
 * Receives view callbacks from chatMessageManager (appendMessages, updateMessage, showMessages,
 * showPopup, setInputText) and config callbacks through onConfigGet, and republishes each through
 * its own LiveData fields.
 */
internal class ChatMessageViewModel : BaseViewModel(),
    ChatMessageSender, GlobalConfigListener, ShareStateProvider {
    /**
     * Undoes every registration made in init. Keep the two blocks matched, or networkService and
     * the managers keep a reference to a cleared ViewModel and go on delivering into it.
     */
    override fun onCleared() {
        super.onCleared()
        App.instance.networkService.removeListener(textManageNotifyListener)
        App.instance.networkService.removeListener(uriClearTextListener)
        App.instance.networkService.removeListener(adminPrivilegeListener)
        chatMessageManager.removeListener(this)
        globalConfigManager.removeConfigListener(GlobalConfigType.GLOBAL_WELCOME_NEW_SAY_HI, this)
    }

    /**
     * Created on first access by joinControllerProvider. The init block reads getChannelId from
     * it, so it is already built by the end of construction.
     */
    internal val joinController: RoomChannelListener<RoomChangeListener> by lazy(joinControllerProvider)

    internal val roomSocketService: RoomSocketApi by lazy(roomSocketServiceProvider)

    internal val roomHttpService: RoomHttpApi by lazy(roomHttpServiceProvider)

    /**
     * Read from chatMessageManager on every access, so it always reflects the current input box
     * and is never cached here.
     */
    val currentMessage: AtMeMessage? get() = chatMessageManager.getInputBox()
    /**
     * Written only by onConfigGet. It stays null until a non-empty GLOBAL_WELCOME_NEW_SAY_HI entry
     * arrives, so readers must handle null.
     */
    var sayHiConfig: SayHiConfig? = null
        private set

    /**
     * These fields are typed as read-only LiveData for observers, while the class itself writes
     * values into them through emit2.
     */
    val messagesLiveData: LiveData<List<ChatMessage>> = MutableLiveData()
    /**
     * Carries an (index, message) pair from updateMessage so the observer can replace one row
     * without reloading the whole list.
     */
    val insertMessageLiveData: PendingLiveData<Pair<Int, ChatMessage>> = MutablePendingLiveData()
    override val messageList: PendingLiveData<List<ChatMessage>> = MutablePendingLiveData()
    val roomIdLiveData: PendingLiveData<Long> = MutablePendingLiveData()
    val requestResultLiveData: LiveData<Result2<ApiResponse<Any>>> = MutableLiveData()
    val operateCodeLiveData: LiveData<Result2<Int>> = MutableLiveData()
    val roomChatOperateLiveData: LiveData<Result2<ChatOperateResult>> = MutableLiveData()
    val roomChatEnabledLiveData: LiveData<Boolean> = MutableLiveData()
    override val rebateEnabledLiveData: LiveData<Boolean> = MutableLiveData()
    override val shareEnabledLive: LiveData<Boolean> = MutableLiveData()
    val roomAdminLiveData: LiveData<Boolean> = MutableLiveData()
    /**
     * May deliver null, since showPopup forwards its argument unchanged.
     */
    val popupLiveData: MutablePendingLiveData<AtMeMessage?> = MutablePendingLiveData()
    val inputTextLiveData: MutableLiveData<Editable?> = MutableLiveData()
    /**
     * Declared var, so an observer attached before a reassignment keeps watching the old instance.
     */
    var luckNumberLiveData: LiveData<String> = MutableLiveData()

    /**
     * Accepts a notice only when it is non-null and its roomId equals the channel id
     * joinController holds at that moment.
     */
    private val textManageNotifyListener = object : TypedMessage<ChatStatusNotify>() {
        override fun getMessageType() = "TEXT_MANAGE_NOTIFY"
        override fun isValid(data: ChatStatusNotify?) =
            data != null && joinController.getChannelId() == data.roomId

        override fun dispatch(data: ChatStatusNotify) {

        }
    }

    /**
     * Accepts non-null payloads whose roomId equals
     * roomService.memberController.getRoomOwnerUid(), then emits true on roomChatEnabledLiveData.
     */
    private val uriClearTextListener = object : TypedMessage<ClearRoomChatData>() {
        override fun getMessageType() = "URI_CLEAR_TEXT_REQUEST"
        override fun isValid(data: ClearRoomChatData?) =
            data != null && roomService.memberController.getRoomOwnerUid() == data.roomId

        override fun dispatch(data: ClearRoomChatData) {
            roomChatEnabledLiveData.emit2(true)
        }
    }

    /**
     * For a matching payload, it first marks the user as admin and then launches the privilege
     * handling in a coroutine.
     */
    private val adminPrivilegeListener = object : TypedMessage<AdminPrivilegeNotify>() {
        override fun getMessageType() = "ADMIN_ROOM_PRIVILEGE_NOTIFY"
        override fun isValid(data: AdminPrivilegeNotify?) =
            data != null && roomService.memberController.getRoomOwnerUid() == data.roomId

        override fun dispatch(data: AdminPrivilegeNotify) {
            roomAdminLiveData.emit2(true)
            handleAdminPrivilegeNotify()
        }
    }

    // Runs after the listeners above are created, so they can be registered.
    init {
        App.instance.networkService.addListener(textManageNotifyListener)
        App.instance.networkService.addListener(uriClearTextListener)
        App.instance.networkService.addListener(adminPrivilegeListener)
        // Passes the channel id to chatMessageManager before this instance registers as its
        // listener.
        chatMessageManager.setAtUid(joinController.getChannelId())
        chatMessageManager.addListener(this)
        globalConfigManager.addConfigListener(GlobalConfigType.GLOBAL_WELCOME_NEW_SAY_HI, this)
    }

    /**
     * Forwards the batch through sendValue with false as the second argument, the same call
     * updateMessage uses.
     */
    override fun appendMessages(msgList: List<ChatMessage>) {
        messageList.sendValue(msgList, false)
    }

    override fun updateMessage(index: Int, message: ChatMessage) {
        insertMessageLiveData.sendValue(index to message, false)
    }

    override fun showMessages(messages: MutableList<ChatMessage>) {
        messagesLiveData.emit2(messages)
    }

    override fun showPopup(at: AtMeMessage?) {
        popupLiveData.emit2(at)
    }

    override fun setInputText(editable: Editable?) {
        inputTextLiveData.emit2(editable)
    }

    /**
     * The aliased import is required. An unqualified addMessage(message) inside the class resolves
     * to this member and would call itself forever, and the same holds for the other aliased
     * delegates.
     */
    fun addMessage(message: ChatMessage) {
        getOrCreateScope().launch {
            addMessageInternal(message)
        }
    }

    fun clearChatMes() {
        getOrCreateScope().launch {
            clearChatMessagesInternal()
        }
    }

    fun addNoAllowRepeatMessages(messages: MutableList<ChatMessage>) {
        getOrCreateScope().launch {
            addNoRepeatMessagesInternal(messages)
        }
    }

    /**
     * The caller gets a new LiveData on each call. Config entries also update
     * rebateEnabledLiveData and shareEnabledLive as a side effect. For example, a map
     * {ROOM_TYPE_SETTING.value to true, CASUAL_GAME.value to false} emits true and false on those
     * two fields, and any other key is ignored.
     */
    fun loadAdminPermissionSetting(adminId: Long): LiveData<Result2<AdminPermissionSettingMap?>> {
        val liveData = ResultLiveData<Result2<AdminPermissionSettingMap?>>()
        getOrCreateScope().launch {
            when (val tmpRoomId = joinController.getRoomIdFlow()) {
                is Result2.Success -> {
                    val roomId = tmpRoomId.data
                    when (val tmpResult =
                        roomHttpService.getRoomAdminPrivilegeConfig(roomId, adminId)) {
                        is Result2.Success -> {
                            val result = tmpResult.data.data
                            // If the body or its configMap is null, neither shared field changes,
                            // but Success(null) is still emitted below.
                            result?.configMap?.forEach {
                                if (it.key == AdminPermissionSetting.ROOM_TYPE_SETTING.value) {
                                    rebateEnabledLiveData.emit2(it.value)
                                } else if (it.key == AdminPermissionSetting.CASUAL_GAME.value) {
                                    shareEnabledLive.emit2(it.value)
                                }
                            }
                            liveData.emit2(Result2.Success(result))
                        }
                        is Result2.Failure -> {
                            liveData.emit2(tmpResult)
                        }
                    }
                }
                is Result2.Failure -> {
                    // A failure to resolve the room id reaches only the caller's LiveData, and no
                    // request is sent.
                    liveData.emit2(tmpRoomId)
                }
            }
        }
        return liveData
    }

    fun disableRoomChat() {
        roomChatEnabledLiveData.emit2(false)
    }

    /**
     * The response body is dropped. A successful call becomes Success(true), and each failure is
     * forwarded unchanged.
     */
    fun clearRoomChat(): LiveData<Result2<Boolean>> {
        val liveData = ResultLiveData<Result2<Boolean>>()
        getOrCreateScope().launch {
            when (val tmpRoomId = joinController.getRoomIdFlow()) {
                is Result2.Success -> {
                    when (val tmpResult = roomHttpService.clearRoomChat(ClearRoomChatData(tmpRoomId.data))) {
                        is Result2.Success -> {
                            liveData.emit2(Result2.Success(true))
                        }
                        is Result2.Failure -> {
                            liveData.emit2(tmpResult)
                        }
                    }
                }
                is Result2.Failure -> {
                    liveData.emit2(tmpRoomId)
                }
            }
        }
        return liveData
    }

    /**
     * Each call builds a new LiveData filled once, inside a coroutine, with the manager's current
     * list.
     */
    fun getMessages(): LiveData<List<ChatMessage>> {
        val liveData = ResultLiveData<List<ChatMessage>>()
        getOrCreateScope().launch {
            liveData.emit2(chatMessageManager.getMessages())
        }
        return liveData
    }

    /**
     * Sends the GET_STATUS op and publishes the full result on roomChatOperateLiveData and its
     * textSwitchValue on operateCodeLiveData. On either failure path, the same failure object goes
     * to both fields.
     */
    fun getRoomChatStatus() {
        getOrCreateScope().launch {
            when (val tmpRoomId = joinController.getRoomIdFlow()) {
                is Result2.Success -> {
                    val roomId = tmpRoomId.data
                    val request = ChatOperateRequest(roomId, ChatOperate.GET_STATUS.op)
                    when (val tmpResult = roomHttpService.roomTextOp(request)) {
                        is Result2.Success -> {
                            val result = tmpResult.data.data!!
                            roomChatOperateLiveData.emit2(
                                Result2.Success(
                                    result
                                )
                            )
                            operateCodeLiveData.emit2(
                                Result2.Success(
                                    result.textSwitchValue
                                )
                            )
                        }
                        is Result2.Failure -> {
                            roomChatOperateLiveData.emit2(tmpResult)
                            operateCodeLiveData.emit2(tmpResult)
                        }
                    }
                }
                is Result2.Failure -> {
                    roomChatOperateLiveData.emit2(tmpRoomId)
                    operateCodeLiveData.emit2(tmpRoomId)
                }
            }
        }
    }

    fun handleAdminPrivilegeNotify() {
        getOrCreateScope().launch {
            handleAdminPrivilegeNotifyInternal()
        }
    }

    /**
     * Emits nothing when the owner uid is null. Otherwise it always emits a value, with "0" as the
     * fallback.
     */
    fun loadLuckNumberConfig() {
        getOrCreateScope().launch {
            val uid = RoomModule.getOwnerUid() ?: return@launch
            var configValue = "0"
            val result = OperationModule.fetchTagNames(uid, listOf(GlobalConfigType.GLOBAL_ROOM_LUCKY_NUMBER.value))
            if (result is Result2.Success) {
                // Keeps the first element of the matching key's list. For example, a value of
                // ["7", "9"] emits "7", while a null or empty list, a missing key, or a failed
                // fetch leaves "0".
                result.data.forEach {
                    val value = it.value
                    if (it.key == GlobalConfigType.GLOBAL_ROOM_LUCKY_NUMBER.value) {
                        if (!value.isNullOrEmpty()) {
                            configValue = value[0]
                        }
                    }
                }
            }
            luckNumberLiveData.emit2(configValue)
        }
    }


    fun loadSayHiConfig(useSpecialChannel: Boolean) {
        getOrCreateScope().launch {
            loadSayHiConfigInternal(useSpecialChannel)
        }
    }

    /**
     * Only the first string of the say-hi config is parsed, through fromJson3. An empty list or an
     * empty first string keeps the previous sayHiConfig instead of clearing it.
     */
    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_WELCOME_NEW_SAY_HI) {
            config.firstOrNull()?.let {
                if (it.isNotEmpty()) {
                    sayHiConfig = it.fromJson3(SayHiConfig::class.java)
                }
            }
        }
    }

    fun setRoomId(roomId: Long) {
        roomIdLiveData.emit2(roomId)
    }

    /**
     * On success, operateCodeLiveData receives op.op, the requested op, whereas getRoomChatStatus
     * publishes the server's textSwitchValue. A request failure reaches roomChatOperateLiveData
     * and the caller but not operateCodeLiveData, and a room id failure reaches only the caller.
     */
    fun roomChatOperate(op: ChatOperate): LiveData<Result2<ChatOperate>> {
        val liveData = ResultLiveData<Result2<ChatOperate>>()
        getOrCreateScope().launch {
            when (val tmpRoomId = joinController.getRoomIdFlow()) {
                is Result2.Success -> {
                    val roomId = tmpRoomId.data
                    val request = ChatOperateRequest(roomId, op.op)
                    when (val tmpResult = roomHttpService.roomTextOp(request)) {
                        is Result2.Success -> {
                            roomChatOperateLiveData.emit2(
                                Result2.Success(
                                    tmpResult.data.data!!
                                )
                            )
                            operateCodeLiveData.emit2(
                                Result2.Success(
                                    op.op
                                )
                            )
                            liveData.emit2(Result2.Success(op))
                        }
                        is Result2.Failure -> {
                            roomChatOperateLiveData.emit2(tmpResult)
                            liveData.emit2(tmpResult)
                        }
                    }
                }
                is Result2.Failure -> {
                    liveData.emit2(tmpRoomId)
                }
            }
        }
        return liveData
    }

    /**
     * Takes roomId from its argument rather than resolving it through joinController, so the
     * caller must pass the right room.
     */
    fun roomAdminPermissionSetting(
        adminUid: Long,
        configMap: Map<Int, Boolean>,
        roomId: Long
    ): LiveData<Result2<Any?>> {
        val liveData = ResultLiveData<Result2<Any?>>()
        getOrCreateScope().launch {
            val request = SetAdminPermission(
                adminId = adminUid,
                configMap = configMap,
                roomId = roomId
            )
            when (val tmpResult =
                roomHttpService.setRoomAdminPrivilegeConfig(request)) {
                is Result2.Success -> {
                    // The successful result itself is the payload.
                    liveData.emit2(Result2.Success(tmpResult))
                }
                is Result2.Failure -> {
                    liveData.emit2(tmpResult)
                }
            }
        }
        return liveData
    }

    /**
     * Hands the new LiveData to the two-argument overload in a coroutine and returns it at once,
     * before that work has run.
     */
    fun uploadAndCheckChatImage(imagePath: String): LiveData<Result2<String>> {
        val liveData = ResultLiveData<Result2<String>>()
        getOrCreateScope().launch {
            uploadAndCheckChatImage(imagePath, liveData)
        }
        return liveData
    }

    /**
     * Overwrites whatever loadLuckNumberConfig last emitted.
     */
    fun setLuckNumberState(luckNumberState: String) {
        luckNumberLiveData.emit2(luckNumberState)
    }

    /**
     * The enter notice is marked clickedSayHi and pushed to chatMessageManager synchronously,
     * before the roomId check. With roomId 0 the message is still marked, but no coroutine is
     * launched.
     */
    fun sayHi(roomId: Long, message: ChatMessage) {
        message.apply {
            if (content is EnterNotificationMsgContent) {
                (content as EnterNotificationMsgContent).clickedSayHi = true
                chatMessageManager.updateMessage(this)
            }
        }
        if (roomId == 0L) return
        getOrCreateScope().launch {
            sayHi(roomId)
        }
    }

    fun addMessages(messages: List<ChatMessage>) {
        getOrCreateScope().launch {
            addMessagesInternal(messages)
        }
    }

    /**
     * Routes the batch to addMessages, so it goes through the same coroutine path as direct
     * callers.
     */
    override fun sendMessages(messages: MutableList<ChatMessage>) = addMessages(messages)

    override fun sendMessage(message: ChatMessage): LiveData<Result2<Any>> = sendChatMessage(message)

    /**
     * Unlike the other request methods, this one returns a SingleLiveData. The overload taking the
     * LiveData runs in a coroutine after this method has returned it.
     */
    fun sendChatMessage(message: ChatMessage): LiveData<Result2<Any>> {
        val liveData = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            sendChatMessage(message, liveData)
        }
        return liveData
    }
}
