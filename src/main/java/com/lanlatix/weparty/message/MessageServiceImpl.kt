/*
 * Implements IMessageService as a facade over the message module. View-model getters build a
 * ViewModelProvider with MessageViewModelFactory on the caller's owner and return concrete view
 * models under interface types. The suspend queries and refresh pass straight through to
 * getMessageManager(). formatMessageContent turns a message body's HTML into a Spanned, and
 * bindAdapterItemClick hands an adapter to MessageImReportHelper.
 */
package com.lanlatix.weparty.message

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.weparty.message.match.viewmodel.ChatMatchViewModel2
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.message.manager.getMessageManager
import com.lanlatix.weparty.message.match.viewmodel.ChatMatchViewModel
import com.lanlatix.weparty.message.report.MessageImReportHelper
import com.lanlatix.weparty.message.sessiondetail.viewmodel.SessionDetailViewModel
import com.lanlatix.weparty.message.viewmodel.MessageListProvider
import com.lanlatix.weparty.message.viewmodel.MessageViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import com.lanlatix.weparty.module.message.IMessageService
import app.common.data.Result2
import app.message.model.MessageItem
import app.message.model.UnreadActivityRewardInfo
import app.message.repository.MessageRepository

class MessageServiceImpl : IMessageService {
    override val impl: IMessageService
        get() = this

    override fun getMessageFragment(): Fragment = MessageListFragment()

    /**
     * ViewModelProvider caches by class per owner, so repeated calls with the same owner return
     * the same ChatMatchViewModel instance, exposed as ChatMatchViewModel2.
     */
    override fun getMessageViewModel(owner: ViewModelStoreOwner): ChatMatchViewModel2 =
        ViewModelProvider(owner, MessageViewModelFactory()).get(ChatMatchViewModel::class.java)

    override fun getMessageListViewModel(owner: ViewModelStoreOwner): MessageListProvider =
        ViewModelProvider(owner, MessageViewModelFactory()).get(SessionDetailViewModel::class.java)

    override fun getInputViewModel(owner: ViewModelStoreOwner): MessageRepository =
        ViewModelProvider(owner, MessageViewModelFactory()).get(MessageViewModel::class.java)

    override suspend fun getUnreadMessageCount(): Result2<Int> {
        return getMessageManager().getUnreadMessageCount()
    }

    override suspend fun getRecentConversations(): Result2<UnreadActivityRewardInfo> {
        return getMessageManager().getRecentConversations()
    }

    override suspend fun getFilteredUnreadCount(filtered: Boolean): Result2<Int> {
        return getMessageManager().getFilteredUnreadCount(filtered)
    }

    /**
     * Refreshing here consists only of clearing the message manager; nothing is reloaded in this
     * method.
     */
    override fun refresh() {
        getMessageManager().clear()
    }

    override fun formatMessageContent(msgContent: MessageItem): Spanned {
        // A null body or null content becomes an empty string, giving an empty Spanned rather than
        // failing.
        val html = msgContent.body?.content ?: ""
        // API 24 and above take an explicit FROM_HTML_MODE_LEGACY flag; older versions use the
        // one-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
    }

    override fun bindAdapterItemClick(adapter: MultiTypeAdapter, onItemClick: (Int) -> Unit) {
        MessageImReportHelper.registerReportImViewBinder(adapter, onItemClick)
    }
}
