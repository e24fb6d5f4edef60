/*
 * Shows the user's own rooms as a swipeable pager with one tab per MineRoomListTab entry, where
 * the enum's declaration order sets both the page count and the tab order. The inner PagerAdapter
 * reads the shared tabs list to build each page's fragment and its title. initViews gives the
 * pager its adapter and then attaches a TabLayoutMediator, which asks that same adapter for each
 * tab's title text.
 */
package com.lanlatix.weparty.room.roomlist.mine

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter
import com.lanlatix.weparty.commonui.widget.EmptyFragment
import com.lanlatix.weparty.room.roomlist.mine.follow.FollowRoomListFragment
import com.lanlatix.weparty.room.roomlist.mine.friends.FriendsRoomListFragment
import com.lanlatix.weparty.room.roomlist.mine.joinedmember.JoinedMemberRoomListFragment
import com.lanlatix.weparty.room.roomlist.mine.recently.RecentRoomListFragment
import com.lanlatix.weparty.room.R
import app.room.binding.MineRoomPagerBinding as FragmentMyRoomListBinding
import app.room.binding.TabTextBinding
import app.common.data.lazyUnsynchronized
import resource.toResString as resString
import com.google.android.material.tabs.TabLayoutMediator

class MyRoomListFragment : BaseFragment(R.layout.fragment_my_room_list) {

    /**
     * Each entry pairs a tab title string with the page it opens; adding an entry adds a tab,
     * since tabs is built from entries.
     */
    enum class MineRoomListTab(@StringRes val titleResId: Int) {
        RECENT(R.string.room_list_tab_recent),
        JOINED(R.string.room_list_tab_joined),
        FOLLOW(R.string.room_list_tab_followed),
        FRIENDS(R.string.room_list_tab_friends),
        ;

        /**
         * The when covers every entry with no else branch, so a new entry without a matching page
         * will not compile.
         */
        fun createFragment(): Fragment {
            return when (this) {
                RECENT -> RecentRoomListFragment()
                JOINED -> JoinedMemberRoomListFragment()
                FOLLOW -> FollowRoomListFragment()
                FRIENDS -> FriendsRoomListFragment()
            }
        }
    }

    private val binding by viewBinding(FragmentMyRoomListBinding::bind)
    /**
     * One lazily built adapter is shared by the pager and by the mediator's title lookup below.
     */
    private val pagerAdapter by lazyUnsynchronized { PagerAdapter() }
    private val tabs = MineRoomListTab.entries

    override fun initViews() {
        super.initViews()
        // The adapter must be set before attach(), because TabLayoutMediator throws if the
        // ViewPager2 has no adapter yet.
        binding.mineRoomPager.adapter = pagerAdapter

        // The callback runs once per tab position, inflating the custom tab layout and writing
        // that position's title into it.
        TabLayoutMediator(binding.tabLayout, binding.mineRoomPager) { tab, position ->
            tab.setCustomView(R.layout.layout_room_list_tab)
            tab.customView?.let {
                TabTextBinding.bind(it).apply {
                    tabText.text = pagerAdapter.getPageTitle(position)
                }
            }
        }.attach()
    }

    inner class PagerAdapter : BaseFragmentStateAdapter(this@MyRoomListFragment) {
        override fun getItemCount(): Int = tabs.size

        override fun createFragment(position: Int): Fragment {
            // A position outside the tabs list gets an EmptyFragment; for example, position 4 with
            // four tabs.
            return tabs.getOrNull(position)?.createFragment() ?: EmptyFragment()
        }

        override fun getPageTitle(position: Int): String {
            // An out-of-range position yields an empty title instead of null.
            return tabs.getOrNull(position)?.titleResId?.resString().orEmpty()
        }
    }
}
