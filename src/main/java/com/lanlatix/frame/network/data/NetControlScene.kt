/*
 * Names the two request kinds: protocol requests and image requests.
 */
package com.lanlatix.frame.network.data

enum class NetControlScene {
    /**
     * 网络请求
     */
    PROTOCOL,

    /**
     * 图片请求
     */
    IMAGE
}
