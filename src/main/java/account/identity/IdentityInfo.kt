/*
 * Declares the profile fields a user identity exposes, plus a numeric uid.
 */
package account.identity

/**
 * 可放到用户身份的身份信息
 */
interface IdentityInfo {

    /** 昵称 */
    val displayName: String

    /** 头像 */
    val avatarUrl: String

    /** 国家码 */
    val countryCode: String

    val uid: Long
}
