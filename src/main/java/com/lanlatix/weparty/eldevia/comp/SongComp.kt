/*
 * Shows or hides a leader song card, an album view and a singer lyric view according to the game
 * status published by a shared view model. On creation it wires the rule button, then observes the
 * status; each status shows at most one of the three views. The leader-sing and singer-sing states
 * also read the current song info from the view model, and the leader state slides the card in.
 */
package com.lanlatix.weparty.eldevia.comp

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.eldevia.binding.MusicAlbumBinding
import app.eldevia.binding.SongInfoBinding
import app.common.data.lazyUnsynchronized as unsynchronizedLazy
import activity.dp
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.weparty.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.weparty.eldevia.widget.LyricView
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameStatus

class SongComp(
    lifecycleOwner: LifecycleOwner,
    private val albumBinding: MusicAlbumBinding,
    private val leaderSingBinding: SongInfoBinding,
    private val singerLyrics: LyricView
) : ViewComponent(
    lifecycleOwner
) {

    companion object {
        /**
         * Overshoot distance for the slide-in: the card moves this far past its resting spot, then
         * springs back to zero.
         */
        private var offsetDp = 30.dp.toFloat()
    }

    /**
     * Scoped to the host activity when there is one, otherwise to viewModelStoreOwner, so
     * components on the same activity see the same status and song info.
     */
    private val eldeViaViewModel by viewModels<EldeViaViewModel>({ hostActivity ?: viewModelStoreOwner }) { EldeViaViewModelFactory() }

    /**
     * Read once on the first slide-in and used as the start offset, so the card begins a full
     * screen width off-screen.
     */
    private val screenWidth by unsynchronizedLazy { DensityUtil.getScreenWidth() }

    override fun onCreate() {
        super.onCreate()
        bindClickListeners()
        observeViewModel()
    }

    private fun bindClickListeners() {
        leaderSingBinding.tvRule.setOnClickListener { view ->
            openRuleDialog(view)
        }
    }

    // 打开玩法规则弹窗
    private fun openRuleDialog(view: View) {
        // Without a host activity there is no fragment manager, so the rule dialog is skipped.
        val activity = hostActivity ?: return
        val dialog = Router.instance.createInstanceByPath<BaseDialogFragment>("/eldevia_rule")
        // The router may return null for the path; nothing is shown then.
        dialog?.show(activity.supportFragmentManager)
    }

    private fun observeViewModel(){
        eldeViaViewModel.getGameStatusLive().observe(viewLifecycleOwner) {
            // Grab-mic countdown and grab-mic do nothing here, so whichever view the previous
            // status showed stays on screen.
            when(it) {
                // 未开始
                EldeViaGameStatus.NONE -> {
                    leaderSingBinding.root.setGone()
                    albumBinding.root.setGone()
                    singerLyrics.setGone()
                }
                // 游戏准备、开始：只显示专辑
                EldeViaGameStatus.PREPARE, EldeViaGameStatus.START_GAME -> {
                    leaderSingBinding.root.setGone()
                    albumBinding.root.setVisible()
                    singerLyrics.setGone()
                }
                // 开始演唱
                EldeViaGameStatus.LEADER_SING -> {
                    leaderSingBinding.root.setVisible()
                    albumBinding.root.setGone()
                    singerLyrics.setGone()
                    // Runs on every LEADER_SING emission, so the card refills and replays its
                    // slide-in each time.
                    showLeaderSing()
                }
                // 抢麦倒计时、抢麦中：保持当前显示
                EldeViaGameStatus.GRAB_MIC_COUNT_DOWN, EldeViaGameStatus.GRAB_MIC -> {
                }
                // 抢麦结果
                EldeViaGameStatus.GRAB_MIC_RESULT -> {
                    leaderSingBinding.root.setGone()
                    albumBinding.root.setGone()
                    singerLyrics.setGone()
                }
                // 抢麦演唱
                EldeViaGameStatus.SINGER_SING -> {
                    leaderSingBinding.root.setGone()
                    albumBinding.root.setGone()
                    singerLyrics.setVisible()
                    showSingerLyrics()
                }
                else -> {
                    // Any status not matched above hides all three views.
                    leaderSingBinding.root.setGone()
                    albumBinding.root.setGone()
                    singerLyrics.setGone()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun showLeaderSing() {
        val eldeViaInfo = eldeViaViewModel.getEldeViaInfo()
        val songInfo = eldeViaInfo?.songInfo
        // 头像图片、专辑名
        leaderSingBinding.ivAvatar.setImageUrl(songInfo?.avatarUrl)
        // 歌曲名称
        leaderSingBinding.tvName.text = songInfo?.name
        // 轮次
        val total = eldeViaInfo?.totalCount
        val grabbed = eldeViaInfo?.grabbedCount
        // Example: grabbed 2 and total 5 give "2/5". A missing count, or grabbed 6 with total 5,
        // gives " / ".
        if(grabbed == null || total == null || grabbed > total) {
            leaderSingBinding.tvRound.text = " / "
        }else {
            leaderSingBinding.tvRound.text = "$grabbed/$total"
        }
        leaderSingBinding.rvLyric.setLyrics(songInfo?.lyricInfos)
        // The leader card starts highlighting from index 0.
        leaderSingBinding.rvLyric.highlightLine(0)

        // 滑入
        val lW = if (DensityUtil.isRtl()) {
            screenWidth.toFloat()
        } else {
            -screenWidth.toFloat()
        }
        val eX = if (DensityUtil.isRtl()) {
            -offsetDp
        } else {
            offsetDp
        }
        val animatorIn = ObjectAnimator.ofFloat(leaderSingBinding.clSongInfo, View.TRANSLATION_X, lW, eX)
            .setDuration(300L)
        // 回弹
        val animatorBack = ObjectAnimator
            .ofFloat(leaderSingBinding.clSongInfo, View.TRANSLATION_X, eX, 0F)
            .setDuration(60L)
        val animatorSet = AnimatorSet()
        // Played in sequence, so the spring-back starts only after the slide-in ends at the
        // overshoot point.
        animatorSet.playSequentially(animatorIn, animatorBack)
        animatorSet.start()
    }

    fun showSingerLyrics() {
        val eldeViaInfo = eldeViaViewModel.getEldeViaInfo()
        val songInfo = eldeViaInfo?.songInfo
        singerLyrics.setLyrics(songInfo?.lyricInfos)
        // The singer view starts highlighting at index 1, unlike the leader card's index 0.
        singerLyrics.highlightLine(1)
    }

}
