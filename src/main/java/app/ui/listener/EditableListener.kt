/*
 * Declares a single callback that passes an Editable text buffer to its implementer.
 */
package app.ui.listener

import android.text.Editable

interface EditableListener {
    fun onEditableChanged(editable: Editable)
}
