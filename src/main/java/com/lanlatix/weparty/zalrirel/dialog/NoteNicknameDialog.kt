/*
 * Centered keyboard dialog for editing the note name shown for another user, identified by a uid
 * passed in arguments. initViews reads the uid, the current note name and the user name from
 * arguments, wires cancel and confirm, and then seeds the edit field. Seeding the field fires the
 * text watcher, so the character counter starts filled. The watcher caps input at MAX_CHAR_COUNT
 * and shows the count with its number colored. Confirm sends the text through the profile view
 * model and observes the result on the view lifecycle, closing only when the result is not a
 * Failure.
 */
package com.lanlatix.weparty.zalrirel.dialog

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.zalrirel.binding.NickNameDialogBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.zalrirel.R as ZalriRelR
import viewmodel.ToastHelper
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class NoteNicknameDialog : KeyboardBottomDialogFragment(ZalriRelR.layout.dialog_note_nickname) {

    companion object {
        const val KEY_NOTE_NAME = "KEY_NOTE_NAME"
        const val KEY_UID = "KEY_UID"
        const val KEY_NAME = "KEY_NAME"
        /**
         * Input limit enforced by the watcher and shown as the counter's denominator, as in 7/20.
         */
        const val MAX_CHAR_COUNT = 20
    }

    private val binding: NickNameDialogBinding by viewBinding(NickNameDialogBinding::bind)

    override val gravity: Int
        get() = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

    override val dimAmount: Float
        get() = 0.5f

    private val profileViewModel by lazyUnsynchronized {
        ProfileModule.observeDecorState(requireActivity())
    }

    override fun initViews() {
        super.initViews()
        dialog?.setCanceledOnTouchOutside(false)
        val noteName = arguments?.getString(KEY_NOTE_NAME) ?: ""
        // Bundle.getLong yields 0 for a missing key, and the elvis covers absent arguments, so uid
        // falls back to 0.
        val uid = arguments?.getLong(KEY_UID)?:0L
        val userName = arguments?.getString(KEY_NAME) ?: ""
        binding.etNickName.addTextChangedListener(NicknameTextWatcher(this))
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            // If the view model is null the click does nothing; any result other than Failure is
            // treated as success.
            profileViewModel?.updateUserNoteName(uid,binding.etNickName.text.toString())?.observe(viewLifecycleOwner) {
                when (it) {
                    is Result2.Failure -> {
                        ToastHelper.showToast(it.error.msg)
                    }
                    else -> {
                       ToastHelper.showToastRes(R.string.common_success)
                        dismiss()

                    }
                }
            }
        }
        binding.tvTitle.text = userName
        // This runs after the watcher is attached, so the setText triggers afterTextChanged and
        // fills the counter for the existing note name.
        binding.etNickName.setText(noteName)
    }

    override fun onResume() {
        super.onResume()
        binding.etNickName.requestFocus()
    }

    // Only afterTextChanged is handled here; the other callbacks go to a no-op proxy.
    private class NicknameTextWatcher(private val dialog: NoteNicknameDialog) : TextWatcher by Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader, arrayOf(TextWatcher::class.java), InvocationHandler { _, _, _ -> }
    ) as TextWatcher {
        override fun afterTextChanged(s: Editable) {
            if (!dialog.isFragmentActive) return
            val input = s.toString()
            val currentLength = input.length
            val text = "$currentLength/$MAX_CHAR_COUNT"
            // Empty input shows 0/20 as plain text, with no colored span.
            if (TextUtils.isEmpty(input)) {
                dialog.binding.tvInputNum.text = text
            } else {
                // Pasting 23 characters keeps the first 20 and moves the cursor to the end. That
                // setText re-enters this watcher with 20 characters and draws 20/20, so this pass
                // returns early.
                if (currentLength > MAX_CHAR_COUNT) {
                    dialog.binding.etNickName.setText(s.subSequence(0, MAX_CHAR_COUNT))
                    dialog.binding.etNickName.setSelection(MAX_CHAR_COUNT)
                    ToastHelper.showToast(ResourceUtil.getString(ZalriRelR.string.nickname_input_limit, MAX_CHAR_COUNT.toString()))
                    return
                }
                val spannableString = SpannableStringBuilder(text)
                // The count leads the label, so for 12/20 the span covers indices 0 to 2 and only
                // the number is colored.
                val beginIndex = text.indexOf(currentLength.toString())
                if (beginIndex >= 0) {
                    spannableString.setBuilderSpanSafe(
                        ForegroundColorSpan(ResourceUtil.getColorByRes(R.color.color_222222)),
                        beginIndex,
                        beginIndex + currentLength.toString().length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                dialog.binding.tvInputNum.text = spannableString
            }
        }
    }


}
