package com.lanlatix.weparty.message.sessiondetail.viewmodel

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.FrameLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.message.datasource.remote.MessageHttpService
import com.lanlatix.weparty.message.datasource.remote.MessageSocketService
import com.lanlatix.weparty.message.manager.getMessageManager
import com.lanlatix.weparty.message.viewmodel.MessageListProvider
import com.lanlatix.weparty.module.family.FamilyModule
import app.message.dao.MessageDao
import java.util.TreeMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import app.room.listener.SessionListener
import app.message.model.MessageItem
import app.common.data.Result2

class SessionDetailViewModel : BaseViewModel(), MessageListProvider, SessionListener, CoroutineScope {

    private val mainHandler: Handler = Dispatcher.getUIHandler()

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others, and the handler
     * dispatcher runs every launched block on the UI thread.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + mainHandler.asCoroutineDispatcher()
    private var enabled: Boolean = false
    private var sessionId: Long = 0
    /**
     * Created on first access, not at construction.
     */
    private val messageDao: MessageDao by lazy { createMessageDao() }
    private val messageHttpService: MessageHttpService by lazy { createMessageHttpService() }
    private val messageSocketService: MessageSocketService by lazy { createMessageSocketService() }
    private var sessionKey = ""
    /**
     * Read once at construction; later family changes are not picked up here.
     */
    private var familyId = FamilyModule.getFamilyId()

    val sessionKeyData: LiveData<String> = MutableLiveData()

    override val messages: LiveData<Pair<List<MessageItem>, Boolean>?> = MutableLiveData()

    override val localMessages: LiveData<List<MessageItem>?> = MutableLiveData()

    override val messageResult: LiveData<Result2<MessageItem>?> = MutableLiveData()

    override val loadResult: LiveData<Result2<MessageItem>> = MutableLiveData()

    override val messageHistory: LiveData<List<MessageItem>?> = MutableLiveData()

    override val latestMessages: LiveData<List<MessageItem>?> = MutableLiveData()

    override val newMessagesLiveData: LiveData<List<MessageItem>?> = MutableLiveData()

    /**
     * TreeMap keeps entries sorted by string key, and a repeated key replaces the earlier item.
     */
    private val messageCache = TreeMap<String, MessageItem>()
    private val messageMap = TreeMap<String, MessageItem>()

    private var sourceLiveData = FrameLiveData<String>()

    init {
        // Registered during construction, so listener callbacks can arrive while sessionId is
        // still 0 and enabled is false.
        getMessageManager().addListener(this)
    }

}
