/*
 * Declares a confirm-or-cancel callback whose two methods are both abstract.
 */
package app.operation

interface OperationCallback {

    fun onConfirm()

    fun onCancel()

}
