/*
 * Shows room details as a bottom sheet whose pager holds a settings page and an online-user page
 * for owners and admins, or only the online-user page for the audience. Role changes from
 * RoomMemberViewModel replace pageTypes. PageAdapter reads pageTypes for its count, ids, fragments
 * and titles, so the list must change before the adapter is notified. The local player's status
 * from LudoViewModel shows or hides the quit button and sets the pager's bottom padding. The
 * close-room button asks for confirmation and quits the game first when the player is in a game.
 */
package com.lanlatix.weparty.room.ludo.setting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.frame.commonui.game.GameDialog
import com.lanlatix.frame.commonui.game.GameTextView
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.screenHeight
import com.lanlatix.weparty.ludo.LudoHelper
import com.lanlatix.weparty.profile.ProfileProvider
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.databinding.FragmentGameRoomDetailInfoBinding
import com.lanlatix.weparty.room.databinding.LayoutGameTabItemMatchParentBinding
import com.lanlatix.weparty.data.PlayerStatus
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.sdk.data.MemberRoomRole
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.common.data.lazyUnsynchronized as fastLazy
import listener.ClickListenerWrapper
import host.RoomCloseTipHost
import ludo.LudoViewModel
import viewutil.dp
import viewutil.hide
import viewutil.show

class GameRoomDetailInfoFragment : BottomDialogFragment(R.layout.fragment_game_room_detail_info) {

    companion object {
        const val TAG = "GameRoomDetailInfoFragment"
        const val EXTRA_SHOW_ONLINE_PAGE = "extra_show_online_page"

        /**
         * These values are also the adapter's stable item ids, because getItemId returns them, so
         * they must stay distinct.
         */
        const val ROOM_SETTING_PAGE = 0L
        const val ROOM_ONLINE_USER_PAGE = 1L
        /**
         * roleToAdmin and roleToAudience compare against these lists with ==, which compares list
         * contents, so their early returns work on equal lists.
         */
        private val OWNER_ADMIN_PAGES = listOf(ROOM_SETTING_PAGE, ROOM_ONLINE_USER_PAGE)
        private val AUDIENCE_PAGES = listOf(ROOM_ONLINE_USER_PAGE)

        /**
         * The flag travels in the arguments bundle and is read back in onCreate.
         */
        fun newInstance(showOnlinePage: Boolean) = GameRoomDetailInfoFragment().apply {
            arguments = Bundle().apply {
                putBoolean(EXTRA_SHOW_ONLINE_PAGE, showOnlinePage)
            }
        }
    }

    /**
     * The sheet is 80% of the screen height; for example, a 2000px screen gives 1600px.
     */
    override val height: Int
        get() = (screenHeight() * 0.8F).toInt()

    override val fgTag: String
        get() = TAG

    /**
     * Used only once, in initViews, to open the online-user page at the start.
     */
    private var showOnlinePage = false

    private val binding by viewBinding(FragmentGameRoomDetailInfoBinding::bind)
    private val adapter by fastLazy { PageAdapter() }
    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }

    /**
     * Shared with PageAdapter. While it is empty the adapter reports zero pages, until initViews
     * assigns OWNER_ADMIN_PAGES.
     */
    private var pageTypes = emptyList<Long>()
    /**
     * Holds the last status received. The close-room click reads it to decide whether a quit
     * confirmation is needed first.
     */
    private var playerStatus = PlayerStatus.GAME_EXIT

    /**
     * Every use goes through a safe call. When this is null, no status observers are registered
     * and the dialogs never call quitGame.
     */
    private val ludoViewModel: LudoViewModel? by fastLazy { LudoHelper.instance.getViewModel(requireActivity()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showOnlinePage = arguments?.getBoolean(EXTRA_SHOW_ONLINE_PAGE, false) ?: false
    }

    override fun initViews() {
        super.initViews()
        // Each view starts with both pages; the audience layout is reached only through a later
        // ADMIN or OWNER to AUDIENCE role change.
        pageTypes = OWNER_ADMIN_PAGES
        binding.tabLayout.show()
        binding.titleTv.hide()
        binding.viewPager.adapter = adapter

        // The first tab starts bold, and the title is set here once; later calls to updateTabView
        // pass no text and only restyle.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.layout_game_tab_item_match_parent)
            updateTabView(tab, position == 0, adapter.getPageTitle(position))
        }.attach()

        // This listener only switches bold weight and the indicator; the title text is left as is.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        if (showOnlinePage) {
            // With OWNER_ADMIN_PAGES this gives index 1.
            val index = pageTypes.indexOf(ROOM_ONLINE_USER_PAGE)
            binding.viewPager.setCurrentItem(index)
        }

        // 初始为没在游戏中
        updateViewBy(PlayerStatus.GAME_EXIT)

        // The GAME_EXIT state above is applied first, so the quit button stays hidden until the
        // first status arrives.
        ludoViewModel?.playerStatus(ProfileProvider.instance.currentUid())?.observe(viewLifecycleOwner) {
            playerStatus = it
            updateViewBy(it)
        }

        binding.closeRoomButton.setOnClickListener(ClickListenerWrapper{
            // GAME_IN shows a confirmation, and confirming quits the game before showing the close
            // tip. Any other status goes straight to the tip.
            playerStatus.let {
                if (it == PlayerStatus.GAME_IN) {
                    GameDialog.Builder()
                        .withTitle(AabViewUtil.getString(com.lanlatix.weparty.R.string.common_tips))
                        .withMessage(AabViewUtil.getString(R.string.room_close_game_tip))
                        .withMessageImage(R.drawable.room_game_close_game_msg_img)
                        .withShowDefaultCancel(true)
                        .onPositive {
                            ludoViewModel?.quitGame()
                            showRoomCloseTipDialog()
                        }
                        .show(parentFragmentManager)
                } else {
                    showRoomCloseTipDialog()
                }
            }
        })

        // updateViewBy shows this button only for GAME_IN. Confirming quits the game and closes
        // the sheet.
        binding.quitGameButton.setOnClickListener(ClickListenerWrapper {
            GameDialog.Builder()
                .withTitle(AabViewUtil.getString(com.lanlatix.weparty.R.string.common_tips))
                .withMessage(AabViewUtil.getString(R.string.room_close_game_tip))
                .withMessageImage(R.drawable.room_game_close_game_msg_img)
                .withShowDefaultCancel(true)
                .onPositive {
                    ludoViewModel?.quitGame()
                    dismiss()
                }
                .show(parentFragmentManager)
        })

    }

    override fun observeViewModel() {
        super.observeViewModel()
        // ADMIN as the second value restores both pages whatever the first value is. OWNER or any
        // other second value changes nothing.
        memberViewModel.roleChanges().observe(this) {
            when (it.second) {
                MemberRoomRole.ADMIN -> {
                    roleToAdmin()
                }
                MemberRoomRole.AUDIENCE -> {
                    // AUDIENCE trims the pages only when the first role is ADMIN or OWNER; other
                    // moves to AUDIENCE leave the pages unchanged.
                    if (it.first == MemberRoomRole.ADMIN || it.first == MemberRoomRole.OWNER) roleToAudience()
                }
                else -> {}
            }
        }

        // On each game-status emission, this looks up the current user's playerStatus again and
        // observes it, updating the stored status and the views.
        ludoViewModel?.gameStatus()?.observe(viewLifecycleOwner) {
            ludoViewModel?.playerStatus(ProfileProvider.instance.currentUid())?.observe(viewLifecycleOwner) {
                playerStatus = it
                updateViewBy(it)
            }
        }

    }

    private fun roleToAdmin() {
        // The guard keeps the pager from being rebuilt and reset to the first tab when both pages
        // already show.
        if (pageTypes == OWNER_ADMIN_PAGES) return
        pageTypes = OWNER_ADMIN_PAGES
        binding.tabLayout.show()
        binding.titleTv.hide()
        // Since containsItem checks pageTypes, an id that was removed is reported as gone and its
        // fragment is not kept.
        adapter.notifyDataSetChanged()
        binding.viewPager.setCurrentItem(0)
    }

    private fun roleToAudience() {
        if (pageTypes == AUDIENCE_PAGES) return
        pageTypes = AUDIENCE_PAGES
        // With a single page, a fixed title replaces the tab strip.
        binding.tabLayout.hide()
        binding.titleTv.show()
        binding.titleTv.text = AabViewUtil.getString(R.string.room_online_user)
        adapter.notifyDataSetChanged()
        binding.viewPager.setCurrentItem(0)
    }

    inner class PageAdapter : BaseFragmentStateAdapter(this@GameRoomDetailInfoFragment) {

        override fun getItemCount(): Int {
            return pageTypes.size
        }

        override fun createFragment(position: Int): Fragment {
            // A position out of range gets null and falls through to the online-user page.
            return when (pageTypes.getOrNull(position)) {
                ROOM_SETTING_PAGE -> GameRoomSettingFragment()
                else -> GameRoomOnlineUserFragment()
            }
        }

        override fun getItemId(position: Int): Long {
            // A position out of range gets NO_ID.
            return pageTypes.getOrNull(position) ?: RecyclerView.NO_ID
        }

        /**
         * Under AUDIENCE_PAGES, id 0 returns false, so the settings fragment is not kept.
         */
        override fun containsItem(itemId: Long): Boolean {
            return pageTypes.contains(itemId)
        }

        override fun getPageTitle(position: Int): String {
            return when (pageTypes.getOrNull(position)) {
                ROOM_SETTING_PAGE -> AabViewUtil.getString(R.string.room_setting)
                else -> AabViewUtil.getString(R.string.room_online_user)
            }
        }
    }

    private fun updateTabView(tab: TabLayout.Tab?, selected: Boolean, text: String? = null) {
        // The method returns without doing anything if the tab or its custom view is null.
        val customView = tab?.customView ?: return
        val item = LayoutGameTabItemMatchParentBinding.bind(customView)
        text?.let {
            item.title.text = it
        }
        if (selected) {
            item.title.fontWeight = GameTextView.GameTextFontWeight.Bold
            item.indicator.visibility = View.VISIBLE
        } else {
            item.title.fontWeight = GameTextView.GameTextFontWeight.Regular
            item.indicator.visibility = View.GONE
        }
    }

    private fun updateViewBy(status: PlayerStatus) {
        // In a game the pager gets 120dp bottom padding instead of 60dp while the quit button
        // shows. Other statuses leave both unchanged.
        when(status) {
            PlayerStatus.GAME_IN -> {
                binding.quitGameButton.show()
                binding.viewPager.setPaddingRelative(0, 0, 0, 120.dp)
            }
            PlayerStatus.GAME_EXIT -> {
                binding.quitGameButton.hide()
                binding.viewPager.setPaddingRelative(0, 0, 0, 60.dp)
            }
            else -> {}
        }
    }

    private fun showRoomCloseTipDialog() {
       (activity as? RoomCloseTipHost)?.show()
    }
}
