/*
 * A Router whose onInit reports the mutable started field, initially false.
 */
package app.flags

public class StartedFlag : Router {
    @JvmField
    public var started: Boolean = false

    override val onInit: Boolean
        get() = started
}
