/*
 * Lets a room owner edit and save the room's welcome message. onCreate hands the activity to
 * Router injection, which can set savedWelcomeMsg; onPreCreate shows the layout, closes the screen
 * for non-owners and wires the editor. initObservers fetches the stored message only while
 * savedWelcomeMsg is still null. savedWelcomeMsg is the baseline that both the text watcher and
 * saveWelcomeMsg compare the editor against. A successful save returns the new text to the caller
 * under "extra_welcome_msg".
 */
package com.lanlatix.weparty.room.attr.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.room.binding.WelcomeMsgSettingBinding
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import app.common.data.Result2 as DataResource
import statusbar.StatusBarUtil
import viewmodel.ToastHelper

class WelcomeMsgSettingActivity : BaseActivity() {

    /**
     * No locking is used, since the binding is read only from UI callbacks in this class.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WelcomeMsgSettingBinding.inflate(layoutInflater)
    }
    /**
     * Both view models come from RoomViewModelFactory and are scoped to this activity.
     */
    private val viewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }
    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }

    /**
     * Null means no stored message is known yet, which lets initObservers fetch one.
     */
    var savedWelcomeMsg: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    override fun onPreCreate() {
        StatusBarUtil.setup(this)
        setContentView(binding.root)
        // Non-owners leave before any listener is attached.
        if (!memberViewModel.isCurrentUserOwner()) {
            finish()
            return
        }
        binding.editText.addTextChangedListener(CounterTextWatcher(this))
        // Save starts disabled; the watcher enables it once the text differs from savedWelcomeMsg.
        binding.saveButton.isEnabled = false
        binding.saveButton.setOnClickListener { saveWelcomeMsg() }
    }

    // Only afterTextChanged does work; the other callbacks go to a no-op proxy.
    @SuppressLint("SetTextI18n")
    private class CounterTextWatcher(private val activity: WelcomeMsgSettingActivity) : TextWatcher by Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> }
    ) as TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // While savedWelcomeMsg is null, any text, even "", enables saving because "" != null.
            activity.binding.saveButton.isEnabled = s?.toString() != activity.savedWelcomeMsg
            // "hi" shows 2/500; null and empty text both show 0/500.
            if (s == null) {
                activity.binding.inputCount.text = "0/500"
            } else {
                val text = s.toString()
                if (text.isEmpty()) {
                    activity.binding.inputCount.text = "0/500"
                } else {
                    activity.binding.inputCount.text = "${text.length}/500"
                }
            }
        }
    }

    override fun initObservers() {
        super.initObservers()
        if (savedWelcomeMsg != null) return
        val uid = RoomModule.getOwnerUid()
        // Fetching needs a positive uid, while saving only rejects null or zero.
        val hasAuth = (uid != null && uid > 0L)
        if (!hasAuth) return
        viewModel.getWelcomeMsg(uid!!, true).observe(this) {
            val welcomeMsg = it ?: ""
            // savedWelcomeMsg is set before setText, so the watcher fired by setText sees equal
            // text and keeps Save disabled.
            savedWelcomeMsg = welcomeMsg
            binding.editText.setText(welcomeMsg)
            binding.editText.setSelection(welcomeMsg.length)
            binding.editText.requestFocus()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.editText.requestFocus()
    }

    private fun saveWelcomeMsg() {
        val editText = binding.editText.text?.toString()
        val uid = RoomModule.getOwnerUid()
        val hasAuth = (uid != null) && (uid != 0L)
        if (!hasAuth) {
            finish()
            return
        }
        // Ownership is checked again at save time.
        if (!memberViewModel.isCurrentUserOwner()) {
            finish()
            return
        }
        // Unchanged text closes the screen with no request and no result.
        if (editText == savedWelcomeMsg) {
            finish()
            return
        }
        // Every emitted result is toasted; only Success returns RESULT_OK and closes, so after a
        // failure the user stays on the screen.
        viewModel.setWelcomeMsg(uid!!, editText).observe(this) {
            ToastHelper.showResult(it)
            if (it is DataResource.Success) {
                setResult(Activity.RESULT_OK, Intent().apply { putExtra("extra_welcome_msg", editText) })
                finish()
            }
        }
    }

    companion object
}
