/*
 * Turns roulette events from a game event source into room UI: a refund dialog, and chat messages
 * of type ROULETTE for new bets, winners and the owner's rebate. The event source comes lazily
 * from GameModule and may be null, in which case observeViewModel registers no observers. New-bet
 * messages are sent at once. Winner and rebate messages are wrapped in runnables and posted with a
 * 5000 ms delay. Those runnables are kept in fields and a list so onDestroy can cancel any send
 * still waiting.
 */
package com.lanlatix.weparty.room.game.roulette

import androidx.lifecycle.LifecycleOwner
import app.chat.message.ChatMessage
import app.chat.message.RouletteMsgContent
import app.common.data.LazyUtils
import app.util.resource.ResourceUtil
import game.livedata.RouletteEventSource
import viewmodel.ToastHelper
import com.lanlatix.frame.ext.removeLineBreaks
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.util.removeCallbacks as cancelDelayed
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

/**
 * 转盘监听
 */
class RouletteComp(
    lifecycleOwner: LifecycleOwner
) : BaseRoomComp(lifecycleOwner) {


    /**
     * Built from the component's viewModelStoreOwner on the first read of rouletteViewModel, and
     * the lazy is not synchronized.
     */
    private val rouletteViewModelLazy = LazyUtils.lazyUnsynchronized {
        GameModule.getGameDialogProvider(viewModelStoreOwner)
    }

    /**
     * The chat view model is scoped to the fragment's store when a fragment exists, and otherwise
     * to the host activity's store. If neither is present, the first access throws from the
     * non-null assertion.
     */
    private val chatMessageViewModelLazy = createViewModelLazy(
        ChatMessageViewModel::class,
        { (fragment ?: hostActivity!!).viewModelStore },
        { RoomViewModelFactory() })
    private val chatMessageViewModel: ChatMessageViewModel
        get() = chatMessageViewModelLazy.value
    val rouletteViewModel: RouletteEventSource?
        get() = rouletteViewModelLazy.value


    override fun observeViewModel() {

        // 退款弹窗
        rouletteViewModel?.rouletteStateChanges()?.observe(viewLifecycleOwner) {
            // A dialog is shown for each refund event, with the event's refunded coin amount
            // formatted into the string resource.
            CommonDialog.Builder()
                .setMessage(ResourceUtil.getString(R.string.room_roulette_money_back, it.coins))
                .setConfirmText(ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_confirm))
                .themeColor(CommonThemeColor.GREEN.value)
                .build()
                .show(fragmentManager)
        }

        // 获奖结果，延迟5秒发送
        rouletteViewModel?.rouletteWinnerResults()?.observe(viewLifecycleOwner) {
            // The runnable captures this event's name and coins, so each delayed message reports
            // its own winner even if later events arrive during the wait. The text strips line
            // breaks from the name, but the name field keeps the name unchanged.
            val runnable = Runnable {
                chatMessageViewModel.sendMessages(
                    mutableListOf(
                        ChatMessage.create(
                            type = MessageType.ROULETTE,
                            content = RouletteMsgContent(
                                text = ResourceUtil.getString(R.string.room_roulette_winner_result, it.name.removeLineBreaks(), it.coins),
                                name = it.name,
                                coins = it.coins
                            )
                        )
                    )
                )
            }
            // Every posted winner runnable is tracked, so onDestroy can cancel each pending send.
            winnerRunnable = runnable
            pendingRunnables += runnable
            // The same runnable instance must later be passed to cancelDelayed for the pending
            // post to be cancelled.
            postDelayed(runnable, 5000)
        }

        // 新增投注
        rouletteViewModel?.rouletteSpinResults()?.observe(viewLifecycleOwner) {
            // 不是新增的则不发消息
            if (!it.isNew) return@observe
            // Here the stripped name goes into both the text and the name field, unlike in the
            // winner message.
            val name = it.name.removeLineBreaks()
            chatMessageViewModel.sendMessages(
                mutableListOf(
                    ChatMessage.create(
                        type = MessageType.ROULETTE,
                        content = RouletteMsgContent(
                            text = ResourceUtil.getString(R.string.room_roulette_new_join, name),
                            name = name
                        )
                    )
                )
            )
        }

        // 房主分成，延迟5秒发送
        rouletteViewModel?.rouletteOwnerRebates()?.observe(viewLifecycleOwner) {
            val runnable = Runnable {
                // The string is formatted only when the runnable runs, after the delay, using the
                // coins captured from this event.
                val str = ResourceUtil.getString(R.string.room_roulette_owner_rebat, it.coins)
                chatMessageViewModel.sendMessages(
                    mutableListOf(
                        ChatMessage.create(
                            type = MessageType.ROULETTE,
                            content = RouletteMsgContent(
                                text = str,
                                coins = it.coins
                            )
                        )
                    )
                )
                // The toast repeats the exact chat text, so both appear together.
                ToastHelper.showToast(str)
            }
            // Every posted rebate runnable is tracked, so onDestroy can cancel each pending
            // message and toast.
            rebateRunnable = runnable
            pendingRunnables += runnable
            postDelayed(runnable, 5000)
        }
    }


    /**
     * Each of these holds only the most recently posted runnable of its kind, and that runnable is
     * also in pendingRunnables.
     */
    private var winnerRunnable: Runnable? = null
    private var rebateRunnable: Runnable? = null
    /**
     * Gains one entry per delayed winner or rebate event and is emptied only in onDestroy.
     */
    private val pendingRunnables = mutableListOf<Runnable>()
    override fun onDestroy() {
        super.onDestroy()
        winnerRunnable?.let { cancelDelayed(it) }
        rebateRunnable?.let { cancelDelayed(it) }
        // Cancels every runnable in the list, whether or not it has already run, then clears the
        // list.
        pendingRunnables.forEach { cancelDelayed(it) }
        pendingRunnables.clear()
    }
}
