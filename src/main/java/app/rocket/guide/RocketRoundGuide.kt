/*
 * Shows the rocket round guide over the rocket panel's dialog, attaching the dialog as lifecycle
 * owner before GuideManager displays the guide type. Its single page inflates a tip whose text is
 * filled from roundCount, which is shared object state, so set roundCount before calling show.
 */
package app.rocket.guide

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.guide.layout.GuideView
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.game.R
import android.app.Dialog
import androidx.lifecycle.LifecycleOwner
import guidebase.ChoiceModel
import guide.Guide
import guide.GuideBuilder
import guide.GuideManager
import guidepage.GuidePage

object RocketRoundGuide : ChoiceModel(){

    override fun getGuideType(): String = "guide_type_rocket_round"

    // Not persistent: hide takes it away.
    override fun isDismissible(): Boolean = true

    /** The rocket panel's dialog (a ComponentDialog) holds the guide while it is visible. */
    fun show(dialog: Dialog?) {
        // A dialog that is not a LifecycleOwner makes show return without attaching or showing
        // anything.
        val owner = dialog as? LifecycleOwner ?: return
        attach(owner)
        GuideManager.show(getGuideType())
    }

    /**
     * Defaults to 2; every tip reads it, so a tip inflated after a change shows the new count.
     */
    var roundCount = 2

    class RoundGuideTip(gravity: Int, layoutRes: Int) : GuideView(layoutRes, gravity, true) {

        override fun onInflated(view: View) {
            super.onInflated(view)
            val tipTv = view.findViewById<AppCompatTextView>(R.id.tip_tv)
            // With roundCount 3, the format argument is 3 in the guide tip string.
            tipTv.text = ResourceUtil.getString(R.string.game_rocket_total_round_guide_tip, roundCount)
        }

    }

    override fun buildGuide(): Guide {
        return GuideBuilder.create(getGuideOwner())
            .addPage(
                GuidePage().setLabel("guide_label_rocket_round")
                    .create(
                        com.lanlatix.weparty.R.string.tag_rocket_round_layout,
                        RoundGuideTip(
                            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                            R.layout.layout_rocket_round_guide
                        ),
                    )
                    .setDismissible(true)
                    .setShowMask(false)
            ).build()
    }
}
