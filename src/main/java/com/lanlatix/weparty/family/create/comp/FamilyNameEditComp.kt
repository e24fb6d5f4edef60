/*
 * Drives the reusable edit row for a family name. onCreate runs setupView, which sets the title
 * and hint, caps input at 20 characters and attaches a watcher that rewrites the counter after
 * every edit. Callers prefill the field with setName and read the trimmed result with getName.
 */
package com.lanlatix.weparty.family.create.comp

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.R
import com.lanlatix.weparty.family.R as FamilyR
import databinding.FamilyEditItemBinding

class FamilyNameEditComp(lifecycleOwner: LifecycleOwner, private val binding: FamilyEditItemBinding) : ViewComponent(lifecycleOwner) {

    fun getName(): String {
        // Trims the text, so input made only of spaces returns an empty string even though the
        // counter counted those spaces.
        return binding.editText.text.toString().trim()
    }

    fun setName(name: String) {
        // Once setupView has run, the length filter also applies here, so a 25-character name is
        // cut to 20, and the watcher updates the counter.
        binding.editText.setText(name)
    }

    fun setupView() {
        binding.titleText.text = AabViewUtil.getString(FamilyR.string.family_name)
        binding.editText.maxHeight = 20
        // The counter text also uses 20, so change both values together.
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(20))
        binding.editText.hint = AabViewUtil.getString(FamilyR.string.family_name_fill_tip)
        binding.editText.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let { notifyLengthChanged(it.length) }
            }
        })
        // Shows 0 of 20 before any typing, because the watcher has not fired yet.
        notifyLengthChanged(0)
    }

    private fun notifyLengthChanged(length: Int) {
        binding.countText.text = AabViewUtil.getString(R.string.common_char_limit, length, 20)
    }

    override fun onCreate() {
        super.onCreate()
        setupView()
    }
}
