/*
 * Shows an action sheet with a banner-size entry and an album entry. Only choosing the album runs
 * the callback.
 */
package party.util

import androidx.fragment.app.FragmentManager
import com.lanlatix.weparty.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.weparty.party.R

fun showUploadBannerDialog(
    fragmentManager: FragmentManager,
    onAlbumClick: () -> Unit,
) {
    CommonTextActionDialog.Builder()
        .addTextResAction(R.id.key_banner_size, R.string.party_banner_size, false)
        .addTextResAction(R.id.key_album, R.string.party_album)
        .setListener(object : CommonTextActionDialog.ActionListener {
            override fun onActionSelected(id: Int) {
                // Any other selected id, including the banner-size entry, is ignored here.
                if (id == R.id.key_album) {
                    onAlbumClick()
                }
            }

        })
        .build()
        .show(fragmentManager, "UploadBannerDialog")
}
