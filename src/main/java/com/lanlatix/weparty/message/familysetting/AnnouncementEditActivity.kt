/*
 * Lets the user edit the family announcement. initViews inflates the layout, pre-fills the field
 * from the cached family info, wires the save and back buttons, and asks for the soft keyboard 200
 * ms later. Saving sends the text and the current user's uid through the manage view model and
 * observes the returned result. On success it shows a toast and closes; any other result shows a
 * failure toast and keeps the screen open. beforeCreate hands the activity to Router.inject.
 */
package com.lanlatix.weparty.message.familysetting

import android.view.View
import android.view.inputmethod.InputMethodManager
import message.binding.EditAnnouncementBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.family.data.AnnouncementInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import statusbar.StatusBarUtil
import viewmodel.ToastHelper

class AnnouncementEditActivity : BaseActivity() {
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        EditAnnouncementBinding.inflate(layoutInflater)
    }

    private val familyInfoViewModel by lazyUnsynchronized {
        FamilyModule.getFamilyInfoViewModel(this)
    }

    val familyManageViewModel by lazyUnsynchronized {
        FamilyModule.getFamilyManageViewModel(this)
    }

    var familyId: Long = 0

    override fun initViews() {
        super.initViews()
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        binding.btnFinish.setOnClickListener { onSaveClick(it) }
        binding.backIv.setOnClickListener { onCancelClick(it) }
        // The 200 ms post gives the field time to attach to the window before focus and the
        // keyboard are requested.
        binding.announcementEdit.postDelayed({
            showKeyboardDelayed()
        }, 200L)
        // This runs before the posted runnable, so the caret move in showSoftKeyboard lands after
        // the pre-filled text. A null announcement leaves the field empty.
        binding.announcementEdit.setText(FamilyModule.getFamilyInfo()?.announcement)
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.inject(this)
    }

    private fun onSaveClick(view: View) {
        val text = binding.announcementEdit.text.toString()
        // If the view model is null, nothing is sent and the screen stays open. Each tap issues a
        // new request with its own observer.
        familyManageViewModel?.updateAnnouncement(AnnouncementInfo(text, ProfileModule.getCurrentUid()))?.observe(this) {
            if (it is Result2.Success) {
                ToastHelper.showToastRes(R.string.edit_announcement_success)
                finish()
            } else {
                ToastHelper.showFailure(it)
            }
        }
    }

    private fun onCancelClick(view: View) {
        finish()
    }

    private fun showKeyboardDelayed() {
        showSoftKeyboard()
    }

    /**
     * 显示手机键盘
     */
    fun showSoftKeyboard() {
        binding.announcementEdit.requestFocus()
        // Puts the caret after the last character so the user keeps typing at the end of the
        // existing announcement.
        binding.announcementEdit.setSelection(binding.announcementEdit.text.length)
        val mgr = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        mgr.showSoftInput(binding.announcementEdit, InputMethodManager.SHOW_IMPLICIT)
    }
}
