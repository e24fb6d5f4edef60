package com.lanlatix.weparty.module.share.data

/**
 * The user type the share module reports (user/reportUserType/{userType}) for a device that does
 * not count for invite rebates: one running in an emulator or a virtual APK, or an ad
 * (inorganic) install.
 */
enum class ShareUserType(val type: Int) {
    EmulatorOrVirtual(1),
    AD(2),
}
