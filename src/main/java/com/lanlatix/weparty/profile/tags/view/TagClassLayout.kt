/*
 * Shows one label class as an icon, a title and a TagsLayout of its labels, with the labels found
 * in the class's selectLabels marked as selected. setUserLabelClass fills all three and keeps the
 * class in labelClass. allSelectLabelIds reads the current selection back from the TagsLayout as
 * ids.
 */
package com.lanlatix.weparty.profile.tags.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import profile.binding.TagClassBinding
import com.lanlatix.weparty.commonui.widget.tags.TagsLayout
import com.lanlatix.weparty.commonui.widget.tags.TagsSelectListener
import app.userlabel.UserLabelClass

class TagClassLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the bound views become children of this frame when it
     * is constructed.
     */
    val binding = TagClassBinding.inflate(LayoutInflater.from(context), this, true)

    var labelClass: UserLabelClass? = null

    /**
     * Recomputed on every read, so it reflects selection changes the user makes in the TagsLayout
     * after setUserLabelClass.
     */
    val allSelectLabelIds: List<Long> get() = binding.tagsLayout.getAllSelectTags().map { it.id }

    fun setCanSelect(canSelect: Boolean) {
        binding.tagsLayout.canSelect = canSelect
    }

    fun setSelectTagsListener(l: TagsSelectListener) {
        binding.tagsLayout.selectTagsListener = l
    }

    fun setUserLabelClass(userLabelClass: UserLabelClass) {
        this.labelClass = userLabelClass
        binding.icon.setImageUrl(userLabelClass.classIcon)
        binding.text.text = userLabelClass.className
        // Example: labels with ids 1, 2 and 3 and selectLabels [2] give three tags, with only the
        // id-2 tag selected.
        val tags = userLabelClass.labels.map {
            TagsLayout.Tag(
                it.labelId,
                it.icon,
                it.labelName,
                userLabelClass.selectLabels.contains(it.labelId)
            )
        }
        binding.tagsLayout.setTags(tags)
    }
}
