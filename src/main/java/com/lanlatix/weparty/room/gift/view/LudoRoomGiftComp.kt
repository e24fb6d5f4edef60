/*
 * Reacts to lucky-lottery notifications from the gift view model. When the current user is the
 * winner, it shows a toast for combo gifts or a routed reward dialog otherwise, then calls
 * clearDownload on the wallet view model. Every notification, whoever won, is then posted as a
 * lucky-gift-reward chat message. A private viewModels extension resolves the chat view model
 * lazily.
 */
package com.lanlatix.weparty.room.gift.view

import android.os.Bundle
import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.BelriLorLotteryNotify
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.chat.message.ChatMessage
import app.chat.message.BelriLorRewardMsgContent
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper

class LudoRoomGiftComp protected constructor() : ViewComponent(null) {
    private val giftViewModel by lazy {
        GiftModule.observeGiftState(viewModelStoreOwner)
    }
    private val walletViewModel by lazy {
        WalletModule.getWalletView(viewModelStoreOwner)
    }
    /**
     * Created on first access through the viewModels extension below, from the component's
     * fragment, or from its host activity when there is no fragment.
     */
    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { RoomViewModelFactory() }

    private fun initViews() {
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
        // If giftViewModel or its luckyLotteryState is null, no observer is registered and no
        // notification is ever handled.
        observeBelriLorNotify()
    }

    private fun observeBelriLorNotify() {
        giftViewModel?.luckyLotteryState?.observe(viewLifecycleOwner) {
            handleBelriLorNotify(it)
        }
    }

    private fun handleBelriLorNotify(notify: BelriLorLotteryNotify) {
        // Only the toast, the dialog and the wallet call depend on this check; the chat message at
        // the end goes out for every notification.
        if (notify.userInfo.uid == ProfileModule.getCurrentUid()) {
            if (notify.giftInfo.isComboGift() == 1) {
                ToastHelper.showToast(ResourceUtil.getString(R.string.common_lucky_gift_reward, notify.giftInfo.name, notify.lotteryRatio))
            } else {
                // 弹窗
                val dialog = Router.instance.createInstanceByPath<BaseDialogFragment>("/gift/lucky_gift_reward")
                // A null result from the router skips both the arguments and show, so nothing is
                // displayed.
                dialog?.apply {
                    arguments = Bundle().apply {
                        putParcelable("extra_lucky_gift_reward", notify)
                    }
                }?.show(fragmentManager)
            }
            walletViewModel?.clearDownload()
        }
        chatMessageViewModel.sendMessages(mutableListOf(ChatMessage.create(MessageType.LUCKY_GIFT_REWARD, BelriLorRewardMsgContent(notify))))
    }

}

/**
 * The owner and factory are produced only on first access; the default owner throws if both
 * fragment and hostActivity are null.
 */
@MainThread
private inline fun <reified VM : ViewModel> ViewComponent.viewModels(
    noinline ownerProducer: () -> ViewModelStoreOwner = { fragment ?: hostActivity!! },
    noinline factoryProducer: () -> ViewModelProvider.Factory,
): Lazy<VM> {
    return ViewModelLazy(
        VM::class,
        { ownerProducer().viewModelStore },
        factoryProducer,
    )
}
