package app.effect.manager

/**
 * This interface has no members; createManager and the initiator return it.
 */
interface EffectSession
