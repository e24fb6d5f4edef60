package com.lanlatix.weparty.commonui.layout

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Builds the view and the layout params of each layer id of a DynamicLayers.
 */
interface DynamicLayerFactory<LP : ViewGroup.LayoutParams> {
    fun <V : View> createLayerView(id: Int, context: Context): V

    fun createLayoutParams(id: Int, context: Context): LP
}
