/*
 * Registers global SmartRefreshLayout creators: a Material header with set colors, height and drag
 * rate, and a classic footer whose status texts come from string resources. setupRefreshDefaults
 * takes effect for layouts that obtain their header or footer after it runs. Each creator also
 * configures the layout it is handed.
 */
package app.ui.layout

import activity.intToInt
import android.content.Context
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshEvent
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader

/**
 * SmartRefreshLayout全局样式
 */
object RefreshConfig {
    fun setupRefreshDefaults(ctx: Context) {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            createRefreshHeader(context, layout)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            createRefreshFooter(context, layout)
        }
    }

    private fun createRefreshHeader(context: Context, refreshLayout: RefreshEvent): RefreshHeader {
        // Colors are set on the passed refresh layout, not on the header view.
        refreshLayout.setPrimaryColorsId(
            R.color.color_app_main_btn_text,
            R.color.white
        )
        refreshLayout.setHeaderHeightPx(60.intToInt())
        // A rate of 1 caps the pull at one header height.
        refreshLayout.setHeaderMaxDragRate(1f)
        return MaterialHeader(context)
    }

    private fun createRefreshFooter(context: Context, layout: RefreshEvent): RefreshFooter {
        // These texts are static fields shared by every ClassicsFooter, reassigned on each footer
        // creation, so they follow the current resources.
        ClassicsFooter.REFRESH_FOOTER_PULLING = ResourceUtil.getString(R.string.commonui_srl_footer_pulling)
        ClassicsFooter.REFRESH_FOOTER_RELEASE = ResourceUtil.getString(R.string.commonui_srl_footer_release)
        ClassicsFooter.REFRESH_FOOTER_LOADING = ResourceUtil.getString(R.string.commonui_srl_footer_loading)
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = ResourceUtil.getString(R.string.commonui_srl_footer_refreshing)
        ClassicsFooter.REFRESH_FOOTER_FINISH = ResourceUtil.getString(R.string.commonui_srl_footer_finish)
        ClassicsFooter.REFRESH_FOOTER_FAILED = ResourceUtil.getString(R.string.commonui_srl_footer_failed)
        ClassicsFooter.REFRESH_FOOTER_NOTHING = ResourceUtil.getString(R.string.commonui_srl_footer_nothing)
        // Sets the footer's drawable size to 20 and returns the footer for the layout.
        return ClassicsFooter(context).setDrawableSize(20f)
    }
}
