/*
 * Holds one EmotionManager, created on first access through lazy.
 */
@file:JvmName("EmotionManagerKt")

package com.lanlatix.weparty.emotion.manager

val emotionManager: EmotionManagerApi by lazy {
    EmotionManager()
}
