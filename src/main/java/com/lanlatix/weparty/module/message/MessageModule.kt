/*
 * Exposes the message feature as a single object that implements IMessageService itself and hands
 * each call to impl. emptyService() builds the do-nothing service: void methods do nothing, both
 * unread-count queries fail with AABModuleNotInitError, nullable getters return null and
 * getMessageFragment returns a blank Fragment. The three view-model getters and
 * formatMessageContent call requestInstall() and then forward. The other methods forward without
 * that call. featureName is fixed to "message", and onLogout only reruns refresh.
 */
package com.lanlatix.weparty.module.message

import android.text.Spanned
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.weparty.message.match.viewmodel.ChatMatchViewModel2
import app.common.data.Result2
import app.message.model.MessageItem
import app.message.model.UnreadActivityRewardInfo
import app.message.repository.MessageRepository
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.message.viewmodel.MessageListProvider

/**
 * Each method forwards to impl. Which implementation answers is decided by BaseDynamicModule,
 * not here.
 */
object MessageModule : BaseDynamicModule<IMessageService>(IMessageService::class), IMessageService {

    /**
     * Builds a new anonymous service on each call. Its impl is null, so it has no implementation
     * to delegate to and answers everything itself.
     */
    override fun emptyService(): IMessageService {
        return object : IMessageService {
            /**
             * This object has no implementation behind it, so impl always returns null here.
             */
            override val impl: IMessageService? get() = null

            override fun refresh() {
            }

            /**
             * Reports Failure instead of a zero count, so a caller can tell an unavailable count
             * from zero unread messages. getFilteredUnreadCount below behaves the same way for any
             * originByBlock value.
             */
            override suspend fun getUnreadMessageCount(): Result2<Int> {
                return Result2.Failure(AABModuleNotInitError())
            }

            override suspend fun getRecentConversations(): Result2<UnreadActivityRewardInfo>? {
                return null
            }

            /**
             * The return type is non-null, so this gives a new empty Fragment on every call rather
             * than null.
             */
            override fun getMessageFragment(): Fragment {
                return Fragment()
            }

            override fun getMessageViewModel(owner: ViewModelStoreOwner): ChatMatchViewModel2? {
                return null
            }

            override fun getMessageListViewModel(owner: ViewModelStoreOwner): MessageListProvider? {
                return null
            }

            override fun getInputViewModel(owner: ViewModelStoreOwner): MessageRepository? {
                return null
            }

            override fun formatMessageContent(msgContent: MessageItem): Spanned? {
                return null
            }

            override suspend fun getFilteredUnreadCount(originByBlock: Boolean): Result2<Int> {
                return Result2.Failure(AABModuleNotInitError())
            }

            /**
             * Ignores both arguments, so onItemClick is never attached to the adapter.
             */
            override fun bindAdapterItemClick(
                adapter: MultiTypeAdapter,
                onItemClick: (getAdapterCount: Int) -> Unit
            ) {
            }
        }
    }

    override val featureName: String get() = "message"

    override fun refresh() {
        impl.refresh()
    }

    override suspend fun getUnreadMessageCount(): Result2<Int> {
        return impl.getUnreadMessageCount()
    }

    override suspend fun getRecentConversations(): Result2<UnreadActivityRewardInfo>? {
        return impl.getRecentConversations()
    }

    override fun getMessageFragment(): Fragment {
        return impl.getMessageFragment()
    }

    /**
     * requestInstall() runs before impl is read here and in the next three methods. In this module
     * only these four make that call.
     */
    override fun getMessageViewModel(owner: ViewModelStoreOwner): ChatMatchViewModel2? {
        requestInstall()
        return impl.getMessageViewModel(owner)
    }

    override fun getMessageListViewModel(owner: ViewModelStoreOwner): MessageListProvider? {
        requestInstall()
        return impl.getMessageListViewModel(owner)
    }

    override fun getInputViewModel(owner: ViewModelStoreOwner): MessageRepository? {
        requestInstall()
        return impl.getInputViewModel(owner)
    }

    override fun formatMessageContent(msgContent: MessageItem): Spanned? {
        requestInstall()
        return impl.formatMessageContent(msgContent)
    }

    override suspend fun getFilteredUnreadCount(originByBlock: Boolean): Result2<Int> {
        return impl.getFilteredUnreadCount(originByBlock)
    }

    /**
     * The callback goes through unchanged, and the Int it later receives is chosen entirely by the
     * implementation.
     */
    override fun bindAdapterItemClick(
        adapter: MultiTypeAdapter,
        onItemClick: (getAdapterCount: Int) -> Unit
    ) {
        impl.bindAdapterItemClick(adapter, onItemClick)
    }

    /** The signed-out user's sessions go (LoginManager's logout). */
    fun onLogout() = refresh()
}
