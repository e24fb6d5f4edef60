package com.lanlatix.weparty.commonui.layout

/**
 * A dynamic layer was used in a way its setup does not allow.
 */
open class DynamicLayerError(message: String) : RuntimeException(message)

/**
 * The layer factory has no view for this id.
 */
class DynamicLayerViewNotDefineError(idName: String) : DynamicLayerError("$idName has no layer view defined")

/**
 * The layer factory has no layout params for this id.
 */
class DynamicLayerLayoutParamsNotDefineError(idName: String) : DynamicLayerError("$idName has no layer layout params defined")
