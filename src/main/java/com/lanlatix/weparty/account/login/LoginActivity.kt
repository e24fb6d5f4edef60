/*
 * Builds the login page and routes what it does. The Facebook, Google and VK buttons report a
 * click stat, show the loading dialog and start the auth in LoginViewModel. The phone, e-mail and
 * Apple ways belong to LoginWayComp, which also receives the sign-in SDKs' activity results from
 * this page. A kick-out reason can arrive on the starting intent or on a later one, and each is
 * shown once. The agreement text gets two tappable links to web pages, and a SHOW stat is sent on
 * every resume with the source read from the prefs.
 */
package com.lanlatix.weparty.account.login

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import app.account.binding.LoginBinding
import app.common.data.AppBaseHolder
import app.util.resource.ResourceUtil
import app.viewmodel.ViewModelFactory
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.ban.banManager
import com.lanlatix.weparty.account.login.component.LoginWayComp
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModel
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent
import com.lanlatix.weparty.account.stat.AccountLoginStatTypeMapper
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.account.data.UserKickReason
import viewmodel.ToastHelper
import web.links.WebUrls

/**
 * The login page (/login): third-party sign-in, the phone and e-mail ways, feedback, language and
 * the terms. A kick-out opens it with "key_kick_out_reason" (UserKickReason.value) and, for a ban,
 * the tip in "key_kick_out_content".
 */
class LoginActivity : BaseLoginActivity() {

    /**
     * It is built lazily without locking, so its first read must happen on the main thread;
     * initViews makes that read through setContentView.
     */
    private val binding: LoginBinding by lazy(LazyThreadSafetyMode.NONE) {
        LoginBinding.inflate(layoutInflater)
    }

    /**
     * ViewModelFactory creates it and it is kept for the activity's lifetime, so it outlives
     * configuration changes.
     */
    private val loginViewModel by viewModels<LoginViewModel> { ViewModelFactory() }

    private lateinit var loginWayComp: LoginWayComp

    override fun initViews() {
        setContentView(binding.root)
        binding.fbLoginBtn.setOnClickListener { startAuth(ThirdType.FB) }
        binding.googleLoginBtn.setOnClickListener { startAuth(ThirdType.GOOGLE) }
        binding.vkLoginBtn.setOnClickListener { startAuth(ThirdType.VKONTAKTE) }
        binding.tvFeedback.setOnClickListener {
            Router.instance.createRequest(this, "/feedback").start()
        }
        binding.tvSelectLanguage.setOnClickListener {
            Router.instance.createRequest(this, "/language").start()
        }
        // The debug entry is only for internal builds (isLogEnabled is the production flag, as LoginWayComp reads it).
        binding.tvDebug.visibility = if (AppBaseHolder.instance.isLogEnabled) View.GONE else View.VISIBLE
        binding.tvDebug.setOnClickListener {
            Router.instance.createRequest(this, "/debug").start()
        }
        binding.cnTestLoginBtn.visibility = View.GONE
        showAgreement()
    }

    override fun initPresenter() {
        // This must be set before onActivityResult reads it, because reading an unset lateinit
        // throws.
        loginWayComp = LoginWayComp(this, binding.loginWay, setOf(ThirdType.PHONE, ThirdType.EMAIL, ThirdType.APPLE)).also {
            it.register()
        }
    }

    override fun initExtras() {
        // This checks the intent that started the page; onIntentReceived checks later ones.
        showKickOutReason(intent)
    }

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        // A later intent that reaches the open page is checked the same way.
        showKickOutReason(intent)
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, so coming back from feedback, language or a web page counts as
        // another show.
        AccountLoginStatEvent(CommonEventValue.Action.SHOW).apply {
            pageKey.set(AccountLoginStatEvent.Page.SIGN_UP_LOG_IN)
            sourceKey.set(loginSource)
        }.report()
    }

    /**
     * The auth result comes back through LoginWayComp's observer, which shares this page's
     * LoginViewModel and dismisses the loading dialog.
     */
    private fun startAuth(type: ThirdType) {
        AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            typeKey.set(AccountLoginStatTypeMapper.toLoginStatType(type))
            sourceKey.set(loginSource)
        }.report()
        // The dialog is shown before the auth starts, and LoginWayComp's observer closes it when
        // the result arrives.
        showLoadingDialog()
        loginViewModel.startAuthLogin(type, this)
    }

    private fun showKickOutReason(intent: Intent?) {
        // A null intent or a missing extra reads as 0L, and a value that matches no branch below
        // shows nothing.
        val reason = intent?.getLongExtra("key_kick_out_reason", 0L) ?: 0L
        when (reason) {
            // A multipoint login shows a dialog with only the confirm button.
            UserKickReason.REASON_KICK_ONLINE_BY_MULTIPOINT_LOGIN.value -> {
                CommonDialog.Builder()
                    .setContent(ResourceUtil.getString(R.string.account_kick_out_multipoint))
                    .setShowCancel(false)
                    .build().show(supportFragmentManager)
            }
            UserKickReason.REASON_LOCAL_KICK_TOKEN_EXPIRE.value -> {
                ToastHelper.showToast(ResourceUtil.getString(R.string.account_error_server_auth))
            }
            UserKickReason.REASON_LOCAL_KICK_BLOCK.value -> {
                // For a ban the tip text comes from a second extra, which may be null.
                banManager.showBannerAccountTip(intent?.getStringExtra("key_kick_out_content"))
            }
        }
        // Shown once: a recreated page does not show it again.
        intent?.removeExtra("key_kick_out_reason")
    }

    private fun showAgreement() {
        val terms = ResourceUtil.getString(R.string.account_login_service_terms)
        val privacy = ResourceUtil.getString(R.string.account_login_privacy_policy)
        // Both link texts are passed in as format arguments, so they appear inside text and
        // indexOf can find them.
        val text = ResourceUtil.getString(R.string.account_login_agreement, terms, privacy)
        binding.userAgreementTv.text = SpannableStringBuilder(text).apply {
            linkTo(text, terms, WebUrls.serviceTermsUrl)
            linkTo(text, privacy, WebUrls.privacyPolicyUrl)
        }
        // The ClickableSpans receive no taps without LinkMovementMethod.
        binding.userAgreementTv.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun SpannableStringBuilder.linkTo(text: String, part: String, url: String) {
        // Only the first occurrence is linked; if a translation lacks the part, indexOf returns -1
        // and that link is skipped.
        val start = text.indexOf(part)
        if (start < 0) return
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens the full-screen web page on the link's url.
                Router.instance.createRequest(this@LoginActivity, "/web/full_screen")
                    .putExtra("extra_url", url)
                    .navigate()
            }
        }, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The sign-in SDKs (Google, Facebook, Apple) answer through the activity result.
        loginWayComp.onActivityResult(requestCode, resultCode, data)
    }
}
