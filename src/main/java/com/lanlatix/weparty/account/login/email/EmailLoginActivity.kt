/*
 * Runs the email-and-password login screen on top of EmailBaseLoginActivity. initViews installs
 * the lazily inflated layout, fills the prompt texts with the app name, and then wires the confirm
 * button, the forgot-password link and the two input listeners. Each edit to the email or password
 * field reruns updateConfirmEnabled, which keeps the confirm button enabled only while both fields
 * pass validation. A confirm click is throttled, collected in lifecycleScope, and passes the
 * email, the trimmed password and a fresh validity flag to loginWithEmail. beforeCreate runs
 * Router injection before the views are built.
 */
package com.lanlatix.weparty.account.login.email

import android.text.Editable
import android.text.InputType
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.ext.clicks
import com.lanlatix.frame.ext.throttleFirst
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.data.EmailType
import com.lanlatix.weparty.account.login.data.ThirdType
import app.account.binding.EmailLoginBinding as AccountEmailLoginBinding
import app.ui.listener.EditableListener
import app.util.resource.ResourceUtil
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import keyboard.KeyboardUtil
import statusbar.StatusBarUtil

class EmailLoginActivity : EmailBaseLoginActivity(ThirdType.EMAIL) {

    /**
     * The binding is inflated on first access with no synchronization, so it must only be touched
     * from one thread.
     */
    private val binding: AccountEmailLoginBinding by lazy(LazyThreadSafetyMode.NONE) {
        AccountEmailLoginBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()
        // 设置状态栏与界面融为一体
        StatusBarUtil.setTransparent(this)
        // The layout is attached only after the base setup and the status-bar change have run.
        setContentView(binding.root)

        // 设置邮箱登录入口提示
        binding.tvLoginPrompt.text = ResourceUtil.getString(
            R.string.account_login_email_prompt,
            ResourceUtil.getString(com.lanlatix.weparty.R.string.app_name)
        )
        // 设置用户输入框默认提示输
        binding.tvAccountPrompt.text = ResourceUtil.getString(
            R.string.account_login_account_prompt,
            ResourceUtil.getString(com.lanlatix.weparty.R.string.app_name)
        )
        // 设置邮箱输入框提示 & 设置无验证码输入框
        binding.evEmailInput.apply {
            setHint(ResourceUtil.getString(R.string.account_login_email_account_hint, ResourceUtil.getString(com.lanlatix.weparty.R.string.app_name)))
            setCodeEnable(false)
            setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        }

        // 设置登录按钮回调
        lifecycleScope.launch {
            // throttleFirst keeps the first tap and drops any tap within the next 1500 ms, so taps
            // at 0 ms and 1000 ms start only one login.
            binding.confirmButton.clicks()
                .throttleFirst(1500L)
                .collect {
                    KeyboardUtil.hideKeyboard(binding.root)
                    KeyboardUtil.hideKeyboard(binding.root)
                    val email = binding.evEmailInput.accountContent
                    val password = binding.layoutPasswordInput.password.trim().toString()
                    // Validity is checked again at click time, which also refreshes the button
                    // state, and the result is passed on to loginWithEmail.
                    val success = updateConfirmEnabled()
                    loginWithEmail(email, password, success)
                }
        }

        // 设置点击忘记密码跳转
        binding.tvForgetPwd.setOnClickListener {
            // Opens the "/account/email/type" route with the FRAGMENT_BIND_SECOND type under the
            // key "email_fragment_type".
            Router.instance.createRequest(
                this, "/account/email/type"
            ).withInt(
                "email_fragment_type", EmailType.FRAGMENT_BIND_SECOND.type
            ).navigate()
        }

        // 设置邮箱账号Callback
        binding.evEmailInput.setAccountContentCallback {
            updateConfirmEnabled()
        }

        // 设置密码输入框回调
        binding.layoutPasswordInput.setInputListener(object : EditableListener {
            override fun onEditableChanged(editable: Editable) {
                updateConfirmEnabled()
            }
        })
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.instance.inject(this)
    }

    /**
     * Gives the base class the inner password EditText from the custom password layout.
     */
    override val passwordInput: AppCompatEditText
        get() = binding.layoutPasswordInput.binding.passwordEdit

    /**
     * All three checks must pass for the result to be true, and a failed check skips the ones
     * after it.
     */
    fun updateConfirmEnabled(): Boolean {
        val result = binding.evEmailInput.isAccountLengthValid() &&
            binding.evEmailInput.isValidEmail() &&
            binding.layoutPasswordInput.isPasswordLengthValid()
        binding.confirmButton.isEnabled = result
        return result
    }
}
