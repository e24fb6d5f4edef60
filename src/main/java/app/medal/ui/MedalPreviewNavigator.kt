/*
 * Opens the medal preview dialog when a medal in the profile view is clicked. It creates the
 * dialog through the router by path, fills its arguments from the clicked config, and shows it on
 * the given FragmentManager. Only MedalUrlConfig and MedalIconConfig items open anything; any
 * other config type is ignored.
 */
package app.medal.ui

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.medal.view.MedalProfileView
import medal.view.MedalDisplayConfig
import medal.view.MedalIconConfig
import medal.view.MedalUrlConfig

class MedalPreviewNavigator(val fragmentManager: FragmentManager) : MedalProfileView.MedalItemClickListener {

    /**
     * A null instance from the router makes the click do nothing.
     */
    override fun showMedalPreview(item: MedalDisplayConfig) {
        if (item is MedalUrlConfig) {
            (Router.instance.createInstanceByPath("/medal_preview") as BaseDialogFragment?)?.let { dialog ->
                dialog.arguments = Bundle().apply {
                    putString("extra_medal_url", item.url)
                    putString("extra_medal_dynamic_Url", item.dynamicUrl)
                    putInt("extra_medal_level", item.medalType)
                    putInt("extra_medal_sub_level", item.level)
                    putString("extra_medal_name", item.iconUrl)
                    putString("extra_medal_desc", item.badgeUrl)
                }
                // Both branches show the dialog under the same fragment tag.
                dialog.show(fragmentManager, "Medal_Preview_Dialog")
            }
        } else if (item is MedalIconConfig) {
            (Router.instance.createInstanceByPath("/medal_preview") as BaseDialogFragment?)?.let { dialog ->
                dialog.arguments = Bundle().apply {
                    // The icon branch sets four extras; the sub-level and description keys are
                    // left out of the bundle.
                    putString("extra_medal_url", item.url)
                    putString("extra_medal_dynamic_Url", item.dynamicUrl)
                    putInt("extra_medal_level", item.medalType)
                    putString("extra_medal_name", item.iconName)
                }
                dialog.show(fragmentManager, "Medal_Preview_Dialog")
            }
        }
    }
}
