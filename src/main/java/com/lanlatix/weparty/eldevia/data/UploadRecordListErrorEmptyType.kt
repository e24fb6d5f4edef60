/*
 * Tells a network failure apart from an empty list of recordings to upload.
 */
package com.lanlatix.weparty.eldevia.data

enum class UploadRecordListErrorEmptyType {
    /**
     * 网络异常
     */
    NetError,

    /**
     * 上传的录音为空
     */
    ListEmpty
}
