/*
 * Hosts a room chat panel that switches between a short strip and a tall sheet. The panel status
 * arrives as a serialized argument in onCreate. initViews mounts the seat, chat and bottom-operate
 * child fragments and then applies that status, and later changes come through updatePanelStatus.
 * The buttons don't resize the panel themselves; they send new statuses to the activity-scoped
 * RoomGameViewModel. In the short state the panel height follows chatBottomArea, so that value and
 * the status together set the size of the root view.
 */
package com.lanlatix.weparty.room.chatroom.comp

import android.os.Bundle
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.zalvovo.data.CocosViewSize
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.module.room.data.RoomChatMessagePanelStatus
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.ChatMessageFragment
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import app.room.binding.RoomMainBinding as FragmentRoomGameChatMessageBinding
import com.lanlatix.weparty.room.game.viewmodel.RoomGameViewModel
import com.lanlatix.weparty.room.gift.view.RoomGameGiftComp
import com.lanlatix.weparty.room.jaldevik.simple.SimpleSeatsTemplate
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.viewmodel.ParentFragmentViewModelFinder
import activity.intToInt as dpToPx
import activity.setGone as gone
import activity.setVisible as visible
import app.room.viewmodel.ChatRoomViewModel

class RoomGameChatMessageFragment : BaseFragment(R.layout.fragment_room_game_chat_message) {

    companion object {
        private const val EXTRA_PANEL_STATUS = "extra_panel_status"

        /**
         * Packs the status as a Serializable so onCreate can read it back. A missing or mistyped
         * value leaves panelStatus null, and initViews then applies no state.
         */
        fun newInstance(panelStatus: RoomChatMessagePanelStatus): RoomGameChatMessageFragment {
            return RoomGameChatMessageFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_PANEL_STATUS, panelStatus)
                }
            }
        }
    }

    private val binding: FragmentRoomGameChatMessageBinding by viewBinding(FragmentRoomGameChatMessageBinding::bind)

    private var panelStatus: RoomChatMessagePanelStatus? = null

    // Scoped to the enclosing ChatRoomFragment, falling back to the hosting activity.
    private val chatRoomEventViewModel: ChatRoomViewModel by ViewModelLazy(
        ChatRoomViewModel::class,
        { (ParentFragmentViewModelFinder.find(this, ChatRoomFragment::class.java) ?: activity!!).viewModelStore },
        {
            // The factory runs only on first access, so reading the property before the fragment
            // is attached throws here instead of returning a model.
            val application = activity?.application
                ?: throw IllegalStateException("ViewModel can be accessed only when Fragment is attached")
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        }
    )
    private val roomGameViewModel: RoomGameViewModel by activityViewModels { RoomViewModelFactory() }

    private lateinit var dynamicLayers: DynamicLayers<ConstraintLayout, ConstraintLayout.LayoutParams>

    private lateinit var chatMessageFragment: ChatMessageFragment
    private lateinit var bottomOperateFragment: RoomBottomOperateFragment
    private lateinit var simpleSeatsTemplate: SimpleSeatsTemplate

    /**
     * Only the short state reads this height. Setting it while expanded just stores it for the
     * next shrink, and null falls back to dpToPx(100).
     */
    var chatBottomArea: CocosViewSize? = null
        set(value) {
            field = value
            if (!isViewBindingValid()) return
            if (panelStatus == RoomChatMessagePanelStatus.Shrinking) {
                // The cast assumes the root sits in a FrameLayout; any other parent makes this
                // throw ClassCastException.
                binding.root.layoutParams = (binding.root.layoutParams as FrameLayout.LayoutParams).apply {
                    height = field?.height?.toInt() ?: dpToPx(100)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val status = arguments?.getSerializable(EXTRA_PANEL_STATUS) as? RoomChatMessagePanelStatus
        panelStatus = status
    }

    override fun initViews() {
        // Assigned before super.initViews() because it is lateinit and initComponents passes it to
        // RoomGameComboComp. Reading it while unassigned throws.
        dynamicLayers = DynamicLayers(this, binding.rootView, giftEffectViewIds, GiftComboDynamicLayerFactory())
        super.initViews()

        binding.closeBtn.setOnClickListener {
            // A visible panel is hidden outright; otherwise it is sent to the short state. This
            // button therefore never asks for Expanding.
            if (roomGameViewModel.isPanelVisible) {
                roomGameViewModel.setPanelStatus(RoomChatMessagePanelStatus.Hide)
            } else {
                roomGameViewModel.setPanelStatus(RoomChatMessagePanelStatus.Shrinking)
            }
        }

        simpleSeatsTemplate = SimpleSeatsTemplate()
        childFragmentManager.beginTransaction()
            .replace(R.id.simple_mic_seat_fragment, simpleSeatsTemplate)
            .commit()

        binding.toRoomBtn.setOnClickListener {
            chatRoomEventViewModel.refresh()
        }

        chatMessageFragment = ChatMessageFragment()
        bottomOperateFragment = RoomBottomOperateFragment().apply {
            updateOperateBoxBy(RoomType.CHAT)
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.chat_message_fragment, chatMessageFragment)
            .replace(R.id.bottom_operate_fragment, bottomOperateFragment)
            .commit()

        binding.expandChatBtn.setOnClickListener {
            roomGameViewModel.setPanelStatus(RoomChatMessagePanelStatus.Expanding)
        }

        // Applied last, once every view and listener exists. A status set through
        // updatePanelStatus before the view was ready was kept in panelStatus and takes effect
        // here.
        panelStatus?.let { updatePanelStatus(it) }

    }

    override fun initComponents() {
        super.initComponents()
        RoomGameGiftComp(this, binding.sendGiftNoticeView).register()
        RoomGameComboComp(this, dynamicLayers).register()
    }

    fun updatePanelStatus(status: RoomChatMessagePanelStatus) {
        panelStatus = status
        if (!isViewBindingValid()) return
        // Hide and any other status only record panelStatus; the views keep whatever layout they
        // had before.
        when (status) {
            RoomChatMessagePanelStatus.Shrinking -> {
                binding.clTopBar.gone()
                binding.simpleJaldeVikFragment.gone()
                binding.expandChatBtn.visible()
                binding.root.layoutParams = (binding.root.layoutParams as FrameLayout.LayoutParams).apply {
                    height = chatBottomArea?.height?.toInt() ?: dpToPx(100)
                }
                // Resource 0 clears the background, so the short strip is drawn without the sheet
                // drawable.
                binding.root.setBackgroundResource(0)
            }
            RoomChatMessagePanelStatus.Expanding -> {
                binding.clTopBar.visible()
                binding.simpleJaldeVikFragment.visible()
                binding.expandChatBtn.gone()
                binding.root.layoutParams =
                    (binding.root.layoutParams as FrameLayout.LayoutParams).apply {
                        // For example, a 2000 px screen gives a panel 1700 px tall.
                        height = (DensityUtil.getScreenHeight() * 0.85f).toInt()
                    }
                binding.root.setBackgroundResource(R.drawable.bg_float_chat_room_bg)
            }
            else -> {}
        }
    }
}
