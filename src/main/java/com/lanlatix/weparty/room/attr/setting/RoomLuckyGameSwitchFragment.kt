/*
 * Shows a grid of lucky-game room types the room can switch to, using a list read once from the
 * permission manager when the fragment is built. The adapter's view holder binds each cell from
 * the permission flag and a locally stored new-tag flag, which decide the lock icon, the new-tag
 * badge and what a click does. A permitted click clears that game's new tag and calls back to the
 * fragment. The fragment then asks the activity-scoped seat view model to switch to the lucky-game
 * mic mode for that game type and closes the parent switch dialog.
 */
package com.lanlatix.weparty.room.attr.setting

import activity.setGone as gone
import activity.setVisibleIf as visibleIf
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import app.util.click.setClickListener as clickThrottle
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.game.data.getCalneNorType
import com.lanlatix.weparty.module.profile.util.SVipPrivilegeChecker
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.datasource.local.LuckyGameRoomLocalService
import com.lanlatix.weparty.room.luckygame.permission.getLuckyGamePermissionManager
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import databinding.FragmentRoomLuckyGameSwitchBinding
import app.room.binding.LuckyGameTypeBinding
import app.playcenter.getPlayCenterIcon
import app.playcenter.getPlayCenterTitle
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper

class RoomLuckyGameSwitchFragment : BaseFragment(R.layout.fragment_room_lucky_game_switch) {
    /**
     * Read once at construction, so the grid and adapter keep this snapshot until the fragment is
     * recreated.
     */
    private val luckyGameRoomList: List<LuckyGameType> = getLuckyGamePermissionManager().getLuckyGameRooms()

    private val binding by viewBinding(FragmentRoomLuckyGameSwitchBinding::bind)

    /**
     * Scoped to the activity, so the mic-mode change goes to the same instance other screens of
     * that activity obtain.
     */
    private val roomSeatViewModel: RoomSeatViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { RoomViewModelFactory() }
    )

    override fun initViews() {
        binding.recyclerView.run {
            // Two games give two columns and six give four columns in two rows; an empty list
            // still gives one column, since GridLayoutManager rejects a span count below one.
            val spanCount = luckyGameRoomList.size.coerceIn(1, 4)
            layoutManager = GridLayoutManager(context, spanCount)
            // The dismiss is skipped silently when this fragment is not hosted inside
            // RoomTypeSwitchFragment.
            adapter = LuckyGameAdapter(
                games = luckyGameRoomList,
                onGameClick = {
                    roomSeatViewModel.changeRoomMicMode(
                        RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM,
                        gameType = it.type
                    )
                    (parentFragment as? RoomTypeSwitchFragment)?.dismiss()
                }
            )
        }
    }

    class LuckyGameAdapter(
        private val games: List<LuckyGameType>,
        private val onGameClick: (LuckyGameType) -> Unit
    ) : RecyclerView.Adapter<LuckyGameAdapter.GameViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
            val binding = LuckyGameTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GameViewHolder(binding)
        }

        override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
            val game = games[position]
            holder.bind(game, onGameClick)
        }

        override fun getItemCount(): Int = games.size

        class GameViewHolder(binding: LuckyGameTypeBinding) : BindingViewHolder<LuckyGameTypeBinding>(binding) {
            fun bind(gameType: LuckyGameType, onGameClick: (LuckyGameType) -> Unit) {
                // When the game has no play-center mapping, binding stops here and none of the
                // cell's views or click handling is set for it.
                val playCenterType = gameType.getCalneNorType() ?: return
                // Read at bind time and captured by the click handler below, so a permission
                // change is only seen after the cell is rebound.
                val hasProbabilityGameRoom = getLuckyGamePermissionManager().isPermissionGranted()
                val isShowNewTag = LuckyGameRoomLocalService.isShowNewTag(gameType)

                binding.ivGameBg.setImageDrawable(
                    ResourceUtil.getDrawable(playCenterType.getPlayCenterIcon())
                )

                // 游戏tag
                binding.ivGameRoomTag.run {
                    gone()
                }

                // 新玩法tag
                binding.ivNewTag.run {
                    // The badge needs both the permission and the stored flag; without permission
                    // it stays hidden even when the flag is set.
                    visibleIf(hasProbabilityGameRoom && isShowNewTag)
                }

                binding.root.clickThrottle {
                    if (hasProbabilityGameRoom) {
                        // The stored flag is cleared and the badge hidden directly, so it
                        // disappears without rebinding the cell.
                        if (isShowNewTag) {
                            LuckyGameRoomLocalService.clearNewTag(gameType)
                            binding.ivNewTag.gone()
                        }
                        onGameClick.invoke(gameType)
                    } else {
                        // Formats the tip string with the value SVipPrivilegeChecker returns for
                        // the probabilityGameRoom privilege.
                        ToastHelper.showToast(ResourceUtil.getString(R.string.room_play_lucky_game_tips, SVipPrivilegeChecker.minLevelMatchingOrZero { it.probabilityGameRoom }))
                    }
                }

                binding.tvGameName.text = ResourceUtil.getString(playCenterType.getPlayCenterTitle())

                // The lock shows exactly when clicks lead to the toast instead of the switch.
                binding.ivLock.visibleIf(!hasProbabilityGameRoom)
            }
        }
    }
}
