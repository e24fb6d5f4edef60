/*
 * These are menu entries for a family, each carrying the string resource used as its title.
 */
package app.family.data

import androidx.annotation.StringRes
import com.lanlatix.weparty.family.R

sealed class FamilyMenuAction(
    @StringRes val titleRes: Int
) {

    class DeleteAction : FamilyMenuAction(R.string.family_delete)

    class EditAction : FamilyMenuAction(R.string.family_edit)

    class QuitAction : FamilyMenuAction(R.string.family_quit)
}
