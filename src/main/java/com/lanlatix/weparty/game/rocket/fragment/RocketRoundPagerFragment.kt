/*
 * Shows one rocket round as a pager page: a vertical list of level tabs, a launch-pad rocket (a
 * static image, then an effect video when a file path arrives), an energy bar, a top-three avatar
 * bar and a countdown to the end of the UTC day. Data flows from the view model's LiveData into
 * observeViewModel, which rebuilds the tabs, swaps the launch-pad rocket on level changes and
 * redraws progress and ranks. Tab taps come back through onLevelRocketSelected into the view
 * model, closing the loop. When the countdown finishes, a nested timer calls loadData again, which
 * restarts the timer and re-requests rocket info. The view-lifecycle observer cancels the timer
 * and stops the effect player when the view is destroyed.
 */
package com.lanlatix.weparty.game.rocket.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.game.binding.RocketLayoutBinding as FragmentRocketRoundPagerBinding
import app.game.binding.RocketAwardBinding
import app.log.Logger3
import app.rocket.RankItem
import app.rocket.data2.LevelRocketTabData
import app.ui.decoration.SpaceItemDecoration
import app.util.resource.ResourceUtil
import activity.intToInt
import activity.setInvisible
import activity.setVisible
import rocket.ui.RocketLevelListener
import rocket.ui.RocketViewListener
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.frame.util.postDelayed as runDelayed
import com.lanlatix.frame.util.runOnMainThread as runOnMain
import com.lanlatix.weparty.commonui.BaseLazyFragment
import com.lanlatix.weparty.commonui.imageview.AvatarView
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.rocket.adapter.RocketLevelAdapter
import com.lanlatix.weparty.game.rocket.comp.RocketRandListComp
import com.lanlatix.weparty.game.rocket.comp.TopRewardComponent
import com.lanlatix.weparty.game.rocket.viewmodel.RocketRoundPagerViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import com.lanlatix.weparty.module.room.RoomModule
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File
import java.util.Date
import java.util.TimeZone

class RocketRoundPagerFragment : BaseLazyFragment(R.layout.fragment_rocket_round_pager), RocketLevelListener {

    private val binding: FragmentRocketRoundPagerBinding by viewBinding(FragmentRocketRoundPagerBinding::bind)

    private val rocketViewModel by viewModels<RocketRoundPagerViewModel> { GameViewModelFactory() }

    private val rocketTabsAdapter = MultiTypeAdapter()
    /**
     * Starts with all five levels in descending order; roundLiveData may later replace the
     * contents with a shorter or longer descending list, and the adapter shares this same list
     * instance.
     */
    private val rocketTabsList: ArrayList<LevelRocketTabData> by lazyUnsynchronized {
        arrayListOf(
            LevelRocketTabData(RocketLevel.LEVE5),
            LevelRocketTabData(RocketLevel.LEVE4),
            LevelRocketTabData(RocketLevel.LEVE3),
            LevelRocketTabData(RocketLevel.LEVE2),
            LevelRocketTabData(RocketLevel.LEVE1)
        )
    }
    /**
     * Pixel height of the full energy bar, used to place the current-energy marker proportionally
     * in updateEnergyProgress.
     */
    private val totalEnergyBarHeightPx by lazyUnsynchronized {
        ResourceUtil.getDimension2(
            com.lanlatix.weparty.game.R.dimen.game_rocket_panel_total_energy_bar_height
        )
    }

    /**
     * Null until the first levelAndProgress emission, so that first emission always counts as a
     * level change and sets up the launch pad and tab selection.
     */
    private var selectedRocketLevel: RocketLevel? = null

    private var countDownTimer: CountDownTimer? = null

    private var rewardComp: TopRewardComponent? = null

    /**
     * Maps rank index 0..2 to the avatar views for first, second and third place; it is filled in
     * updateBottomBar.
     */
    private var avatarViewMap = HashMap<Int, AvatarView>(3)

    private val scrollPanelBinding: RocketAwardBinding
        get() = binding.layoutScrollPanel

    var callback: RocketViewListener? = null

    /**
     * Pads single digits with a zero: 5 gives "05", 12 gives "12".
     */
    private fun getTimeNumStr(time: Long) = if (time >= 10) {
        time.toString()
    } else {
        "0$time"
    }

    /**
     * Hides the static rocket and shows the effect view. If a video is already running, playback
     * of the new file is deferred: a listener is installed and stopPlay is called, and the new
     * file starts only once the old one reports destroy.
     */
    private fun playRocketVapVideo(effectPath: String) {
        if (!this.isFragmentActive()) {
            return
        }
        binding.rocketIv.setInvisible()
        binding.rocketBottomLightIv.setInvisible()
        binding.rocketEffectView.setVisible()
        if (binding.rocketEffectView.isRunning()) {
            binding.rocketEffectView.setAnimListener(object : IAnimListener {

                override fun onVideoConfigReady(config: AnimConfig): Boolean {
                    return super.onVideoConfigReady(config)
                }

                override fun onVideoStart() {

                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {

                }

                override fun onVideoComplete() {

                }

                override fun onVideoDestroy() {
                    // The running effect has stopped, start the new one
                    runOnMain { playEffectFile(this@RocketRoundPagerFragment, effectPath) }
                }

                override fun onFailed(errorType: Int, errorMsg: String?) {
                    Logger3.error(
                        "tag_rocket_effect",
                        "play error, errorType:$errorType, errorMsg:$errorMsg"
                    )
                }

                private fun playEffectFile(fragment: RocketRoundPagerFragment, effectPath: String) {
                    if (!fragment.isFragmentActive()) {
                        return
                    }
                    fragment.binding.rocketEffectView.startPlay(File(effectPath))
                }
            })
            binding.rocketEffectView.stopPlay()
        } else {
            binding.rocketEffectView.startPlay(File(effectPath))
        }
    }

    /**
     * Loads the avatar and opens the user's profile by uid on click, doing nothing if the fragment
     * is no longer active or has no activity.
     */
    private fun setTopUser(topUser: RankItem, view: AvatarView) {
        view.setImageUrl(topUser.userInfo.url)
        view.setOnClickListener {
            if (!this.isFragmentActive()) {
                return@setOnClickListener
            }
            val context = activity ?: return@setOnClickListener
            Router.createRequest(context, "/userProfile").withLong("extra_uid", topUser.uid)
                .navigate()

        }
    }

    /**
     * Static fallback image for each level; it is shown before the effect path is known and again
     * when loading the path fails.
     */
    private fun showStaticLaunchPadRocket(level: RocketLevel) {
        val rocketIcon = when (level) {
            RocketLevel.LEVE1 -> R.drawable.game_rocket_large_level_1_ic
            RocketLevel.LEVE2 -> R.drawable.game_rocket_large_level_2_ic
            RocketLevel.LEVE3 -> R.drawable.game_rocket_large_level_3_ic
            RocketLevel.LEVE4 -> R.drawable.game_rocket_large_level_4_ic
            RocketLevel.LEVE5 -> R.drawable.game_rocket_large_level_5_ic
        }
        binding.rocketIv.setVisible()
        binding.rocketIv.setImageResource(rocketIcon)
        binding.rocketBottomLightIv.setVisible()
    }

    /**
     * The timer runs from now until the end of the current UTC day, ticking each second.
     */
    private fun startCountDown() {
        val endOfDay = DateUtils2.endOfDay(Date(), TimeZone.getTimeZone("UTC")).time
        val diff = endOfDay - System.currentTimeMillis()
        countDownTimer = LeftTimeCountDownTimer(diff, this)
        countDownTimer?.start()
    }

    /**
     * The avatar bar is rebuilt on each rank emission. If the list holds fewer than three entries,
     * only that many avatars are updated and the rest keep their earlier image and click target.
     */
    private fun updateBottomBar(topThree: List<RankItem>) {
        val color1 = ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFCF23)
        val color2 = ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFFFFF)
        val colors = listOf(color1, color2)
        val bind = binding.rocketKing
        avatarViewMap[0] = bind.top1Avatar
        avatarViewMap[1] = bind.top2Avatar
        avatarViewMap[2] = bind.top3Avatar
        bind.tvRocketKind.setGradientColors(colors, listOf(0f, 1f))

        bind.ivGoBtn.setOnClickListener {
            val context = activity ?: return@setOnClickListener
            Router.createRequest(context, "/game/rocket_king").navigate()
        }

        val topThreeRank = topThree.take(3)
        repeat(topThreeRank.size) {
            val view = avatarViewMap[it]
            if (view != null) {
                setTopUser(topThreeRank[it], view)
            }
        }
    }

    /**
     * Progress is treated as a percentage. For example, 45 on a 200 px bar gives a rate of 0.45
     * and a 90 px bottom margin for the marker. At 90 or above, both wave layers switch to the
     * second colour pair.
     */
    private fun updateEnergyProgress(progress: Int) {
        val progressRate = progress.toFloat() / 100f
        val currentHeightPx = totalEnergyBarHeightPx * progressRate
        binding.sinProgressBehind.progress = progressRate
        binding.sinProgressFront.progress = progressRate
        if (progress >= 90) {
            binding.sinProgressFront.color = ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFF52CD)
            binding.sinProgressBehind.color = ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFB600A9)
        } else {
            binding.sinProgressFront.color = ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FF00F9FF)
            binding.sinProgressBehind.color = ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_990091C8)
        }
        binding.curEnergyRatioTv.text = "$progress%"
        val layoutParams = binding.curEnergyNumIv.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = currentHeightPx.toInt()
        binding.curEnergyNumIv.layoutParams = layoutParams
    }

    /**
     * Shows the static rocket right away, then replaces it with the effect video if the view model
     * yields a path for this level.
     */
    private fun updateLaunchPadRocket(level: RocketLevel) {
        showStaticLaunchPadRocket(level)
        rocketViewModel.getLaunchPadRocketEffectPath(level).observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> playRocketVapVideo(it.data)
                is Result2.Failure -> showStaticLaunchPadRocket(level)
            }
        }
    }

    /**
     * Splits the remaining milliseconds into hours, minutes and seconds. For example, 3,723,500 ms
     * gives hour 1, minute 2 and second 3, displayed as "01", "02", "03".
     */
    internal fun updateLeftTime(millis: Long) {
        if (!this.isFragmentActive()) {
            return
        }
        val hour = millis / 3600000
        val minute = millis % 3600000 / 60000
        val second = millis % 60000 / 1000
        scrollPanelBinding.countDownHour.text = getTimeNumStr(hour)
        scrollPanelBinding.countDownMinute.text = getTimeNumStr(minute)
        scrollPanelBinding.countDownSecond.text = getTimeNumStr(second)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    /**
     * Both components bind to the scroll panel; the reward component is kept so that level changes
     * can be pushed to it.
     */
    override fun initComponents() {
        super.initComponents()
        rewardComp = TopRewardComponent(this, scrollPanelBinding).apply {
            register()
        }
        RocketRandListComp(this, scrollPanelBinding.rankCountDown).register()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {
        super.initViews()
        rocketTabsAdapter.register(LevelRocketTabData::class.java, RocketLevelAdapter(this))
        binding.levelRocketTabsRv.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL, false
        )
        binding.levelRocketTabsRv.addItemDecoration(SpaceItemDecoration(3.intToInt()))
        binding.levelRocketTabsRv.adapter = rocketTabsAdapter
        rocketTabsAdapter.items = rocketTabsList
        rocketTabsAdapter.notifyDataSetChanged()
        binding.helpBtn.setOnClickListener {
            callback?.onHelpClicked()
        }
        binding.rewardRecordTv.setOnClickListener {
            callback?.onRewardRecordClicked()
        }
        binding.rocketEffectView.setScaleType(ScaleType.CENTER_CROP)
        // Int.MAX_VALUE loops the launch-pad effect continuously until it is stopped.
        binding.rocketEffectView.setLoop(Int.MAX_VALUE)
    }

    /**
     * This also runs again when the countdown finishes, which starts a fresh timer for the next
     * UTC day and reloads rocket info. Nothing is requested when there is no room owner uid.
     */
    override fun loadData() {
        super.loadData()
        startCountDown()
        RoomModule.getOwnerUid()?.let {
            rocketViewModel.getRocketInfo(it, rocketRound)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observeViewModel() {
        super.observeViewModel()
        rocketViewModel.roundLiveData.observe(viewLifecycleOwner) {
            val levelSize = rocketTabsList.size
            // The tabs are rebuilt only when the round count differs from the current tab count.
            // For example, 3 yields levels 3, 2, 1, and any number without a matching RocketLevel
            // is skipped.
            if (it != null && it != levelSize) {
                rocketTabsList.clear()
                for (round in it!! downTo 1) {
                    RocketLevel.findByLevel(round)?.let { item ->
                        rocketTabsList.add(LevelRocketTabData(item))
                    }
                }
                rocketTabsAdapter.items = rocketTabsList
                rocketTabsAdapter.notifyDataSetChanged()
            }
        }
        rocketViewModel.levelAndProgressLiveData.observe(viewLifecycleOwner) {
            val (level, progress) = it
            // The launch pad and tab highlight change only when the level changes, while the
            // reward level and energy progress update on every emission.
            val levelChanged = selectedRocketLevel != level
            selectedRocketLevel = level
            if (levelChanged) {
                updateLaunchPadRocket(level)
                rocketTabsList.forEach { tabItem ->
                    tabItem.selected = tabItem.level == level
                }
                rocketTabsAdapter.items = rocketTabsList
                rocketTabsAdapter.notifyDataSetChanged()
            }
            rewardComp?.setLevel(level)
            updateEnergyProgress(progress)
        }
        rocketViewModel.rankLiveData.observePending(viewLifecycleOwner) { topThree ->
            // 更新火箭王数据
            updateBottomBar(topThree)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle so the timer and player stop with the view. The listener is
        // cleared before stopPlay so that onVideoDestroy does not start another video.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                countDownTimer?.cancel()
                binding.rocketEffectView.setAnimListener(null)
                binding.rocketEffectView.stopPlay()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The first resume is skipped because loadData already covers the initial fetch; later
        // resumes only refresh the level.
        if (isFirstResume()) {
            return
        }
        rocketViewModel.refreshLevel()
    }

    /**
     * A tab tap only forwards the level to the view model; the UI updates when
     * levelAndProgressLiveData emits.
     */
    override fun onLevelRocketSelected(level: RocketLevel) {
        rocketViewModel.updateLevel(level)
    }

    /**
     * Holds the fragment so that each tick updates its countdown text and the finish triggers a
     * reload.
     */
    private class LeftTimeCountDownTimer(millisInFuture: Long, private val fragment: RocketRoundPagerFragment) :
        CountDownTimer(millisInFuture, 1000) {

        companion object {

            private fun reloadData(fragment: RocketRoundPagerFragment) {
                fragment.loadData()
            }
        }

        override fun onFinish() {
            // The reload is delayed by two seconds after the timer reaches zero rather than run at
            // the exact boundary.
            runDelayed({ reloadData(fragment) }, 2000)
        }

        override fun onTick(millisUntilFinished: Long) {
            fragment.updateLeftTime(millisUntilFinished)
        }
    }

    companion object {

        private const val KEY_ROCKET_ROUND = "key_rocket_round"

        /**
         * Stores the round number in the arguments bundle under KEY_ROCKET_ROUND.
         */
        fun newInstance(rocketRound: Int): RocketRoundPagerFragment {
            val fragment = RocketRoundPagerFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_ROCKET_ROUND, rocketRound)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Passed to getRocketInfo in loadData, together with the room owner's uid.
     */
    var rocketRound = 0
}
