/*
 * Shows whether an email is bound to the account and lets the user either unbind it or start
 * binding one. The bound state comes from a JSON string in SettingPref, parsed into EmailState,
 * and updateBindState redraws the screen from it on create, on every resume and after a successful
 * unbind. Tapping the state row opens the bind flow only while unbound. The unbind button asks for
 * confirmation, then calls the view model, and on success clears the stored string before
 * redrawing.
 */
package com.lanlatix.weparty.account.login.email

import activity.setInvisible
import activity.setVisible
import androidx.activity.viewModels
import app.account.binding.EmailBindUnbindBinding
import app.common.data.AppBaseHolder
import app.common.data.Result2 as DataResource
import app.util.resource.ResourceUtil
import app.viewmodel.ViewModelFactory
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.data.BindState
import com.lanlatix.weparty.account.login.data.EmailType
import com.lanlatix.weparty.account.login.viewmodel.EmailViewModel
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.setting.SettingPref
import com.lanlatix.weparty.setting.data.EmailState
import com.google.gson.reflect.TypeToken
import kotlin.LazyThreadSafetyMode
import kotlin.lazy
import statusbar.StatusBarUtil
import viewmodel.ToastHelper

class EmailBindActivity : BaseActivity() {
    var emailBound: Boolean = false
    val binding by lazy(LazyThreadSafetyMode.NONE) { EmailBindUnbindBinding.inflate(layoutInflater) }
    private val emailViewModel: EmailViewModel by viewModels { ViewModelFactory() }

    var mailAccount: String? = ""
    /**
     * Mirrors emailBound as a BindState value and is overwritten by every updateBindState call.
     */
    var bindState: Int = BindState.EMAIL_UNBIND.state

    override fun beforeCreate() {
        super.beforeCreate()
        Router.instance.inject(this)
    }

    override fun onPreCreate() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.view)
        // Draws the state from storage before the listeners are attached, so the first frame
        // already matches the saved email.
        updateBindState()

        binding.btnUnbind.setOnClickListener {
            val commonDialog = CommonDialog.Builder()
                .setMessage(ResourceUtil.getString(R.string.account_email_dialog_unbind_tips))
                .setOnConfirm { unbindEmail() }
                .setCancelable(true)
                .build()
            commonDialog.show(supportFragmentManager, "EMAIL_UNBIND")
        }

        binding.clEmailState.setOnClickListener {
            // Only an unbound account is routed to the bind flow; a bound account uses the unbind
            // button instead.
            if (bindState != BindState.EMAIL_BIND.state) {
                Router.instance.createRequest(this, "/account/email/type")
                    .putExtra("email_fragment_type", EmailType.FRAGMENT_BIND_FIRST.type)
                    .navigate()
            }
        }
    }

    fun updateBindState() {
        val emailString = SettingPref.emailStr

        // A string that fails to parse is logged and treated as null, which makes the screen fall
        // back to the unbound layout.
        val emailState = try {
            getGson().fromJson<EmailState?>(emailString, object : TypeToken<EmailState>() {}.type)
        } catch (e: Exception) {
            AppBaseHolder.instance.logger.error("tag_gson", "froJsonErrorNull, e:$e")
            null
        }

        // A missing EmailState or a null status both count as unbound.
        emailBound = emailState?.status ?: false
        mailAccount = emailState?.mailAccount
        // bindState is derived only from emailBound, so exactly one of the two branches below
        // runs.
        bindState = if (emailBound) BindState.EMAIL_BIND.state else BindState.EMAIL_UNBIND.state
        if (bindState == BindState.EMAIL_BIND.state) {
            binding.ivEmailState.setImageResource(R.drawable.account_email_low_risk)
            binding.vEmailBg.setBackgroundResource(R.drawable.account_email_state_bind_bg)
            binding.tvAccountReminderHint.text = ResourceUtil.getString(R.string.account_email_account_bind_hint)
            binding.topBar.setTitle(ResourceUtil.getString(R.string.account_email_binding))
            binding.tvBindState.setInvisible()
            binding.btnUnbind.setVisible()
            binding.tvEmail.setVisible()
            binding.tvBindState.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FF00E0D7))
            // Left-to-right mark keeps the address readable in RTL layouts
            mailAccount = mailAccount?.replace("@","\u200E@")
            binding.tvEmail.text = mailAccount
        } else if (bindState == BindState.EMAIL_UNBIND.state) {
            binding.ivEmailState.setImageResource(R.drawable.account_email_hight_risk_ic)
            binding.vEmailBg.setBackgroundResource(R.drawable.account_email_state_unbind_bg)
            binding.tvAccountReminderHint.text = ResourceUtil.getString(R.string.account_email_account_unbind_hint)
            binding.topBar.setTitle(ResourceUtil.getString(R.string.account_email_account_binding))
            binding.btnUnbind.setInvisible()
            binding.tvBindState.setVisible()
            binding.tvEmail.setInvisible()
            binding.tvBindState.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_AAAAAA))
        }
    }

    private fun unbindEmail() {
        // Each confirmation registers a fresh observer on the returned result for this activity's
        // lifecycle.
        emailViewModel.unbindEmail(ProfileModule.getCurrentUid()).observe(this) {
            // Result types other than Success and Failure are ignored.
            when (it) {
                is DataResource.Success -> {
                    bindState = BindState.EMAIL_UNBIND.state
                    // Clearing the stored string means this redraw and later resumes no longer see
                    // the old bound state.
                    SettingPref.emailStr = ""
                    updateBindState()
                }
                is DataResource.Failure -> {
                    // On failure the server message is shown and the stored state stays unchanged.
                    ToastHelper.showToast(it.error.msg)
                }
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads storage whenever the screen returns to the foreground, so changes made
        // elsewhere to SettingPref.emailStr appear here.
        updateBindState()
    }
}
