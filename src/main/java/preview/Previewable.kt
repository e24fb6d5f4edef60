/*
 * Contract for an item that opens its preview through a given FragmentManager.
 */
package preview

import androidx.fragment.app.FragmentManager

interface Previewable {
    fun startPreview(fragmentManager: FragmentManager)
}
