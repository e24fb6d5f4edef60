/*
 * Shows a bottom-dialog gift panel for sending gifts to a fixed set of users. onCreate autowires
 * the fragment and reads the target uids from the "extra_uids" argument. initViews then embeds the
 * routed "/gift/send_panel" fragment and registers the receivers selector and the header
 * components. The scene is passed on to the send panel, falling back to the in-room scene when it
 * is null. Changes to the header list's visibility switch the content background through
 * HeaderBackground.
 */
package com.lanlatix.weparty.gift.fragments

import android.os.Bundle
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.gift.R
import com.lanlatix.weparty.module.gift.header.GiftInstructionViewComp
import com.lanlatix.weparty.module.gift.header.GiftPanelCustomHeaderComp
import com.lanlatix.weparty.room.jaldevik.view.select.HMicOnMembersSelectorComp
import databinding.FragmentSingleGiftPanelBinding

class SingleGiftPanelFragment : BottomDialogFragment(R.layout.fragment_single_gift_panel) {
    companion object {
        const val TAG = "SingleGiftPanelFragment"
    }

    private val binding by viewBinding(FragmentSingleGiftPanelBinding::bind)

    override val fgTag: String = TAG

    /**
     * Stays null unless it is set. The send panel then gets FromScene.IN_ROOM's scene, but the
     * selector gets the raw value through FromScene.findByScene.
     */
    var scene: Int? = null

    /**
     * Becomes an empty array when the argument or the arguments bundle is missing, so the selector
     * never receives null.
     */
    private var uids = longArrayOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Autowiring runs first so that scene can be filled from the arguments before anything
        // reads it.
        FragmentRouter.autowire(this)
        initArguments()
    }

    private fun initArguments() {
        uids = arguments?.getLongArray("extra_uids") ?: longArrayOf()
    }

    override fun initViews() {
        // If the route yields null, no send panel is added, but the selector and the header
        // components are still registered below.
        val panel = FragmentRouter.createFragment("/gift/send_panel") as BaseFragment?
        if (panel != null) {
            val args = Bundle()
            args.putInt(
                "extra_from_scene", scene ?: FromScene.IN_ROOM.scene
            )
            panel.arguments = args
            // replace drops any fragment already in the container, so there is one send panel at a
            // time.
            childFragmentManager
                .beginTransaction()
                .replace(R.id.send_gift_panel_fcv, panel)
                .commit()
        }
        // The receivers selector and the header are the room gift panel's: with the given uids and
        // no room scene the selector lists those users, all selected.
        HMicOnMembersSelectorComp(this, binding.micOnMembersSelector, uids, FromScene.findByScene(scene)).register()
        GiftInstructionViewComp(this, binding.headerPanel.rollRecycler).register()
        GiftPanelCustomHeaderComp(this, binding.headerPanel.giftHeaderContent, HeaderBackground(binding)).register()
    }
}

/**
 * A shown header list gets the square background; otherwise the panel's top corners are rounded.
 */
private class HeaderBackground(private val binding: FragmentSingleGiftPanelBinding) : GiftPanelCustomHeaderComp.HeaderListChangeListener {
    override fun onShownHeaderListChanged(isShow: Boolean) {
        binding.clContent.setBackgroundResource(
            if (isShow) com.lanlatix.weparty.R.drawable.common_black_bg else com.lanlatix.weparty.R.drawable.common_black_top_radius_20_bg
        )
    }
}
