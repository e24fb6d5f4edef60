/*
 * Builds the level-upgrade dialog by creating it from a router path and putting the stored notify
 * into its arguments bundle.
 */
package room.level

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.level.data.LevelUpgradeNotify
import ui.dialog.DialogShower

class LevelUpgradeDialogBuilder {
    private var upgradeNotify: LevelUpgradeNotify? = null

    /**
     * Returns the builder for chaining; without this call the bundle gets a null parcelable.
     */
    fun withNotify(notify: LevelUpgradeNotify) = apply {
        upgradeNotify = notify
    }

    /**
     * Returns null if the router yields nothing or the fragment is not a DialogShower.
     */
    fun openDialog(): DialogShower? {
        val dialog = Router.createInstanceByPath("/levelUpgradeDialog") as Fragment?
        dialog?.arguments = Bundle().apply {
            putParcelable("upgrade_notify", upgradeNotify)
        }
        return dialog as? DialogShower
    }
}
