/*
 * Login providers, each paired with the string code used for comparison.
 */
package com.lanlatix.weparty.account.login.data

enum class ThirdType(val value: String) {
    FB("fb"),
    GOOGLE("google"),
    APPLE("apple"),
    PHONE("phone"),
    EMAIL("mail"),
    VKONTAKTE("vkontakte")
}
