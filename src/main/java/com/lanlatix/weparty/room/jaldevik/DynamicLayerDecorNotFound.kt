/*
 * Thrown by getView when an id has no decor registered through addDecor.
 */
package com.lanlatix.weparty.room.jaldevik

import com.lanlatix.weparty.commonui.layout.DynamicLayerError

class DynamicLayerDecorNotFound(idName: String) : DynamicLayerError("$idName 未找到Decor, 注意使用前先执行注册 ${"fun addDecor(decor: BaseDecorView<*>)"}")
