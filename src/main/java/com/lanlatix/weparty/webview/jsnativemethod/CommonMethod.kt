/*
 * Lists common native methods, each paired with its string method name.
 */
package com.lanlatix.weparty.webview.jsnativemethod

enum class CommonMethod(val methodName:String) {
    // 跳转到用户主页
    GO_PROFILE("goUserProfile")
}
