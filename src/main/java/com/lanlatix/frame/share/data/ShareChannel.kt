/*
 * Each share target carries a name, an Android package for intent targeting (blank means
 * untargeted) and a request code for startActivityForResult.
 */
package com.lanlatix.frame.share.data

enum class ShareChannel(val channelName: String, val packageName: String, val requestCode: Int) {

    FB("facebook", "com.facebook.katana", 0),
    WHATSAPP("whatsapp", "com.whatsapp", 3001),
    VK("vkontakte", "com.vkontakte.android", 3002),
    SYSTEM("system", "", 3003),

    MOMENT("moment", "", 3004);

    companion object {
        @JvmStatic
        fun getChannelByRequestCode(requestCode: Int): ShareChannel? {
            // Returns the first entry with a matching code, or null; for example, 3002 gives VK.
            return entries.find { it.requestCode == requestCode }
        }
    }
}
