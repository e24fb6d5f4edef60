/*
 * A bottom sheet with two swipeable tabs, mic applications and messages. TabAdapter builds the
 * page for each position and supplies its title to the tab layout. The close icon dismisses the
 * sheet.
 */
package com.lanlatix.weparty.room.jaldevik.onmic

import androidx.fragment.app.Fragment
import app.room.binding.RoomTabPagerBinding as FragmentRoomMicMessagePanelBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.room.R

class OnMicAndMessageDialog : BottomDialogFragment(R.layout.fragment_room_mic_message_panel) {

    companion object {
        /**
         * These constants are page positions, so their order must match createFragment and
         * getPageTitle.
         */
        const val APPLY_FOR_MIC = 0
        const val MESSAGE = 1
    }

    private val binding by viewBinding(FragmentRoomMicMessagePanelBinding::bind)

    override fun initViews() {
        super.initViews()
        val tabAdapter = TabAdapter()
        binding.viewPager.adapter = tabAdapter
        binding.tabLayout.attachAdapter(binding.viewPager, tabAdapter, 0)

        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Position 0 builds a new OnMicApplicationFragment, and every other position gets the fragment
     * from MessageModule.
     */
    inner class TabAdapter : BaseFragmentStateAdapter(this) {
        override fun createFragment(position: Int): Fragment {
            return if (position == APPLY_FOR_MIC) {
                OnMicApplicationFragment()
            } else {
                MessageModule.getMessageFragment()
            }
        }

        /**
         * Two pages, matching the two position constants.
         */
        override fun getItemCount(): Int = 2

        override fun getPageTitle(position: Int): String {
            return when (position) {
                APPLY_FOR_MIC -> ResourceUtil.getString(R.string.room_mic_tab)
                MESSAGE -> ResourceUtil.getString(R.string.room_message_tab)
                else -> ""
            }
        }
    }
}
