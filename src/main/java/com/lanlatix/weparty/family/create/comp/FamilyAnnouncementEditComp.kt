/*
 * Sets up an edit box for a family announcement and reads or writes its text. On create,
 * initEditText sets the title, caps input at 500 characters, sets a hint and a fixed height, and
 * attaches a watcher that refreshes the counter label after every edit. The counter starts at 0.
 * getAnnouncement and setAnnouncement both work on the same EditText.
 */
package com.lanlatix.weparty.family.create.comp

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import app.family.databinding.FamilyEditTextBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.family.R

class FamilyAnnouncementEditComp(lifecycleOwner: LifecycleOwner, private val binding: FamilyEditTextBinding): ViewComponent(lifecycleOwner) {
    companion object{}
    override fun onCreate() {
        super.onCreate()
        initEditText()
    }

    private fun initEditText(){
        binding.titleTv.text = ResourceUtil.getString(R.string.family_announcement)

        // The 500-character cap must match the 500 shown by updateCharCount, or the counter label
        // will report the wrong limit.
        val lengthFilter = InputFilter.LengthFilter(500)
        binding.editText.filters = arrayOf(lengthFilter)
        // maxHeight is in pixels, while the height set below is converted from dp.
        binding.editText.maxHeight = 500
        binding.editText.hint = ResourceUtil.getString(R.string.family_announcement_fill_tip)

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Fires for typing and for setText, so setAnnouncement also refreshes the counter; for
            // example, loading 120 characters shows 120 of 500.
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    updateCharCount(s.length)
                }
            }
        })
        val layoutParams = binding.editText.layoutParams
        layoutParams.height = DensityUtil.dpToPx(100f)
        binding.editText.layoutParams = layoutParams
        // Shows 0 until the first edit, because the watcher only fires on changes.
        updateCharCount(0)
    }

    fun updateCharCount(currentLength: Int){
        binding.charLimitTv.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_char_limit, currentLength, 500)
    }

    fun getAnnouncement(): String {
        // Trimmed, so the result can be shorter than the count shown, which includes leading and
        // trailing spaces.
        return binding.editText.text.toString().trim()
    }

    fun setAnnouncement(announcement: String) {
        binding.editText.setText(announcement)
    }

}
