/*
 * Runs a chat matching screen: on start it fetches the remaining match attempts and requests a
 * match, then shows either a matching state with an elapsed-time counter or a failed state with a
 * rematch button. A runnable that reposts itself ticks the counter once a second, and each match
 * start or failure removes the pending tick first, so only one tick chain runs at a time. A
 * success from the view model's result stream opens the session screen for the matched user and
 * closes this one. A failure caused by missing tags opens a tag editor dialog, and a later tag
 * update for the current user starts matching again.
 */
package com.lanlatix.weparty.message.match

import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.common.data.Result2 as DataResource
import app.common.data.LazyUtils
import app.util.resource.ResourceUtil
import activity.setVisible as visible
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.frame.util.postDelayed as doOnUIThreadDelay
import com.lanlatix.frame.util.removeCallbacks as doOnUIThreadDestroy
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.message.match.viewmodel.ChatMatchViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.message.match.constant.ChatMatchMustSetTags
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import message.binding.ChatMatchBinding
import statusbar.StatusBarUtil

class ChatMatchActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ChatMatchBinding.inflate(layoutInflater)
    }

    private val chatMatchViewModel: ChatMatchViewModel by viewModels {
        MessageViewModelFactory()
    }

    /**
     * Seconds since the last successful match start. It is reset to 0 on each success and
     * multiplied by 1000 before formatting in the tick, so formatMinuteSecond takes milliseconds
     * there.
     */
    private var elapsedSeconds = 0L

    private val userTagsViewModel by LazyUtils.lazyUnsynchronized { ProfileModule.observeUserState(this) }

    private val matchTimeRunnable: Runnable by LazyUtils.lazyUnsynchronized {
        Runnable { // 进入运行这个任务的时候，如果页面关闭了就不继续处理了
            if (ActivityUtil.isActivityInvalid(this)) return@Runnable

            // After the 65th tick this holds 65, and 65000 ms is formatted. startTimer then posts
            // the same runnable again, so the chain keeps going until stopTimer removes it.
            elapsedSeconds += 1
            binding.chatMatchResult.text = DateUtils2.formatMinuteSecond(elapsedSeconds * 1000)
            startTimer()
        }
    }

    override fun initViews() {
        // 初始化状态栏
        StatusBarUtil.setTransparent(this)
        setNavigationBarColorRes(com.lanlatix.weparty.R.color.black)
        setContentView(binding.root)

        (binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            StatusBarUtil.getStatusBarHeight(this)

        // The background image comes from a path relative to the OSS service, resolved to a full
        // URL.
        binding.bg.setImageUrl(App.instance.ossService.getFullUrl("/big_img/match_chat/match_bg.png"))

        // 标题栏返回按钮点击事件处理返回逻辑
        binding.topBar.backCallback = {
            chatMatchViewModel.cancelMatching()
            finish()
        }

        // 重新匹配按钮点击后启动匹配
        binding.rematchBtn.setOnClickListener { startMatching() }
    }

    override fun observeViewModel() {
        // 匹配次数剩余次数监听
        chatMatchViewModel.remainTimesLiveData.observe(this) { remainTimes ->
            binding.rematchBtn.isEnabled = remainTimes > 0
            // With zero or fewer attempts left, the line above disables the rematch button, but
            // this label still shows the count.
            binding.remainTimes.text =
                ResourceUtil.getString(R.string.message_remain_times, remainTimes)
        }

        // 监听匹配结果
        chatMatchViewModel.matchResultLiveData.observe(this) { result ->
            when (result) {
                is DataResource.Success -> {
                    // The matched uid becomes the session screen's target. Finishing after start
                    // keeps back navigation from returning to this screen.
                    result.data.run {
                        // 跳转到会话页面
                        Router.createRequest(this@ChatMatchActivity, "/session_list")
                            .putLong("extra_to_uid", matchedUid)
                            .putInt("extra_from_scene", FromScene.CHAT_MATCH.scene)
                            .start()
                        finish()
                    }
                }
                is DataResource.Failure -> {
                    // 匹配失败处理
                    stopTimer()
                    // Reaching this state stops the counter, so the failed view shows a fixed
                    // reason instead of a running time.
                    showMatchFailed()
                }
            }
        }

        // 标签信息监听
        userTagsViewModel?.teamRanking?.observe(this) {
            // Matching restarts only when the update is for the current user and its second value
            // is not empty. Updates for other uids, or empty ones, are ignored.
            if (it.first == ProfileModule.currentUid && it.second.isNotEmpty()) {
                startMatching()
            }
        }
    }

    override fun initObservers() {
        // The attempt count is requested before the first match, so the label and button state can
        // arrive while matching runs.
        chatMatchViewModel.fetchRemainMatchTimes()
        startMatching()
    }

    // 启动匹配
    private fun startMatching() {
        // Each call, including each rematch tap, adds another observer to what startMatching
        // returns, with this activity as the lifecycle owner.
        chatMatchViewModel.startMatching().observe(this) {
            when (it) {
                is DataResource.Success -> {
                    // 停止计时并重置，重新开始计时
                    // 显示匹配中页面
                    stopTimer()
                    // The timer is stopped before the reset, so a tick that is already pending
                    // can't add a second to the fresh count.
                    elapsedSeconds = 0L
                    startTimer()
                    showMatching()
                }
                is DataResource.Failure -> {
                    // 匹配失败，停止计时
                    // 显示匹配失败页面
                    // 如果是未设置标签则前往设置标签页面
                    stopTimer()
                    showMatchFailed()
                    // If the router returns no dialog for the path, nothing is shown. Any other
                    // error only leaves the failed state on screen.
                    when (it.error) {
                        is ChatMatchMustSetTags -> {
                            (Router.createInstanceByPath("/edit_tags") as BaseDialogFragment?)?.let { df ->
                                val bundle = Bundle()
                                bundle.putInt("extra_from", 1)
                                df.arguments = bundle
                                df.show(supportFragmentManager)
                            }
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

    // 显示匹配失败页面
    private fun showMatchFailed() {
        // This sets the opposite visibility of showMatching: the animation is hidden, and the
        // failed icon, remaining count and rematch button are shown.
        binding.run {
            // 匹配失败图片
            matchFailedIc.setImageUrl(App.instance.ossService.getFullUrl("/big_img/match_chat/match_failed_full_ic.png"))
            // 匹配失败提示
            chatMatchStatus.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_match_failed)
            // 匹配失败原因
            chatMatchResult.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_match_not_find_friend)
            svgaIv.isVisible = false
            // 显示头像
            avatarIv.isVisible = true
            ProfileModule.currentUserInfo?.let { avatarIv.setImageUrl(it.url) }
            matchFailedIc.isVisible = true
            remainTimes.isVisible = true
            rematchBtn.isVisible = true
        }
    }

    // 匹配中页面
    private fun showMatching() {
        binding.run {
            chatMatchResult.text = DateUtils2.formatMinuteSecond(elapsedSeconds)
            // 根据用户性别显示不同的匹配中动画
            val uiInfo = chatMatchViewModel.gender
            // Gender MALE selects the female matching animation. Any other value selects the male
            // one.
            val matchingUrl = if (uiInfo == Gender.MALE) {
                App.instance.ossService.getFullUrl("/big_img/match_chat/matching_by_female.svga")
            } else {
                App.instance.ossService.getFullUrl("/big_img/match_chat/matching_by_male.svga")
            }
            svgaIv.visible()
            svgaIv.setUrl(matchingUrl)
            // 匹配中提示
            chatMatchStatus.text =
                ResourceUtil.getString(R.string.message_chat_matching)
            // 显示头像
            avatarIv.isVisible = true
            ProfileModule.currentUserInfo?.let { avatarIv.setImageUrl(it.url) }
            matchFailedIc.isVisible = false
            remainTimes.isVisible = false
            rematchBtn.isVisible = false
        }
    }

    private fun startTimer() {
        // The first tick runs one second after start, so the counter first moves from 0 to 1
        // second.
        doOnUIThreadDelay(matchTimeRunnable, 1000L)
    }

    private fun stopTimer() {
        doOnUIThreadDestroy(matchTimeRunnable)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Cancel runs after the default back handling. The top bar's back callback cancels before
        // finish instead.
        chatMatchViewModel.cancelMatching()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending tick stops the runnable from posting itself again after
        // destruction.
        stopTimer()
    }
}
