/*
 * Builds the one-page guide overlay for the family member list. The page uses the shared guide tag
 * as its label and is laid out by GuideSvgaPositioner. It is not clickable, can be cancelled or
 * dismissed, closes by itself after 5000 ms and sits over a semi-transparent mask. The positioner
 * anchors the layout at the end edge, centred vertically. When offsets are adjusted, it sets up
 * the SVGA animation inside the layout.
 */
package com.lanlatix.weparty.family.memberlist

import android.view.Gravity
import android.view.View
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.family.R
import com.opensource.svgaplayer.WenextSvgaView
import guidebase.ChoiceModel
import guide.Guide
import guide.GuideBuilder
import guidepage.GuidePage
import app.guide.layout.GuideView
import app.guide.layout.MarginInfo
import app.guide.layout.Offset
import app.util.resource.ResourceUtil

object FamilyMemberListGuide : ChoiceModel() {
    override fun buildGuide(): Guide {
        val pageConfig = GuidePage()
            .setLabel(familyMemberListGuideTag)
            .create(
                R.string.tag_family_member_list_guide,
                GuideSvgaPositioner(R.layout.layout_family_member_list_guide),
                isClickable = false
            )
            .setCancelable(true)
            .setDismissible(true)
            .setAutoDismiss(5000L)
            // Shown once and never repeated.
            .setShowOnce(true)
        pageConfig.maskColor = ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_7f000000) // 遮罩颜色
        return GuideBuilder.create(getGuideOwner()).addPage(pageConfig).build()

    }

    override fun getGuideType(): String {
        // Returns the same tag used as the page label, so the guide type and the page stay
        // matched.
        return familyMemberListGuideTag
    }

    class GuideSvgaPositioner(layoutId: Int) : GuideView(layoutId, Gravity.END or Gravity.CENTER_VERTICAL, true) {

        override fun adjustOffset(
            relativeView: View,
            marginInfo: MarginInfo,
            outOffset: Offset
        ) {
            // The base offset is computed first; only then is the animation configured on the
            // positioned view.
            super.adjustOffset(relativeView, marginInfo, outOffset)
            relativeView.findViewById<WenextSvgaView>(R.id.svga_view).apply {
                setLoops(1) // 播放一次
                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                // Right-to-left layouts get their own asset, so the animation points the right
                // way.
                if(DensityUtil.isRtl()){
                    setAsset("family_member_list_guide_rtl.svga")
                }else{
                    setAsset("family_member_list_guide.svga")
                }
            }
        }
    }
}
