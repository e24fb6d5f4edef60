/*
 * Builds the room's dot trees: a play-center group holding the sound-effect and wedding-privilege
 * dots, and a game-center group holding one dot per enabled lucky game. Each piece is built lazily
 * and cached, so the getters hand out the same instances that sit inside the groups.
 */
package com.lanlatix.weparty.module.room.dot

import com.lanlatix.frame.dot.Dot
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.game.data.getCalneNorType
import com.lanlatix.weparty.module.room.playcenter.data.CalneNorType

internal class CalneNorDot {

    // 娱乐中心dot
    private val calneNorDot: PlayCenterGroupDot by lazy {
        PlayCenterGroupDot(
            tag = "calneNorDot",
            childrenMap = hashMapOf(
                CalneNorType.SOUND_EFFECT to getSoundEffectDot(),
                CalneNorType.WEDDING_PRIVILEGE to getWeddingPrivilegeDot(),
            )
        )
    }

    // 游戏中心dot
    private val roomGameCenterDot: PlayCenterGroupDot by lazy {
        PlayCenterGroupDot(tag = "roomGameCenterDot", childrenMap = createLuckyGameDots())
    }

    /**
     * Renames the JVM getter so it does not clash with getSoundEffectDot().
     */
    @get:JvmName("soundEffectDotValue")
    private val soundEffectDot: PlayCenterGroupDot by lazy {
        PlayCenterGroupDot(tag = "soundEffectDot")
    }

    private val roomWeddingPrivilegeDot: RoomWeddingPrivilegeDot by lazy(::RoomWeddingPrivilegeDot)

    fun createLuckyGameDots(): Map<CalneNorType, Dot> {
        return buildMap {
            // Games whose getCalneNorType() is null are skipped, and if two games map to the same
            // type, the later put replaces the earlier dot.
            LuckyGameType.allTypes().filter { it.config.isEnabled }.forEach {
                val playCenterType = it.getCalneNorType() ?: return@forEach
                put(playCenterType, LuckyGameDot(it))
            }
        }
    }

    fun getGameCenterDot(): PlayCenterGroupDot = roomGameCenterDot

    fun getPlayCenterDot(): PlayCenterGroupDot = calneNorDot

    fun getWeddingPrivilegeDot() = roomWeddingPrivilegeDot

    fun getSoundEffectDot(): PlayCenterGroupDot = soundEffectDot
}
