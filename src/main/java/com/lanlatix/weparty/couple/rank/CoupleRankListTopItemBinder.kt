/*
 * Binds the header card of a couple ranking list: the first-ranked couple in a large card, ranks
 * two to five in smaller rows, and a looping background video chosen by coupleType.
 * onBindViewHolder first applies the per-type styling in setupViews and then fills the card from
 * the first five CpRankInfo entries. Where an entry or its two users are missing, a placeholder
 * slot is shown instead. Each holder observes the fragment's lifecycle only while its view is
 * attached, so resume schedules the video, and pause, detach or destroy stop it. The video file
 * comes from downloadViewModel, and after a failed playback it is retried once before the static
 * avatar frame is left showing.
 */
package com.lanlatix.weparty.couple.rank

import activity.intToFloat
import activity.intToInt
import activity.setInvisible
import activity.setVisible
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import app.rank.CpRankInfo
import app.util.resource.ResourceUtil
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.ext.isSvgaFile
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.mainHandler
import com.lanlatix.frame.util.runOnMainThread as runOnMain
import app.util.click.setClickListener as setContinuousClickListener
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CoupleRankTopData
import com.lanlatix.weparty.effect.EffectAnimListener
import com.lanlatix.weparty.util.SizeFormatter
import com.tencent.qgame.animplayer.util.ScaleType
import couple.databinding.CoupleRankTopBinding
import couple.databinding.RankTopBinding
import kotlinx.coroutines.launch
import java.io.File

/**
 * coupleType selects the styling, icons and video; the shown code branches on "type_general",
 * "type_wish" and "type_weekly". block receives the uid of a tapped avatar, which can be null when
 * the user info is missing.
 */
class CoupleRankListTopItemBinder(
    val fragment: Fragment,
    val coupleType: String,
    val downloadViewModel: DownloadViewModel,
    val block: (uid: Long?) -> Unit
) :
    MultiTypeItemBinder<CoupleRankTopData, CoupleRankListTopItemBinder.ViewHolder>() {
    /**
     * The holder is itself the lifecycle observer, so fragment.lifecycle holds a reference to it
     * until removeObserver is called in unregisterLifecycle.
     */
    inner class ViewHolder(mBinding: CoupleRankTopBinding) :
        BindingViewHolder<CoupleRankTopBinding>(mBinding),
        LifecycleObserver {

        /**
         * Counts failed playbacks; onPlayFailed compares it against maxPlayCount to decide whether
         * to retry.
         */
        private var playCount = 0
        private var isFirstShow = true
        /**
         * The bless video is used for every coupleType except "type_general", which uses
         * intimacyVideoUrl.
         */
        private val blessVideoUrl =
            App.instance.ossService.getUrl("/big_img/cp/rank/rankboard_bless_all.mp4")
        private val intimacyVideoUrl =
            App.instance.ossService.getUrl("/big_img/cp/rank/rankboard_intimacy_all.mp4")
        private var maxPlayCount = 1

        /**
         * A single Runnable instance is kept so that removeCallbacks in stopPlayback can cancel a
         * pending post.
         */
        private val animationRunnable = Runnable {
            startAnimation()
        }

        /**
         * Adding an observer to a lifecycle that is already resumed replays the events up to that
         * state, so attaching while resumed calls onResume and schedules the video.
         */
        fun registerLifecycle() {
            fragment.lifecycle.addObserver(this)
        }

        /**
         * Playback and any pending start are stopped before the observer is removed, so a detached
         * holder does not start the video later.
         */
        fun unregisterLifecycle() {
            stopPlayback()
            fragment.lifecycle.removeObserver(this)
        }

        /**
         * Also removes the observer when the fragment is destroyed while the view is still
         * attached.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy(owner: LifecycleOwner) {
            unregisterLifecycle()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause(owner: LifecycleOwner) {
            // Stopping on pause also cancels a pending start; onResume schedules it again.
            stopPlayback()
        }

        // Shows the static frame again and retries the background video until maxPlayCount is exceeded.
        fun onPlayFailed() {
            // Runs on the UI dispatcher in the fragment's lifecycleScope, so the view changes
            // happen on the main thread and the work is cancelled once the fragment is destroyed.
            fragment.lifecycleScope.launch(Dispatcher.ui()) {
                binding.ivCoupleAvatarFrame.setVisible()
                // With maxPlayCount 1, the first failure makes playCount 1 and schedules a retry.
                // The second failure makes it 2, which exceeds the limit, so the frame stays
                // visible and no retry follows.
                playCount++
                if (playCount > maxPlayCount) return@launch
                stopPlayback()
                scheduleAnimationDelayed()
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume(owner: LifecycleOwner) {
            scheduleAnimationDelayed()
        }

        /**
         * Index 0 fills the large card and indices 1 to 4 fill the rows; entries beyond the fifth
         * are ignored.
         */
        fun bindItem(item: List<CpRankInfo>) {
            populateTopOne(item)
            bindRankItem(item, 1, binding.coupleRankTwo)
            bindRankItem(item, 2, binding.coupleRankThree)
            bindRankItem(item, 3, binding.coupleRankFour)
            bindRankItem(item, 4, binding.coupleRankFive)
        }

        /**
         * position is the zero-based list index and showPosition is the rank shown. For position 3
         * with a three-entry list, the label reads rank 4, and because 3 < 4 the row falls back to
         * its placeholder.
         */
        private fun bindRankItem(item: List<CpRankInfo>, position: Int, rankBinding: RankTopBinding) {
            val showPosition = position + 1
            rankBinding.topPosition.text =
                ResourceUtil.getString(R.string.couple_rank_top, showPosition)
            if (item.size >= showPosition) {
                val boardRankInfo = item[position].boardRankInfos
                // A rank entry without two users is drawn as the placeholder slot.
                if (boardRankInfo == null || boardRankInfo.size < 2) {
                    showEmptyRankItem(rankBinding)
                    return
                }
                // The first board entry fills the male side and the second fills the female side;
                // any further entries are ignored.
                val maleTopRankItem = boardRankInfo[0]
                val femaleTopRankItem = boardRankInfo[1]
                rankBinding.maleAvatar.setImageUrl(maleTopRankItem.userInfo?.url)
                rankBinding.femaleAvatar.setImageUrl(femaleTopRankItem.userInfo?.url)
                rankBinding.topPositionSweetValue.text = SizeFormatter.formatCount(item[position].rankScore)
                rankBinding.maleLiveMark.visibility = if (maleTopRankItem.isInRoom()) View.VISIBLE else View.GONE
                rankBinding.femaleLiveMark.visibility = if (femaleTopRankItem.isInRoom()) View.VISIBLE else View.GONE

                val ringUrl = item[position].ringResUrl
                // SVGA ring URLs play in the animated view, with the static image made invisible
                // but still taking its space. Other non-empty URLs load as an image, and a null or
                // empty URL shows the default heart ring.
                if (ringUrl.isSvgaFile()) {
                    rankBinding.topOneDiamond.setInvisible()
                    rankBinding.svgaTopOneDiamond.setVisible()
                    rankBinding.svgaTopOneDiamond.setUrl(ringUrl.orEmpty())
                    rankBinding.svgaTopOneDiamond.startAnimation()
                } else if (!ringUrl.isNullOrEmpty()) {
                    rankBinding.topOneDiamond.setVisible()
                    rankBinding.topOneDiamond.setImageUrl(ringUrl)
                } else {
                    rankBinding.topOneDiamond.setVisible()
                    rankBinding.topOneDiamond.setImageResource(R.drawable.couple_rank_ring_heart_ic)
                }
                // Listeners are set again on every bind, so a recycled row reports the uid of the
                // couple it now shows.
                rankBinding.maleAvatar.setContinuousClickListener {
                    block(maleTopRankItem.userInfo?.uid)
                }
                rankBinding.femaleAvatar.setContinuousClickListener {
                    block(femaleTopRankItem.userInfo?.uid)
                }
                rankBinding.topOneHeartIc.setImageResource(
                    if (coupleType == "type_wish") {
                        R.drawable.couple_rank_top_gift_value_ic
                    } else {
                        R.drawable.couple_red_heart_ic
                    }
                )
            } else {
                showEmptyRankItem(rankBinding)
            }
        }

        /**
         * Clears the click listeners so a placeholder slot no longer reports a previous couple's
         * uid, and shows a score of "0".
         */
        private fun showEmptyRankItem(rankBinding: RankTopBinding) {
            rankBinding.maleAvatar.setActualImageResource(com.lanlatix.weparty.R.drawable.common_default_avatar_ic)
            rankBinding.femaleAvatar.setActualImageResource(com.lanlatix.weparty.R.drawable.common_default_avatar_ic)
            rankBinding.topOneDiamond.setImageResource(R.drawable.couple_rank_ring_heart_ic)
            rankBinding.topPositionSweetValue.text = "0"
            rankBinding.maleAvatar.setOnClickListener(null)
            rankBinding.femaleAvatar.setOnClickListener(null)
            rankBinding.topOneHeartIc.setImageResource(
                if (coupleType == "type_wish") {
                    R.drawable.couple_rank_top_gift_value_ic
                } else {
                    R.drawable.couple_red_heart_ic
                }
            )
        }

        /**
         * Styles the rank-one label with a two-color gradient at stops 0 and 1 and an outline. The
         * large card is then filled the same way bindRankItem fills a row.
         */
        fun populateTopOne(item: List<CpRankInfo>) {
            binding.tvTopOne.text = ResourceUtil.getString(R.string.couple_rank_top, 1)
            binding.tvTopOne.setGradientColors(
                listOf(
                    ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFFFFF),
                    ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFF388)
                ),
                listOf(0f, 1f)
            )
            binding.tvTopOne.setStroke(
                ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFE65300),
                1.intToFloat()
            )
            // An empty list or board info without two users both fall back to the empty top card.
            if (item.isEmpty()) {
                showEmptyTopOne()
                return
            }
            val boardRankInfo = item[0].boardRankInfos
            if (boardRankInfo == null || boardRankInfo.size < 2) {
                showEmptyTopOne()
                return
            }
            val maleTopRankItem = boardRankInfo[0]
            val femaleTopRankItem = boardRankInfo[1]
            binding.maleAvatar.setImageUrl(maleTopRankItem.userInfo?.url)
            binding.femaleAvatar.setImageUrl(femaleTopRankItem.userInfo?.url)
            binding.tvTopOneSweetValue.text = SizeFormatter.formatCount(item[0].rankScore)
            binding.liveMarkMale.visibility = if (maleTopRankItem.isInRoom()) View.VISIBLE else View.GONE
            binding.liveMarkFemale.visibility = if (femaleTopRankItem.isInRoom()) View.VISIBLE else View.GONE

            val ringUrl = item[0].ringResUrl
            if (ringUrl.isSvgaFile()) {
                binding.ivTopOneDiamond.setInvisible()
                binding.svgaTopOneDiamond.setVisible()
                binding.svgaTopOneDiamond.setUrl(ringUrl.orEmpty())
                binding.svgaTopOneDiamond.startAnimation()
            } else if (!ringUrl.isNullOrEmpty()) {
                binding.ivTopOneDiamond.setVisible()
                binding.ivTopOneDiamond.setImageUrl(ringUrl)
            } else {
                binding.ivTopOneDiamond.setVisible()
                binding.ivTopOneDiamond.setImageResource(R.drawable.couple_rank_ring_heart_ic)
            }

            binding.maleAvatar.setContinuousClickListener {
                block(maleTopRankItem.userInfo?.uid)
            }
            binding.femaleAvatar.setContinuousClickListener {
                block(femaleTopRankItem.userInfo?.uid)
            }
            binding.topOneHeartIc.setImageResource(
                if (coupleType == "type_wish") {
                    R.drawable.couple_rank_top_gift_value_ic
                } else {
                    R.drawable.couple_red_heart_ic
                }
            )
        }

        /**
         * Called on every bind, before the rank data, to size the status bar spacer and apply the
         * coupleType styling.
         */
        fun setupViews() {
            val statusBarHeight = fragment.activity?.let { DensityUtil.getStatusBarHeight(it) }
            val statusBarLayoutParams = binding.statusBarSpace.layoutParams as ConstraintLayout.LayoutParams
            // The height falls back to 0 when the fragment is not attached to an activity.
            statusBarLayoutParams.height = statusBarHeight ?: 0
            binding.statusBarSpace.layoutParams = statusBarLayoutParams
            // The loop count and listener are applied only when no video is running, so a rebind
            // leaves an active playback untouched.
            if (binding.videoRankListBg.isRunning().not()) {
                binding.videoRankListBg.setScaleType(ScaleType.FIT_CENTER)
                binding.videoRankListBg.setLoop(Int.MAX_VALUE)
                binding.videoRankListBg.setAnimListener(object : EffectAnimListener {
                    override fun onVideoStart() {
                        // Once the video starts, the static avatar frame is hidden so the video
                        // shows through; the change is posted to the main thread.
                        runOnMain { hideAvatarFrame() }
                    }

                    override fun onFailed(errorType: Int, errorMsg: String?) {
                        onPlayFailed()
                    }
                })
            }
            // Only "type_general" and "type_wish" change the avatar frame, the male avatar's
            // horizontal bias and the score margin. "type_weekly" sets only the background and the
            // status bar color, and any other value leaves these views as they are.
            when (coupleType) {
                "type_general" -> {
                    binding.ivRankListBg.setImageResource(R.drawable.couple_ultimate_list_of_blessings_bg)
                    binding.ivCoupleAvatarFrame.setImageResource(R.drawable.couple_rank_top_one_bg)
                    val lp = binding.maleAvatar.layoutParams as ConstraintLayout.LayoutParams
                    lp.horizontalBias = 0.35f
                    binding.maleAvatar.layoutParams = lp

                    val layoutParams =
                        binding.viewSweetValueTopOneBg.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = 2.intToInt()
                    binding.viewSweetValueTopOneBg.layoutParams = layoutParams

                    binding.statusBarSpace.setBackgroundColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFC17AE3))
                }

                "type_wish" -> {
                    binding.ivRankListBg.setImageResource(R.drawable.couple_ultimate_list_of_happiness_bg)
                    binding.ivCoupleAvatarFrame.setImageResource(R.drawable.couple_wish_top_one_bg)
                    val lp = binding.maleAvatar.layoutParams as ConstraintLayout.LayoutParams
                    lp.horizontalBias = 0.25f
                    binding.maleAvatar.layoutParams = lp

                    val layoutParams =
                        binding.viewSweetValueTopOneBg.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = 10.intToInt()
                    binding.viewSweetValueTopOneBg.layoutParams = layoutParams

                    binding.statusBarSpace.setBackgroundColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFF9CBCE))
                }

                "type_weekly" -> {
                    binding.ivRankListBg.setImageResource(R.drawable.couple_weekly_happiness_list_bg)
                    binding.statusBarSpace.setBackgroundColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FF8A88F4))
                }
            }
        }

        private fun hideAvatarFrame() {
            binding.ivCoupleAvatarFrame.setInvisible()
        }

        fun scheduleAnimationDelayed() {
            // The delay is 300 ms while isFirstShow is true and zero otherwise. Each call posts
            // the same runnable again, and startAnimation skips any extra run while a video is
            // already playing.
            mainHandler().postDelayed(animationRunnable, if (isFirstShow) 300L else 0L)
        }

        private fun startAnimation() {
            // Returns early when the fragment is inactive or has no view, because
            // viewLifecycleOwner is only available while a view exists. It also returns when a
            // video is already running.
            if (fragment.isFragmentActive().not() || fragment.view == null || binding.videoRankListBg.isRunning()) {
                return
            }
            val animUrl = if (coupleType == "type_general") intimacyVideoUrl else blessVideoUrl
            // Observing with viewLifecycleOwner drops the observer when the fragment's view is
            // destroyed. Playback starts only when the downloaded file yields a non-empty path
            // from use().
            downloadViewModel.downloadResource(animUrl).observe(fragment.viewLifecycleOwner) { file ->
                val path = file?.use()
                if (!path.isNullOrEmpty()) {
                    binding.videoRankListBg.startPlay(File(path))
                }
            }
        }

        private fun showEmptyTopOne() {
            binding.maleAvatar.setActualImageResource(com.lanlatix.weparty.R.drawable.common_default_avatar_ic)
            binding.femaleAvatar.setActualImageResource(com.lanlatix.weparty.R.drawable.common_default_avatar_ic)
            binding.tvTopOneSweetValue.text = "0"
            binding.maleAvatar.setOnClickListener(null)
            binding.femaleAvatar.setOnClickListener(null)
            binding.topOneHeartIc.setImageResource(
                if (coupleType == "type_wish") {
                    R.drawable.couple_rank_top_gift_value_ic
                } else {
                    R.drawable.couple_red_heart_ic
                }
            )
        }

        /**
         * Stops the video and cancels any pending animationRunnable. It is called on pause, before
         * a retry in onPlayFailed, and on detach or destroy.
         */
        fun stopPlayback() {
            binding.videoRankListBg.stopPlay()
            mainHandler().removeCallbacks(animationRunnable)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val binding = CoupleRankTopBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * When topDataList is null, only the styling is reapplied and the rows keep whatever was bound
     * before.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CoupleRankTopData) {
        holder.setupViews()
        item.topDataList?.let { holder.bindItem(it) }
    }

    /**
     * Lifecycle observation is tied to window attachment, so only attached holders react to resume
     * and pause.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.registerLifecycle()
    }

    /**
     * Detaching stops the video and removes the observer, so a holder that has scrolled away or
     * been recycled no longer receives fragment events.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.unregisterLifecycle()
    }
}
