/*
 * Contract for showing a dialog through a supplied FragmentManager.
 */
package ui.dialog

import androidx.fragment.app.FragmentManager

interface DialogShower {
    fun showDialog(fragmentManager: FragmentManager)
}
