/*
 * Lets code show, enable, confirm or dismiss a dialog through one interface.
 */
package ui.callback2

interface DialogCallback {
    fun setVisible(visible: Boolean)
    fun onDismiss()
    fun onConfirm()
    fun setEnabled(enabled: Boolean)
}
