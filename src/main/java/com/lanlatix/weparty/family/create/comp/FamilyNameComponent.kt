/*
 * Wraps a family-name text field: input is capped at 20 characters, a "count / limit" label
 * follows the text, and name returns the trimmed text. Setup runs from onCreate, which attaches
 * the watcher that drives the counter.
 */
package com.lanlatix.weparty.family.create.comp

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import app.family.databinding.FamilyEditTextBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.family.R

class FamilyNameComponent (lifecycleOwner: LifecycleOwner, private val binding: FamilyEditTextBinding): ViewComponent(lifecycleOwner) {

    /**
     * Trimmed on each read, so "  Abc " yields "Abc", while the counter counts the untrimmed text.
     */
    val name: String
        get() = binding.editText.text.toString().trim()

    fun setName(name: String) {
        // Once the watcher is attached, this also updates the counter to the new text's length.
        binding.editText.setText(name)
    }

    private fun FamilyNameComponent.showCharCount(charLen: Int) {
        val endTxt = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_char_limit, charLen, FAMILY_NAME_MAX_LENGTH)
        binding.charLimitTv.text = endTxt
    }

    private fun setupNameInput() {
        binding.titleTv.text = ResourceUtil.getString(R.string.family_name)
        binding.editText.setMaxHeight(FAMILY_NAME_MAX_LENGTH)
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(FAMILY_NAME_MAX_LENGTH))
        binding.editText.hint = ResourceUtil.getString(R.string.family_name_fill_tip)
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let { showCharCount(s.length) }
            }
        })
        // Seeds the label as 0 out of 20; text set before this line runs shows 0 until it next
        // changes.
        showCharCount(0)
    }

    override fun onCreate() {
        super.onCreate()
        setupNameInput()
    }

    companion object {
        private const val FAMILY_NAME_MAX_LENGTH = 20
    }
}
