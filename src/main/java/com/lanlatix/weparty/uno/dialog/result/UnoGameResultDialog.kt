/*
 * Shows the ranking at the end of an Uno round in a full-screen dialog that the user cannot
 * cancel. onCreate reads the result data from the arguments. initViews then plays a win or loss
 * header effect, registers one row adapter per rank type and decides whether the room buttons
 * appear. loadData builds the rank rows, asks the follow view model for the follow state of every
 * listed player and rebuilds the rows when the answer arrives. Follow clicks and that batch lookup
 * both write into followMap, and every rebuild reads it, so each row shows the latest follow flag.
 */
package com.lanlatix.weparty.uno.dialog.result

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.LinearLayoutManager
import activity.floatToInt
import activity.setGone
import activity.setVisible
import app.common.data.Result2 as Result
import app.common.data.lazyUnsynchronized
import app.follow.api.FollowApi
import app.chat.panel.ChatPanelController
import app.ui.decoration.SpaceItemDecoration
import com.lanlatix.weparty.gamehub.uno.databinding.DialogUnoGameResultBinding
import app.uno.result.RankActionListener
import app.uno.result.UnoRank1ResultAdapter
import app.uno.result.UnoRank2ResultAdapter
import app.uno.result.UnoResultAdapter
import app.uno.result.UnoSettlementAdapter
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.zalvovo.data.GamePlayerInfo
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.gamehub.ralsatra.data.GamePlayerResult
import com.lanlatix.weparty.module.gamehub.ralsatra.data.GameResultDialogData
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.MemberInfoDialogSource
import com.lanlatix.weparty.module.sound.data.Sound
import com.lanlatix.weparty.uno.data.Rank1Result
import com.lanlatix.weparty.uno.data.Rank2Result
import com.lanlatix.weparty.uno.data.Rank3Result
import com.lanlatix.weparty.uno.data.Rank4Result
import com.lanlatix.weparty.uno.data.RankResult
import viewmodel.ToastHelper
import web.links.WebUrls

/**
 * Implements RankActionListener so the row adapters registered in initViews can call back into
 * onAvatarClick and onFollowClick.
 */
class UnoGameResultDialog : BaseDialogFragment(com.lanlatix.weparty.gamehub.uno.R.layout.dialog_uno_game_result), RankActionListener {
    override val cancelable: Boolean
        get() {
            return false
        }
    override val canceledOnTouchOutside: Boolean
        get() {
            return false
        }

    private val binding: DialogUnoGameResultBinding by viewBinding(DialogUnoGameResultBinding::bind)
    /**
     * Stays null until onCreate reads the argument. While it is null, the ranking is empty and
     * isWin returns true.
     */
    private var resultData: GameResultDialogData? = null
    private val followViewModel: FollowApi? by lazyUnsynchronized {
        FollowModule.createFollowViewModel(this)
    }

    private val roomGameViewModel: ChatPanelController? by lazyUnsynchronized {
        RoomModule.getRoomPanel(requireActivity())
    }

    /**
     * Maps player id to follow flag, and a missing key hands the row a null flag. It is a var
     * because loadData replaces the whole map with the merged batch result.
     */
    private var followMap = mutableMapOf<Long, Boolean>()
    private var apertureAnimator: ObjectAnimator? = null

    private val listAdapter: MultiTypeListAdapter<RankResult> by lazyUnsynchronized {
        MultiTypeListAdapter()
    }

    /**
     * The order of plays decides rank: the first entry becomes the first-place row.
     */
    private val playerResultList: List<GamePlayerResult>
        get() = resultData?.plays ?: emptyList()

    private fun isPlayer(): Boolean {
        // Returns true only when the current account's uid appears among the plays, which
        // separates players from spectators.
        return resultData?.plays?.firstOrNull { it.id == AccountModule.getUid() } != null
    }

    // Spectators are treated as winners for the header effect.
    private fun isWin(): Boolean {
        return resultData?.plays?.firstOrNull { it.id == AccountModule.getUid() }?.isWin ?: true
    }

    /**
     * Reads plays again on each call, so a change to followMap alone is enough to refresh the
     * rows.
     */
    private fun notifyGameResultChanged() {
        val resultData = this.resultData?.plays ?: emptyList()
        submitGameResult(resultData)
    }

    private fun playHeaderEffect(isWin: Boolean) {
        if (isWin) {
            App.instance.soundPlayer.play(Sound.WIN.soundName, PlayerType.SOUND_POOL)
            binding.tvResult.text = ResourceUtil.getString(R.string.zalvovo_win)
            binding.ivAperture.setImageResource(R.drawable.zalvovo_result_dialog_win_aperture_ic)
        } else {
            App.instance.soundPlayer.play(Sound.LOST.soundName, PlayerType.SOUND_POOL)
            binding.tvResult.text = ResourceUtil.getString(R.string.zalvovo_lost)
            binding.ivAperture.setImageResource(R.drawable.zalvovo_result_dialog_lose_aperture_ic)
        }
        // Disables auto dismiss on the header view. If there is no context, the sound and text
        // still apply but the video and rotation are skipped.
        binding.avHeader.autoDismiss(false)
        context?.let { ctx ->
            binding.avHeader.doOnPreDraw {
                startApertureAnim()
                binding.avHeader.startPlay(ctx.assets, if (isWin) "uno_game_result_win.mp4" else "uno_game_result_lost.mp4")
            }
        }
    }

    private fun showRule() {
        activity?.let {
            Router.createRequest(it, "/web/full_screen")
                .putExtra("extra_url", WebUrls.unoRuleUrl)
                .navigate()
        }
    }

    private fun startApertureAnim() {
        // Turns the aperture a full 360 degrees every 3000 ms at a steady speed and restarts from
        // 0 without end.
        ObjectAnimator.ofFloat(binding.ivAperture, View.ROTATION, 0f, 360f).apply {
            duration = 3000L
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    private fun submitGameResult(list: List<GamePlayerResult>) {
        // Only the first four places have a row type; later ones are skipped.
        val rankList = list.mapIndexedNotNull { index, it ->
            val player: GamePlayerInfo? = resultData?.players?.get(it.id)
            // The index is the position in plays. For example, the third entry (index 2) becomes a
            // Rank3Result. The players lookup may return null, in which case the row gets no
            // player info.
            when (index) {
                0 -> Rank1Result(it, player, followMap[it.id])
                1 -> Rank2Result(it, player, followMap[it.id])
                2 -> Rank3Result(it, player, followMap[it.id])
                3 -> Rank4Result(it, player, followMap[it.id])
                else -> null
            }
        }
        listAdapter.setItems(rankList)
    }

    override fun initViews() {
        super.initViews()
        val isWin = isWin()
        // playHeaderEffect sets tvResult first, and the block below overwrites it, so a spectator
        // hears the win sound but reads common_finish.
        playHeaderEffect(isWin)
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
        // Each rank class gets its own adapter. Registration has to happen here, before loadData
        // submits rows of these types.
        listAdapter.register(Rank1Result::class.java, UnoRank1ResultAdapter(this))
        listAdapter.register(Rank2Result::class.java, UnoRank2ResultAdapter(this))
        listAdapter.register(Rank3Result::class.java, UnoResultAdapter(this))
        listAdapter.register(Rank4Result::class.java, UnoSettlementAdapter(this))
        binding.rvRank.adapter = listAdapter
        binding.rvRank.layoutManager = LinearLayoutManager(context)
        binding.rvRank.addItemDecoration(SpaceItemDecoration(6f.floatToInt()))

        // The end and back buttons show only when the user is on mic or the room is active. End
        // closes the room panel instead of the dialog.
        if (RoomModule.isSelfOnMic() || RoomModule.isRoomActive()) {
            binding.clButton.setVisible()
            binding.btnEnd.setOnClickListener {
                roomGameViewModel?.close()
            }
            binding.btnBack.setOnClickListener {
                dismiss()
            }
        } else {
            binding.clButton.setGone()
        }
    }

    override fun loadData() {
        super.loadData()
        notifyGameResultChanged()
        // Ids of every player in plays, sent as a set to the batch follow lookup.
        val list = playerResultList.map { it.id }
        followViewModel?.let { viewModel ->
            viewModel.batchGetFollowInfo(list.toSet())?.observe(viewLifecycleOwner) { list ->
                // A follow made in onFollowClick before this returns is kept over the batch result.
                followMap = (list + followMap.filterValues { followed -> followed }).toMutableMap()
                notifyGameResultChanged()
            }
        }
    }

    override fun onAvatarClick(uid: Long) {
        (Router.createInstanceByPath("/room/room_user_info_fragment") as BottomDialogFragment?)?.let { fragment ->
            fragment.arguments = Bundle().apply {
                putLong("extra_uid", uid)
                putSerializable("extra_source", MemberInfoDialogSource.RoomGamePrepare)
            }
            fragment.show(childFragmentManager)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
        // On API 33 and up, the typed getParcelable overload is used; older versions fall back to
        // the untyped call.
        resultData = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("extra_result_data", GameResultDialogData::class.java)
        } else {
            arguments?.getParcelable("extra_result_data")
        }
    }

    override fun onFollowClick(uid: Long) {
        // Returns before showing loading once the view binding is no longer valid.
        if (!isViewBindingValid) {
            return
        }
        showLoading()
        followViewModel?.let { viewModel ->
            viewModel.followUser(uid, FollowOpFrom.GAME_RESULT)?.observe(this) {
                dismissLoading()
                when (it) {
                    is Result.Failure -> ToastHelper.showFailure(it)
                    is Result.Success -> {
                        followMap[uid] = true
                        notifyGameResultChanged()
                    }
                }
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.apply {
            // The window fills the screen with a transparent background and no dimming. The cancel
            // flags are set on the dialog again here, matching the cancelable and
            // canceledOnTouchOutside overrides.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = attributes
            params.gravity = Gravity.CENTER
            params.dimAmount = 0f
            attributes = params
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
        }
    }
}
