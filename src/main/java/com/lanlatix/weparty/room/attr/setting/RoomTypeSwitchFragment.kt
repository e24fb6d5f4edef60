/*
 * Shows a bottom dialog with a pager of room type pages: a mic mode page always, and a lucky game
 * page when hasLuckyGamePermission holds. initViews builds the pager and tabs once. The permission
 * check is read again wherever it is used: in the title list, in the tab setup and in the
 * adapter's item count. Tab styling goes through updateTabView, both when a tab is created and
 * when the selection changes, and the game tab's new tag is tied to a stored click flag.
 */
package com.lanlatix.weparty.room.attr.setting

import activity.setGone
import activity.setVisible
import activity.setVisibleIf
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.profile.util.SVipPrivilegeChecker
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.databinding.FragmentRoomTypeSwitchBinding
import app.room.binding.RoomTypeTabBinding
import com.lanlatix.weparty.room.datasource.local.LuckyGameRoomLocalService
import com.lanlatix.weparty.room.luckygame.permission.getLuckyGamePermissionManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class RoomTypeSwitchFragment : BottomDialogFragment(R.layout.fragment_room_type_switch) {

    private val binding: FragmentRoomTypeSwitchBinding by viewBinding(FragmentRoomTypeSwitchBinding::bind)

    // The lucky game tab is only offered when the feature is on and there are rooms for it.
    private val hasLuckyGamePermission: Boolean
        get() = getLuckyGamePermissionManager().isPermissionGranted() &&
            getLuckyGamePermissionManager().getLuckyGameRooms().isNotEmpty()

    /**
     * Two titles pair with two pages when the permission holds; otherwise the single title matches
     * the single page.
     */
    private fun setupTypeTabLayout() {
        binding.viewPager.adapter = TypeSwitchPagerAdapter(this)
        val tabTitles = ArrayList<String>()
        tabTitles.add(getString(R.string.room_type_normal))
        if (hasLuckyGamePermission) {
            tabTitles.add(getString(R.string.room_panel_game_tips))
        }
        // With one page, swiping is turned off and the tab strip is hidden, so no listener or
        // mediator is attached.
        if (tabTitles.size <= 1) {
            binding.viewPager.isUserInputEnabled = false
            binding.tabLayout.setGone()
        } else {
            binding.viewPager.isUserInputEnabled = true
            binding.tabLayout.setVisible()
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    updateTabView(tab, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    updateTabView(tab, false)
                }
            })
            // Each page position gets an inflated custom tab view; only position 0 starts styled
            // as selected.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                val inflater = LayoutInflater.from(requireContext())
                val tabBinding = RoomTypeTabBinding.inflate(inflater, null, false)
                tabBinding.tab.text = tabTitles[position]
                // Position 1 is the game page only when the permission holds, which matches the
                // adapter's item count.
                val isGameTab = position == 1 && hasLuckyGamePermission
                tabBinding.newTag.setVisibleIf(
                    isGameTab && !LuckyGameRoomLocalService.luckyGameRoomSwitchTabClick
                )
                // The svip badge shows on the game tab only for a level above zero; a result of 0
                // hides it.
                val minLevel = SVipPrivilegeChecker.minLevelMatchingOrZero { it.probabilityGameRoom }
                if (isGameTab && minLevel > 0) {
                    tabBinding.svip.setVisible()
                    tabBinding.svip.setLevel(minLevel)
                } else {
                    tabBinding.svip.setGone()
                }
                tab.customView = tabBinding.rootView
                updateTabView(tab, position == 0)
            }.attach()
        }
    }

    /**
     * Runs on both selection and unselection, so leaving the game tab also marks it as seen; a
     * null tab, or a tab without a custom view, is skipped.
     */
    private fun updateTabView(tab: TabLayout.Tab?, selected: Boolean) {
        if (tab != null) {
            val customView: View? = tab.customView
            if (customView != null) {
                val bind = RoomTypeTabBinding.bind(customView)
                // Opening the lucky game tab marks it as seen, so its "new" tag goes away.
                if (tab.position == 1) {
                    LuckyGameRoomLocalService.luckyGameRoomSwitchTabClick = true
                    bind.newTag.setGone()
                }
                if (selected) {
                    bind.tab.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_222222))
                    bind.indicator.setVisible()
                } else {
                    bind.tab.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_AAAAAA))
                    bind.indicator.setGone()
                }
            }
        }
    }

    override val fgTag: String
        get() = "RoomTypeSwitchFragment"

    override fun initViews() {
        super.initViews()
        setupTypeTabLayout()
    }

    inner class TypeSwitchPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        /**
         * Any position other than 0 exists only with the permission, and it maps to the lucky game
         * page.
         */
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) RoomMicModeSwitchFragment() else RoomLuckyGameSwitchFragment()
        }

        /**
         * Asks the permission manager again on each call instead of caching the answer.
         */
        override fun getItemCount(): Int {
            return if (hasLuckyGamePermission) 2 else 1
        }
    }
}
