/*
 * Bottom-sheet dialog for inviting others to a room game, with two pager tabs (room members and
 * friends) and a share panel below them. onCreate runs Router argument binding first, so micIndex,
 * game and gameType are filled in before initViews reads them. initViews wires the pager and the
 * tabs. inflateBottomShare then builds a deep link to the room and mounts a CommonShareFragment in
 * the bottom container. Both tab fragments get the same micIndex.
 */
package com.lanlatix.weparty.room.jaldevik.invite

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.share.data.ShareLinkSource
import com.lanlatix.weparty.share.CommonShareFragment
import com.lanlatix.weparty.share.GameShareImages
import app.room.binding.TabPagerBinding2 as FragmentRoomGameInviteBinding
import app.common.data.lazyUnsynchronized
import app.util.resource.ResourceUtil

class RoomGameInviteFragment : BottomDialogFragment(com.lanlatix.weparty.room.R.layout.fragment_room_game_invite) {

    companion object {
        const val TAB_INDEX_IN_ROOM = 0
        const val TAB_INDEX_FRIEND = 1
    }
    /**
     * Seat passed to both tabs and into the share link; a null seat becomes 0 in the link.
     */
    var micIndex: MicIndex? = null
    private val binding by viewBinding(FragmentRoomGameInviteBinding::bind)
    private val pageAdapter: GameInvitePagerAdapter by lazyUnsynchronized {
        GameInvitePagerAdapter()
    }
    /**
     * The sheet takes 90% of the screen height; for example, a 2000 px screen gives 1800 px.
     */
    override val height: Int
        get() = (DensityUtil.getScreenHeight() * 0.9f).toInt()
    /**游戏id**/
    var game:Int? = 0
    /**游戏厅类型**/
    var gameType:Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.bindArguments(this)
    }

    override fun initViews() {
        super.initViews()
        binding.pager.adapter = pageAdapter
        // With only two pages, a limit of 2 keeps both tab fragments alive while the user swipes
        // between them.
        binding.pager.offscreenPageLimit = 2
        binding.tabLayout.attachViewPager(binding.pager, pageAdapter, 0)
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        inflateBottomShare()
    }

    private fun inflateBottomShare() {
        // If no game matches, the function returns early and the share area stays empty.
        val game = Game.findGame(game) ?: return
        val title = ResourceUtil.getString(R.string.common_room_game_invite_share, Game.getGameName(game))
        val imageUrl = GameShareImages.shareImage(game.type, gameType) ?: ""
        // Example: owner uid 42 and seat index 3 append room_id=42 and
        // extra_invite_game_mic_index=3 to the /room path; an unknown owner or seat falls back to
        // 0.
        val shareUrl =
            Uri.parse(Router.instance.buildFullPath("/room")).buildUpon()
                .appendQueryParameter("room_id", (RoomModule.getOwnerUid() ?: 0L).toString())
                .appendQueryParameter("extra_invite_game_mic_index", (micIndex?.index ?: 0).toString())
                .toString()
        val commonShare = CommonShareFragment.newInstance(
            shareText = title,
            shareImageUrl = imageUrl,
            shareDeeplink = shareUrl,
            shareLinkSource = ShareLinkSource.RoomGameInvite
        )
        // commitAllowingStateLoss lets the replace run even after state was saved, but the
        // transaction can then be lost if the fragment is restored.
        childFragmentManager.beginTransaction()
            .replace(com.lanlatix.weparty.room.R.id.fl_bottom_share, commonShare)
            .commitAllowingStateLoss()
    }

    /**
     * Any position other than TAB_INDEX_IN_ROOM is treated as the friend tab, both for its title
     * and for the fragment it creates.
     */
    inner class GameInvitePagerAdapter :
        BaseFragmentStateAdapter(this@RoomGameInviteFragment) {

        override fun getItemCount(): Int {
            return 2
        }

        override fun getPageTitle(position: Int): String {
            return if (position == TAB_INDEX_IN_ROOM) {
                ResourceUtil.getString(R.string.common_room)
            } else {
                ResourceUtil.getString(R.string.common_friend)
            }
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == TAB_INDEX_IN_ROOM) {
                RoomGameInviteMemberFragment.newInstance(micIndex)
            } else {
                RoomGameInviteFriendFragment.newInstance(micIndex)
            }
        }
    }
}
