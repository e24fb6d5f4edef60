/*
 * Resolves the images and codes used for share links. Each image URL comes from
 * App.instance.ossService.getUrl on a fixed path, is held in a lazyUnsynchronized-backed property
 * and is returned by a plain getter. getShareUserInviteImageUrl picks one of the three invite
 * images from the current locale language. The source-code functions map a ShareLinkSource, or its
 * name, to an integer code.
 */
@file:JvmName("ShareDataKt")

package com.lanlatix.weparty.share.data

import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.share.data.ShareLinkSource
import app.session.LocaleManagerHolder
import app.common.data.lazyUnsynchronized

private val META_IMAGE_URL by lazyUnsynchronized {
    App.instance.ossService.getUrl("/share/fb_link.png")
}

private val dynamicLinkDomain = "https://share.example"

fun getDynamicLinkDomain(): String = dynamicLinkDomain

private val SHARE_USER_INVITE_IMAGE_URL_AR by lazyUnsynchronized {
    App.instance.ossService.getUrl("/share/share_user_invite_ar.png")
}

private val SHARE_USER_INVITE_IMAGE_URL_EN by lazyUnsynchronized {
    App.instance.ossService.getUrl("/share/share_user_invite_en.png")
}

private val SHARE_USER_INVITE_IMAGE_URL_CN by lazyUnsynchronized {
    App.instance.ossService.getUrl("/share/share_user_invite_cn.png")
}

/**
 * BigSupportInvite maps to 41, and every other source maps to 1.
 */
fun getSourceCode(source: ShareLinkSource): Int {
    return when (source) {
        ShareLinkSource.BigSupportInvite -> 0x29 /*41*/
        else -> 0x01 /*1*/
    }
}

fun getSourceCodeByName(source: String) : Int {
    // Names that findBySource cannot resolve also fall back to 1.
    val linkSource = ShareLinkSource.findBySource(source) ?: return 0x01
    return getSourceCode(linkSource)
}

fun getMetaImageUrl(): String {
    return META_IMAGE_URL
}

fun getShareUserInviteImageUrlCn(): String {
    return SHARE_USER_INVITE_IMAGE_URL_CN
}

fun getShareUserInviteImageUrlAr(): String {
    return SHARE_USER_INVITE_IMAGE_URL_AR
}

fun getShareUserInviteImageUrlEn(): String {
    return SHARE_USER_INVITE_IMAGE_URL_EN
}

// 根据当前语言选择邀请分享图片
fun getShareUserInviteImageUrl(): String {
    // A null LocaleManagerHolder instance gives a null language, which falls through to the
    // English image; only AR and ZH have their own images.
    return when (LocaleManagerHolder.getInstance()?.language) {
        Language.AR -> getShareUserInviteImageUrlAr()
        Language.ZH -> getShareUserInviteImageUrlCn()
        else -> getShareUserInviteImageUrlEn()
    }
}
