package com.lanlatix.weparty.effect

/**
 * 特效资源
 *
 * @property resourceUrl 特效资源下载地址
 * @property animType 特效动画类型，[com.lanlatix.frame.effect.data.EffectAnimType]
 */
data class EffectResource(val resourceUrl: String, val animType: Int)
