package com.lanlatix.weparty.module.level.dialog

/**
 * What EffectPreviewDialog previews (its "effect_type" argument): a goods effect, a vehicle
 * (plays once, then the dialog closes), a room theme video, or an item a web page shows.
 */
enum class PreviewEffectType(val type: String) {
    DEFAULT("default"),
    VEHICLE("vehicle"),
    THEME("theme"),
    H5_PREVIEW("h5_preview")
}
