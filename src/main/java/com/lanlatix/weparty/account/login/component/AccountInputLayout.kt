/*
 * A custom input row for an account field, used either for an email or account name or for a
 * verification code. Text edits go through a TextWatcher that pushes the trimmed content to an
 * optional lambda and toggles the clear icon. Clicks on the clear icon, the send button and the
 * expand arrow are passed to an AccountInputCallback. The host drives the display state through
 * the setters: code mode, the countdown, the Google-account arrow, and the hint and input type.
 */
package com.lanlatix.weparty.account.login.component

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.account.binding.AccountInputBinding
import app.util.resource.ResourceUtil.getColorByRes
import app.util.resource.ResourceUtil.getString
import activity.setGone
import activity.setInvisible
import activity.setVisible
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.account.R
import java.util.regex.Pattern

class AccountInputLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Must stay declared above init, because initView reads it and Kotlin runs initializers in
     * source order.
     */
    val binding = AccountInputBinding.inflate(LayoutInflater.from(context), this, true)

    private var accountContentCallback: ((String) -> Unit)? = null

    private var inputListener: AccountInputCallback? = null

    /**
     * When true (code mode), clearing the text does not notify onClearClick.
     */
    private var codeEnabled = false

    private var emailGoogleAccount = false

    /**
     * Read by the expand click to request the opposite state; only setGoogleAccountOpen changes
     * it.
     */
    private var googleAccountOpen = false

    /**
     * accountContent is a getter with no backing field, so initView can use it here even though it
     * is declared further down.
     */
    init {
        initView()
    }

    private fun initView() {
        setInputLength(64)

        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The lambda gets trimmed text, so "  ab " arrives as "ab".
                accountContentCallback?.invoke(this@AccountInputLayout.accountContent)
                // Whitespace-only text counts as empty, so the clear icon stays hidden.
                if (s.toString().trim().isEmpty()) {
                    binding.clearIv.setInvisible()
                } else {
                    binding.clearIv.setVisible()
                }
            }
        })

        binding.clearIv.setOnClickListener {
            // Clearing fires afterTextChanged, so the content lambda also receives "".
            binding.etAccount.text?.clear()
            if (!codeEnabled) inputListener?.onClearClick()
        }

        ViewClickUtil.setClickListener(binding.tvSend, 1000) {
            inputListener?.onCodeClick()
        }

        binding.emailCloseExpand.setOnClickListener {
            // This only asks for the new state. The host must call setGoogleAccountOpen to update
            // the flag and the icon.
            inputListener?.onEmailAccountExpand(!googleAccountOpen)
        }

        binding.etAccount.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && accountContent.isNotEmpty()) {
                binding.clearIv.setVisible()
            } else {
                binding.clearIv.setGone()
            }
        }

        setInputLocal(false)

        binding.etAccount.maxEms = 64
    }

    val accountContent: String
        get() = binding.etAccount.text.toString().trim()

    /**
     * Calls the lambda at once with the current content, so the caller starts in sync without
     * waiting for an edit.
     */
    fun setAccountContentCallback(callback: ((String) -> Unit)) {
        this.accountContentCallback = callback
        callback.invoke(accountContent)
    }

    fun isValidEmail(): Boolean {
        val pattern: Pattern = Pattern.compile(EMAIL_REGEX)
        return pattern.matcher(accountContent).matches()
    }

    fun isAccountLengthValid(): Boolean {
        // Counts the raw, untrimmed length, so "  abcd  " has length 8 and passes. Null text gives
        // false.
        return binding.etAccount.text?.length in 6..64
    }

    fun setInputListener(inputListener: AccountInputCallback?) {
        this.inputListener = inputListener
    }

    fun setCodeCountdown(s: Int) {
        // The count string is set first, then replaced at zero by the resend text, which also
        // re-enables the button.
        binding.tvSend.text = getString(R.string.account_login_email_code_count, s)
        if (s == 0) {
            binding.tvSend.isEnabled = true
            binding.tvSend.text = getString(R.string.account_resend)
        } else {
            binding.tvSend.isEnabled = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the content lambda is dropped; inputListener stays attached.
        accountContentCallback = null
    }

    fun setCodeEnable(enable: Boolean = false) {
        codeEnabled = enable
        if (enable) {
            // maxEms limits the width in ems. The character limit set by setInputLength is
            // unchanged.
            binding.etAccount.maxEms = 6
            binding.tvSend.setVisible()
        } else {
            binding.etAccount.maxEms = 64
            binding.tvSend.setGone()
        }
        setInputLocal(enable)
    }

    /**
     * Changes only the color. Whether the button is enabled is set by setCodeCountdown.
     */
    fun setCodeTextColor(valid: Boolean = false) {
        if (valid) {
            binding.tvSend.setTextColor(getColorByRes(com.lanlatix.weparty.R.color.color_FF333333))
        } else {
            binding.tvSend.setTextColor(getColorByRes(com.lanlatix.weparty.R.color.color_CCCCCC))
        }
    }

    fun setEmailGoogleAccount(isGoogle: Boolean) {
        emailGoogleAccount = isGoogle
        if (isGoogle) {
            binding.emailCloseExpand.setVisible()
        } else {
            binding.emailCloseExpand.setGone()
        }
    }

    fun setGoogleAccountOpen(open: Boolean) {
        googleAccountOpen = open
        if (open) {
            // The close icon is shown while the list is open.
            binding.emailCloseExpand.setImageResource(R.drawable.account_email_list_close_ic)
        } else {
            binding.emailCloseExpand.setImageResource(R.drawable.account_email_list_open_ic)
        }
    }

    fun setHint(hintStr: String) {
        binding.etAccount.hint = hintStr
    }

    fun setInputLength(maxLength: Int) {
        // Replaces all existing input filters with this one length filter.
        binding.etAccount.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    fun setInputLocal(isCode: Boolean = false) {
        if (isCode) {
            binding.etAccount.textDirection = TEXT_DIRECTION_LOCALE
            binding.etAccount.textAlignment = TEXT_ALIGNMENT_GRAVITY
        } else {
            // Account text is forced left to right and start-aligned whatever the locale. Code
            // mode follows the locale instead.
            binding.etAccount.textDirection = TEXT_DIRECTION_LTR
            binding.etAccount.textAlignment = TEXT_ALIGNMENT_VIEW_START

        }
    }

    fun setInputType(inputType: Int = InputType.TYPE_CLASS_NUMBER) {
        binding.etAccount.inputType = inputType
    }

    companion object {
        private var EMAIL_REGEX =
            "^[a-zA-Z0-9_+&*-]+(?:\\.[a-zA-Z0-9_+&*-]+)*@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]{2,7}$"
    }
}
