/*
 * Drives the family-tag input: an 8-character field whose every edit refreshes a character counter
 * and a live tag preview held in a second binding. setTag stores the index the preview uses and
 * fills the text, which through the watcher also redraws the preview; tag returns the trimmed
 * text. Setup in onCreate shows a notice that the tag cannot be changed, which setTag later hides.
 */
package com.lanlatix.weparty.family.create.comp

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.LifecycleOwner
import activity.setGone
import app.family.databinding.FamilyEditTextBinding
import app.family.databinding.FamilyTagBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.family.R

class FamilyTagComponent (lifecycleOwner: LifecycleOwner,
                          private val binding: FamilyEditTextBinding,
                          private val tagPreviewBinding: FamilyTagBinding,
) : ViewComponent(lifecycleOwner) {

    val tag: String
        get() = binding.editText.text.toString().trim()

    private fun showCharCount(charLen: Int) {
        val endTxt = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_char_limit, charLen, FAMILY_TAG_MAX_LENGTH)
        binding.charLimitTv.text = endTxt
    }

    /**
     * Passed to the preview on every edit; stays 0 until setTag is called.
     */
    private var tagIndex: Int = 0

    fun setTag(tag: String, index: Int) {
        tagIndex = index
        binding.editText.setText(tag)
        // Hides the notice that setupTagInput makes visible, so calling this before onCreate
        // leaves the notice shown.
        binding.editTipCl.setGone()
    }

    fun previewTag(t: String) {
        tagPreviewBinding.familyTagView.updatePreview(0, tagIndex, t, false)
    }

    private fun setupTagInput() {
        binding.titleTv.text = ResourceUtil.getString(R.string.family_tag)
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(FAMILY_TAG_MAX_LENGTH))
        binding.editText.setMaxHeight(FAMILY_TAG_MAX_LENGTH)
        binding.editText.hint = ResourceUtil.getString(R.string.family_tag_fill_tip)
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    showCharCount(s.length)
                    // The untrimmed text goes to the preview, so spaces show there even though tag
                    // strips them.
                    previewTag(s.toString())
                }
            }
        })
        // Starts the label at 0 of 8.
        showCharCount(0)

        //标签暂不支持改
        binding.editTipCl.visibility = View.VISIBLE
        binding.editTipTv.text = ResourceUtil.getString(R.string.family_can_not_modify)
        tagPreviewBinding.familyTagView.visibility = View.VISIBLE
    }

    override fun onCreate() {
        super.onCreate()
        setupTagInput()
    }

    companion object {
        private const val FAMILY_TAG_MAX_LENGTH = 8
    }
}
