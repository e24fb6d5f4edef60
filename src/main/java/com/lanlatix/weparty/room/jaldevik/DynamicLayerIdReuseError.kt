/*
 * Error for a dynamic layer id that is used again, where ids must be unique.
 */
package com.lanlatix.weparty.room.jaldevik

import com.lanlatix.weparty.commonui.layout.DynamicLayerError

class DynamicLayerIdReuseError(idName: String) : DynamicLayerError("$idName 重新使用, ID需要唯一")
