/*
 * Shows a bottom-anchored dialog for writing a comment or reply on a moment topic. The target
 * topic, reply user and reply id come from its arguments bundle. The send button's alpha tracks
 * whether the trimmed input is non-empty, with SendButtonTextWatcher calling updateBtnSendAlpha.
 * Sending goes through MomentListViewModel.addComment, and the dialog dismisses as soon as
 * commentLiveData or toastMessageLiveData emits. On success it hands the new reply id and the sent
 * text to the ReplyCallback set through setMomentReplyCallback; if none is set, a success only
 * dismisses.
 */
package com.lanlatix.weparty.moment.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.viewModels
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.text.DataBindingSpanHelper
import com.lanlatix.weparty.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.weparty.moment.R
import app.moment.databinding.MomentInputBinding as DialogMomentCommentInputBinding
import com.lanlatix.weparty.moment.viewmodel.MomentListViewModel
import app.common.data.Result2
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper

class MomentInputDialog : KeyboardBottomDialogFragment(R.layout.dialog_moment_comment_input) {

    /**
     * Receives the sent comment: content is the text captured at send time, and replyId is taken
     * from the Success result data.
     */
    interface ReplyCallback {
        fun onReplyCallback(topicIndex: Int, topicId: Long, uid: Long, replyId: Long, content: String)
    }

    override val fgTag: String get() = TAG
    private val binding: DialogMomentCommentInputBinding by viewBinding(DialogMomentCommentInputBinding::bind)
    /**
     * Reply target fields default to 0 or an empty name and are filled from arguments in
     * initViews.
     */
    private var replyUid: Long = 0
    private var replyId: Long = 0
    private var topicId: Long = 0
    private var replyName: String = ""
    private var topicIndex: Int = 0
    /**
     * Keeps the text passed to addComment, because dismiss runs before the success callback and
     * onDismiss clears the field, so the field would be empty by then.
     */
    var text: String = ""
    private val momentListViewModel by viewModels<MomentListViewModel>()

    private var momentReplyCallback: ReplyCallback? = null

    override fun initViews() {
        super.initViews()
        DataBindingSpanHelper.init(binding.editText)
        // Keys must match those in the bundle given to newInstance; null arguments or a missing
        // key give 0 or an empty name.
        replyUid = arguments?.getLong("extra_reply_uid") ?: 0
        replyId = arguments?.getLong("extra_reply_id") ?: 0
        topicId = arguments?.getLong("extra_topic_id") ?: 0
        replyName = arguments?.getString("extra_reply_user_name") ?: ""
        topicIndex = arguments?.getInt("extra_reply_topic_index") ?: 0

        // With no reply name, the layout's own hint stays.
        if (replyName.isNotEmpty()) {
            binding.editText.hint = ResourceUtil.getString(R.string.moment_topic_comment_hint_label, replyName)
        }
        binding.editText.addTextChangedListener(SendButtonTextWatcher(this))
        // Starts dimmed at 0.3 because the field is empty until the watcher sees text.
        updateBtnSendAlpha(false)
        binding.sendBtn.setOnClickListener {
            doSendMessage()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.editText.requestFocus()
    }

    /**
     * Window attributes are applied before super.onStart, which shows the dialog.
     */
    override fun onStart() {
        fixFocus()
        super.onStart()
    }

    private fun fixFocus() {
        val layoutParams = dialog?.window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        // A dim of 0 leaves the content behind unshaded, and ADJUST_RESIZE lets the window shrink
        // so the input sits above the keyboard.
        layoutParams?.dimAmount = 0.0f
        layoutParams?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        dialog?.window?.attributes = layoutParams
    }

    private fun doSendMessage() {
        text = binding.editText.text.toString()
        // Whitespace-only input counts as empty, matching the watcher's trim check, so nothing is
        // sent.
        if (text.isBlank()) {
            ToastHelper.showToast(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_input_empty))
            return
        }
        showLoading()
        momentListViewModel.addComment(
            topicId = topicId,
            replyUid = replyUid,
            content = text,
            replyId = replyId
        )
    }

    internal fun updateBtnSendAlpha(userIconAlpha: Boolean) {
        binding.sendBtn.alpha = if (userIconAlpha) 1.0f else 0.3f
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Dismiss runs first for every result; a Failure then shows its error message, and any
        // other result type only dismisses.
        momentListViewModel.commentLiveData.observe(viewLifecycleOwner) {
            dismiss()
            if (it is Result2.Success) {
                momentReplyCallback?.onReplyCallback(topicIndex, topicId, replyUid, it.data.replyId, text)
            } else if (it is Result2.Failure) {
                ToastHelper.showToast(it.error.msg)
            }
        }

        // Any emission shows the fixed momnet_comment_more_than_time string, whatever value was
        // emitted.
        momentListViewModel.toastMessageLiveData.observe(viewLifecycleOwner) {
            dismiss()
            ToastHelper.showToast(ResourceUtil.getString(R.string.momnet_comment_more_than_time))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismiss can arrive after the view is gone, so the binding is checked before the field is
        // cleared.
        if (!isViewBindingValid()) return
        binding.editText.text = null
    }

    fun onKeyboardChange(visible: Boolean, heightDiff: Int) {
    }

    /**
     * Holds the dialog directly; afterTextChanged returns early once the fragment is no longer
     * active.
     */
    class SendButtonTextWatcher(val dialog: MomentInputDialog) : TextWatcher {
        // 使用 no-op 的 TextWatcher 代理实现默认空实现
        object NoOpInvocationHandler : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?) {
            }
        }

        /**
         * A dynamic proxy whose handler ignores every call, so the two forwarded callbacks have no
         * effect.
         */
        private val noOpWatcher: TextWatcher = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            NoOpInvocationHandler
        ) as TextWatcher

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            noOpWatcher.beforeTextChanged(s, start, count, after)
        }


        override fun afterTextChanged(editable: Editable?) {
            if (!dialog.isFragmentActive()) return
            // For example, "  " trims to empty and keeps the button at 0.3, while " a" raises it
            // to 1.0.
            if (TextUtils.isEmpty(editable.toString().trim())) {
                dialog.updateBtnSendAlpha(false)
            } else {
                dialog.updateBtnSendAlpha(true)
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            noOpWatcher.onTextChanged(s, start, before, count)
        }

    }

    companion object {
        const val TAG = "MomentInputDialog"
        /**
         * Arguments are attached here, before the fragment is shown, so initViews can read them.
         */
        fun newInstance(bundle: Bundle): MomentInputDialog {
            val fragment = MomentInputDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    fun setMomentReplyCallback(replyCallback: ReplyCallback) {
        this.momentReplyCallback = replyCallback
    }
}
