/*
 * Runs the Ludo game room screen: it sets up the child fragments, the gift and car components and
 * several view models, then sends game state to the matching area and the board. Game status from
 * LudoHelper and from the ludo view model's LiveData decides whether game_matching_fl shows mode
 * selection, player-count selection or matching, or whether the game starts on the surface and
 * board views. Each game dialog uses its id as its fragment tag, and the last id of each kind is
 * kept so the dialog can be dismissed later. Lifecycle callbacks go to the ludo view model under
 * hostInstanceId, and background music follows the channel state and pause/resume.
 */
package com.lanlatix.weparty.room.ludo

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.aab.util.string
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.game.GameDialog
import com.lanlatix.frame.ext.CallMatchListener
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R as AppR
import com.lanlatix.weparty.module.gamehub.ralsatra.data.GameResultDialogData
import com.lanlatix.weparty.data.LudoGameMode
import com.lanlatix.weparty.data.LudoGameStatus
import com.lanlatix.weparty.data.LudoSound
import com.lanlatix.weparty.data.NativeToGameOp
import com.lanlatix.weparty.ludo.LudoHelper
import com.lanlatix.weparty.profile.ProfileModule
import com.lanlatix.weparty.room.BaseRoomFragment
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.car.LudoRoomCarComp
import com.lanlatix.weparty.room.chat.ChatMessageFragment
import com.lanlatix.weparty.room.data.MemberInfoDialogSource
import com.lanlatix.weparty.room.databinding.FragmentLudoRoomBinding
import com.lanlatix.weparty.room.gift.view.LudoRoomGiftComp
import com.lanlatix.weparty.room.ludo.match.LudoMatchingFragment
import com.lanlatix.weparty.room.ludo.jaldevik.LudoJaldeVikFragment
import com.lanlatix.weparty.room.ludo.setting.GameRoomDetailInfoFragment
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.game.BaseGameMatchingSeatView
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.sdk.data.RoomType
import com.lanlatix.weparty.room.viewmodel.RoomFlowViewModel
import gamedata.AudienceCloseDialogData
import gamedata.AvatarClickAction
import gamedata.DialogData
import gamedata.ExitAction
import gamedata.GameMatchingSeatProvider
import gamedata.GameStartInfo
import gamedata.HelpAction
import gamedata.HostingTipDialogData
import gamedata.PlayerSpeakingParams
import gamedata.RestartAction
import gamedata.SettingAction
import immersion.ImmersionUtil
import lazyutil.createLazy
import viewext.hide
import viewext.show
import webconfig.WebUrlConfig

class LudoRoomFragment : BaseRoomFragment(RoomType.LUDO, R.layout.fragment_ludo_room) {

    private val binding by viewBinding(FragmentLudoRoomBinding::bind)

    /**
     * Set in initViews from child fragments found by tag, so these must not be read before
     * initViews runs.
     */
    private lateinit var jaldeVikFragment: LudoJaldeVikFragment
    private lateinit var chatMessageFragment: ChatMessageFragment
    private lateinit var bottomOperateFragment: RoomBottomOperateFragment

    /**
     * Receives each intent forwarded by handleNewIntent, together with compList.
     */
    private val fragmentList = arrayListOf<BaseFragment>()
    private val compList = arrayListOf<ViewComponent>()

    private val seatViewModel by viewModels<RoomSeatViewModel>(
        factoryProducer = { ViewModelProvider.NewInstanceFactory() }
    )

    /**
     * Built lazily from the activity, and every use is null-safe, so all ludo calls in this class
     * are skipped when this is null.
     */
    private val ludoViewModel by createLazy {
        LudoHelper.createViewModel(requireActivity())
    }
    private val memberViewModel by viewModels<RoomMemberViewModel>(
        factoryProducer = { ViewModelProvider.NewInstanceFactory() }
    )
    private val flowViewModel by viewModels<RoomFlowViewModel>(
        factoryProducer = { ViewModelProvider.NewInstanceFactory() }
    )
    /**
     * Scoped to the activity, unlike seatViewModel above, which is scoped to this fragment. Only
     * this one feeds the speaking-state updates sent to the game.
     */
    private val roomSeatViewModel by viewModels<RoomSeatViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { ViewModelProvider.NewInstanceFactory() }
    )

    /**
     * Ids of the dialogs on screen. Each id is also the dialog's fragment tag, which is how
     * dismissDialog finds it again. The ids are not cleared after dismissal.
     */
    private var audienceCloseGameDialogId: Long? = null
    private var gameResultDialogId: Long? = null
    private var hostingTipDialogId: Long? = null

    /**
     * Derived from this instance's identity hash, for example a hash of 123456789 gives "75bcd15".
     * The same id is passed to attach and to every start, resume, pause, stop and unregister call
     * on the ludo view model.
     */
    private var hostInstanceId: String = Integer.toHexString(System.identityHashCode(this))

    companion object {
        fun newInstance(): LudoRoomFragment {
            return LudoRoomFragment()
        }
    }

    /**
     * Looks up the dialog by the tag it was shown with. If no fragment has that tag, or it is not
     * a DialogFragment, nothing happens. Dismissal allows state loss, so it also runs after
     * onSaveInstanceState.
     */
    private fun dismissDialog(dialogId: Long) {
        childFragmentManager.findFragmentByTag(dialogId.toString())
            ?.let { it as? DialogFragment }
            ?.dismissAllowingStateLoss()
    }

    /**
     * The cast is unchecked, so T comes from the caller's declared type and is not verified here.
     */
    private fun <T : Fragment> findFragmentByTag(tag: String): T {
        @Suppress("UNCHECKED_CAST")
        return childFragmentManager.findFragmentByTag(tag) as T
    }

    /**
     * -1 means no invite seat was passed, so both a missing intent and a missing extra skip the
     * invite. The observer is empty: the emitted value is ignored, and observing only ties the
     * returned LiveData to this fragment's lifecycle.
     */
    private fun handleGameInvite(intent: Intent?) {
        val micIndex = intent?.getIntExtra("extra_invite_game_mic_index", -1) ?: -1
        if (micIndex != -1) {
            ludoViewModel?.inviteData(micIndex)?.observe(this) {
            }
        }
    }

    override fun handleNewIntent(intent: Intent?) {
        // Returns early when CallMatchListener.check rejects this fragment. Otherwise the intent
        // goes to every child fragment and component collected so far.
        if (!CallMatchListener.check(this)) {
            return
        }

        fragmentList.forEach {
            it.onNewIntent(intent)
        }

        compList.forEach {
            it.onNewIntent(intent)
        }
    }

    override fun initComponents() {
        super.initComponents()

        compList.add(LudoRoomGiftComp(this).create())
        compList.add(LudoRoomCarComp(this).create())
    }

    override fun initViews() {
        super.initViews()

        // set safe area top
        binding.safeAreaCl.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Adds the status bar height as top margin so content sits below it. Without an
            // attached activity, the margin is left unchanged.
            activity?.let {
                topMargin = ImmersionUtil.statusBarHeight(it)
            }
        }

        jaldeVikFragment = findFragmentByTag("mic_seat_fragment")
        chatMessageFragment = findFragmentByTag("chat_message_fragment")
        bottomOperateFragment = findFragmentByTag("bottom_operate_fragment")

        fragmentList.add(jaldeVikFragment)
        fragmentList.add(chatMessageFragment)
        fragmentList.add(bottomOperateFragment)

        // Connects the game rendering views and a default matching seat provider before any game
        // status is applied.
        ludoViewModel?.bindBoard(
            binding.surfaceView,
            binding.boardView,
            GameMatchingSeatProvider(BaseGameMatchingSeatView.default())
        )

        binding.onlineMemberCl.setOnClickListener {
            val detailFragment = GameRoomDetailInfoFragment.create(true)
            detailFragment.show(childFragmentManager)
        }

        // Applies the game state that already exists when the view is built, for example a game
        // that is already matching or started.
        updateGameStatus()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        memberViewModel.memberCountLiveData().observe(viewLifecycleOwner) {
            showMemberCount(it)
        }

        // Only the new state is used. Entering the channel moves background music to the media SDK
        // player and leaving moves it to the system media player. Other states change nothing.
        flowViewModel.flowState().observe(viewLifecycleOwner) { (_, now) ->
            when (now) {
                RoomState.CHANNEL_IN -> switchBackgroundMusicPlayer(PlayerType.MEDIA_SDK)
                RoomState.CHANNEL_LEAVE -> switchBackgroundMusicPlayer(PlayerType.SYSTEM_MEDIA)
                else -> {}
            }
        }

        ludoViewModel?.run {
            // Only Start and End are handled here. Creating and Matching reach the screen through
            // updateGameStatus.
            gameStatusLiveData().observe(viewLifecycleOwner) {
                when (it) {
                    LudoGameStatus.Start -> onGameStart()
                    LudoGameStatus.End -> onGameEnd()
                    else -> {}
                }
            }

            actionLiveData().observe(viewLifecycleOwner) { action ->
                when (action) {
                    is AvatarClickAction -> onAvatarClick(action.uid())
                    is ExitAction -> onExitClick()
                    is HelpAction -> onHelpClick()
                    is RestartAction -> onRestartClick()
                    is SettingAction -> onSettingClick()
                    else -> {}
                }
            }

            openLiveData().observe(viewLifecycleOwner) {
                onLudoGameOpen()
            }

            modeSelectedLiveData().observe(viewLifecycleOwner) {
                onLudoGameModeSelected(it)
            }

            modeOpenLiveData().observe(viewLifecycleOwner) {
                onLudoGameOpen(it)
            }

            // A missing mode falls back to Classical. The fee and player count are passed on so
            // the player-count page can be pre-filled.
            gameInfoLiveData().observe(viewLifecycleOwner) {
                onLudoGameModeSelected(
                    it.ludoGameMode ?: LudoGameMode.Classical,
                    it.gameFee,
                    it.maxPlayerCount
                )
            }

            gameInfoUpdateLiveData().observe(viewLifecycleOwner) {
                updateGameStatus()
            }

            dialogLiveData().observe(viewLifecycleOwner) {
                showDialog(it)
            }

            dismissLiveData().observe(viewLifecycleOwner) {
                dismissDialog(it)
            }
        }

        // For each seat whose user is in the current game, the speaking flag is sent as 1 or 0.
        // For example, seats A speaking, B silent and C not playing send two ops, (A, 1) and (B,
        // 0).
        roomSeatViewModel.seatsLiveData().observe(viewLifecycleOwner) {
            it.filter {
                ludoViewModel?.isPlaying(it.userId) == true
            }.forEach {
                ludoViewModel?.sendOp(
                    NativeToGameOp.OP_PLAYER_SPEAKING,
                    PlayerSpeakingParams(
                        it.userId,
                        if (it.speaking) 1 else 0
                    )
                )
            }
        }
    }

    /**
     * Reads the current game info from LudoHelper and does nothing when there is none. Creating
     * opens mode selection and Matching opens the matching page. Start launches the game only when
     * gameMeta is present, with the local uid as the player id.
     */
    private fun updateGameStatus() {
        val info = LudoHelper.currentGameInfo() ?: return
        when (info.gameStatus) {
            LudoGameStatus.Creating -> onLudoGameOpen()
            LudoGameStatus.Matching -> onLudoGameMatching()
            LudoGameStatus.Start -> {
                val gameMeta = info.gameMeta ?: return
                ludoViewModel?.startGame(
                    GameStartInfo(
                        info.gameRoomId,
                        info.gameId,
                        ProfileModule.myUid(),
                        info.gameCreator,
                        gameMeta,
                        info.gamePlayers
                    )
                )
            }
            else -> {}
        }
    }

    private fun onRestartClick() {
        // The result is ignored. Observing only keeps the returned LiveData tied to the view
        // lifecycle.
        ludoViewModel?.restartData()?.observe(viewLifecycleOwner) { }
    }

    /**
     * Hides the background and the matching area, and shows the online member entry. The count is
     * read directly because showMatchingUI hid that entry earlier.
     */
    private fun onGameStart() {
        binding.bgIv.hide()

        removeMatchingUI()

        binding.onlineMemberCl.show()

        showMemberCount(memberViewModel.memberCount())
    }

    private fun removeMatchingUI() {
        // 移除比赛UI
        childFragmentManager.findFragmentByTag("LudoMatchingFragment")?.let {
            // Only the fragment tagged LudoMatchingFragment is removed. The mode and player-count
            // fragments are added without a tag, so they stay but are hidden with the container.
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }

        binding.gameMatchingFl.hide()
    }

    /**
     * Closes the audience-close and hosting-tip dialogs. The game result dialog stays open.
     */
    private fun onGameEnd() {
        audienceCloseGameDialogId?.let {
            dismissDialog(it)
        }

        hostingTipDialogId?.let {
            dismissDialog(it)
        }
    }

    /**
     * Shows the member info dialog in game-mic mode. The seat index comes from the fragment-scoped
     * seatViewModel. If the router returns no dialog, nothing is shown.
     */
    private fun onAvatarClick(uid: Long) {
        val fragment = FragmentRouter.fragment("/room/room_member_info") as BaseDialogFragment?
        fragment?.apply {
            arguments = Bundle().apply {
                putLong("extra_uid", uid)
                putSerializable("extra_mic_seat_index", seatViewModel.jaldeVikIndex(uid))
                putSerializable("extra_source", MemberInfoDialogSource.LudoGameMic)
            }
            show(this@LudoRoomFragment.childFragmentManager)
        }
    }

    private fun onHelpClick() {
        val activity = activity ?: return
        // The help page gets index=1 only when the current game mode equals the Quick mode value,
        // and index=0 otherwise, including when there is no game info.
        FragmentRouter.buildRequest(activity, "/web/full_screen")
            .putExtra(
                "extra_url",
                "${WebUrlConfig.gameHelpUrl()}?index=${LudoHelper.currentGameInfo()?.gameMode.takeIf { it == LudoGameMode.Quick.mode }
                    ?.let { 1 } ?: 0}"
            ).navigate()
    }

    private fun onExitClick() {
        exitRoom(LeaveRoomReason.INITIATIVE, true)
    }

    private fun onSettingClick() {
        val fragment = GameRoomDetailInfoFragment.create(false)
        fragment.show(childFragmentManager)
    }

    /**
     * With no mode (from openLiveData or updateGameStatus), extra_mode is null. replace swaps out
     * whatever fills the matching area, including the matching page.
     */
    private fun onLudoGameOpen(mode: LudoGameMode? = null) {
        // show the mode selection page
        val fragment = FragmentRouter.fragment("/ludo/fragment/select_mode") as BaseFragment?
        fragment?.apply {
            arguments = Bundle().apply {
                putSerializable("extra_mode", mode)
            }
            showMatchingUI()
            this@LudoRoomFragment.childFragmentManager.beginTransaction()
                .replace(R.id.game_matching_fl, this).commitAllowingStateLoss()
        }
    }

    private fun onLudoGameModeSelected(
        mode: LudoGameMode,
        betAmount: Int? = null,
        maxPlayerCount: Int? = null
    ) {
        // 打开选择玩家人数界面
        val fragment =
            FragmentRouter.fragment("/ludo/fragment/select_player_num") as BaseFragment?
        fragment?.apply {
            arguments = Bundle().apply {
                putSerializable("extra_mode", mode)
                maxPlayerCount?.let { putInt("extra_max_player_num", it) }
                betAmount?.let { putInt("extra_bet_amount", it) }
            }
            showMatchingUI()
            // Replaces any mode-selection or matching fragment in the same container.
            this@LudoRoomFragment.childFragmentManager.beginTransaction().replace(R.id.game_matching_fl, this)
                .commitAllowingStateLoss()
        }
    }

    private fun onLudoGameMatching() {
        // 打开匹配界面
        if (childFragmentManager.findFragmentByTag("LudoMatchingFragment") != null) {
            return
        }

        val matchingFragment = LudoMatchingFragment()
        showMatchingUI()
        childFragmentManager.beginTransaction()
            .replace(
                R.id.game_matching_fl,
                matchingFragment,
                "LudoMatchingFragment"
            ).commitAllowingStateLoss()
    }

    /**
     * Runs before any page is put into the matching area. It clears matching data in the view
     * model, hides the member entry, shows the container and closes any game result dialog.
     */
    private fun showMatchingUI() {
        ludoViewModel?.clearMatching()

        binding.onlineMemberCl.hide()

        binding.gameMatchingFl.show()

        gameResultDialogId?.let {
            dismissDialog(it)
        }
    }

    private fun switchBackgroundMusicPlayer(playerType: PlayerType) {
        val soundName = LudoSound.BACKGROUND_MUSIC.soundName

        val player = App.instance.soundController
        // Returns when the controller reports no player type for the music, or when the music
        // already uses the requested type. Otherwise the music is stopped and started again
        // through playBackgroundMusic.
        val currentType = player.playerTypeOf(soundName) ?: return
        // already played by the requested player
        if (currentType == playerType) {
            return
        }
        player.stop(soundName)
        playBackgroundMusic()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ludoViewModel?.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the activity's launch intent so an invite that opened the room is handled once,
        // when the fragment is created. Later invites come through onNewIntent.
        handleGameInvite(activity?.intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Music starts before the activity check, so it plays even if attach is skipped.
        playBackgroundMusic()
        val activity = activity ?: return
        // Attaches the game host with the saved state, so the view model can restore what it wrote
        // in onSaveInstanceState.
        ludoViewModel?.attach(
            AppUtil.application(),
            activity,
            hostInstanceId,
            binding.surfaceView,
            savedInstanceState
        )
    }

    private fun playBackgroundMusic() {
        App.instance.soundController.playSound(
            LudoSound.BACKGROUND_MUSIC.soundName,
            SoundType.MUSIC,
            SoundPriority.HIGH,
            -1
        )
    }

    override fun onStart() {
        super.onStart()
        ludoViewModel?.startHost(hostInstanceId)
    }

    override fun onResume() {
        super.onResume()
        ludoViewModel?.resumeHost(hostInstanceId)
        // Resumes only the background music, while onPause pauses every sound.
        App.instance.soundController.resumeSounds(
            hashSetOf(
                LudoSound.BACKGROUND_MUSIC.soundName
            )
        )
    }

    override fun onPause() {
        super.onPause()
        ludoViewModel?.pauseHost(hostInstanceId)
        App.instance.soundController.pauseAll()
    }

    override fun onStop() {
        super.onStop()
        ludoViewModel?.stopHost(hostInstanceId)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleGameInvite(intent)
        ludoViewModel?.onNewIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ludoViewModel?.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ludoViewModel?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the music and releases the view model before the host id is unregistered.
        App.instance.soundController.stop(LudoSound.BACKGROUND_MUSIC.soundName)
        ludoViewModel?.release()
        ludoViewModel?.unregisterHost(hostInstanceId)
    }

    /**
     * Approves close and minimize right away, with no confirmation step in this screen.
     */
    override fun onRoomClose(close: (Boolean) -> Unit) {
        close(true)
    }

    override fun onRoomMinimize(minimize: (Boolean) -> Unit) {
        minimize(true)
    }

    private fun showMemberCount(it: Long) {
        binding.memberCountTv.text = it.toString()
    }

    private fun showDialog(dialog: DialogData) {
        when (dialog) {
            is GameResultDialogData -> showGameResultDialog(dialog)
            is AudienceCloseDialogData -> showAudienceCloseGameDialog(dialog.id)
            is HostingTipDialogData -> showHostingTipDialog(dialog.id)
            else -> {}
        }
    }

    private fun showGameResultDialog(dialog: GameResultDialogData) {
        // Only one result dialog is kept. The previous one is dismissed before its id is replaced.
        gameResultDialogId?.let {
            dismissDialog(it)
        }
        gameResultDialogId = dialog.id

        val fragment = FragmentRouter.fragment("/ludo/game_result") as BaseDialogFragment?
        fragment?.apply {
            arguments = Bundle().apply {
                putParcelable("extra_result_data", dialog)
            }
            // The dialog id is the tag, which lets dismissDialog and dismissLiveData close it
            // later.
            show(this@LudoRoomFragment.childFragmentManager, dialog.id.toString())
        }
    }

    /**
     * Shows a tip with one back button. The id is stored so onGameEnd can close it.
     */
    private fun showHostingTipDialog(dialogId: Long) {
        hostingTipDialogId?.let {
            dismissDialog(it)
        }

        val dialogTag = dialogId.toString()
        hostingTipDialogId = dialogId
        GameDialog.Builder()
            .setHeaderTitle(AppR.string.common_tips.string)
            .setMessage(R.string.room_game_hosting_tip.string)
            .setPositiveText(AppR.string.common_back.string).show(childFragmentManager, dialogTag)
    }

    private fun showAudienceCloseGameDialog(dialogId: Long) {
        audienceCloseGameDialogId?.let {
            dismissDialog(it)
        }

        val dialogTag = dialogId.toString()
        audienceCloseGameDialogId = dialogId
        // Confirming leaves the room with the same reason as the in-game exit action. Cancel only
        // closes the dialog.
        GameDialog.Builder()
            .setTitle(AppR.string.common_tips.string)
            .setMessage(R.string.room_game_close_game_tip.string)
            .setMessageImage(R.drawable.room_game_close_game_ic)
            .setPositiveText(AppR.string.commonui_confirm.string)
            .setNegativeText(AppR.string.commonui_cancel.string).setOnPositive {
                // 退出房间
                exitRoom(LeaveRoomReason.INITIATIVE, true)
            }.show(childFragmentManager, dialogTag)
    }
}
