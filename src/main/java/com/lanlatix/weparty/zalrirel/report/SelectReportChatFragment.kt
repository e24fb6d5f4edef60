/*
 * Shows a bottom dialog that lists recent reportable messages from a one-to-one or group
 * conversation and lets the user pick some to report. `loadData` observes the latest records, the
 * filter methods build `ChatChoiceModel`s off the main thread, and `setReportMsgList` hands them
 * to the choice list. The check listener keeps `choiceChatMsgIdList` and `messageMap` in step with
 * the selection. The report button reads whichever of the two fits the chat kind, opens
 * `SelectReportReasonFragment` with it and dismisses this dialog. `uid` or `familyId` must be set
 * before `loadData` runs, since `newInstance` takes no arguments.
 */
package com.lanlatix.weparty.zalrirel.report

import android.os.Bundle
import android.view.View
import app.chat.report.ChatChoiceModel
import app.common.data.Result2
import app.message.model.MessageItem
import app.zalrirel.binding.ChatReportBinding as FragmentSelectReportChatBinding
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.zalrirel.data.ReportFrom
import com.lanlatix.weparty.module.zalrirel.data.ReportType
import com.lanlatix.weparty.zalrirel.R
import com.lanlatix.weparty.zalrirel.widget.OnCheckChangeListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectReportChatFragment : BottomDialogFragment(R.layout.fragment_select_report_chat) {
    /**
     * Every call on this goes through `?.`, so a null view model means nothing loads and the
     * report button stays hidden.
     */
    private val msgViewModel by lazy {
        MessageModule.getInputViewModel(this)
    }
    private val binding: FragmentSelectReportChatBinding by viewBinding(FragmentSelectReportChatBinding::bind)
    private val chatList = arrayListOf<ChatChoiceModel>()
    /**
     * This is replaced on every selection change and is only sent for one-to-one reports.
     */
    private var choiceChatMsgIdList: ArrayList<String> = arrayListOf()
    /**
     * This maps sender uid to a map of message id to content. It is filled only in group chats and
     * is passed as is under `extra_report_group_items`.
     */
    private val messageMap = hashMapOf<Long, HashMap<Long, String>>()

    /**
     * This is the other party in a one-to-one chat, and it is also the only sender whose messages
     * are offered there.
     */
    var uid: Long = 0
    var familyId: Long = 0 // 非0表示群聊

    /**
     * Messages from any sender are kept, and each sender's avatar is looked up on the IO
     * dispatcher. The index is the position in the full list, so for input [type 1, type 5] one
     * model is built, with index 1.
     */
    private fun filterGroupReportMsgList(msgList: List<MessageItem>) {
        CoroutineScope(Dispatcher.mainDispatcher).launch {
            val reportList = mutableListOf<ChatChoiceModel>()
            withContext(Dispatcher.ioDispatcher()) {
                msgList.forEachIndexed { index, message ->
                    if (isMsgCanBeReport(message.body?.type2)) {
                        val avatarUrl = ProfileModule.getUserInfo(message.senderUid)?.url ?: ""
                        reportList.add(ChatChoiceModel(index, message, avatarUrl, false))
                    }
                }
            }
            setReportMsgList(reportList)
        }
    }

    /**
     * Only messages whose sender is `uid` pass, so the current user's own messages are never
     * offered. The avatar is always the one for `uid`.
     */
    private fun filterReportMsgList(msgList: List<MessageItem>) {
        CoroutineScope(Dispatcher.mainDispatcher).launch {
            val reportList = mutableListOf<ChatChoiceModel>()
            withContext(Dispatcher.ioDispatcher()) {
                msgList.forEachIndexed { index, message ->
                    if (isMsgCanBeReport(message.body?.type2) && message.senderUid == uid) {
                        val avatarUrl = ProfileModule.getUserInfo(uid)?.url ?: ""
                        reportList.add(ChatChoiceModel(index, message, avatarUrl, false))
                    }
                }
            }
            setReportMsgList(reportList)
        }
    }

    /**
     * The map is rebuilt from scratch so that unchecked messages drop out. For example, picks 10
     * and 11 from sender 7 and pick 12 from sender 9 give {7:{10,11}, 9:{12}}. A repeated message
     * id overwrites its content, and in one-to-one chats the map stays empty.
     */
    private fun handleMessageMap(choiceList : List<ChatChoiceModel>) {
        messageMap.clear()
        if (isGroupChat()) {
            for (chatChoiceModel in choiceList) {
                val msgSenderUid = chatChoiceModel.content.senderUid
                if (messageMap.containsKey(msgSenderUid)) {
                    messageMap[msgSenderUid]?.put(chatChoiceModel.content.msgId, chatChoiceModel.content.content)
                } else {
                    messageMap[msgSenderUid] = hashMapOf(chatChoiceModel.content.msgId to chatChoiceModel.content.content)
                }
            }
        }
    }

    private fun isGroupChat(): Boolean {
        return familyId != 0L
    }

    // Messages without a type and of types -2, -1, 1 and 2 cannot be reported
    private fun isMsgCanBeReport(integer: Int?): Boolean {
        return when (integer) {
            null, -2, -1, 1, 2 -> false
            else -> true
        }
    }

    private fun setReportMsgList(msgList: List<ChatChoiceModel>) {
        // This runs after IO work, by which time the view may be gone.
        if (!isViewBindingValid()) return

        chatList.clear()
        chatList.addAll(msgList)
        // The button becomes visible even for an empty list. Whether it is enabled is left to the
        // check listener.
        binding.btnReport.visibility = View.VISIBLE
        binding.rvChoice.setChoiceModelList(chatList)
    }


    companion object {
        fun newInstance() : SelectReportChatFragment {
            return SelectReportChatFragment()
        }
    }

    override fun initViews() {
        super.initViews()
        binding.rvChoice.onCheckChangeListener = object : OnCheckChangeListener {
            override fun onCheckedListChanged(chosenModelList: List<ChatChoiceModel>) {
                // The button is enabled only while at least one message is checked.
                binding.btnReport.isEnabled = chosenModelList.isNotEmpty()
                val itemIds = mutableListOf<String>()
                chosenModelList.forEach { model ->
                    itemIds.add(model.content.msgId.toString())
                }
                handleMessageMap(chosenModelList)
                // The cast depends on `mutableListOf` producing an `ArrayList` on the JVM, which
                // `putStringArrayList` requires.
                choiceChatMsgIdList = itemIds as ArrayList<String>
            }
        }

        // The button stays hidden until a filtered list arrives.
        binding.btnReport.visibility = View.GONE
        binding.btnReport.setOnClickListener {
            // Group reports send the sender-grouped map, while one-to-one reports send `uid` and
            // the flat id list.
            if (isGroupChat()) {
                val bundle = Bundle()
                bundle.putSerializable("extra_report_from", ReportFrom.SESSION_DETAIL)
                bundle.putSerializable("extra_report_type", ReportType.IM_GROUP_CHAT)
                bundle.putSerializable("extra_report_group_items", messageMap)
                // This is built by reflection through the no-argument constructor, with arguments
                // attached afterwards.
                val newFragment = SelectReportReasonFragment::class.java.newInstance() as BaseDialogFragment
                newFragment.arguments = bundle
                newFragment.show(parentFragmentManager)
                dismiss()

            } else {
                val bundle = Bundle()
                bundle.putLong("extra_uid", uid)
                bundle.putSerializable("extra_report_from", ReportFrom.SESSION_DETAIL)
                bundle.putSerializable("extra_report_type", ReportType.IM_CHAT)
                bundle.putStringArrayList("extra_report_items", choiceChatMsgIdList)
                val newFragment = SelectReportReasonFragment::class.java.newInstance() as BaseDialogFragment
                newFragment.arguments = bundle
                newFragment.show(parentFragmentManager)
                dismiss()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Both observers follow `viewLifecycleOwner`. Results other than `Result2.Success` are
        // ignored, so the list and button stay hidden.
        if (isGroupChat()) {
            msgViewModel?.getLatestGroupMsgRecords(familyId)?.observe(viewLifecycleOwner) {
                if (it is Result2.Success) {
                    filterGroupReportMsgList(it.data.messages)
                }
            }
        } else {
            // The one-to-one query covers the pair formed by the current user and `uid`.
            msgViewModel?.getLatestMsgRecords(
                listOf(
                    ProfileModule.getCurrentUid(),
                    uid
                )
            )?.observe(viewLifecycleOwner) {
                if (it is Result2.Success) {
                    filterReportMsgList(it.data.messages)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in `onCreate`, before `initViews` and `loadData` use the view model.
        Router.instance.inject(this)
    }
}
