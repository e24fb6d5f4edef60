package com.lanlatix.frame.oss.data

/**
 * OSS-对象存储
 *
 * @desc 对象存储场景
 * @property dir 场景字符串
 * @property description 场景描述
 */
class OssScene private constructor(val dir: String, val description: String) {
    companion object {
        /**
         * 创建OssScene对象
         *
         * @param dir 场景字符串，正则表达式：^[a-z0-9_]{1,50}$，不合规将取default
         * @param description 场景描述
         * @return OssScene对象
         */
        fun create(dir: String, description: String): OssScene {
            // An invalid dir yields the "default" scene, and the caller's description is dropped
            // with it.
            return if (DirValidator.isValid(dir)) {
                OssScene(dir, description)
            } else {
                OssScene("default", "默认场景")
            }
        }
    }
}
