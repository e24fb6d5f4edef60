package com.lanlatix.weparty.module.message

import android.text.Spanned
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.weparty.message.match.viewmodel.ChatMatchViewModel2
import app.common.data.Result2
import app.message.model.MessageItem
import app.message.model.UnreadActivityRewardInfo
import app.message.repository.MessageRepository
import com.lanlatix.frame.aab.ChainedService
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.message.viewmodel.MessageListProvider

/**
 * MessageModule implements this by forwarding each call to impl. Its emptyService() fallback
 * returns Failure for counts, null for nullable getters and an empty Fragment, so callers must
 * handle those results.
 */
interface IMessageService : ChainedService<IMessageService> {
    // 刷新
    fun refresh()

    // 获取消息未读数
    suspend fun getUnreadMessageCount(): Result2<Int>

    // 查询最近联系人列表
    suspend fun getRecentConversations(): Result2<UnreadActivityRewardInfo>?

    // 获取消息Fragment
    fun getMessageFragment(): Fragment

    // 获取消息ViewModel
    fun getMessageViewModel(owner: ViewModelStoreOwner): ChatMatchViewModel2?

    // 获取消息列表ViewModel
    fun getMessageListViewModel(owner: ViewModelStoreOwner): MessageListProvider?

    // 获取输入相关ViewModel
    fun getInputViewModel(owner: ViewModelStoreOwner): MessageRepository?

    // 格式化消息
    fun formatMessageContent(msgContent: MessageItem): Spanned?

    /**
     * 根据条件获取筛选后的未读消息数量
     */
    suspend fun getFilteredUnreadCount(originByBlock: Boolean): Result2<Int>

    /**
     * 为adapter绑定条目点击回调
     */
    fun bindAdapterItemClick(
        adapter: MultiTypeAdapter,
        onItemClick: (getAdapterCount: Int) -> Unit
    )
}
