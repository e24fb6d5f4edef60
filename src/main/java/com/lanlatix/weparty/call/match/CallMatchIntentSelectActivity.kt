/*
 * Lets the user pick which gender to be matched with before a call match starts, then opens the
 * matching route and closes itself. initObservers loads the saved gender from CallMatchViewModel
 * and highlights the matching icon, and the two icon clicks change it. startMatch writes the
 * choice back to the view model and passes whether the match is paid. The free and paid match
 * counts decide whether a coin-spending confirmation comes first. Separately, an observer on the
 * free-match count can show a one-time tip for new users.
 */
package com.lanlatix.weparty.call.match

import activity.setVisible
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.call.match.viewmodel.CallMatchViewModel
import com.lanlatix.weparty.call.viewmodel.CallViewModelFactory
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import app.call.binding.MatchIntentSelectBinding
import kotlin.LazyThreadSafetyMode
import app.util.resource.ResourceUtil
import statusbar.StatusBarUtil

class CallMatchIntentSelectActivity : BaseActivity() {

    /**
     * Inflated on first access; NONE skips locking, so it should only be touched from the main
     * thread.
     */
    private val binding: MatchIntentSelectBinding by lazy(LazyThreadSafetyMode.NONE) {
        MatchIntentSelectBinding.inflate(layoutInflater)
    }

    /**
     * Reading this before initObservers or a gender click assigns it throws, so startMatch depends
     * on one of them having run.
     */
    private lateinit var gender: Gender

    private val callMatchViewModel: CallMatchViewModel by viewModels { CallViewModelFactory() }

    override fun initViews() {
        StatusBarUtil.setTransparent(this)
        setNavigationBarColorRes(R.color.black)
        // The status bar is transparent, so the container's top margin is set to the status bar
        // height to keep content below it.
        setContentView(binding.root)
        (binding.containerLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            StatusBarUtil.getStatusBarHeight(this)
        binding.bg.setImageUrl(App.instance.ossService.getUrl("/big_img/call/call_match_bg.jpg"))
        binding.topBar.backCallback = { finish() }
        binding.content.closeBtn.setOnClickListener { finish() }
        binding.content.femaleIcon.setOnClickListener { selectFemale() }
        binding.content.maleIcon.setOnClickListener { selectMale() }
        // With free 0 and paid 3 the confirmation dialog opens. With free 2, or with free 0 and
        // paid 0, the match starts directly as unpaid.
        binding.content.matchBtn.setOnClickListener {
            // No free matches left but paid ones available: ask before spending coins
            if (callMatchViewModel.getFreeMatchCount() <= 0 && callMatchViewModel.getPaidMatchCount() > 0) {
                showSpendCoinToMatchDialog()
            } else {
                startMatch(false)
            }
        }
        binding.svgaView.setVisible()
        binding.svgaView.setUrl(App.instance.ossService.getUrl("/big_img/call/prepare_match.svga"))
    }

    override fun observeViewModel() {
        callMatchViewModel.freeMatchTimesLiveData.observe(this) {
            val userData = ProfileModule.getCurrentUserInfo()
            if (userData != null) {
                // The tip shows only for a current user flagged new, with free matches left, while
                // paid matching is set. Clearing the flag first stops later emissions from showing
                // it again.
                if (it > 0 && callMatchViewModel.isPaidMatching() && userData.showNewTag) {
                    callMatchViewModel.setPaidMatching(false)
                    showNewUserFreeTipDialog()
                }
            }
        }
    }

    private fun selectFemale() {
        gender = Gender.FEMALE
        binding.content.femaleIcon.setImageResource(R.drawable.match_female_selected_ic)
        binding.content.maleIcon.setImageResource(R.drawable.match_male_normal_ic)
    }

    override fun initObservers() {
        gender = callMatchViewModel.gender
        // Any gender other than FEMALE falls through to the male selection.
        if (gender == Gender.FEMALE) {
            selectFemale()
        } else {
            selectMale()
        }
        callMatchViewModel.getRemainFreeMatchTimes()
    }

    private fun selectMale() {
        gender = Gender.MALE
        binding.content.femaleIcon.setImageResource(R.drawable.match_female_normal_ic)
        binding.content.maleIcon.setImageResource(R.drawable.match_male_selected_ic)
    }

    private fun startMatch(extraPaidMatch: Boolean) {
        // Saves the choice so the next visit restores it. finish() then removes this screen, so
        // going back from matching skips it.
        callMatchViewModel.updateGender(gender)
        Router.createRequest(this, "/call/match/matching")
            .putExtra("extra_paid_match", extraPaidMatch)
            .navigate()
        finish()
    }

    private fun showNewUserFreeTipDialog() {
        // The confirm action is empty, so confirming only dismisses the dialog.
        val dialog = CommonDialog.Builder()
            .setHeaderImage(App.instance.ossService.getUrl("/big_img/call/call_get_reward_header_ic.png"))
            .setMessage(ResourceUtil.getString(com.lanlatix.weparty.call.R.string.call_match_new_user_tip))
            .setConfirm {
            }
            .build()
        dialog.show(this.supportFragmentManager, "NewUserFreeTipDialog")
    }

    private fun showSpendCoinToMatchDialog() {
        // The message is formatted with the current paid match count.
        val dialog = CommonDialog.Builder()
            .setMessage(
                ResourceUtil.getString(
                    com.lanlatix.weparty.call.R.string.call_match_spend_coins_tip,
                    callMatchViewModel.getPaidMatchCount()
                )
            )
            .setConfirm {
                // Only this confirm path starts a match flagged as paid.
                this.startMatch(true)
            }
            .setCancelable(true)
            .build()
        dialog.show(this.supportFragmentManager, "SpendCoinToMatchDialog")
    }
}
