/*
 * Shows a quick-text panel with a three-column grid of canned phrases and an emotion panel hosted
 * in a child container. A bottom arrow is shifted to sit under the emotion whose click data
 * newInstance put into the arguments. The phrase list comes from an activity-scoped view model
 * observed in loadData. Tapping a phrase sends a quick message through the room's media handler;
 * success runs the hide callback, and failure shows a toast.
 */
package com.lanlatix.weparty.zalvovo.chat.fragment

import android.os.Build
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.QuickTextPanelBinding
import app.chat.message.ChatMessage
import app.chat.message.QuickMsgContent
import app.chat.panel.ChatMessageSender
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.zalvovo.bridge.QuickText
import app.ui.decoration.GridSpacingDecoration
import app.util.resource.ResourceUtil
import activity.intToInt
import chat.quicktext.QuickTextAdapter
import chat.quicktext.QuickTextDiffCallback
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.zalvovo.chat.viewmodel.QuickChatViewModel
import com.lanlatix.weparty.zalvovo.data.ClickEmotionOpData
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.chat.data.MessageType
import quicktext.QuickTextListener
import viewmodel.ToastHelper
import android.os.Bundle

class QuickChatFragment : BaseFragment(R.layout.fragment_zalvovo_emotion_quick_text), QuickTextListener {

    private val binding: QuickTextPanelBinding by viewBinding(QuickTextPanelBinding::bind)

    private var hidePanelCallback: (() -> Unit)? = null

    /**
     * Resolved from the hosting activity on first use. It is nullable, and when it is null a
     * phrase tap sends nothing.
     */
    private val chatMessageViewModel: ChatMessageSender? by lazyUnsynchronized {
        RoomModule.getMediaHandler(requireActivity())
    }
    private val quickChatViewModel: QuickChatViewModel by activityViewModels()
    private val quickTextAdapter: MultiTypeListAdapter<QuickText> by lazyUnsynchronized {
        MultiTypeListAdapter<QuickText>(QuickTextDiffCallback())
    }

    override fun initViews() {
        super.initViews()
        // The typed getParcelable overload needs API 33, so older releases use the deprecated
        // call. Both give null when there are no arguments.
        val emotionClickData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(EXTRA_COCOS_EMOTION_CLICK_OP_DATA, ClickEmotionOpData::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<ClickEmotionOpData>(EXTRA_COCOS_EMOTION_CLICK_OP_DATA)
        }
        emotionClickData?.let {
            // Move the bottom arrow under the clicked emotion
            val targetLeft = (it.position.x - it.size.width / 2).toInt() - ResourceUtil.getDimension(R.dimen.cocos_game_quick_chat_margin_left).toInt()
            // Reassigning layoutParams after the change makes the arrow lay out again with the new
            // margin.
            val params = binding.ivBottomArrow.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = targetLeft
            binding.ivBottomArrow.layoutParams = params
        }

        // Registers QuickText binding with this fragment passed as the QuickTextListener, before
        // any items arrive from loadData.
        quickTextAdapter.register(QuickText::class.java, QuickTextAdapter(this))
        binding.rcQuickText.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        binding.rcQuickText.addItemDecoration(
            GridSpacingDecoration(spanCount = 3, spacing = 6.intToInt(), verticalSpacing = 6.intToInt(), includeEdge = false)
        )
        binding.rcQuickText.adapter = quickTextAdapter

        // The tag check stops a recreated fragment from adding a second emotion panel on top of
        // the restored one. A null router result skips the rest of setup.
        if (childFragmentManager.findFragmentByTag("RoomGameEmotionPanel")==null) {
            val fragment = Router.instance.createInstanceByPath("/room/room_game_emotion") as BaseDialogFragment? ?: return
            childFragmentManager.beginTransaction().replace(R.id.fcv_emotion, fragment, "RoomGameEmotionPanel").commit()
        }
    }

    override fun loadData() {
        super.loadData()
        // Observing with the view lifecycle stops list updates once the view is destroyed.
        quickChatViewModel.quickTexts().observe(viewLifecycleOwner) {list ->
            quickTextAdapter.setItems(list)
        }
    }

    /**
     * Each tap starts a new observation of its send result. Only Success and Failure are acted on.
     */
    override fun onQuickTextClick(quickText: QuickText) {
        // 发送快捷文本到房间
        chatMessageViewModel?.sendMessage(
            ChatMessage.create(MessageType.QUICK_MESSAGE, QuickMsgContent(quickText))
        )?.observe(viewLifecycleOwner){ result ->
            if (result is Result2.Success) {
                hidePanelCallback?.invoke()
            } else if(result is Result2.Failure) {
                ToastHelper.showFailure(result)
            }
        }
    }

    /**
     * The callback lives only in memory, so the host must set it again after the fragment is
     * recreated.
     */
    fun setHidePanelCallback(callback: () -> Unit) {
        this.hidePanelCallback = callback
    }

    companion object {
        const val EXTRA_COCOS_EMOTION_CLICK_OP_DATA = "extra_cocos_emotion_click_op_data"

        /**
         * Stores the click data under the key that initViews reads, so it survives recreation
         * inside the arguments bundle.
         */
        fun newInstance(clickOpData: ClickEmotionOpData) = QuickChatFragment().apply {
            arguments = Bundle().apply { putParcelable(EXTRA_COCOS_EMOTION_CLICK_OP_DATA, clickOpData) }
        }
    }

}
