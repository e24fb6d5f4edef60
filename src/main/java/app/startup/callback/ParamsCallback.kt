/*
 * Declares one callback through which a string-to-string parameter map is collected.
 */
package app.startup.callback

interface ParamsCallback {
    fun collect(params: Map<String, String>)
}
