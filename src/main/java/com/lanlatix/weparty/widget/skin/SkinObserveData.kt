package com.lanlatix.weparty.widget.skin

import com.lanlatix.weparty.skin.data.SkinResourceType
import java.util.EnumMap

/**
 * One SkinResourceStore per skin resource type, made on first use; the skin manager posts each
 * type's resource to its store and the skinned views observe it.
 */
private val skinResourceStores = EnumMap<SkinResourceType, SkinResourceStore>(SkinResourceType::class.java)

fun getSkinResourceStore(type: SkinResourceType): SkinResourceStore = synchronized(skinResourceStores) {
    skinResourceStores.getOrPut(type) { SkinResourceStore(type) }
}

/** The home pages' top background. */
fun getSkinObserveData(): SkinResourceStore = appHomeBgObserve()

fun appHomeBgObserve() = getSkinResourceStore(SkinResourceType.AppHomeBg)

fun otherBgObserve() = getSkinResourceStore(SkinResourceType.AppOtherBg)

fun homeTabBgObserve() = getSkinResourceStore(SkinResourceType.AppHomeTabBg)

fun homeTabIcObserve() = getSkinResourceStore(SkinResourceType.AppHomeTabHomeIc)

fun momentTabIcObserve() = getSkinResourceStore(SkinResourceType.AppHomeTabMomentIc)

fun squareTabIcObserve() = getSkinResourceStore(SkinResourceType.AppHomeTabSquareIc)

fun messageTabIcObserve() = getSkinResourceStore(SkinResourceType.AppHomeTabMessageIc)

fun meTabIcObserve() = getSkinResourceStore(SkinResourceType.AppHomeTabMeIc)

fun feedbackIcObserve() = getSkinResourceStore(SkinResourceType.FeedBackIc)

fun signInEntryObserve() = getSkinResourceStore(SkinResourceType.SignInEntry)

fun signInTopBgObserve() = getSkinResourceStore(SkinResourceType.SignInTopBg)

fun languageIcObserve() = getSkinResourceStore(SkinResourceType.LanguageIc)

fun settingIcObserve() = getSkinResourceStore(SkinResourceType.SettingIc)

/** Background of the pages other than the home page (party square, moments, me, sign-in reward). */
fun skinObserveData() = otherBgObserve()

fun topBgSkinData() = otherBgObserve()

/** The home tab bar's background and its tabs' icons. */
fun defaultSkinData() = homeTabBgObserve()

fun roomListSkinData() = homeTabIcObserve()

fun momentSkinData() = momentTabIcObserve()

fun partySkinData() = squareTabIcObserve()

fun messageSkinData() = messageTabIcObserve()

fun meSkinData() = meTabIcObserve()

fun feedbackSkinData() = feedbackIcObserve()

fun languageSkinData() = languageIcObserve()

fun settingSkinData() = settingIcObserve()

val signInAnimSkin: SkinResourceStore
    get() = signInEntryObserve()
