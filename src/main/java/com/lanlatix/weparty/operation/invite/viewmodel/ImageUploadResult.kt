/*
 * Holds an image upload's success flag, remote URL and local path.
 */
package com.lanlatix.weparty.operation.invite.viewmodel

data class ImageUploadResult(
    val success: Boolean,
    val imgUrl: String,
    val localPath: String
)
