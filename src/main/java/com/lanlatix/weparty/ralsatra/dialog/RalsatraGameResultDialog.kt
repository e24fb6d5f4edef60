/*
 * Shows the end-of-game result of a room game as a full-screen dialog that cannot be cancelled.
 * The top has a win or lose header with sound, video and a spinning aperture, and below it is a
 * ranked list of players with follow buttons. The result data is read from the fragment arguments
 * in onCreate, and the getters and the list build all derive from it. initViews sets up the
 * header, buttons and list adapter; loadData then renders the list and renders it again when batch
 * follow state arrives. The batch lookup and onFollowClick both write followMap, and each write
 * rebuilds the whole list through submitGameResult.
 */
package com.lanlatix.weparty.ralsatra.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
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
import ralsatra.adapter.RalsatraItemListener
import ralsatra.adapter.RalsatraResultAdapter
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.ralsatra.data.RankResult
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.gamehub.ralsatra.databinding.DialogRalsatraGameResultBinding
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.gamehub.ralsatra.data.GamePlayerResult
import com.lanlatix.weparty.module.gamehub.ralsatra.data.GameResultDialogData
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.MemberInfoDialogSource
import com.lanlatix.weparty.module.sound.data.Sound
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.ui.decoration.SpaceItemDecoration
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper
import web.links.WebUrls

class RalsatraGameResultDialog : BaseDialogFragment(com.lanlatix.weparty.gamehub.ralsatra.R.layout.dialog_ralsatra_game_result), RalsatraItemListener {
    private val binding by viewBinding(DialogRalsatraGameResultBinding::bind)

    /**
     * This is null when the "extra_result_data" argument is missing. The getters below then fall
     * back to an empty list, a non-player and a win.
     */
    private var resultData: GameResultDialogData? = null

    private val followViewModel by lazyUnsynchronized {
        FollowModule.createFollowViewModel(this)
    }

    private val roomGameViewModel by lazyUnsynchronized { RoomModule.getRoomPanel(requireActivity()) }

    /**
     * Maps a player id to a followed flag. An id absent from the map is passed to RankResult as
     * null, meaning its follow state is not known yet.
     */
    private var followMap = mutableMapOf<Long, Boolean>()

    /**
     * Held so a running infinite rotation can be cancelled before a new one starts and when the
     * view is destroyed.
     */
    private var apertureAnimator: ObjectAnimator? = null

    private val playerResultList: List<GamePlayerResult>
        get() = resultData?.plays ?: emptyList()

    /**
     * True only when the current account's uid appears among the result's plays; false when there
     * is no data or no plays.
     */
    private val isPlayer: Boolean
        get() {
            val resultData = resultData ?: return false
            return resultData.plays?.any {
                it.id == AccountModule.getUid()
            } ?: false
        }

    /**
     * Defaults to true when there is no data or the current user has no entry, so spectators get
     * the win sound, video and aperture. initViews then replaces the win text with the finish text
     * for them.
     */
    private val isWin: Boolean
        get() {
            val resultData = resultData ?: return true
            return resultData.plays?.firstOrNull {
                it.id == AccountModule.getUid()
            }?.isWin ?: true
        }

    private fun notifyGameResultChanged() {
        submitGameResult(resultData?.plays ?: emptyList())
    }

    private fun playHeaderEffect(win: Boolean) {
        if (win) {
            App.instance.soundPlayer.play(Sound.WIN.soundName, PlayerType.SOUND_POOL)
            binding.tvResult.text = ResourceUtil.getString(R.string.zalvovo_win)
            binding.ivAperture.setImageResource(R.drawable.zalvovo_result_dialog_win_aperture_ic)
        } else {
            App.instance.soundPlayer.play(Sound.LOST.soundName, PlayerType.SOUND_POOL)
            binding.tvResult.text = ResourceUtil.getString(R.string.zalvovo_lost)
            binding.ivAperture.setImageResource(R.drawable.zalvovo_result_dialog_lose_aperture_ic)
        }
        binding.avHeader.autoDismiss(false)
        // The effect starts only while a context is attached. doOnPreDraw waits until the header
        // has been laid out before starting the aperture spin and the asset video.
        context?.let { context ->
            binding.avHeader.doOnPreDraw {
                startApertureAnim()
                binding.avHeader.startPlay(context.assets, if (win) "ralsatra_game_result_win.mp4" else "ralsatra_game_result_lost.mp4")
            }
        }
    }

    private fun showRule() {
        activity?.also {
            Router.createRequest(it, "/web/full_screen")
                .withString("extra_url", WebUrls.ralsatraRuleUrl)
                .navigate()
        }
    }

    /**
     * Makes one full turn every 3000 ms with a linear interpolator, so 120 degrees per second,
     * repeated until cancelled.
     */
    private fun startApertureAnim() {
        val animator = ObjectAnimator.ofFloat(binding.ivAperture, View.ROTATION, 0.0f, 360.0f)
        animator.duration = 3000
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        // Cancels any earlier animator first, so a second call does not leave two infinite
        // rotations on the same view.
        apertureAnimator?.cancel()
        apertureAnimator = animator
        animator.start()
    }

    override fun onDestroyView() {
        // The animator repeats forever, so it must be stopped here or it keeps running against the
        // destroyed view.
        apertureAnimator?.cancel()
        apertureAnimator = null
        super.onDestroyView()
    }

    /**
     * Pairs each play with its entry from the players map by id and with its follow flag. The
     * adapter's items are replaced as a whole on every call.
     */
    private fun submitGameResult(list: List<GamePlayerResult>) {
        val results = list.map {
            val playerInfo = resultData?.players?.get(it.id)
            RankResult(it, playerInfo, followMap[it.id])
        }
        listAdapter.setItems(results)
    }

    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<RankResult>()
    }

    override val cancelable: Boolean = false

    override val canceledOnTouchOutside: Boolean = false

    override fun initViews() {
        super.initViews()
        val win = isWin
        playHeaderEffect(win)
        // playHeaderEffect already set the win or lose text. This repeats it for players and
        // overrides it with the finish text for spectators.
        if (isPlayer) {
            binding.tvResult.text = if (win) {
                ResourceUtil.getString(R.string.zalvovo_win)
            } else {
                ResourceUtil.getString(R.string.zalvovo_lost)
            }
        } else {
            binding.tvResult.text = ResourceUtil.getString(R.string.common_finish)
        }
        binding.ivHelp.setOnClickListener {
            showRule()
        }
        binding.ivClose.setOnClickListener { dismiss() }
        // The type must be registered before the adapter is attached and before loadData submits
        // items.
        listAdapter.register(RankResult::class.java, RalsatraResultAdapter(this))
        binding.rvRank.adapter = listAdapter
        binding.rvRank.layoutManager = LinearLayoutManager(context)
        binding.rvRank.addItemDecoration(SpaceItemDecoration(6f.floatToInt()))
        // The button row is hidden only when the user is off the mic and the room is also not
        // active; either condition alone shows it.
        if (!RoomModule.isSelfOnMic && !RoomModule.isRoomActive()) {
            binding.clButton.setGone()
        } else {
            binding.clButton.setVisible()
            binding.btnEnd.setOnClickListener {
                roomGameViewModel?.close()
            }
            binding.btnBack.setOnClickListener { dismiss() }
        }
    }

    override fun loadData() {
        super.loadData()
        notifyGameResultChanged()
        val playerIds = playerResultList.map { it.id }
        // The list is rendered once without follow state, then rendered again when the batch
        // follow lookup returns; a follow made in onFollowClick before then is kept over the
        // batch result.
        followViewModel?.batchGetFollowInfo(playerIds.toSet())?.observe(viewLifecycleOwner) {
            // Right-hand entries win in a map sum, so a local true for id 7 beats a batch false
            // for id 7. A batch true stays true either way.
            followMap = (it + followMap.filterValues { followed -> followed }).toMutableMap()
            notifyGameResultChanged()
        }
    }

    override fun onAvatarClick(uid: Long) {
        // If the router returns null, nothing is shown. The card is shown through
        // childFragmentManager, so it belongs to this dialog.
        val fragment = Router.createInstanceByPath("/room/room_user_info_fragment") as BottomDialogFragment?
        fragment?.apply {
            arguments = Bundle().apply {
                putLong("extra_uid", uid)
                putSerializable("extra_source", MemberInfoDialogSource.RoomGamePrepare)
            }
            show(this@RalsatraGameResultDialog.childFragmentManager)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
        // On API 33 and up the typed getParcelable overload is used; older versions use the
        // deprecated untyped call.
        resultData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("extra_result_data", GameResultDialogData::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("extra_result_data")
        }
    }

    override fun onFollowClick(playerId: Long) {
        // Ignores clicks once the view binding is no longer valid.
        if (!isViewBindingValid) return
        showLoading()
        // The loading indicator is dismissed on both outcomes. On success only the clicked id is
        // marked as followed and the list is rebuilt; loadData's merge keeps that true if the
        // batch lookup returns later.
        followViewModel?.followUser(playerId, FollowOpFrom.GAME_RESULT)?.observe(this) {
            dismissLoading()
            when(it) {
                is Result2.Failure -> ToastHelper.showFailure(it)
                is Result2.Success -> {
                    followMap[playerId] = true
                    notifyGameResultChanged()
                }
            }
        }
    }

    /**
     * Fills the screen with a transparent background and no dim, and repeats the non-cancelable
     * settings directly on the dialog.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0f
        }
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }
}
