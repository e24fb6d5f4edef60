/*
 * Shows the rocket game panel as a full-screen bottom dialog. Round pages sit in a ViewPager2 over
 * a launch-pad animation. RocketViewModel round events go to onRoundInfoChanged, which either pins
 * the pager to one current round or rebuilds pages 1..total and jumps to the current round. The
 * page callback and the countdown handler keep the round text in step. Page fragments get the
 * dialog as their callback, so help, reward record and countdown actions come back here.
 * needRestoreRoundPager is set by the countdown handler and cleared by the event handler, so the
 * reply after a reopen rebuilds the pages once.
 */
package com.lanlatix.weparty.game.rocket.dialog

import activity.setGone
import activity.setVisible
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.rocket.RocketRoundInfo
import app.rocket.guide.RocketRoundGuide
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.game.R
import app.game.binding.RocketBgBinding as DialogRocketPanelBinding
import com.lanlatix.weparty.game.rocket.comp.RocketRoundComp
import com.lanlatix.weparty.game.rocket.fragment.RocketRoundPagerFragment
import com.lanlatix.weparty.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import com.lanlatix.weparty.module.room.RoomModule
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File
import rocket.ui.RocketViewListener
import rocket.util.getRocketTitle

class RocketPanelDialog : BaseDialogFragment(R.layout.dialog_rocket_panel), RocketViewListener {

    private val binding by viewBinding(DialogRocketPanelBinding::bind)

    private val rocketViewModel by viewModels<RocketViewModel> { GameViewModelFactory() }

    private val pagerAdapter by lazyUnsynchronized { PagerAdapter() }
    /**
     * Null until initComponents builds it; every use goes through a safe call.
     */
    private var rocketRoundComp: RocketRoundComp? = null

    // When set, the next round info rebuilds the full list of round pages
    private var needRestoreRoundPager = true

    /**
     * Each page holds its round number, which is also its stable item ID. For example, pages
     * [1,2,3] give IDs 1,2,3, and after setSinglePage(2) containsItem(2) stays true, so
     * FragmentStateAdapter can keep the round-2 fragment.
     */
    inner class PagerAdapter : FragmentStateAdapter(this@RocketPanelDialog) {
        private val pages = mutableListOf<Int>()

        @SuppressLint("NotifyDataSetChanged")
        fun updatePages(pageList: List<Int>) {
            pages.clear()
            pages.addAll(pageList)
            // The list is always replaced, but the adapter is only notified while the dialog is
            // attached and its state has not been saved.
            if (isAdded && !isStateSaved) {
                notifyDataSetChanged()
            }
        }

        fun setSinglePage(page: Int) {
            updatePages(listOf(page))
        }

        fun getPageAt(position: Int): Int? = pages.getOrNull(position)

        override fun getItemCount(): Int = pages.size

        override fun createFragment(position: Int): Fragment {
            // If the position falls outside the list, it falls back to a one-based position as the
            // round number.
            val text = pages.getOrNull(position) ?: (position + 1)
            return RocketRoundPagerFragment.newInstance(text).apply {
                callback = this@RocketPanelDialog
            }
        }

        /**
         * Throws if the position is outside the list; containsItem maps the ID back to a round
         * number.
         */
        override fun getItemId(position: Int): Long = pages[position].toLong()

        override fun containsItem(itemId: Long): Boolean = pages.contains(itemId.toInt())
    }

    override fun initComponents() {
        super.initComponents()
        rocketRoundComp = RocketRoundComp(this, binding, this).also { it.register() }
    }

    override fun initViews() {
        super.initViews()
        binding.apply {
            effectView.setScaleType(ScaleType.FIT_CENTER)
            // A loop count of Int.MAX_VALUE keeps the effect repeating for as long as the view
            // lives.
            effectView.setLoop(Int.MAX_VALUE)
            topSpaceView.setOnClickListener {
                dismiss()
            }

            viewPager.offscreenPageLimit = 2
            viewPager.adapter = pagerAdapter
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Turns the selected position into its round number, using the same one-based
                    // fallback as createFragment.
                    val currRound = pagerAdapter.getPageAt(position) ?: (position + 1)
                    rocketRoundComp?.setRoundText(currRound)
                }
            })
            rocketTitle.setImageUrl(getRocketTitle())
        }
    }

    /**
     * Example: total 5, current 7 clamps to round 5. If switching is disabled, the pager shows
     * only [5]. Otherwise pages 1..5 are built and item 4 is selected.
     */
    private fun onRoundInfoChanged(roundInfo: RocketRoundInfo) {
        val totalRoundCount = roundInfo.totalRoundNum
        val rawCurrRound = roundInfo.currRoundNum
        val currRoundNum = rawCurrRound.coerceAtMost(totalRoundCount)
        if (!roundInfo.ableSwitchRound) {
            pagerAdapter.setSinglePage(currRoundNum)
            rocketRoundComp?.setRoundText(currRoundNum)
            return
        }
        // If no rebuild is pending and the page count already matches, it returns early so the
        // page the user chose is left alone.
        if (!needRestoreRoundPager && totalRoundCount == pagerAdapter.itemCount) {
            return
        }
        needRestoreRoundPager = false
        pagerAdapter.updatePages((1..totalRoundCount).toList())
        // Keeps the index at zero or above when the current round is 0.
        val targetItem = (currRoundNum - 1).coerceAtLeast(0)
        binding.viewPager.setCurrentItem(targetItem, false)
        rocketRoundComp?.setRoundText(currRoundNum)
    }

    override fun getPagerAdapterItemCount(): Int = pagerAdapter.itemCount

    override fun onHelpClicked() {
        (Router.instance.createInstanceByPath("/game/rocket/rule") as BaseDialogFragment?)?.let {
            it.arguments = Bundle().apply {
                // The rule dialog receives the king count under the total-round key.
                putInt("extra_total_round", rocketViewModel.getKingCount())
            }
            it.show(childFragmentManager)
        }
    }

    override fun onNextRoundCountdownFinished() {
        val nextRound = rocketViewModel.getRocketCount()
        // The rocket count is used as the zero-based index of the next page, clamped to the last
        // page, and the text shows that count plus one, capped at the top level. Example: count 3
        // with 5 pages selects index 3 and shows round 4.
        val nexRoundNumIndex = nextRound.coerceAtMost(getPagerAdapterItemCount() - 1)
        val currentRoundNum = (nextRound + 1).coerceAtMost(
            RocketLevel.getMaxLevel().level
        )
        binding.viewPager.setCurrentItem(nexRoundNumIndex, true)
        rocketRoundComp?.setRoundText(currentRoundNum)
        // The rebuild flag is only set when an owner uid exists, so only then does the reply to
        // openRocket rebuild the pages.
        RoomModule.getOwnerUid()?.let { ownerUid ->
            needRestoreRoundPager = true
            rocketViewModel.openRocket(ownerUid)
        }
    }

    override fun onRewardRecordClicked() {
        // The round is read before the router call and passed under the rocket-round key.
        val rocketRound = rocketViewModel.getRocketCount()
        (Router.instance.createInstanceByPath("/game/rocket/record") as BaseDialogFragment?)?.let {
            it.arguments = Bundle().apply {
                putInt("extra_rocket_round", rocketRound)
            }
            it.show(childFragmentManager)
        }
    }

    override fun loadData() {
        super.loadData()
        // Nothing is requested when the room has no owner uid.
        RoomModule.getOwnerUid()?.let {
            rocketViewModel.openRocket(it)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        rocketViewModel.getRocketEvents().observe(viewLifecycleOwner) {
            onRoundInfoChanged(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.lanlatix.weparty.R.style.BottomDialog)
        Router.instance.inject(this)
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are applied again on each start before the round guide is shown on the
        // dialog; onStop hides the guide.
        resetDialogAttributes()
        RocketRoundGuide.show(dialog)
    }

    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        // 将对话框放在底部，并且宽度满屏
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        // Dims the content behind the dialog to 70 percent.
        params.dimAmount = 0.7f
        // A transparent window background lets the layout's own background and the effect show
        // through.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = params
        dialog.setCanceledOnTouchOutside(true)
    }

    override fun onStop() {
        super.onStop()
        RocketRoundGuide.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the view is destroyed, the effect's listener is detached and playback is stopped so
        // the player does not keep running without its view.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                binding.effectView.setAnimListener(null)
                binding.effectView.stopPlay()
            }
        })
        showLaunchPadAnimation()
    }

    private fun showLaunchPadAnimation() {
        // On success the data is a file path to play, and the static background is hidden. On
        // failure the static background image stays and the effect view is hidden.
        rocketViewModel.getLaunchPadEffectPath().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    binding.bgImage.setGone()
                    binding.effectView.setVisible()
                    binding.effectView.startPlay(File(result.data))
                }
                is Result2.Failure -> {
                    binding.bgImage.setVisible()
                    binding.effectView.setGone()
                }
            }
        }
    }
}
