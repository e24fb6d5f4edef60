package appflags

/**
 * A switch read at start-up: whether a feature is turned off (App hands ApmDisabledFlag to
 * initApm).
 */
interface AppFlag {
    fun isDisabled(): Boolean
}
