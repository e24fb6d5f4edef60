/*
 * View callbacks for showing a list of room themes and for showing a single theme resource.
 */
package themeview

import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import com.lanlatix.weparty.module.theme.data.ThemeResource

interface RoomThemeView : FrameCallback {

    fun showThemes(themes: List<ThemeInfo>)

    fun showThemeResult(resource: ThemeResource)
}
