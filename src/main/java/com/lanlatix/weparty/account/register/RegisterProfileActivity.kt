/*
 * Hosts the post-signup profile steps as fragments swapped into fl_content. It starts with gender
 * selection, or with recommend-follow when index is 1. When phoneTrigger turns true it shows the
 * birthday step. When emailTrigger turns true it loads recommended users, and the result either
 * shows recommend-follow or jumps to main. Each step reuses the fragment found under its tag,
 * otherwise takes one the router creates from a path, and opens main when that path yields the
 * wrong type.
 */
package com.lanlatix.weparty.account.register

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.account.binding.RegisterProfileActivityBinding
import app.common.data.Result2 as DataResource
import app.viewmodel.LoginFlagViewModel
import app.viewmodel.ViewModelFactory
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.manager.loginApi
import com.lanlatix.weparty.account.register.recommend.RecommendFollowFragment
import com.lanlatix.weparty.account.stat.AccountGenderSelectStatEvent
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo

class RegisterProfileActivity : BaseActivity() {

    /**
     * Decides the first step: 1 opens recommend-follow, any other value opens gender selection;
     * only its value when onPreCreate runs matters.
     */
    var index = 0

    /**
     * When it equals "login", beforeCreate turns on auto-login.
     */
    var from: String? = null

    val binding: RegisterProfileActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        RegisterProfileActivityBinding.inflate(layoutInflater)
    }

    val registerProfileViewModel by viewModels<LoginFlagViewModel> { ViewModelFactory() }
    private val followViewModel by lazy { FollowModule.createFollowViewModel(this) }

    override fun onPreCreate() {
        super.onPreCreate()
        setContentView(binding.root)

        if (index == 1) {
            showRecommendFollow()
        } else {
            showGenderSelect()
        }
    }

    override fun beforeCreate() {
        super.beforeCreate()
        // Injection runs before the from check below, which relies on the injected value.
        Router.instance.inject(this)
        if (from == "login") {
            loginApi.setAutoLoginEnabled(true)
        }
    }

    override fun initListeners() {
        // A true value moves to the birthday step and false values are ignored; the current value
        // also decides what back does.
        registerProfileViewModel.phoneTrigger.observe(this) {
            if (it) {
                showBirthdaySelect()
            }
        }
        // After the birthday step the recommended users for the user's gender are loaded; their
        // answer below opens the recommend-follow step or main.
        registerProfileViewModel.emailTrigger.observe(this) {
            if (it) {
                // Without a follow view model no recommendation can be fetched, so the flow goes
                // straight to main.
                val viewModel = followViewModel ?: return@observe navigateToMain()
                showLoadingDialog()
                // A user with no known gender falls back to the NO_INIT gender value, so the
                // request is still made.
                viewModel.setFollowTab(ProfileModule.currentUserInfo?.gender ?: Gender.NO_INIT.gender)
            }
        }
        // Every result closes the loading dialog opened above; only a non-empty success shows
        // recommendations, while an empty list or any failure opens main.
        followViewModel?.getFollowerList()?.observe(this) {
            dismissLoadingDialog()
            if (it is DataResource.Success) {
                if (it.data.isEmpty()) {
                    navigateToMain()
                } else {
                    showRecommendFollow(it.data as ArrayList<UserInfo>)
                }
            } else {
                navigateToMain()
            }
        }
    }

    private fun showRecommendFollow(recommendList: ArrayList<UserInfo>? = null) {
        val tag = "RecommendFollowFragment"

        // An existing fragment under this tag is reused, but if it is detached the method does
        // nothing.
        val targetFragment = supportFragmentManager.findFragmentByTag(tag) as? RecommendFollowFragment
        targetFragment?.let {
            if (targetFragment.isDetached) {
                return
            }
        }

        // A fresh instance is created even when an existing one will be reused; if the router
        // returns null or another type, main opens instead.
        val target = Router.instance.createInstanceByPath("/recommend_follow") as? RecommendFollowFragment ?: run {
            navigateToMain()
            return
        }
        val f = targetFragment ?: target

        // Only the fresh instance gets arguments; if the intent has no extras, arguments stay null
        // and the list is not attached.
        target.apply {
            arguments = intent.extras
            arguments?.putParcelableArrayList("key_recommend_user_info_list", recommendList)
        }

        // Adding with the tag lets the next lookup for this step find this fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, f, tag)
            .commit()
    }

    private fun navigateToMain() {
        // NEW_TASK with CLEAR_TASK removes this activity and the rest of its task; missing extras
        // become an empty bundle.
        Router.instance.createRequest(this, "/main")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .withExtras(intent.extras ?: Bundle())
            .start()
    }

    private fun showBirthdaySelect() {
        val tag = "BirthdaySelectFragment"

        // Same reuse and fallback rules as the recommend step, but this step passes no arguments.
        val targetFragment = supportFragmentManager.findFragmentByTag(tag) as? BirthdayRegisterFragment
        targetFragment?.let {
            if (targetFragment.isDetached) {
                return
            }
        }

        val target = Router.instance.createInstanceByPath("/birthday_select") as? BirthdayRegisterFragment ?: run {
            navigateToMain()
            return
        }
        val f = targetFragment ?: target

        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, f, tag)
            .commit()
    }

    private fun showGenderSelect() {
        val tag = "GenderSelectFragment"

        val targetFragment = supportFragmentManager.findFragmentByTag(tag) as? GenderSelectFragment
        targetFragment?.let {
            if (targetFragment.isDetached) {
                return
            }
        }

        val target = Router.instance.createInstanceByPath("/gender_select") as? GenderSelectFragment ?: run {
            navigateToMain()
            return
        }
        // Only a newly created fragment receives the intent extras; a reused one keeps its own
        // arguments.
        val f = targetFragment ?: target.apply {
            arguments = intent.extras
        }

        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, f, tag)
            .commit()
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // A null trigger counts as false. When true, only a RETURN click is recorded; otherwise
        // main opens with this activity's intent.
        if (registerProfileViewModel.phoneTrigger.value ?: false) {
            // 埋点
            AccountGenderSelectStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnKey.setValue(AccountGenderSelectStatEvent.Btn.RETURN)
            }.send()
        } else {
            val data = intent

            Router.instance.createRequest(this, "/main")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .withIntent(data)
                .start()
        }
    }
}
