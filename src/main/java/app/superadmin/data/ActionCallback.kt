/*
 * A single callback whose execute takes no arguments and returns nothing.
 */
package app.superadmin.data

interface ActionCallback {
    fun execute()
}
