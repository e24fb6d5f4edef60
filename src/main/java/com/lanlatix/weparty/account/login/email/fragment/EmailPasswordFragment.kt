/*
 * Collects a new password twice and, with the email code result passed in its arguments, either
 * binds that email to the current user or resets the email password. newInstance packs the type
 * and the code result into arguments, and initViews reads them back, sets the title and wires the
 * inputs. The confirm click hides the keyboard and hands off to bindEmail or resetEmailPwd. Each
 * of these checks both fields before calling EmailViewModel and observing the result. A failure
 * shows the error message and a success finishes the host activity.
 */
package com.lanlatix.weparty.account.login.email.fragment

import android.os.Bundle
import android.text.Editable
import androidx.fragment.app.viewModels
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R as CommonUiR
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.component.AccountInputCallback
import com.lanlatix.weparty.account.login.data.EmailCodeResult
import com.lanlatix.weparty.account.login.data.EmailType
import com.lanlatix.weparty.account.login.viewmodel.EmailViewModel
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.setting.SettingPref
import com.lanlatix.weparty.setting.data.EmailState
import app.account.binding.SetPwdBinding
import app.common.data.Result2
import app.ui.listener.EditableListener
import app.util.resource.ResourceUtil
import app.viewmodel.ViewModelFactory
import keyboard.KeyboardUtil
import viewmodel.ToastHelper
import java.util.regex.Pattern

class EmailPasswordFragment : BaseFragment(R.layout.fragment_email_password), AccountInputCallback {

    private val binding by viewBinding(SetPwdBinding::bind)

    /**
     * Holds the default only until initViews overwrites it from the arguments.
     */
    private var pwdType = EmailType.FRAGMENT_BIND_FIRST.type

    /**
     * Stays null if the arguments lack it, and then confirm clicks only hide the keyboard.
     */
    private var emailCodeInfo: EmailCodeResult? = null

    private val emailViewModel by viewModels<EmailViewModel>{ ViewModelFactory()}

    companion object {
        /**
         * These keys must match the ones initViews reads, or the type falls back to 0 and the code
         * result to null.
         */
        fun newInstance(type: Int, emailCodeInfo: EmailCodeResult?) = EmailPasswordFragment().apply {
            arguments = Bundle().apply {
                putInt("account_email_set_password", type)
                putParcelable("account_email_bind_temp_token", emailCodeInfo)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // A missing key yields 0 rather than the field's default. A type matching neither branch
        // below leaves the title unset.
        pwdType = arguments?.getInt("account_email_set_password") ?: 0
        emailCodeInfo = arguments?.getParcelable("account_email_bind_temp_token")
        binding.topBar.setBackDrawable(CommonUiR.drawable.commonui_back_black_48_ic)
        if (pwdType == EmailType.FRAGMENT_BIND_SECOND.type) {
            binding.topBar.setTitle(ResourceUtil.getString(R.string.account_login_forget))
        } else if (pwdType == EmailType.FRAGMENT_BIND_FIRST.type) {
            binding.topBar.setTitle(ResourceUtil.getString(R.string.account_email_password_title))
        }

        // Consume clicks on the root view
        binding.view.setOnClickListener { }

        binding.confirmButton.setOnClickListener {
            KeyboardUtil.hideKeyboard(binding.view)
            // Everything inside runs only when a code result was supplied.
            emailCodeInfo?.run {
                // Every type other than first bind, including second bind, takes the reset path.
                if (pwdType == EmailType.FRAGMENT_BIND_FIRST.type) {
                    bindEmail(this)
                } else {
                    resetEmailPwd(this)
                }
            }
        }
        // Each edit in either field re-evaluates the button, so it tracks both inputs live.
        binding.pwd1.setInputListener(object : EditableListener {
            override fun onEditableChanged(s: Editable) {
                getBtnEnable()
            }
        })

        binding.pwd2.setInputListener(object : EditableListener {
            override fun onEditableChanged(s: Editable) {
                getBtnEnable()
            }
        })
        binding.pwd1.requestFocus()

        // Sets the initial state before any typing, normally disabled while both fields are empty.
        getBtnEnable()

    }

    private fun resetEmailPwd(emailCodeResult: EmailCodeResult) {
        val pwd1 = binding.pwd1.password
        val pwd2 = binding.pwd2.password
        // Checks the pattern before equality, while bindEmail does the reverse. When both checks
        // fail, the two paths show different toasts.
        if (!pwdRegularValidation(pwd1) || !pwdRegularValidation(pwd2)) {
            ToastHelper.showToast(ResourceUtil.getString(R.string.account_login_email_set_password_warn))
            return
        }
        if (pwd1 != pwd2) {
            ToastHelper.showToast(ResourceUtil.getString(R.string.account_phone_password_confirm_password_no_valid))
            return
        }
        // The observer is tied to the view lifecycle. Each confirm click starts a new request with
        // its own observation.
        emailViewModel.resetEmailPwd(emailCodeResult, binding.pwd1.password).observe(viewLifecycleOwner,{
            when(it){
                is Result2.Failure -> {
                    ToastHelper.showToast(it.error.msg)
                }
                is Result2.Success -> {
                    activity?.finish()
                }
            }
        })
    }

    private fun bindEmail(emailCodeResult: EmailCodeResult) {
        val pwd1 = binding.pwd1.password
        val pwd2 = binding.pwd2.password

        if (pwd1 != pwd2) {
            ToastHelper.showToast(ResourceUtil.getString(R.string.account_phone_password_confirm_password_no_valid))
            return
        }

        if (!pwdRegularValidation(pwd1) || !pwdRegularValidation(pwd2)) {
            ToastHelper.showToast(ResourceUtil.getString(R.string.account_login_email_set_password_warn))
            return
        }
        // The current uid is sent as a string along with only the first password, which already
        // equals the second.
        emailViewModel.bindEmail(emailCodeResult, pwd1, ProfileModule.getCurrentUid().toString()).observe(viewLifecycleOwner,{
            when(it){
                is Result2.Failure -> {
                    ToastHelper.showToast(it.error.msg)
                }
                is Result2.Success -> {
                    // Saves the bound flag and the mail account as JSON in settings. If
                    // serialization gives null, orEmpty stores an empty string instead.
                    val emailJson = EmailState(true, emailCodeResult.mailAccount).toJson().orEmpty()
                    SettingPref.emailStr = emailJson
                    ToastHelper.showToast(ResourceUtil.getString(R.string.account_email_bind_success))
                    activity?.finish()
                }
            }
        })
    }

    // At least one letter, one digit and six characters
    private var regex = "^(?=.*[A-Za-z])(?=.*\\d).{6,}$"

    /**
     * The pattern is compiled on every call, and matches() needs the whole string to fit. For
     * example, "abc123" passes, "abcdef" fails for lack of a digit, and "a1b2c" fails at five
     * characters.
     */
    private fun pwdRegularValidation(pwd: String): Boolean {
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(pwd)
        return matcher.matches()

    }

    /**
     * Called from initViews and from both input listeners. A password can pass this length gate
     * yet still hit the pattern toast on confirm.
     */
    private fun getBtnEnable() {
        // This gate uses the fields' own length check; the regex is applied only on confirm.
        binding.confirmButton.isEnabled = binding.pwd1.isPasswordLengthValid() && binding.pwd2.isPasswordLengthValid()
    }

}
