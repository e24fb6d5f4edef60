package com.lanlatix.weparty.family.memberlist

import android.view.Gravity
import android.view.View
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.family.R
import com.opensource.svgaplayer.WenextSvgaView
import guide.ChoiceModel
import guidepage.GuideController
import guidepage.GuidePage
import guidepage.MessageOpListener
import app.guide.layout.GuideView
import app.guide.layout.MarginInfo
import app.guide.layout.Offset
import app.util.resource.ResourceUtil

object FamilyMemberListGuide : ChoiceModel() {
    override fun createGuide(): GuideController? {
        // The highlight is not clickable, so the page closes by cancel or auto close.
        val pageConfig = GuidePage()
            .setTag(familyMemberListGuideTag)
            .addHighlight(
                tagTextRes = R.string.tag_family_member_list_guide,
                guideView = GuideSvgaPositioner(R.layout.layout_family_member_list_guide),
                clickable = false
            )
            .setBackgroundColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_7f000000)) // 遮罩颜色
            .setCancelable(true)
            .setAutoClose(true)
            .setDismissConfig(GuidePage.DismissConfig(true, 5000L))
        return MessageOpListener.with(getHost()).addGuidePage(pageConfig).build()

    }

    override fun getTag(): String {
        return familyMemberListGuideTag
    }

    /**
     * The guide is shown once and never repeated.
     */
    override fun isRepeatable(): Boolean {
        return false
    }

    /**
     * Places the guide at the end side, vertically centred.
     */
    class GuideSvgaPositioner(layoutId: Int) : GuideView(layoutId, Gravity.END or Gravity.CENTER_VERTICAL, true) {

        override fun adjustOffset(
            relativeView: View,
            marginInfo: MarginInfo,
            outOffset: Offset
        ) {
            // Base offsets are applied before the animation is set up.
            super.adjustOffset(relativeView, marginInfo, outOffset)
            // Runs on every offset adjustment, so loops and asset are set again each time.
            relativeView.findViewById<WenextSvgaView>(R.id.svga_view).apply {
                setLoops(1) // 播放一次
                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                // RTL layouts get the mirrored asset.
                if(DensityUtil.isRtl()){
                    setAsset("family_member_list_guide_rtl.svga")
                }else{
                    setAsset("family_member_list_guide.svga")
                }
            }
        }
    }
}
