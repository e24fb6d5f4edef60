/*
 * Lets the user pick between plain messages, danmaku and world broadcasts from a popup panel, and
 * reports each accepted choice to a MsgTypeCallback. showPopup wraps one lazily inflated panel in
 * a new Popup. refreshPanel then fills the three rows from the DanmakuViewModel's current data and
 * rewires their clicks, and each row click goes through selectMsgType, which runs the tier and
 * remaining-count checks before msgType changes. While the panel is hidden, observeViewModel keeps
 * the danmaku row's text current.
 */
package com.lanlatix.weparty.room.chat.view

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import activity.setGone
import activity.setVisibleIf
import app.common.data.lazyUnsynchronized
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.danmaku.DanmakuViewModel
import com.lanlatix.weparty.room.danmaku.util.isDanmakuSupported
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import danmaku.entity.DanmakuInfo
import level.medal.SvipUtils
import app.ui.layout.LifecycleViewComponent
import app.room.binding.MsgInputTypeSwitchBinding
import com.lanlatix.frame.util.DensityUtil
import popup.Popup
import popup.PopupFactory as PopupBuilder
import androidx.core.content.ContextCompat as ContextColors
import viewmodel.ToastHelper

/**
 * 消息/广播/弹幕的切换逻辑
 */
class ChatMsgTypeSwitchComp(
    lifecycleOwner: LifecycleOwner,
    private val callback: MsgTypeCallback
) : LifecycleViewComponent(lifecycleOwner) {

    /**
     * Inflated on first use, with no parent, and the same view is handed to every popup that
     * showPopup creates, so refreshPanel must rebind its listeners on each call.
     */
    private val msgTypesPanelBinding: MsgInputTypeSwitchBinding by lazyUnsynchronized {
        MsgInputTypeSwitchBinding.inflate(LayoutInflater.from(this.attachedContext), null, false)
    }
    /**
     * Its danmakuInfoData supplies the remaining and total counts used both for the row text and
     * for the selection checks.
     */
    private val danmuViewModel: DanmakuViewModel by activityViewModels { RoomViewModelFactory() }

    /**
     * Starts as plain message and changes only through selectMsgType, once a choice passes its
     * checks.
     */
    var msgType: MsgType = MsgType.MSG_TYPE_MSG
        private set

    override fun observeViewModel() {
        super.observeViewModel()
        // Only the danmaku row is re-rendered here; the broadcast row's text is refreshed only
        // when refreshPanel runs.
        danmuViewModel.danmakuInfoData.observe(viewLifecycleOwner) {
            updateDanmuLayout(it)
        }
    }

    /**
     * Choosing the current type again does nothing and does not call the callback, and switching
     * to plain messages is always accepted. For danmaku or broadcast, a failed tier check or a
     * remaining count of zero or less shows a toast and returns, leaving msgType unchanged.
     * Missing data counts as 0: with remainingSvipNum 2, danmaku is accepted, but with null data
     * it is refused.
     */
    private fun selectMsgType(type: MsgType) {
        if (msgType != type) {
            if (type == MsgType.MSG_TYPE_DANMU) {
                if (!isDanmakuSupported()) {
                    ToastHelper.showToast(SvipUtils.getSvipSixLimitTip())
                    return
                }
                if ((danmuViewModel.danmakuInfoData.value?.remainingSvipNum ?: 0) <= 0) {
                    ToastHelper.showToast(
                        ResourceUtil.getString(
                            R.string.room_chat_danmaku_count,
                            "0"
                        )
                    )
                    return
                }
            }
            if (type == MsgType.MSG_TYPE_BROADCAST) {
                if (!SvipUtils.isSvipSixOrAbove()) {
                    ToastHelper.showToast(SvipUtils.getSvipSevenLimitTip())
                    return
                }
                if ((danmuViewModel.danmakuInfoData.value?.remainWorldBroadcastNum ?: 0) <= 0) {
                    ToastHelper.showToast(
                        ResourceUtil.getString(
                            R.string.room_chat_danmaku_count,
                            "0"
                        )
                    )
                    return
                }
            }
            msgType = type
            callback.onMsgTypeSelected(type)
        }
    }

    /**
     * The isSvipSixOrAbove argument only decides whether the danmaku row and its divider are
     * shown; the selection checks make their own SvipUtils calls.
     */
    fun showPopup(v: View, isSvipSixOrAbove: Boolean) {
        val context = requireHostActivity()
        val popupPadding = DensityUtil.dp2px(32f)
        val popup = PopupBuilder.create(context)
            .setOutsideTouchable(true)
            .setContentPadding(popupPadding, 0, popupPadding, 0)
            .setContentView(msgTypesPanelBinding.root)
            .setAnimationStyle(0)
            .setCornerRadius(3)
            .setElevation(0f)
            .setFocusable(false)
            .setBackgroundColor(ContextColors.getColor(context, com.lanlatix.weparty.R.color.transparent))
            .setClippingEnabled(false)
            .setShowArrow(false)
        refreshPanel(popup, isSvipSixOrAbove)
        popup.show(v)
    }

    /**
     * When isSvipSixOrAbove holds, the row shows the remaining and total broadcast counts, using 0
     * for missing data, and hides the tier label. Otherwise it shows the generic description and
     * the label for the level from getSvipSevenNicknameLevel.
     */
    private fun updateBroadcastLayout(danmakuInfo: DanmakuInfo?) {
        val layout = msgTypesPanelBinding.layoutBroadcast
        if (SvipUtils.isSvipSixOrAbove()) {
            layout.desc.text = ResourceUtil.getString(
                R.string.room_input_broadcast_num_desc,
                danmakuInfo?.remainWorldBroadcastNum ?: 0,
                danmakuInfo?.totalWorldBroadcastNum ?: 0
            )
            (layout.imgSvipLevel).setGone()
        } else {
            layout.desc.text = ResourceUtil.getString(
                R.string.room_input_broadcast_desc
            )
            SvipUtils.showSvipLabel(
                SvipUtils.getSvipSevenNicknameLevel(),
                layout.imgSvipLevel
            )
        }
    }

    /**
     * Follows the broadcast row's pattern, but the branch depends on isSvipThreeOrAbove and the
     * counts are remainingSvipNum and totalSvipNum.
     */
    private fun updateDanmuLayout(danmakuInfo: DanmakuInfo?) {
        val layout = msgTypesPanelBinding.layoutDanmu
        if (SvipUtils.isSvipThreeOrAbove()) {
            layout.desc.text = ResourceUtil.getString(
                R.string.room_input_danmu_num_desc,
                danmakuInfo?.remainingSvipNum ?: 0,
                danmakuInfo?.totalSvipNum ?: 0
            )
            (layout.imgSvipLevel).setGone()
        } else {
            layout.desc.text = ResourceUtil.getString(
                R.string.room_input_danmu_desc
            )
            SvipUtils.showSvipLabel(
                SvipUtils.getSvipSixChatLevel(),
                layout.imgSvipLevel
            )
        }
    }

    private fun refreshPanel(popup: Popup, isSvipSixOrAbove: Boolean) {
        val msgLayout = msgTypesPanelBinding.layoutMsg
        val danmuLayout = msgTypesPanelBinding.layoutDanmu
        val broadcastLayout = msgTypesPanelBinding.layoutBroadcast
        //msgLayout typeSwitch
        msgLayout.typeIcon.setImageResource(R.drawable.dialog_pop_input_msg_selector)
        msgLayout.desc.text = ResourceUtil.getString(R.string.room_input_msg_desc)
        // Selection comes from msgType, so only the row matching the current type is marked as
        // selected when the panel opens.
        msgLayout.root.isSelected = msgType == MsgType.MSG_TYPE_MSG
        //danmuLayout typeSwitch
        danmuLayout.typeIcon.setImageResource(R.drawable.dialog_pop_input_danmu_selector)
        updateDanmuLayout(danmuViewModel.danmakuInfoData.value)
        danmuLayout.root.isSelected = msgType == MsgType.MSG_TYPE_DANMU
        //broadcastLayout typeSwitch
        broadcastLayout.typeIcon.setImageResource(R.drawable.dialog_pop_input_broadcast_selector)
        updateBroadcastLayout(danmuViewModel.danmakuInfoData.value)
        broadcastLayout.root.isSelected = msgType == MsgType.MSG_TYPE_BROADCAST

        //danmuLayout
        danmuLayout.root.setVisibleIf(isSvipSixOrAbove)
        msgTypesPanelBinding.viewLine2.setVisibleIf(isSvipSixOrAbove)

        // Listeners are reassigned on every call so that each one closes this call's popup, not
        // one from an earlier call. Tapping the panel background dismisses it without changing the
        // type.
        msgTypesPanelBinding.root.setOnClickListener { popup.dismiss() }
        msgLayout.root.setOnClickListener {
            popup.dismiss()
            selectMsgType(MsgType.MSG_TYPE_MSG)
        }
        danmuLayout.root.setOnClickListener {
            // The popup is dismissed first, so it closes even when selectMsgType then refuses the
            // choice with a toast.
            popup.dismiss()
            selectMsgType(MsgType.MSG_TYPE_DANMU)
        }
        broadcastLayout.root.setOnClickListener {
            popup.dismiss()
            selectMsgType(MsgType.MSG_TYPE_BROADCAST)
        }
    }

    interface MsgTypeCallback {
        fun onMsgTypeSelected(type: MsgType)
    }

    enum class MsgType {
        MSG_TYPE_MSG,
        MSG_TYPE_DANMU,
        MSG_TYPE_BROADCAST,
    }
}
