package app.flags

/**
 * A flag that tells whether its part has been started (StartedFlag answers onInit).
 */
interface Router {
    val onInit: Boolean
}
