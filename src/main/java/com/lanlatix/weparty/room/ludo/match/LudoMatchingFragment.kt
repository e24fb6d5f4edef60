/*
 * Shows the Ludo matching screen: a title with game mode, player count and fee, plus exit, back
 * and start controls whose layout depends on whether the current user created the game. Game info
 * is seeded once in onCreate and then replaced from the Ludo view model's game-info stream, with
 * each replacement re-running updateUI. Exiting asks the view model to end the game for creators
 * and room owners, and leaves the room for everyone who is not the creator. Seats are handled by
 * MatchingJaldeVikComp, which is attached in onActivityCreated with the game info known at that
 * point.
 */
package com.lanlatix.weparty.room.ludo.match

import app.common.data.Result2 as ApiResult
import core.LazyFactory
import util.DensityUtil
import util.gone
import util.visible
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.frame.commonui.game.GameButton
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.weparty.R
import com.lanlatix.weparty.data.LudoGameInfo
import com.lanlatix.weparty.data.LudoGameMode
import com.lanlatix.weparty.data.LudoGameStatus
import com.lanlatix.weparty.ludo.LudoHelper
import com.lanlatix.weparty.network.data.ServerCode
import com.lanlatix.weparty.room.databinding.FragmentLudoMatchingBinding
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import result.ResultHandler
import click.ClickListenerWrapper
import host.LeaveRoomHost

class LudoMatchingFragment : BaseFragment(com.lanlatix.weparty.room.R.layout.fragment_ludo_matching) {

    companion object {
        const val TAG = "LudoMatchingFragment"
    }

    private val binding by viewBinding(FragmentLudoMatchingBinding::bind)

    /**
     * Seeded in onCreate and replaced only by observeViewModel; null means every game-dependent
     * action below is skipped.
     */
    private var gameInfo: LudoGameInfo? = null
    private var jaldeVikComp: MatchingJaldeVikComp? = null

    /**
     * Every use goes through safe calls, so a null view model silently skips exit, start, cancel
     * and observing.
     */
    private val ludoViewModel by LazyFactory.create {
        LudoHelper.getViewModel(requireActivity())
    }

    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }

    /**
     * For example, Classical mode with maxPlayerCount 4 gives the classic string, a space, then
     * the 4p string. An unknown mode or count contributes an empty part, so the result can start
     * or end with a space.
     */
    private fun getGameTitle(gameInfo: LudoGameInfo): String {
        val modeStr = if (gameInfo.gameMode == LudoGameMode.Classical.mode) AabViewUtil.getString(R.string.common_classic)
        else if (gameInfo.gameMode == LudoGameMode.Quick.mode) AabViewUtil.getString(R.string.common_quick)
        else ""
        val countStr = when (gameInfo.maxPlayerCount) {
            2 -> AabViewUtil.getString(R.string.common_2p)
            4 -> AabViewUtil.getString(R.string.common_4p)
            else -> ""
        }
        return "$modeStr $countStr"
    }

    private fun initTitle() {
        val gameInfo = gameInfo ?: return
        binding.titleText.text = getGameTitle(gameInfo)
        binding.feeText.text = gameInfo.gameFee.toString()
    }

    /**
     * A creator only ends the game and stays on this screen. A non-creator room owner ends the
     * game and then leaves the room whether that succeeds or fails. Any other member leaves at
     * once. The trailing elvis dismisses the spinner when no result LiveData exists.
     */
    private fun onExitClick() {
        if (gameInfo?.amIGameCreator() == true) {
            showLoading()
            ludoViewModel?.exitGameResult()?.observe(viewLifecycleOwner) {
                dismissLoading()
                ResultHandler.handle(it)
            } ?: dismissLoading()
        } else {
            if (memberViewModel.isRoomOwner()) {
                showLoading()
                ludoViewModel?.exitGameResult()?.observe(viewLifecycleOwner) {
                    dismissLoading()
                    when (it) {
                        is ApiResult.Success -> (activity as? LeaveRoomHost)?.leaveRoom(LeaveRoomReason.INITIATIVE)
                        is ApiResult.Failure -> {
                            // This server code is not shown to the user, but the room is still
                            // left.
                            if(it.error.serverCode != ServerCode.CANNOT_CLOSE_GAME_CREATOR_IN_ROOM.code) {
                                ResultHandler.handle(it)
                            }
                            (activity as? LeaveRoomHost)?.leaveRoom(LeaveRoomReason.INITIATIVE)
                        }
                        else -> {}
                    }
                } ?: dismissLoading()
            } else {
                (activity as? LeaveRoomHost)?.leaveRoom(LeaveRoomReason.INITIATIVE)
            }
        }
    }

    /**
     * Only failures need handling here; a successful start changes nothing on this screen
     * directly.
     */
    private fun onStartClick() {
        ludoViewModel?.startGameResult()?.observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Success -> {

                }
                is ApiResult.Failure -> ResultHandler.showError(it)
                else -> {}
            }
        }
    }

    /**
     * Two-player games get a 70dp title margin and a 12dp seat margin. Other counts, including a
     * null gameInfo, get 20dp and 0.
     */
    private fun updateUI() {
        initTitle()
        val titleLp = binding.titleCl.layoutParams as ConstraintLayout.LayoutParams
        titleLp.topMargin = if (gameInfo?.maxPlayerCount == 2) DensityUtil.dpToPx(70) else DensityUtil.dpToPx(20)
        binding.titleCl.layoutParams = titleLp

        val seatLp = binding.matchingJaldeVikCl.layoutParams as ConstraintLayout.LayoutParams
        seatLp.topMargin = if (gameInfo?.maxPlayerCount == 2) DensityUtil.dpToPx(12) else 0
        binding.matchingJaldeVikCl.layoutParams = seatLp

        // The creator sees back and start buttons and the exit icon. Others see only the
        // close-room icon.
        if (gameInfo?.amIGameCreator() == true) {
            binding.backBtn.visible()
            binding.startBtn.setButtonSize(GameButton.GameButtonSize.Big)
            binding.startBtn.visible()
            binding.exitIv.setImageResource(R.drawable.common_game_exit_ic)
        } else {
            binding.backBtn.gone()
            binding.startBtn.gone()
            binding.startBtn.setButtonSize(GameButton.GameButtonSize.Large)
            binding.exitIv.setImageResource(R.drawable.common_game_close_room_ic)
        }
    }

    override fun initViews() {
        super.initViews()

        updateUI()


        binding.exitIv.setOnClickListener(ClickListenerWrapper {
            onExitClick()
        })

        // Cancels matching for the current game; does nothing while gameInfo is null.
        binding.backBtn.setOnClickListener(ClickListenerWrapper {
            gameInfo?.let { gameInfo ->
                ludoViewModel?.cancelMatching(gameInfo)
            }
        })

        binding.startBtn.setOnClickListener(ClickListenerWrapper {
            onStartClick()
        })
    }

    override fun observeViewModel() {
        super.observeViewModel()

        ludoViewModel?.gameInfoLiveData()?.subscribe(viewLifecycleOwner) {
            // Emissions outside the Matching status are ignored, so the screen keeps its last
            // matching state.
            if (it == null || it.gameStatus != LudoGameStatus.Matching) {
                return@subscribe
            }

            // createTime identifies the game; a repeated emission for the same game skips a
            // redundant updateUI.
            if (gameInfo?.createTime == it.createTime) {
                return@subscribe
            }

            gameInfo = it
            updateUI()


        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The elvis return skips building the component when gameInfo is null, leaving
        // jaldeVikComp null for this fragment.
        MatchingJaldeVikComp(this, binding, gameInfo?.let {
            it
        } ?: return).also {
            it.attach()
            jaldeVikComp = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onCreate runs before onActivityCreated, so the seat component receives this value.
        gameInfo = LudoHelper.currentGameInfo()
    }


}
