/*
 * Runs a password field that is already inflated, wired up when the ViewComponent lifecycle calls
 * onCreate. The eye icon toggles masking and swaps its image, a text watcher turns the optional
 * anchorView on once the text reaches 6 characters, and the keyboard is requested for the edit
 * field. Callers read the typed text through getPassword and check it with isValidPassword, which
 * also caps the length at 12.
 */
package com.lanlatix.weparty.account.login.component

import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.account.binding.PasswordInputBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.account.R
import keyboard.KeyboardUtil
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class LoginPasswordComponent(
    lifecycleOwner: LifecycleOwner,
    private val binding: PasswordInputBinding,
    val anchorView: View?
) : ViewComponent(lifecycleOwner) {

    companion object

    /**
     * false goes with PasswordTransformationMethod and the closed-eye icon, true with plain text
     * and the open-eye icon.
     */
    private var passwordVisible = false

    fun getPassword(): String = binding.passwordEdit.text.toString()

    fun isValidPassword(password: String): Boolean {
        // The range is inclusive, so 6 and 12 characters pass while 5 or 13 return false.
        return password.length in 6..12
    }

    override fun onCreate() {
        super.onCreate()
        binding.eyeIc.setOnClickListener { view ->
            togglePasswordVisibility(view)
        }
        binding.passwordEdit.addTextChangedListener(PasswordTextWatcher())
        KeyboardUtil.showKeyboard(binding.passwordEdit, 200)
    }

    private fun togglePasswordVisibility(view: View) {
        // The flag is flipped before branching, so each tap alternates between the two states.
        passwordVisible = !passwordVisible
        if (passwordVisible) {
            binding.passwordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.eyeIc.setImageResource(R.drawable.account_eye_open_ic)
        } else {
            binding.passwordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.eyeIc.setImageResource(R.drawable.account_eye_close_ic)
        }
        // Places the caret after the last character, so typing continues at the end after the
        // display changes.
        binding.passwordEdit.setSelection(binding.passwordEdit.text.toString().length)
    }

    // Callbacks other than afterTextChanged go to a no-op proxy
    private inner class PasswordTextWatcher : TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> }
    ) as TextWatcher) {
        override fun afterTextChanged(s: Editable) {
            // Only a lower bound is checked, so 13 characters enable anchorView even though
            // isValidPassword rejects them.
            anchorView?.isEnabled = s.length >= 6
        }
    }
}
