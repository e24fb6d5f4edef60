/*
 * Callback contract that hands any number of untyped values to a listener.
 */
package couple.display

interface ListenerCallback {
    fun onListener(vararg data: Any)
}
