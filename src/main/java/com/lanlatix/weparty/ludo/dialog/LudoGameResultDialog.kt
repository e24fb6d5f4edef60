/*
 * Shows the end-of-game Ludo ranking in a full-screen dialog that cannot be cancelled, and reads
 * its mode and result data from the arguments in onCreate. initViews picks the header sound, the
 * aperture image and the title text. It also registers one item adapter per rank item class and
 * sets up the bottom buttons. loadData and every follow change rebuild the list through
 * submitGameResult, which joins resultData with followMap. The dialog is the ResultActionListener
 * for the row adapters, so follow and avatar taps come back here.
 */
package com.lanlatix.weparty.ludo.dialog

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.animation.LinearInterpolator
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.ui.decoration.SpaceItemDecoration as ItemSpacingDecoration
import activity.floatToInt
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.gamehub.ludo.databinding.DialogLudoGameResultBinding
import com.lanlatix.weparty.ludo.data.LudoRank1Result
import com.lanlatix.weparty.ludo.data.LudoRank2Result
import com.lanlatix.weparty.ludo.data.LudoRank3Result
import com.lanlatix.weparty.ludo.data.LudoRank4Result
import com.lanlatix.weparty.ludo.data.LudoRankResult
import com.lanlatix.weparty.ludo.data.LudoSurvivalRank1Result
import com.lanlatix.weparty.ludo.data.LudoSurvivalRank2Result
import com.lanlatix.weparty.ludo.data.LudoSurvivalRank3Result
import com.lanlatix.weparty.ludo.data.LudoSurvivalRank4Result
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.gamehub.ralsatra.data.GamePlayerResult
import com.lanlatix.weparty.module.gamehub.ralsatra.data.GameResultDialogData
import com.lanlatix.weparty.module.gamehub.ludo.data.GameRuleTab
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameMode
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.MemberInfoDialogSource
import com.lanlatix.weparty.module.sound.data.Sound
import ludo.result.LudoRank1ResultAdapter
import ludo.result.LudoRank2ResultAdapter
import ludo.result.LudoResultAdapter
import ludo.result.PlayerResultAdapter
import ludo.result.SurvivalResultAdapter
import ludo.result.SurvivalResultAdapter2
import ludo.result.SettlementResultAdapter
import ludo.result.SurviveResultAdapter
import ludo.result.ResultActionListener
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper.showFailure
import web.links.WebUrls

class LudoGameResultDialog : BaseDialogFragment(com.lanlatix.weparty.gamehub.ludo.R.layout.dialog_ludo_game_result),
    ResultActionListener {

    /**
     * Valid only while the view exists, so callbacks that may arrive late check isViewBindingValid
     * first.
     */
    private val binding by viewBinding(DialogLudoGameResultBinding::bind)
    private val followViewModel by lazyUnsynchronized { FollowModule.createFollowViewModel(this) }
    private val roomGameViewModel by lazyUnsynchronized { RoomModule.getRoomPanel(requireActivity()) }

    /**
     * Keyed by player uid, where true means followed. Both onFollowClick and the batch load in
     * loadData write to it. A uid that is absent reaches the row item as null.
     */
    private var followMap = mutableMapOf<Long, Boolean>()
    /**
     * Kept so a restarted rotation or a destroyed view can cancel the running animator.
     */
    private var apertureAnimator: ObjectAnimator? = null
    private var resultData: GameResultDialogData? = null
    private var gameMode: LudoGameMode? = null
    /**
     * Every item class that submitGameResult creates must be registered on this adapter in
     * initViews.
     */
    private val listAdapter by lazyUnsynchronized { MultiTypeListAdapter<LudoRankResult>() }

    override fun onFollowClick(uid: Long) {
        // Stops the tap once the view is gone, because reading viewLifecycleOwner without a view
        // throws.
        if (!isViewBindingValid()) return
        showLoading()
        followViewModel?.followUser(uid, FollowOpFrom.GAME_RESULT)?.observe(viewLifecycleOwner) {
            dismissLoading()
            when (it) {
                is Result2.Failure -> showFailure(it)
                is Result2.Success -> {
                    // The user is marked as followed only on success, and the whole list is
                    // rebuilt so the row shows the new state.
                    followMap[uid] = true
                    notifyGameResultChanged()
                }
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fills the screen with a transparent background and no dim, so the layout draws its own
        // backdrop.
        window.setLayout(MATCH_PARENT, MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wlp = window.attributes
        wlp.gravity = Gravity.CENTER
        wlp.dimAmount = 0f
        window.attributes = wlp
        // Back presses and outside taps do nothing, so only the close, back or end buttons leave
        // the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onAvatarClick(uid: Long) {
        // If the router returns null, the avatar tap is ignored.
        val fragment = Router.createInstanceByPath("/room/room_user_info_fragment")
                as BottomDialogFragment? ?: return
        fragment.arguments = Bundle().apply {
            putLong("extra_uid", uid)
            putSerializable("extra_source", MemberInfoDialogSource.RoomGamePrepare)
        }
        // The child manager ties the info sheet to this dialog rather than to the activity.
        fragment.show(childFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
        // fromValue gets null when there are no arguments, and gets 0 from getInt when the key is
        // missing.
        gameMode = LudoGameMode.fromValue(arguments?.getInt("extra_result_game_mode"))
        resultData = arguments?.let {
            // API 33 and later use the type-checked overload, and older versions fall back to the
            // deprecated untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("extra_result_data", GameResultDialogData::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("extra_result_data")
            }
        }
    }

    private fun getPlayerResultList(): List<GamePlayerResult> {
        return resultData?.plays ?: emptyList()
    }

    private fun isPlayer(): Boolean {
        // True only when the current uid is among plays. Otherwise initViews shows the neutral
        // finish text.
        return resultData?.plays?.find {
            it.id == AccountModule.getUid()
        } != null
    }

    private fun isSurviveMode(): Boolean {
        return gameMode == LudoGameMode.SURVIVE
    }

    /**** result data ****/
    private fun isWin(): Boolean {
        // Falls back to true when the data is missing or the user is not among plays, so
        // spectators get the win sound and aperture.
        return resultData?.plays?.find {
            it.id == AccountModule.getUid()
        }?.isWin ?: true
    }

    /**
     * Always rebuilds from the full plays list instead of patching single rows.
     */
    private fun notifyGameResultChanged() {
        val data = resultData?.plays ?: emptyList()
        submitGameResult(data)
    }

    private fun playHeaderEffect(isWin: Boolean) {
        if (isWin) {
            App.instance.soundPlayer.play(Sound.WIN.soundName, PlayerType.SOUND_POOL)
            binding.ivAperture.setImageResource(R.drawable.zalvovo_result_dialog_win_aperture_ic)
        } else {
            App.instance.soundPlayer.play(Sound.LOST.soundName, PlayerType.SOUND_POOL)
            binding.ivAperture.setImageResource(R.drawable.zalvovo_result_dialog_lose_aperture_ic)
        }

        // 等待 layout 完成后，才启动播放
        binding.avHeader.autoDismiss(false)
        // With no context nothing is queued, and the assets of ctx supply the MP4 file.
        context?.let { ctx ->
            binding.avHeader.doOnPreDraw {
                // The aperture rotation starts in the same pre-draw callback, so it begins
                // together with the video.
                startApertureAnim()
                val fileName = if (isWin) {
                    "ludo_game_result_win.mp4"
                } else {
                    "ludo_game_result_lost.mp4"
                }
                binding.avHeader.startPlay(
                    ctx.assets, fileName
                )
            }
        }
    }

    private fun showRule() {
        activity?.let {
            // The rule tab is sent as a query parameter, so the page opens at
            // GameRuleTab.fromMode(gameMode).tab.
            Router.createRequest(it, "/web/full_screen")
                .withExtra("extra_url", WebUrls.ludoRuleUrl +
                        "?index=${GameRuleTab.fromMode(gameMode).tab}")
                .navigate()
        }
    }

    private fun startApertureAnim() {
        // Makes one full turn every 3000 ms at a constant speed and repeats without end.
        val animator = ObjectAnimator.ofFloat(binding.ivAperture, View.ROTATION, 0f, 360f)
        animator.duration = 3000L
        animator.repeatMode = ObjectAnimator.RESTART
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        // The old animator is cancelled before it is replaced, so two animators never rotate the
        // same view.
        apertureAnimator?.cancel()
        apertureAnimator = animator
        animator.start()
    }

    override fun onDestroyView() {
        // The infinite animator is stopped here, because nothing else stops it once the view is
        // destroyed.
        apertureAnimator?.cancel()
        apertureAnimator = null
        super.onDestroyView()
    }

    private fun submitGameResult(data: List<GamePlayerResult>) {
        val newData = mutableListOf<LudoRankResult>()
        // The position in plays is the rank. Only positions 0 to 3 make items, so a fifth player
        // is dropped. For example, plays [A, B, C] in survive mode gives Survival rank 1, 2 and 3
        // items.
        data.forEachIndexed { index, player ->
            val playerData = resultData?.players?.get(player.id)
            when (index) {
                0 -> {
                    val rank1Item = if (isSurviveMode()) {
                        LudoSurvivalRank1Result(player, playerData, followMap[player.id])
                    } else {
                        LudoRank1Result(player, playerData, followMap[player.id])
                    }
                    newData.add(rank1Item)
                }
                1 -> {
                    val rank2Item = if (isSurviveMode()) {
                        LudoSurvivalRank2Result(player, playerData, followMap[player.id])
                    } else {
                        LudoRank2Result(player, playerData, followMap[player.id])
                    }
                    newData.add(rank2Item)
                }
                2 -> {
                    val rank3Item = if (isSurviveMode()) {
                        LudoSurvivalRank3Result(player, playerData, followMap[player.id])
                    } else {
                        LudoRank3Result(player, playerData, followMap[player.id])
                    }
                    newData.add(rank3Item)
                }
                3 -> {
                    val rank4Item = if (isSurviveMode()) {
                        LudoSurvivalRank4Result(player, playerData, followMap[player.id])
                    } else {
                        LudoRank4Result(player, playerData, followMap[player.id])
                    }
                    newData.add(rank4Item)
                }
            }
        }
        // Replaces the whole item list in one call.
        listAdapter.setItems(newData)
    }

    override fun initViews() {
        super.initViews()
        // Read once so the header effect and the title text agree.
        val isWin = isWin()
        playHeaderEffect(isWin)
        // Spectators see the neutral finish text whatever isWin returned.
        if (isPlayer()) {
            if (isWin) {
                binding.tvResult.text = ResourceUtil.getString(R.string.zalvovo_win)
            } else {
                binding.tvResult.text = ResourceUtil.getString(R.string.zalvovo_lost)
            }
        } else {
            binding.tvResult.text = ResourceUtil.getString(R.string.common_finish)
        }

        binding.ivHelp.setOnClickListener { showRule() }
        binding.ivClose.setOnClickListener { dismiss() }

        // Each rank class has its own row adapter, and each gets this dialog as its action
        // listener.
        listAdapter.register(LudoRank1Result::class.java, LudoRank1ResultAdapter(this))
        listAdapter.register(LudoRank2Result::class.java, LudoRank2ResultAdapter(this))
        listAdapter.register(LudoRank3Result::class.java, LudoResultAdapter(this))
        listAdapter.register(LudoRank4Result::class.java, PlayerResultAdapter(this))

        listAdapter.register(LudoSurvivalRank1Result::class.java, SurvivalResultAdapter(this))
        listAdapter.register(LudoSurvivalRank2Result::class.java, SurvivalResultAdapter2(this))
        listAdapter.register(LudoSurvivalRank3Result::class.java, SurviveResultAdapter(this))
        listAdapter.register(LudoSurvivalRank4Result::class.java, SettlementResultAdapter(this))

        binding.rvRank.adapter = listAdapter
        binding.rvRank.layoutManager = LinearLayoutManager(context)
        binding.rvRank.addItemDecoration(ItemSpacingDecoration(6f.floatToInt()))

        // The buttons are hidden only when the user is neither on the mic nor in an active room.
        if (!RoomModule.isSelfOnMic() && !RoomModule.isRoomActive()) {
            binding.clButton.setGone()
        } else {
            binding.clButton.setVisible()
            // Ends the game through the room panel. Nothing happens if that panel is null.
            binding.btnEnd.setOnClickListener { roomGameViewModel?.close() }
            binding.btnBack.setOnClickListener { dismiss() }
        }
    }

    override fun loadData() {
        super.loadData()
        // The first draw has no follow data yet, so every row gets a null follow state.
        notifyGameResultChanged()
        val list = getPlayerResultList()
        val ids = list.map { it.id }
        // The list is drawn once before follow info loads, then redrawn once the map arrives.
        // A follow made in onFollowClick before this returns is kept over the batch result.
        followViewModel?.batchGetFollowInfo(ids.toSet())?.observe(viewLifecycleOwner) {
            // For example, batch {A:false, B:true} with local {A:true} gives {A:true, B:true}.
            // Local false entries are dropped, so the batch value wins for them.
            followMap = (it + followMap.filterValues { followed -> followed }).toMutableMap()
            notifyGameResultChanged()
        }
    }
}
