/*
 * Shows the gift panel as a full-height bottom dialog. It embeds a send-panel child fragment
 * created through the router and attaches the fruit-game, betting, instruction, custom-header and
 * member-selector components to its layout. Arguments read in onCreate and the public scene,
 * topicId and action fields set what the child and the selector receive. Two observers on the gift
 * view model, obtained with the hosting activity, can close the panel: one after a successful
 * non-combo send, and one in the room scene when gift effects are switched off. Lifecycle
 * callbacks set the loading flag and bind or release the combo guide.
 */
package com.lanlatix.weparty.room.gift

import androidx.lifecycle.Observer
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as setOnSingleClickListener
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.guide.ComboStartGuide
import com.lanlatix.weparty.module.gift.header.GiftInstructionViewComp
import com.lanlatix.weparty.module.gift.header.GiftPanelCustomHeaderComp
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import app.room.binding.GiftPanelBinding as FragmentRoomGiftPanelBinding
import com.lanlatix.weparty.room.gift.view.FruitGiftBettingComp
import com.lanlatix.weparty.room.gift.view.GiftFruitGamePanelComp
import com.lanlatix.weparty.room.jaldevik.view.select.HMicOnMembersSelectorComp
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.Result2 as DataResource
import app.common.data.lazyUnsynchronized
import gift.fruit.FruitGiftCallback
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper

/**
 * Implements the header listener so the gift container's background can change when the custom
 * header list is shown or hidden.
 */
class RoomGiftPanelFragment : BottomDialogFragment(R.layout.fragment_room_gift_panel), GiftPanelCustomHeaderComp.HeaderListChangeListener {
    companion object {
        const val TAG = "RoomGiftPanelFragment"
    }

    private val binding by viewBinding(FragmentRoomGiftPanelBinding::bind)
    private var sendGiftPanelFrag: BaseFragment? = null

    /**
     * Created lazily on first use, so it needs the fragment to be attached to an activity by then.
     * It is nullable, so every use goes through a safe call.
     */
    private val giftViewModel by lazyUnsynchronized { GiftModule.instance.observeGiftState(requireActivity()) }
    private val attrViewModel by viewModels<RoomAttrViewModel> {
        RoomViewModelFactory()
    }

    private var membersSelectorComp: HMicOnMembersSelectorComp? = null
    override val fgTag: String = TAG

    /**
     * A null scene turns into IN_ROOM only in the child fragment's arguments. The scene checks
     * elsewhere in this class compare the raw value.
     */
    var scene : Int? = null
    var topicId : Long = 0
    var action : Int = 0
    // 去送礼场景选择的麦上用户信息
    private var uids : LongArray = longArrayOf()

    /**
     * A gift whose canCombo() is true keeps the panel open for further sends. A null gift or a
     * non-combo gift dismisses it.
     */
    private fun checkCloseGiftPanelAfterSent(giftInfo: GiftInfo?) {
        if (giftInfo?.canCombo() == true) return
        dismiss()
    }

    private fun initGiftPanelHeight() {
        // Only the IM and the two moment scenes adjust the height from the home indicator. Every
        // other scene, including null, returns here.
        if (scene != FromScene.COMMON_IM.scene && scene != FromScene.SCENE_MOMENT_LIST.scene && scene != FromScene.SCENE_MOMENT_DETAIL.scene) return

        // Posted so the indicator has been laid out and reports a real height. The binding check
        // stops this from running after the view is destroyed.
        binding.homeIndicatorView.post {
            if (!isViewBindingValid()) return@post
            giftViewModel?.setGiftCount(binding.homeIndicatorView.height)
        }
    }

    private fun observeGiftEffectCloseTipShown() {
        if (scene != FromScene.IN_ROOM.scene) return

        // Checks run in order: an open panel, a null gift and an image-type animation each end the
        // callback before the room config switch is read.
        giftViewModel?.giftDetailState?.observe(viewLifecycleOwner, Observer<GiftInfo?> {
            // 礼物面板展示中，不需要弹Toast
            if (giftViewModel?.isGiftPanelOpen == true) return@Observer

            if (it == null) return@Observer
            // 非礼物视频不进行提示
            if (it.animType == EffectAnimType.IMAGE.type) return@Observer

            if (!attrViewModel.getRoomConfigSwitch(GlobalConfigType.GLOBAL_ROOM_GIFT_EFFECT.value)) {
                giftViewModel?.setPanelVisible(false)
                ToastHelper.showToast(ResourceUtil.getString(R.string.room_gift_effect_close))
            }
        })
    }

    private fun observeSendGiftResult() {
        giftViewModel?.giftFilterState?.observePending(viewLifecycleOwner) { sendGiftParam ->
            if (sendGiftParam.res is DataResource.Success<*>) {
                checkCloseGiftPanelAfterSent(sendGiftParam.gift)
            }
        }
    }

    /**
     * Returns null once the binding is gone. If the child fragment is not a FruitGiftCallback, or
     * it returns null, the gifts container is used instead.
     */
    fun getFruitGiftStartView(gift: GiftInfo): View? {
        if (!isViewBindingValid()) return null
        val defaultStartView = binding.selectorAndGiftsContainer
        return (sendGiftPanelFrag as? FruitGiftCallback)?.getFruitGiftStartView(gift) ?: defaultStartView
    }

    override val height: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initComponents() {
        super.initComponents()
        // The header include (header_panel) holds the fruit game panel, the instruction roll and
        // the custom header list.
        GiftFruitGamePanelComp(this, binding.headerPanel.giftFruitPanel).register()
        // The start view falls back to the panel's root if the binding is gone by then.
        FruitGiftBettingComp(this, binding.layoutFruitGiftEffect, binding.headerPanel.giftFruitPanel.webContainer, { getFruitGiftStartView(it) ?: requireView() }).register()
        GiftInstructionViewComp(this, binding.headerPanel.rollRecycler).register()
        GiftPanelCustomHeaderComp(this, binding.headerPanel.giftHeaderContent, this).register()
        // Gets the uids array as it stands when components are created. The scene is mapped
        // through FromScene.findByScene.
        membersSelectorComp = HMicOnMembersSelectorComp(this, binding.micOnMembersSelector, uids, FromScene.findByScene(scene)).apply {
            register()
        }
        initGiftPanelHeight()
    }

    override fun initViews() {
        super.initViews()
        binding.spaceView.setOnSingleClickListener {
            dismiss()
        }

        // If the router gives null, no child is attached and fruit-gift start views fall back to
        // the container. commitAllowingStateLoss lets the replace go through even after the state
        // has been saved.
        sendGiftPanelFrag = (Router.instance.createInstanceByPath("/gift/send_panel") as BaseFragment?)?.apply {
            arguments = Bundle().apply {
                putInt("extra_from_scene", scene ?: FromScene.IN_ROOM.scene)
                putLong("extra_moment_topic_id", topicId)
                putInt("extra_action", action)
            }
            this@RoomGiftPanelFragment.childFragmentManager.beginTransaction()
                .replace(R.id.send_gift_panel_fcv, this)
                .commitAllowingStateLoss()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        observeGiftEffectCloseTipShown()
        observeSendGiftResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
        // 去送礼场景选择的麦上用户信息
        uids = arguments?.getLongArray("extra_uids") ?: longArrayOf()
    }

    /**
     * Pairs with onResume: the loading flag is true while the panel is resumed and false after it
     * is dismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        giftViewModel?.setGiftLoading(false)
    }

    override fun onResume() {
        super.onResume()
        giftViewModel?.setGiftLoading(true)
    }

    override fun onShownHeaderListChanged(isShow: Boolean) {
        if (isShow) {
            // With the header list shown, the container uses a plain black background. Without it,
            // the container uses a black background with rounded top corners.
            binding.selectorAndGiftsContainer.setBackgroundResource(com.lanlatix.weparty.R.drawable.common_black_bg)
        } else {
            binding.selectorAndGiftsContainer.setBackgroundResource(com.lanlatix.weparty.R.drawable.common_black_top_radius_20_bg)
        }
    }

    override fun onStart() {
        super.onStart()
        // Bound on start and released on stop, so the guide holds the dialog only while the
        // fragment is started.
        ComboStartGuide.bindDialog(dialog)
    }

    override fun onStop() {
        super.onStop()
        ComboStartGuide.release()
    }
}
