/*
 * Runs the call-matching screen. startMatching asks CallMatchViewModel to begin a match, shows a
 * countdown and a matching animation while waiting, and routes to the call chat when
 * matchResultLiveData reports a match. On failure it shows a failed state with a rematch button,
 * plus a dialog chosen by the error type. paidMatch is passed on every request; once the user
 * agrees to spend coins, it stays true for later rematches.
 */
package com.lanlatix.weparty.call.match

import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.call.binding.CallMatchBinding
import app.common.data.LazyUtils
import app.common.data.Result2
import app.util.resource.ResourceUtil
import activity.setVisible
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.call.constant.CallMatchMustSetTags
import com.lanlatix.weparty.call.constant.CallMatchNoChanceToMatch
import com.lanlatix.weparty.call.constant.CallMatchNoFreeTimesError
import com.lanlatix.weparty.call.match.viewmodel.CallMatchViewModel
import com.lanlatix.weparty.call.viewmodel.CallViewModelFactory
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.call.data.EnterCallInfo
import com.lanlatix.weparty.module.call.data.JoinCallFrom
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import kotlin.LazyThreadSafetyMode
import statusbar.StatusBarUtil

class CallMatchActivity : BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CallMatchBinding.inflate(layoutInflater) }
    private val callMatchViewModel by viewModels<CallMatchViewModel> { CallViewModelFactory() }
    private val userTagsViewModel by LazyUtils.lazyUnsynchronized { ProfileModule.observeUserState(this) }

    var paidMatch = false

    /**
     * Built lazily on first use, so the timeout is read once. For example, a timeout of 30 gives a
     * 30 000 ms countdown that ticks every second. Integer division truncates, so 29 500 ms left
     * shows as 29.
     */
    private val countDownTimer by LazyUtils.lazyUnsynchronized {
        object : CountDownTimer(callMatchViewModel.getMatchTimeout() * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.matchResult.text = ResourceUtil.getString(R.string.common_time_s, millisUntilFinished / 1000)
            }

            /**
             * The last tick's text stays on screen. The failed state comes only from the result
             * LiveData, not from the timer ending.
             */
            override fun onFinish() { /*no-op*/ }
        }
    }

    override fun beforeCreate() {
        super.beforeCreate()
        // Runs before initViews and initObservers, so anything it fills in is in place before the
        // first startMatching call.
        Router.inject(this)
    }

    override fun initViews() {
        StatusBarUtil.setTransparent(this)
        setNavigationBarColorRes(R.color.black)
        setContentView(binding.root)
        (binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin = StatusBarUtil.getStatusBarHeight(this)

        binding.background.setImageUrl(App.instance.ossService.getUrl("/big_img/call/call_match_bg.jpg"))
        // Matching is cancelled before finishing, so the view model does not keep matching after
        // the screen closes.
        binding.topBar.backCallback = {
            callMatchViewModel.cancelMatching()
            finish()
        }
        binding.rematchBtn.setOnClickListener { startMatching() }
    }

    override fun observeViewModel() {
        // Delivers the final match outcome. The LiveData returned by startMatching only decides
        // whether the waiting UI is shown.
        callMatchViewModel.matchResultLiveData.observe(this) { result ->
            when (result) {
                is Result2.Failure -> {
                    countDownTimer.cancel()
                    showMatchFailed()
                }
                is Result2.Success -> {
                    countDownTimer.cancel()
                    val matchResult = result.data
                    // Opens the call chat with the matched channel and uid, tagged as coming from
                    // MATCH. The timer is cancelled first, so no tick rewrites the text during
                    // navigation.
                    Router.build(this, "/call/chat")
                        .withExtra("extra_enter_call_info", EnterCallInfo(matchResult.channel, matchResult.matchedUid, JoinCallFrom.MATCH))
                        .withBoolean("extra_success_finish_activity", true)
                        .start()
                }
            }
        }

        // Skipped when observeUserState returns null. Matching restarts only when the pair belongs
        // to the current user and its second value is non-empty.
        userTagsViewModel?.teamRanking?.observe(this) {
            if (it.first == ProfileModule.currentUid && it.second.isNotEmpty()) {
                startMatching()
            }
        }
    }

    override fun initObservers() {
        startMatching()
    }

    private fun startMatching() {
        // Each call makes a new request and observes its own LiveData for the activity's
        // lifecycle. The rematch button and the paid-match dialog both come through here.
        callMatchViewModel.startMatching(paidMatch).observe(this) { result ->
            when (result) {
                is Result2.Failure -> {
                    countDownTimer.cancel()
                    showMatchFailed()
                    // Errors not listed here only show the failed state.
                    when (result.error) {
                        is CallMatchMustSetTags -> showEditTagsDialog()
                        is CallMatchNoChanceToMatch, is CallMatchNoFreeTimesError -> showSpendCoinToMatchDialog()
                        is CurrencyNotSufficientError -> WalletModule.showWalletNotSufficientDialog(this, supportFragmentManager)
                    }
                }
                is Result2.Success -> {
                    // Cancelling before start means a restart never leaves an earlier run's ticks
                    // queued. It also resets the countdown to the full timeout.
                    countDownTimer.cancel()
                    countDownTimer.start()
                    updateMatchingUi()
                }
            }
        }
    }

    private fun updateMatchingUi() {
        // Shows the full timeout straight away, before the first tick arrives.
        binding.matchResult.text = ResourceUtil.getString(R.string.common_time_s, callMatchViewModel.getMatchTimeout())
        // The animation shows the opposite gender. MALE plays the female animation, and any other
        // value plays the male one.
        val url = if (callMatchViewModel.gender == Gender.MALE) {
            App.instance.ossService.getUrl("/big_img/call/matching_by_female.svga")
        } else {
            App.instance.ossService.getUrl("/big_img/call/matching_by_male.svga")
        }
        binding.svgaView.setVisible()
        binding.svgaView.setUrl(url)
        binding.matchStatus.text = ResourceUtil.getString(com.lanlatix.weparty.call.R.string.call_matching)
        binding.matchFailedIcon.isVisible = false
        binding.rematchBtn.isVisible = false
    }

    private fun showSpendCoinToMatchDialog() {
        CommonDialog.Builder()
            .message(
                ResourceUtil.getString(
                    com.lanlatix.weparty.call.R.string.call_match_spend_coins_tip,
                    callMatchViewModel.getPaidMatchCount(),
                )
            )
            .onConfirm {
                // Stays true, so a later tap on rematch also requests a paid match.
                paidMatch = true
                startMatching()
            }
            .cancelable(true)
            .build()
            .show(supportFragmentManager, "SpendCoinToMatchDialog")
    }

    private fun showEditTagsDialog() {
        // If the router returns null, no dialog is shown.
        val fragment = Router.createInstanceByPath("/edit_tags") as BaseDialogFragment?
        fragment?.run {
            arguments = Bundle().apply { putInt("extra_from", 1) }
            show(supportFragmentManager)
        }
    }

    /**
     * Reverses updateMatchingUi: the animation is hidden, and the failed icon and rematch button
     * are shown.
     */
    private fun showMatchFailed() {
        binding.matchFailedIcon.setImageUrl(App.instance.ossService.getUrl("/big_img/call/call_match_failed_ic.png"))
        binding.matchStatus.text = ResourceUtil.getString(R.string.common_match_failed)
        binding.matchResult.text = ResourceUtil.getString(R.string.common_match_not_find_friend)

        binding.svgaView.isVisible = false
        binding.matchFailedIcon.isVisible = true
        binding.rematchBtn.isVisible = true
    }

    override fun onDestroy() {
        // Stops ticks from writing to the binding after the activity is gone.
        countDownTimer.cancel()
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super, so matching is also cancelled when the system back closes the screen,
        // as with the top bar's back action.
        callMatchViewModel.cancelMatching()
    }
}
