/*
 * Supplies the shared loading-bar metrics, read from dimension resources when an instance is
 * built, and leaves the binding exactly as inflated, so it serves as the fallback style.
 */
package app.loading.game

import app.binding2.GameLoadingBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

open class DefaultLoadingStyle : LoadingStyle {

    override val horizontalMarginValue = ResourceUtil.getDimension2(
        R.dimen.web_loading_progress_margin_horizontal
    )

    override val minWidthValue = ResourceUtil.getDimension2(
        R.dimen.web_loading_progress_min_width
    )

    override val lightWidthValue = ResourceUtil.getDimension2(
        R.dimen.web_loading_light_width
    )

    override val lightOffsetValue = ResourceUtil.getDimension2(
        R.dimen.web_loading_light_offset
    )

    /**
     * Does nothing here; subclasses override it to restyle the views.
     */
    override fun applyLayout(binding: GameLoadingBinding, decorUrl: String?) {

    }
}
