/*
 * Places a chat-message icon and its badge over a running game at positions the game reports,
 * opens or closes the room chat panel when the icon is clicked, and badges new messages. The
 * message sender and panel controller are fetched lazily from the host activity and may be null,
 * so every use is null-safe and does nothing without them. onCreate binds the badge first and then
 * observes two streams: layout changes from the game move the icon, and each message-list emission
 * asks for the badge.
 */
package com.lanlatix.weparty.zalvovo.chat.component

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.chat.panel.ChatMessageSender
import app.chat.panel.ChatPanelController
import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.DotView
import com.lanlatix.frame.dot.HiddenDot
import com.lanlatix.frame.dot.NumDot
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.zalvovo.data.ClickMessageOpData
import com.lanlatix.weparty.zalvovo.data.CocosPosition
import com.lanlatix.weparty.zalvovo.data.CocosViewSize
import com.lanlatix.weparty.zalvovo.viewmodel.GameSettingsHost
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomChatMessagePanelStatus
import app.common.data.LazyUtils
import com.lanlatix.frame.util.DensityUtil

internal class ChatMessageComp(
    lifecycleOwner: LifecycleOwner,
    private val ivMessage: View,
    private val dotView: DotView,
    private val cocosViewModel: GameSettingsHost<*, *, *, *>
) : ViewComponent(lifecycleOwner) {

    // 聊天消息
    val chatMessageViewModel: ChatMessageSender? by LazyUtils.lazyUnsynchronized(
        initializer = {
            // 消息
            RoomModule.getMediaHandler(requireHostActivity())
        }
    )

    /**
     * When this is null, isPanelExpanded returns false and every panel status change does nothing.
     */
    val roomGameViewModel: ChatPanelController? by LazyUtils.lazyUnsynchronized(
        initializer = {
            RoomModule.getRoomPanel(requireHostActivity())
        }
    )

    /**
     * Badge state that dotView follows once attachMessageDot binds it.
     */
    private val messageDot = Dot(arrayListOf(), "MessageDot")

    override fun onCreate() {
        super.onCreate()
        attachMessageDot()
        observeViewModels()
    }

    private fun attachMessageDot() {
        dotView.observeDot(viewLifecycleOwner, messageDot)
    }

    private fun observeViewModels() {
        //小游戏界面边距变化 需要重新布局
        cocosViewModel.magicModesLiveData.observe(
            viewLifecycleOwner,
            Observer { data ->
                layoutMessageIcon(data.position, data.size)
            }
        )

        // Any change to the message list requests the badge, whatever the contents are.
        chatMessageViewModel?.messageList?.observePending(viewLifecycleOwner, Observer {
            updateDotVisibility(true)
        })
    }

    /**
     * Margins are measured from the icon centre: with position (100, 200) and size 40×40,
     * leftMargin is 80, bottomMargin is 180 and the badge's leftMargin is 30.
     */
    fun layoutMessageIcon(position: CocosPosition, messageIconSize: CocosViewSize) {
        // 设置消息图标的宽度和高度
        ivMessage.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = messageIconSize.width.toInt()
            height = messageIconSize.height.toInt()

            // 计算消息图标的位置
            leftMargin =
                (position.x - (messageIconSize.width / 2)).toInt()

            bottomMargin =
                (position.y - (messageIconSize.height / 2)).toInt()
        }

        dotView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            leftMargin = (messageIconSize.width * 3 / 4).toInt()
            topMargin = DensityUtil.dp2px(1)
        }
    }

    fun onMessageClick(data: ClickMessageOpData) {
        // The choice is made from isInputEnabled, not from isPanelVisible, which collapsePanel and
        // updateDotVisibility read.
        if (isPanelExpanded()) {
            collapsePanel()
        } else {
            // Opening the panel also lays out the icon again from the click data and asks to clear
            // the badge.
            layoutMessageIcon(data.position, data.size)
            expandPanel()
            updateDotVisibility(false)
        }
    }

    fun isPanelExpanded(): Boolean = roomGameViewModel?.isInputEnabled ?: false

    fun collapsePanel() {
        // A visible panel is hidden outright; otherwise the status is set to Shrinking.
        if (roomGameViewModel?.isPanelVisible == true) {
            roomGameViewModel?.setPanelStatus(RoomChatMessagePanelStatus.Hide)
            return
        }
        roomGameViewModel?.setPanelStatus(RoomChatMessagePanelStatus.Shrinking)
    }

    fun expandPanel() {
        roomGameViewModel?.setPanelStatus(RoomChatMessagePanelStatus.Expanding)
    }

    fun resetDot() {
        // Writes a zero count straight to dotView without changing messageDot.
        dotView.applyDot(NumDot(0))
    }

    fun updateDotVisibility(visible: Boolean) {
        // The badge is shown, wrapping the flag in HiddenDot, only while the panel is visible; in
        // any other case it is hidden.
        if (roomGameViewModel?.isPanelVisible == true) {
            messageDot.show(HiddenDot(visible))
        } else {
            messageDot.hide()
        }
    }
}
