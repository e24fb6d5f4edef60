/*
 * Drives the room's red packet flow: each list of RedPacketInfo from the game float provider
 * replaces a local queue, and the head of that queue is the packet on screen. The head is shown as
 * a grab dialog, or only as an animated entry view when the room config switch is off. An
 * auto-dismiss task drops the head after seven seconds and presents the next one. Once a pushed
 * list arrives through queueObserver, it takes precedence over the pulled red packet state, which
 * notifyReceived tracks. Dialog dismiss results bring the entry back and record whether the user
 * opened the packet, which decides what a later tap on the entry does.
 */
package com.lanlatix.weparty.room.game.redpacket

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.data.GrabDialogDismissResult
import com.lanlatix.weparty.module.game.data.RedPacketGrabNotify
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.module.room.data.RedPacketInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.opensource.svgaplayer.WenextSvgaView
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.log.Logger3
import app.chat.message.ChatMessage
import app.chat.message.GrabRedPacketMsgContent
import java.util.LinkedList

class RedPacketComp(lifecycleOwner: LifecycleOwner, val dynamicLayers: DynamicLayers<*, *>) : BaseRoomComp(
    lifecycleOwner
) {
    companion object {
        private const val TAG = "tag_red_packet_comp"
        /**
         * Delay in milliseconds before autoDismissTask drops the head packet, that is seven
         * seconds.
         */
        private const val AUTO_DISMISS_TIMES = 7000L
    }

    /**
     * The entry view starts hidden, and clicks always act on the queue head rather than
     * currentRedPacket, so they follow whatever list arrived last.
     */
    private val redPacketView by lazyUnsynchronized {
        object : IDynamicView<WenextSvgaView>(dynamicLayers, R.id.id_chat_room_red_packet_view) {

            override fun bindView(view: WenextSvgaView) {
                view.visibility = View.GONE
                view.setAsset("red_packet_receive_entry_bg.svga")
                view.setOnClickListener {
                    val top = redPacketQueue.peek()
                    if (top == null) {
                        return@setOnClickListener
                    }
                    // isMeOpen is set from the dismiss result in observeViewModel; an opened
                    // packet leads to its result page instead of a second grab dialog, and the
                    // room id falls back to 0 when the owner uid is null.
                    if (top.isMeOpen) {
                        hostActivity?.also {
                            Router.instance.createRequest(it, "/game/grab_result")
                                .withParcelable("extra_red_packet_info", top)
                                .withLong("extra_room_id", RoomModule.getOwnerUid() ?: 0)
                                .navigate()
                        }

                    } else {
                        // manuallyClicked makes the dialog show even when the room config switch
                        // would otherwise fall back to the entry, and a tapped dialog is not
                        // auto-dismissed.
                        popupGrabDialog(top, false, true)
                        hideGrabRedPacketEntry()
                    }
                }
            }
        }
    }

    private val redPacketViewModel by lazyUnsynchronized {
        GameModule.getGameFloatProvider(viewModelStoreOwner)
    }

    /**
     * Ordered copy of the latest list, with the head being the packet on screen; it is replaced
     * wholesale on every update and never appended to.
     */
    private var redPacketQueue = LinkedList<RedPacketInfo>()
    private val chatMessageViewModel by createViewModelLazy(
        ChatMessageViewModel::class,
        { fragment?.viewModelStore ?: hostActivity!!.viewModelStore },
        { RoomViewModelFactory() }
    )

    private val attrViewModel by createViewModelLazy(
        RoomAttrViewModel::class,
        { fragment?.viewModelStore ?: hostActivity!!.viewModelStore },
        { RoomViewModelFactory() }
    )

    /**
     * The packet currently presented and timed; while it is non-null, showNextRedPacket does
     * nothing until clearCurRedPacket resets it.
     */
    private var currentRedPacket: RedPacketInfo? = null
    /**
     * Set when a pushed list arrives so that a later pull result cannot overwrite newer data; it
     * is reset on each load.
     */
    private var notifyReceived = false

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        onImmediateLoad()
    }

    /**
     * Runs on first load and on every new intent: it does nothing without an owner uid, and
     * otherwise re-enables pull results and dismisses any grab dialog for that uid.
     */
    override fun onImmediateLoad() {
        val orientation = RoomModule.getOwnerUid() ?: return
        // 重置状态
        notifyReceived = false
        redPacketViewModel?.dismissGrabDialog(orientation)
    }

    override fun observeViewModel() {
        redPacketViewModel?.also {
            // observeForever is not bound to a lifecycle, so onDestroy has to remove
            // queueObserver.
            it.getRedPackets()?.observeForever(queueObserver)
            it.getGrabDialogDismissResults()?.observePending(viewLifecycleOwner) { p ->
                val top = redPacketQueue.peek()
                Logger3.i(TAG, "grabDialogDismiss, redPacketId: ${p.first}}, redPacketId:${top?.redPacketId}")
                // Only a dismiss for the current head counts; for example, a dismiss for packet 5
                // while the head is 6 is ignored, so a stale dialog cannot reveal the entry for
                // another packet.
                if (top?.redPacketId == p.first) {
                    showGrabRedPacketEntry()
                    top.isMeOpen = p.second == GrabDialogDismissResult.Opened
                }
            }
            it.getRedPacketState()?.observe(viewLifecycleOwner) { result ->
                if (notifyReceived) {
                    Logger3.w(TAG, "had received notify when pull return")
                    return@observe // 已经接到Notify了，请求结果不要了
                }
                // Failed pulls are ignored and leave the queue as it is.
                if (result is Result2.Success) {
                    updateRedPacketQueue(result.data)
                }
            }
            // Each grab result is echoed into the room chat as a GRAB_RED_PACKET_RESULT message.
            it.getGrabState()?.observePending(viewLifecycleOwner) { grabResult ->
                sendGrabResultMessage(grabResult)
            }
        }
    }

    private val queueObserver = Observer<List<RedPacketInfo>> { p ->
        notifyReceived = true
        updateRedPacketQueue(p)
    }

    private fun sendGrabResultMessage(grabResult: RedPacketGrabNotify) {
        chatMessageViewModel.sendMessages(mutableListOf(ChatMessage.create(
            MessageType.GRAB_RED_PACKET_RESULT,
            GrabRedPacketMsgContent(
                senderUid = grabResult.newRecord.redPacketSender,
                grabUid = grabResult.newRecord.grabUid,
                grabberInfo = grabResult.graberUserInfo,
                senderInfo = grabResult.packetSenderUserInfo
            )
        )))
    }

    /**
     * If the head id is unchanged, only the queue contents are swapped, and the running timer and
     * dialog stay. Otherwise the current packet is torn down and the new head is presented; for
     * example, queue [A,B] receiving [B,C] cancels A's timer, dismisses its dialog and pops up B.
     * An empty list also takes the else path and leaves nothing shown.
     */
    private fun updateRedPacketQueue(p: List<RedPacketInfo>) {
        val ids = p.map { it.redPacketId }
        Logger3.i(TAG, "onRedPacketQueueUpdate, ids: $ids")
        val top = redPacketQueue.peek()
        val newTop = p.getOrNull(0)
        if (newTop != null && top?.redPacketId == newTop.redPacketId) {
            redPacketQueue.clear()
            redPacketQueue.addAll(p)
        } else {
            cancelAutoDismiss()
            clearCurRedPacket()
            redPacketQueue.clear()
            redPacketQueue.addAll(p)
            showNextRedPacket()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Cancels any running entry animation when the view lifecycle is destroyed, touching the
        // view only if it was inflated.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                if (redPacketView.isInflated()) {
                    redPacketView.withView {
                        it.animate().cancel()
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports the packet still presented, or null, to GameModule, and cancels the timer so
        // autoDismissTask cannot run after destroy.
        GameModule.onRedPacketReceived(currentRedPacket)
        cancelAutoDismiss()
        redPacketViewModel?.also {
            it.getRedPackets()?.removeObserver(queueObserver)
        }
    }

    private fun cancelAutoDismiss() {
        removeCallbacks(autoDismissTask)
    }

    private fun hideGrabRedPacketEntry() {
        // An already hidden entry returns early; otherwise it fades and shrinks to zero over 200
        // ms and only then is hidden.
        if (!redPacketView.isShowing()) return // gone
        redPacketView.withView { view ->
            view.animate()
                .alpha(0.0f)
                .scaleX(0.0f)
                .scaleY(0.0f)
                .setDuration(200L)
                .withEndAction { redPacketView.hide() }
                .start()
        }
    }

    private fun showGrabRedPacketEntry() {
        redPacketView.withView { view ->
            if (view.visibility == View.VISIBLE) return@withView
            view.alpha = 0.0f
            view.scaleX = 0.0f
            view.scaleY = 0.0f
            view.visibility = View.VISIBLE
            view.animate()
                .alpha(1.0F)
                .scaleX(1.0F)
                .scaleY(1.0F)
                .setDuration(200L)
                .start()
        }
    }

    private fun showNextRedPacket() {
        // Only one packet is timed at a time, so callers clear currentRedPacket first.
        if (currentRedPacket != null) {
            return
        }
        currentRedPacket = redPacketQueue.peek()?.also {
            GameModule.onRedPacketReceived(it)
        }
        // Automatic popups pass autoDismiss as true, and the timer starts only when a head
        // existed.
        popupGrabDialog(currentRedPacket, true)
        if (currentRedPacket != null) {
            postDelayed(autoDismissTask, AUTO_DISMISS_TIMES)
        }
    }

    private fun popupGrabDialog(redPacketInfo: RedPacketInfo?, autoDismiss: Boolean, manuallyClicked: Boolean = false) {
        if (redPacketInfo == null) return
        Logger3.i(TAG, "popupGrabDialog, redPacketId:${redPacketInfo.redPacketId}")
        // With the room dialog switch off, automatic popups show only the entry, while taps from
        // the entry skip this check.
        if (!manuallyClicked && !attrViewModel.getRoomConfigSwitch(GlobalConfigType.GLOBAL_ROOM_RED_PACKET_DIALOG.value)) {
            showGrabRedPacketEntry()
            return
        }
        // If the router returns null, nothing is shown.
        val dialog = Router.instance.createInstanceByPath("/game/grab_red_packet") as BaseDialogFragment?
        if (dialog != null) {
            dialog.arguments = Bundle().apply {
                putParcelable("extra_red_packet_info", redPacketInfo)
                putBoolean("extra_auto_dismiss", autoDismiss)
                putLong("extra_room_id", RoomModule.getOwnerUid() ?: 0)
            }
            // The tag lets clearCurRedPacket find and dismiss this dialog later.
            dialog.show(fragmentManager, "GrabRedPacket")
        }
    }

    /**
     * Drops the head from the queue, tears down its dialog and entry, and tells GameModule that no
     * packet is current.
     */
    private fun clearCurRedPacket() {
        Logger3.i(TAG, "clearCurRedPacket, curRedPacketId:${currentRedPacket?.redPacketId}")
        currentRedPacket = null
        GameModule.onRedPacketReceived(null)
        redPacketQueue.poll()
        (fragmentManager.findFragmentByTag("GrabRedPacket") as? BaseDialogFragment)?.dismissAllowingStateLoss()
        hideGrabRedPacketEntry()
    }

    /**
     * Timer path: the head is dropped and the next queued packet is presented; for example, [A,B]
     * becomes [B] and B's dialog pops up with a fresh seven-second timer.
     */
    private val autoDismissTask = Runnable {
        clearCurRedPacket()
        showNextRedPacket()
    }
}
