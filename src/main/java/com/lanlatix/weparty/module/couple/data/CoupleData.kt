/*
 * Supplies default image URLs for couple cards and animations, plus a field-by-field comparison of
 * two CoupleUserInfo records. Each URL is resolved through ossService().getUrl from a fixed path
 * the first time its getter is read, and that value is reused afterwards. The friend card
 * background has separate English and Arabic variants, and callers choose which getter to use.
 */
package com.lanlatix.weparty.module.couple.data

import app.common.data.LazyUtils
import com.lanlatix.frame.oss.ossService
import com.lanlatix.weparty.couple.data.CoupleUserInfo

/**
 * 默认的cp的背景
 */
private val DEFAULT_CP_BG_CARD = LazyUtils.lazyUnsynchronized {
    ossService().getUrl("/big_img/cp/cp_card_bg_default.png")
}

/**
 * 默认的好友背景(英文)
 */
private val DEFAULT_FRIEND_BG_CARD_EN = LazyUtils.lazyUnsynchronized {
    ossService().getUrl("/big_img/cp/friend_card_bg_default_v2_en.png")
}
/**
 * 默认的好友背景(阿语)
 */
private val DEFAULT_FRIEND_BG_CARD_AR = LazyUtils.lazyUnsynchronized {
    ossService().getUrl("/big_img/cp/friend_card_bg_default_v2_ar.png")
}

/**
 * 默认的cp的personal形象动画数据
 */
private val DEFAULT_CP_PERSONAL_AF = LazyUtils.lazyUnsynchronized {
    ossService().getUrl("/big_img/cp/cp_personal_af_1.png")
}

/**
 * 默认的cp的pair形象动画数据
 */
private val DEFAULT_CP_PAIR_AF = LazyUtils.lazyUnsynchronized {
    ossService().getUrl("/big_img/cp/cp_pair_af_1.png")
}

/**
 * Calling it forces the lazy value, so the first access calls ossService().getUrl.
 */
fun getDefaultCpBgCard(): String = DEFAULT_CP_BG_CARD.value

fun getDefaultCpPairAf(): String = DEFAULT_CP_PAIR_AF.value

fun getDefaultCpPersonalAf(): String = DEFAULT_CP_PERSONAL_AF.value

fun getDefaultFriendBgCardEn(): String = DEFAULT_FRIEND_BG_CARD_EN.value

fun getDefaultFriendBgCardAr(): String = DEFAULT_FRIEND_BG_CARD_AR.value

/**
 * Compares intimacyId, uid, sid, name, avatar, createTime, exp and level with ==; any other
 * property is ignored, so two records that differ only outside these eight still count as the
 * same.
 */
fun CoupleUserInfo.isSameCoupleUser(other: CoupleUserInfo): Boolean {
    return intimacyId == other.intimacyId
        && uid == other.uid
        && sid == other.sid
        && name == other.name
        && avatar == other.avatar
        && createTime == other.createTime
        && exp == other.exp
        && level == other.level
}
