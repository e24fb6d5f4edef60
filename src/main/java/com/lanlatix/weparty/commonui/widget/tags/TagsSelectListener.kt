package com.lanlatix.weparty.commonui.widget.tags

/**
 * Told the selected tags of a TagsLayout each time its selection changes.
 */
fun interface TagsSelectListener {
    fun onTagsSelected(selectTags: MutableList<TagsLayout.Tag>)
}
