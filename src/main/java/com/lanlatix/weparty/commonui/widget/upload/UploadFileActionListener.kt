package com.lanlatix.weparty.commonui.widget.upload

/**
 * What an upload row tells its list: the add button, a photo (by its adapter position) or a
 * row's remove button was tapped.
 */
interface UploadFileActionListener {
    fun onPhotoClick(position: Int)

    fun onAddClick()

    fun onRemove(item: UploadFileItem)
}
