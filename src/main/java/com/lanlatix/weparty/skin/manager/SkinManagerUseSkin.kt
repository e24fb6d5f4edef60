/*
 * Applies a skin through SkinManager. It picks the skin to use and reports it via onSkinSelected.
 * It then parses the skin's JSON with Gson to get a dark or light color style, clears localSkin,
 * calls persistSkin and finally applies the skin.
 */
package com.lanlatix.weparty.skin.manager

import com.lanlatix.frame.data.json.getGson
import com.lanlatix.weparty.skin.data.SkinColorStyle
import com.google.gson.reflect.TypeToken
import app.common.data.AppBaseHolder
import skindata.SkinInfo
import skindata.SkinUseResult

/**
 * 使用皮肤：皮肤为空、已在使用或为默认皮肤时改用 getCurrentTheme()，
 * 解析颜色风格后保存并应用
 */
internal suspend fun SkinManager.useSkinBody(skin: SkinInfo?) {
    val utlSkin = if (skin == null || isSkinInUse(skin.goodsId) || skin.isDefault()) {
        getCurrentTheme()
    } else skin
    onSkinSelected(utlSkin)
    val json = utlSkin.json
    // A parse exception is logged and turned into null rather than thrown, so the remaining steps
    // still run.
    val skinJson = try {
        getGson().fromJson<SkinUseResult>(json, object : TypeToken<SkinUseResult>() {}.type)
    } catch (e: Exception) {
        AppBaseHolder.logger.error("tag_gson", "froJsonErrorNull, e:$e")
        null
    }
    // colorStyle stays null whenever parsing failed or returned null; otherwise isDark() chooses
    // between the two styles.
    colorStyle = skinJson?.let {
        if (skinJson.isDark()) SkinColorStyle.DARK else SkinColorStyle.LIGHT
    }
    // persistSkin is called only after colorStyle and localSkin are updated, and before applySkin.
    localSkin = null
    persistSkin()
    utlSkin.applySkin()
}
