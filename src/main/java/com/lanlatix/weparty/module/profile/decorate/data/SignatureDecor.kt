/*
 * Signature decoration holding one url; content matches only another SignatureDecor whose url is
 * equal.
 */
package com.lanlatix.weparty.module.profile.decorate.data

data class SignatureDecor(
    val url: String
) : DecorItem(DecorType.USER_CONFIG_SIGNATURE)  {

    override fun isContentSame(newItem: DecorItem): Boolean {
        return newItem is SignatureDecor && url == newItem.url
    }
}
