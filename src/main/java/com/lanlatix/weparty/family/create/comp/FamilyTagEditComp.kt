/*
 * Drives the family tag edit row together with a live preview of the tag. onCreate runs setupView,
 * which caps input at 8 characters, shows the notice row and the preview view, and attaches a
 * watcher. After every edit, the watcher refreshes the length counter and rebinds the preview with
 * the new text. getTag returns the trimmed text for the caller.
 */
package com.lanlatix.weparty.family.create.comp

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.R
import com.lanlatix.weparty.family.R as FamilyR
import com.lanlatix.weparty.module.profile.data.UserFamilyInfo
import databinding.FamilyEditItemBinding
import databinding.FamilyTagPreviewBinding

class FamilyTagEditComp(lifecycleOwner: LifecycleOwner, private val binding: FamilyEditItemBinding, private val tagPreviewBinding: FamilyTagPreviewBinding) : ViewComponent(lifecycleOwner) {

    fun getTag(): String {
        return binding.editText.text.toString().trim()
    }

    fun setupView() {
        binding.titleText.text = AabViewUtil.getString(FamilyR.string.family_tag)
        // The counter text in notifyLengthChanged also uses 8, so keep the two values equal.
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(8))
        binding.editText.maxHeight = 8
        binding.editText.hint = AabViewUtil.getString(FamilyR.string.family_tag_fill_tip)
        binding.editText.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    notifyLengthChanged(it.length)
                    // The preview receives the untrimmed text, so leading spaces show there while
                    // getTag drops them.
                    notifyTagChanged(s.toString())
                }
            }
        })
        notifyLengthChanged(0)
        binding.noticeView.isVisible = true
        binding.noticeText.text = AabViewUtil.getString(FamilyR.string.family_can_not_modify)
        tagPreviewBinding.tagView.isVisible = true
    }

    private fun notifyLengthChanged(length: Int) {
        binding.countText.text = AabViewUtil.getString(R.string.common_char_limit, length, 8)
    }

    /**
     * Runs on every edit, including deletions, so an emptied field binds an empty tag to the
     * preview.
     */
    private fun notifyTagChanged(tag: String) {
        // Preview-only family info that carries just the typed tag
        tagPreviewBinding.tagView.bindFamilyInfo(UserFamilyInfo(0L, 0L, 1, tag), false)
    }

    override fun onCreate() {
        super.onCreate()
        setupView()
    }
}
