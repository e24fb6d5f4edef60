/*
 * Shows one list of message rows: an optional family-new row, the fixed common message rows, an
 * optional official reward row, then the chat sessions. Most view-model observers store their
 * piece in a field and call setNewData, which rebuilds the whole list in that order and hands it
 * to the adapter. initViews must register a binder for every item class before any list is set.
 * Session rows call back through the listener methods, which either show a confirmation dialog or
 * go straight to the view model. onResume rechecks notification permission and reloads sessions
 * only when the hide-family-group setting has changed.
 */
package com.lanlatix.weparty.message

import android.annotation.SuppressLint
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.message.R
import message.binding.NotificationBinding
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import com.lanlatix.weparty.message.sessionlist.CommonMessageItemViewBinder
import com.lanlatix.weparty.message.sessionlist.FamilyNewItemViewBinder
import com.lanlatix.weparty.message.sessionlist.OfficialRewardItemViewBinder
import com.lanlatix.weparty.message.sessionlist.SessionItemViewBinder
import com.lanlatix.weparty.message.sessionlist.SessionListDiffCallback
import com.lanlatix.weparty.message.sessionlist.SessionListEmptyErrorBinder
import com.lanlatix.weparty.message.viewmodel.MessageViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.message.data.CommonMessageType
import com.lanlatix.weparty.module.message.data.SessionListErrorEmptyType
import com.lanlatix.weparty.permission.PermissionUtils
import family.service.FamilyInfoService
import app.log.Logger3
import app.message.model.CommonMessageItem
import app.message.model.DiffableItem
import app.message.model.OfficialRewardItem
import app.message.model.SessionInfo
import app.message.model.SessionListErrorEmptyData
import app.message.model.SessionListFamilyNew
import app.util.resource.ResourceUtil
import app.common.data.lazyUnsynchronized

class MessageListFragment : BaseFragment(R.layout.fragment_message_list), SessionItemViewBinder.SessionActionListener {

    private val binding by viewBinding(NotificationBinding::bind)
    private val messageViewModel: MessageViewModel by viewModels { MessageViewModelFactory() }

    /**
     * Created on first use. initViews registers one binder per item class on it, and every update
     * replaces its whole item list through setItems.
     */
    private val listAdapter: MultiTypeListAdapter<DiffableItem> by lazyUnsynchronized {
        MultiTypeListAdapter<DiffableItem>(SessionListDiffCallback())
    }

    /**
     * Stays null until the member-count observer fires. Until then getSessionListFamilyNew builds
     * a zero-count row for owners and admins.
     */
    private var familyNew: SessionListFamilyNew? = null
    private var sessionList = listOf<SessionInfo>()
    private var officialRewardData: OfficialRewardItem? = null

    /**
     * Holds one fixed entry whose count starts at 0. The messageInfoList observer only replaces
     * entries by index, so the list's order and size never change.
     */
    private var commonMessageItemList = mutableListOf(
            CommonMessageItem(CommonMessageType.GiftNotice, 0)
    )

    private val familyInfoViewModel: FamilyInfoService? by lazyUnsynchronized { FamilyModule.observeApply(this) }

    // 监听是否要隐藏家族最新群消息列表
    private var hideFamilyGroup = MessageLocalService.closeGroupNewMsg

    private fun checkNotificationOpen() {
        // The context is null while the fragment is detached. Returning here keeps requireContext
        // from throwing.
        context ?: return
        val notificationManagerCompat = NotificationManagerCompat.from(requireContext())
        if (notificationManagerCompat.areNotificationsEnabled()) {
            binding.notificationLayout.isVisible = false
        } else {
            binding.notificationLayout.isVisible = true
        }

        binding.openButton.setOnClickListener {
            PermissionUtils.openNotificationSettings(activity)
        }
    }

    private fun deleteSession(item: SessionInfo) {
        // The session is deleted only from the confirm listener. Cancelling or dismissing the
        // dialog leaves it in place.
        val dialog = CommonDialog.Builder()
                .setMessage(ResourceUtil.getString(R.string.message_delete_tips))
                .setConfirmListener {
                    messageViewModel.deleteSession(item)
                }
                .setCancelable(true)
                .build()
        dialog.show(childFragmentManager)
    }

    private fun getSessionListFamilyNew(): SessionListFamilyNew? {
        // A cached row that carries the real member count takes priority over the fallback below.
        familyNew?.let {
            return@getSessionListFamilyNew it
        }

        // With no family info, neither check is true, so there is no row. For example, a plain
        // member with isOwner false and isAdmin false gets null.
        if (FamilyModule.getFamilyInfo()?.isOwner != true && FamilyModule.getFamilyInfo()?.isAdmin != true) {
            return null
        }
        return SessionListFamilyNew(count = 0)
    }

    private fun hideSession(item: SessionInfo) {
        // The tip is shown only once. The flag is cleared before the dialog appears, so even if
        // that first dialog is cancelled, later hides skip it.
        if (MessageLocalService.showHideSessionTips) {
            MessageLocalService.showHideSessionTips = false
            val dialog = CommonDialog.Builder()
                .setMessage(ResourceUtil.getString(R.string.message_hidden_tips))
                .setConfirmListener {
                    messageViewModel.hideSession(item)
                }
                .setCancelable(true)
                .build()
            dialog.show(childFragmentManager)
        } else {
            messageViewModel.hideSession(item)
        }
    }

    /**
     * Rows go in fixed order: family row, common items, reward, sessions. For example, no family
     * row, one common item, no reward and three sessions give four rows.
     */
    private fun setNewData() {
        val totalList = mutableListOf<DiffableItem>()
        getSessionListFamilyNew()?.let { totalList.add(it) }
        totalList.addAll(commonMessageItemList)
        officialRewardData?.let {
            totalList.add(it)
        }
        totalList.addAll(sessionList)
        listAdapter.setItems(totalList)
        if (totalList.isEmpty()) {
            showEmpty()
        }
    }

    private fun showEmpty() {
        val totalList = mutableListOf<DiffableItem>()
        totalList.add(SessionListErrorEmptyData(SessionListErrorEmptyType.ListEmpty))
        listAdapter.setItems(totalList)
    }

    private fun showError() {
        val totalList = mutableListOf<DiffableItem>()
        totalList.add(SessionListErrorEmptyData(SessionListErrorEmptyType.NetError))
        listAdapter.setItems(totalList)
    }

    override fun initViews() {
        // Every item class that setNewData, showEmpty or showError can add needs a binder here.
        // Without one, the adapter cannot bind that class.
        listAdapter.register(SessionInfo::class.java, SessionItemViewBinder(activity, this, this))
        listAdapter.register(SessionListErrorEmptyData::class.java, SessionListEmptyErrorBinder())
        listAdapter.register(CommonMessageItem::class.java, CommonMessageItemViewBinder(activity, this))
        listAdapter.register(OfficialRewardItem::class.java, OfficialRewardItemViewBinder(activity, this))
        listAdapter.register(SessionListFamilyNew::class.java, FamilyNewItemViewBinder(activity, this))
        // With no item animator, no animations run when setItems replaces rows.
        binding.chatList.itemAnimator = null
        binding.chatList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.chatList.adapter = listAdapter
    }

    override fun loadData() {
        // Pending messages are flushed before the refresh, and the family data is refreshed last,
        // only if the family service exists.
        messageViewModel.flushPendingMessages()
        messageViewModel.refreshSessionList()
        messageViewModel.pinSessionList()
        familyInfoViewModel?.refresh()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observeViewModel() {
        messageViewModel.sessionList.observe(viewLifecycleOwner) {
            sessionList = it
            setNewData()
        }
        messageViewModel.messageInfoList.observe(viewLifecycleOwner) {
            // Each fixed entry takes the count of the first entry whose type matches. For example,
            // a matching entry with count 5 sets GiftNotice to 5, and no match resets it to 0.
            commonMessageItemList.forEachIndexed { index, item ->
                val find = it.find { messageInfo -> messageInfo.type == item.messageType.type }
                val count = find?.count ?: 0
                commonMessageItemList[index] = item.copy(count = count)
            }
            setNewData()
        }
        familyInfoViewModel?.getMemberCount()?.observe(viewLifecycleOwner) {
            // A null count is ignored, so the last known family row stays.
            it ?: return@observe
            familyNew = SessionListFamilyNew(count = it)
            setNewData()
        }
        messageViewModel.sessionInfo.observe(viewLifecycleOwner) {
            officialRewardData = OfficialRewardItem(it)
            setNewData()
        }

        messageViewModel.unreadSessionFlag.observe(viewLifecycleOwner) {
            Logger3.d("tag_message_list", "clearAllUnReadMsgSuccessLD: $it")
            // A true flag clears the cached messages and local records, then reloads everything
            // through loadData.
            if (it) {
                messageViewModel.clearMessageCache()
                messageViewModel.clearLocalRecords()
                loadData()
            }
        }
    }

    override fun onDeleteClicked(itemData: SessionInfo) {
        deleteSession(itemData)
    }

    override fun onHiddenClicked(itemData: SessionInfo) {
        hideSession(itemData)
    }

    override fun onPinClicked(itemData: SessionInfo) {
        messageViewModel.changePinSession(itemData)
    }

    override fun onResume() {
        super.onResume()

        checkNotificationOpen()
        messageViewModel.clearMessageCache()
        messageViewModel.clearLocalRecords()
        familyInfoViewModel?.refresh()
        // The refresh runs only when the setting differs from the snapshot, for example after it
        // was toggled on another screen. The snapshot is then updated so the next resume does not
        // refresh again.
        if (hideFamilyGroup != MessageLocalService.closeGroupNewMsg) {
            messageViewModel.refreshSessionList()
            hideFamilyGroup = MessageLocalService.closeGroupNewMsg
        }
    }
}
