/*
 * Shows a single-page tip bubble with no mask for the mic-application flow. The caller supplies
 * the guide type and a label, and the label also picks the tip text. buildGuide anchors the page
 * to the view tagged tag_room_mic_and_msg. It supplies an anonymous GuideView that fills in the
 * text once the layout is inflated and then adds 3.5 dp to the top offset computed by the base
 * placement.
 */
package com.lanlatix.weparty.room.guide

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.weparty.room.R
import com.lanlatix.frame.util.DensityUtil
import guidebase.ChoiceModel
import guide.Guide
import guide.GuideBuilder
import guidepage.GuidePage
import app.guide.layout.GuideView
import app.guide.layout.MarginInfo
import app.guide.layout.Offset
import app.util.resource.ResourceUtil

/**
 * Both constructor values are kept as given. guideType is returned as the type, and guideLabel
 * drives both the page label and the tip text. Only the three labels matched below produce visible
 * text.
 */
class ApplyOnMicGuide(
    private val guideType: String,
    private val guideLabel: String
) : ChoiceModel() {

    override fun getGuideType(): String = guideType

    // Not persistent: GuideManager.hide takes it away.
    override fun isDismissible(): Boolean = true

    override fun buildGuide(): Guide =
        GuideBuilder.create(getGuideOwner())
            .addPage(
                GuidePage()
                    .setLabel(guideLabel)
                    .create(
                        R.string.tag_room_mic_and_msg,
                        object : GuideView(
                            R.layout.layout_apply_on_mic_guide,
                            Gravity.TOP or Gravity.CENTER,
                            true
                        ) {

                            // super runs first. Then tip_tv gets text chosen by exact string match
                            // on guideLabel, and any other label leaves the text empty.
                            override fun onInflated(root: View) {
                                super.onInflated(root)
                                // 设置提示文本
                                root.findViewById<AppCompatTextView>(R.id.tip_tv).text = when(guideLabel) {
                                    "label_room_guide_apply_on_mic" -> ResourceUtil.getString(R.string.room_apply_on_mic)
                                    "label_room_guide_apply_on_mic_waiting" -> ResourceUtil.getString(R.string.room_waitting)
                                    "label_room_guide_apply_on_mic_list" -> ResourceUtil.getString(R.string.room_application_list)
                                    else -> ""
                                }
                            }

                            override fun adjustOffset(relative: View, margin: MarginInfo, out: Offset) {
                                super.adjustOffset(relative, margin, out)
                                // This runs after super has filled out, so 3.5 dp is added to
                                // whatever top the base placement produced. At density 2 that adds
                                // 7 px.
                                out.top += DensityUtil.dp2px(3.5f)
                            }

                        },
                    )
                    .setShowMask(false)
                    // The bubble passes taps through; a tap on the highlighted button takes it away.
                    .setDismissible(false)
                    .setCancelable(false)
                    .apply { dismissOnTouch = true }
                    .setPriority(0)
            ).build()
    }
