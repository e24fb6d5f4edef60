/*
 * Shows a full-height bottom sheet of lucky-number emotions and sends the one the user taps.
 * loadData fetches the lucky-number config, addEmotion inflates one tile per entry into
 * emotionLayout, and update asks the emotion repository for each entry's info. configValue is
 * shared state, with "1" meaning the play is on. Both observers in observeViewModel and the switch
 * toggle write it, and onEmotionClick and showSwitchState read it. Only managers see the play
 * switch.
 */
package com.lanlatix.weparty.room.luckynumber

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.util.resource.ResourceUtil
import activity.applyVerticalGradient
import activity.intToInt
import activity.setInvisible
import activity.setVisible
import viewmodel.ToastHelper
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.emotion.data.EmotionInfo
import com.lanlatix.weparty.emotion.data.EmotionLuckyNumber
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import app.room.binding.EmotionPanelBinding
import app.room.binding.LuckNumberEmotionBinding
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

class LuckNumberBottomDialog : BottomDialogFragment(R.layout.dialog_luck_number) {
    override val height: Int = ViewGroup.LayoutParams.MATCH_PARENT

    private val binding by viewBinding(EmotionPanelBinding::bind)

    /**
     * Created lazily because requireActivity needs the fragment to be attached, which it is by the
     * time views are set up.
     */
    private val emotionViewModel by lazyUnsynchronized {
        EmotionModule.getEmotionRepository(requireActivity())
    }

    /**
     * Scoped to the hosting activity, so the luck-number value matches the one the room screen
     * holds; the two view models below belong to this dialog only.
     */
    private val chatMessageViewModel: ChatMessageViewModel by activityViewModels { RoomViewModelFactory() }

    private val roomAttrViewModel: RoomAttrViewModel by viewModels { RoomViewModelFactory() }

    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }

    /**
     * Holds the tile bindings in the same order as emotion.
     */
    private val emotionLuckyNumberBinding = ArrayList<LuckNumberEmotionBinding>()

    private var emotion = arrayListOf<EmotionInfo>()

    /**
     * Only the exact string "1" counts as on; it stays "0" until an observer delivers a value.
     */
    private var configValue = "0"

    private var micUidSet: List<Long>? = null

    /**
     * Each entry gets a 79 by 110 tile sized through intToInt, and its click passes that entry's
     * id, not its position.
     */
    private fun addEmotion(emotion: ArrayList<EmotionInfo>) {
        this.emotion = emotion
        emotionLuckyNumberBinding.clear()
        this.emotion.forEach {
            val bind = LuckNumberEmotionBinding.inflate(layoutInflater, binding.root, false)
            bind.mesTv.text = it.name
            bind.ivEmotion.setImageUrl(it.iconUrl)
            val layoutParams = ViewGroup.LayoutParams(79.intToInt(), 110.intToInt())
            binding.emotionLayout.addView(bind.root, layoutParams)
            emotionLuckyNumberBinding.add(bind)
            bind.root.setOnClickListener { _ ->
                onEmotionClick(it.id)
            }
        }
    }

    private fun onEmotionClick(id: Int) {
        val scene = SendEmotionScene.ROOM_CHAT.scene
        if (configValue == "1") {
            // Only users on the mic may send while lucky number play is on
            micUidSet = RoomModule.getMemberUids().filter { it == ProfileModule.getCurrentUid() }
            if (micUidSet.isNullOrEmpty()) {
                ToastHelper.showToastRes(R.string.room_luck_number_play_tips)
            } else {
                emotionViewModel?.updateEmotionPosition(id, scene)
            }
        } else {
            emotionViewModel?.updateEmotionPosition(id, scene)
        }
        // Dismisses whether or not the emotion was sent.
        dismiss()
    }

    override fun initViews() {
        super.initViews()
        binding.closeIcon.setOnClickListener { dismiss() }
        binding.emotionLayout.also {
            it.setChildHorizontalSpacing(34.intToInt())
            it.setChildVerticalSpacing(22.intToInt())
            it.gravity = Gravity.CENTER_HORIZONTAL
        }
        binding.rootLayout.setOnClickListener { dismiss() }
        binding.playSwitchLayout.setOnClickListener { updatePlaySwitchState() }
        // Only managers may flip the play switch; for everyone else it is hidden.
        if (memberViewModel.isCurrentUserManager()) {
            binding.playSwitchLayout.setVisible()
        } else {
            binding.playSwitchLayout.setInvisible()
        }
        // Both stops sit at 0.5, so the title splits sharply between the two colors instead of
        // blending.
        binding.tvTitle.applyVerticalGradient(colors, vList)
    }

    // Gradient stop positions for the title
    private val vList by lazy {
        arrayOf(0.5f, 0.5f).asList()
    }
    /**
     * Resolved when the fragment is constructed, so it is ready before initViews reads it.
     */
    private val colors =
        arrayOf(
            ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white),
            ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFF95E)
        ).asList()

    override fun observeViewModel() {
        super.observeViewModel()
        // Both sources write configValue, so whichever fires last decides the icon.
        chatMessageViewModel.luckNumberLiveData.observe(viewLifecycleOwner) {
            configValue = it
            showSwitchState()
        }
        roomAttrViewModel.configUpdateEvent.observe(viewLifecycleOwner) {
            // Events arrive as (type, value) pairs, and other config types are ignored.
            if (it.first == GlobalConfigType.GLOBAL_ROOM_LUCKY_NUMBER.value) {
                configValue = it.second
                showSwitchState()
            }
        }
    }

    private fun showSwitchState() {
        binding.playSwitchIcon.isSelected = configValue == "1"
    }

    private fun updatePlaySwitchState() {
        // configValue flips before the request completes; the icon only reflects it once Success
        // arrives, and a Failure restores the previous value.
        val previousValue = configValue
        configValue = if (configValue == "1") "0" else "1"
        // Each tap observes a new LiveData tied to viewLifecycleOwner, so a result that arrives
        // after the view is gone is not delivered.
        roomAttrViewModel.updateRoomConfig(
            GlobalConfigType.GLOBAL_ROOM_LUCKY_NUMBER.value,
            configValue
        ).observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success) {
                showSwitchState()
                ToastHelper.showResult(result)
            } else if (result is Result2.Failure) {
                configValue = previousValue
                showSwitchState()
                ToastHelper.showFailure(result)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Only a Success with a non-null updateConfigDetais builds tiles; any other result leaves
        // the panel empty.
        emotionViewModel?.getLuckyNumbers()?.observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                it.data?.updateConfigDetais?.let { emotionList ->
                    addEmotion(emotionList)
                    update(it.data)
                }
            }
        }
    }

    private fun update(emotionLuckyNumber: EmotionLuckyNumber?) {
        emotionLuckyNumber ?: return
        // A null list returns here, while an empty list still enters the loop once.
        val size = emotionLuckyNumber.updateConfigDetais?.size ?: return
        // Requests the info of each configured emotion, stopping at the first missing entry
        for (index in 0..size) {
            emotionViewModel?.getEmotionInfo(
                emotionLuckyNumber.updateConfigDetais?.getOrNull(index)?.id ?: return
            )
        }
    }
}
