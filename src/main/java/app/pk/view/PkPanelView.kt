/*
 * PK panel contract: it binds PKInfoData, reports its collapsed state and changes to it, and
 * passes long-press MotionEvents and entrance or avatar taps to the listeners set on it.
 */
package app.pk.view

import android.view.MotionEvent
import com.lanlatix.weparty.module.norvovo.data.PKInfoData

interface PkPanelView {

    fun setCollapseChangeListener(listener: ((collapsed: Boolean) -> Unit))

    fun bindPkInfo(info: PKInfoData)

    fun isCollapsed(): Boolean

    fun setCollapseLongPress(listener: (MotionEvent) -> Unit)

    fun setEntranceClick(listener: () -> Unit)

    fun setOwnerAvatarClick(listener: () -> Unit)

    fun setOtherAvatarClick(listener: () -> Unit)

}
