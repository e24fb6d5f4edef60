package com.lanlatix.weparty.commonui.widget.upload

/**
 * What an UploadFileAddView tells its screen: add a file, or preview the picked files (their uris
 * and paths, in order) from index.
 */
interface UploadFileCallback {
    fun onAddClick()

    fun onPreview(uriList: ArrayList<String>, pathList: ArrayList<String>, index: Int)

    /** The name the upload list calls it under. */
    fun onPhotoClick(uriList: ArrayList<String>, pathList: ArrayList<String>, index: Int) =
        onPreview(uriList, pathList, index)
}
