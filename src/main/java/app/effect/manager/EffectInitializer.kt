/*
 * createManager builds the manager under a lock, and setInitiator stores a factory used to build
 * one later.
 */
package app.effect.manager

import app.effect.config.EffectConfig

@Synchronized
fun createManager(config: EffectConfig): EffectSession {
    return EffectManagerImpl(config)
}

fun setInitiator(initiator: () -> EffectSession) {
    EffectManagerImpl.initiator = initiator
}
