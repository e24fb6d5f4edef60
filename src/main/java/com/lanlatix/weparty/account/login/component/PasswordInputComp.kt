/*
 * Drives a password field. The eye icon toggles masking, and a text watcher enables an optional
 * anchor view once six characters are typed. The keyboard is requested as soon as onCreate runs.
 * Listeners exist only after onCreate, so the toggle and anchor updates do nothing before it.
 * Callers read passwordText and check it with isPasswordValid.
 */
package com.lanlatix.weparty.account.login.component

import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.account.R
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import app.account.binding.PasswordInputBinding
import keyboard.KeyboardUtil

class PasswordInputComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: PasswordInputBinding,
    private val anchorView: View?,
) : ViewComponent(lifecycleOwner) {

    companion object {
        private const val MIN_PW_LENGTH = 6
        private const val MAX_PW_LENGTH = 13
    }

    val passwordText: String get() = binding.passwordEdit.text.toString()

    /**
     * Starts false to match the masked field, so the first tap reveals the text.
     */
    private var passwordVisible = false

    override fun onCreate() {
        super.onCreate()
        binding.eyeIc.setOnClickListener { onToggleVisibility(it) }
        binding.passwordEdit.addTextChangedListener(PasswordTextWatcher(this))
        KeyboardUtil.showKeyboard(binding.passwordEdit, 200)
    }

    fun getAnchorView(): View? {
        return anchorView
    }

    fun isPasswordValid(password: String): Boolean {
        // until excludes the upper bound, so valid lengths are 6 to 12: "abcdef" passes and a
        // 13-character password fails.
        return password.length in MIN_PW_LENGTH until MAX_PW_LENGTH
    }

    private fun onToggleVisibility(v: View) {
        passwordVisible = !passwordVisible
        if (passwordVisible) {
            binding.passwordEdit.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
            binding.eyeIc.setImageResource(R.drawable.account_eye_open_ic)
        } else {
            binding.passwordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.eyeIc.setImageResource(R.drawable.account_eye_close_ic)
        }
        // Keep cursor at end
        binding.passwordEdit.setSelection(binding.passwordEdit.text.toString().length)
    }

    /**
     * Only afterTextChanged does real work; the other two callbacks go to a proxy whose handler
     * ignores every call.
     */
    private class PasswordTextWatcher(private val comp: PasswordInputComp) : TextWatcher {
        private val proxy = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            NoOpProxyHandler
        ) as TextWatcher

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            proxy.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            proxy.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            // Enabled for any length of 6 or more, with no upper limit. When the anchor is null,
            // nothing is updated.
            comp.getAnchorView()?.isEnabled = s.length >= 6
        }

        private object NoOpProxyHandler : InvocationHandler{
            /**
             * Returning Unit is harmless because every TextWatcher method returns void, so the
             * result is discarded.
             */
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? {
                return Unit
            }
        }
    }
}
