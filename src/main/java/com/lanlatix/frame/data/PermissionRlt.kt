package com.lanlatix.frame.data

/**
 * Description:  权限申请结果
 */
enum class PermissionRlt {
    /**
     * Possible outcomes of a permission request; permanent denial is distinct from Denied.
     */
    Granted,//同意
    Denied,//拒绝
    DeniedPermanently//永久拒绝
}
